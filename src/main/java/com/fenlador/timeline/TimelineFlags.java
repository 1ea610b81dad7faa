/*
 * Holds one process-wide switch in a static field, false until setEnabled changes it; INSTANCE
 * reads the same shared value.
 */
package com.fenlador.timeline;

public final class TimelineFlags {
    public static final TimelineFlags INSTANCE = new TimelineFlags();

    private static boolean enabled;

    private TimelineFlags() {
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        TimelineFlags.enabled = enabled;
    }
}
