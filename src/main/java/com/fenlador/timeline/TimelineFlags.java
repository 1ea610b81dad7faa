package com.fenlador.timeline;

public final class TimelineFlags {
    public static final TimelineFlags INSTANCE = new TimelineFlags();

    private static boolean enabled;

    private TimelineFlags() {
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        TimelineFlags.enabled = enabled;
    }
}
