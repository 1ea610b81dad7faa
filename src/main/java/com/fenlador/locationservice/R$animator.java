/*
 * Holds int constants naming animator entries, read statically as R$animator plus the field name;
 * each is a compile-time constant whose value is copied into the code that reads it.
 */
package com.fenlador.locationservice;

public final class R$animator {
    /**
     * Values run without gaps from 0x7f020001 to 0x7f020014 in declaration order, each with the
     * 0x7f02 prefix that sets them apart from the 0x7f01 values in R$anim.
     */
    public static final int appbar_elevation = 0x7f020001;
    public static final int design_appbar_state_list_animator = 0x7f020002;
    public static final int design_fab_hide_motion_spec = 0x7f020003;
    public static final int design_fab_show_motion_spec = 0x7f020004;
    public static final int mtrl_btn_state_list_anim = 0x7f020005;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020006;
    public static final int mtrl_card_state_list_anim = 0x7f020007;
    public static final int mtrl_chip_state_list_anim = 0x7f020008;
    public static final int mtrl_extended_fab_change_size_motion_spec = 0x7f020009;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000a;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000b;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02000c;
    public static final int mtrl_fab_hide_motion_spec = 0x7f02000d;
    public static final int mtrl_fab_show_motion_spec = 0x7f02000e;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02000f;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020010;
    public static final int nav_default_enter_anim = 0x7f020011;
    public static final int nav_default_exit_anim = 0x7f020012;
    public static final int nav_default_pop_enter_anim = 0x7f020013;
    public static final int nav_default_pop_exit_anim = 0x7f020014;

    /**
     * Private so this holder of static constants cannot be instantiated.
     */
    private R$animator() {
    }
}
