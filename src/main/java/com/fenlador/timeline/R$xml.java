/*
 * Declares six int identifiers for XML entries, in character order, rising by one from 2132082689
 * to 2132082694; a private constructor stops instances.
 */
package com.fenlador.timeline;

public final class R$xml {
    public static final int permission_file_paths = 2132082689;
    public static final int standalone_badge = 2132082690;
    public static final int standalone_badge_gravity_bottom_end = 2132082691;
    public static final int standalone_badge_gravity_bottom_start = 2132082692;
    public static final int standalone_badge_gravity_top_start = 2132082693;
    public static final int standalone_badge_offset = 2132082694;

    private R$xml() {
    }
}
