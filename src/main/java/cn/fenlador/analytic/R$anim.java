/*
 * Holds named integer constants that other code can pass wherever an int identifier for an
 * animation entry is expected, so callers refer to a name rather than a raw number. Every entry is
 * a public static final int set from a literal, which makes each one a compile-time constant. Java
 * copies that value into the classes that read it, so changing a value here only reaches code that
 * is recompiled against it. Nothing here holds state or runs logic.
 */
package cn.fenlador.analytic;

/**
 * Marked final and given only a private constructor, so the class is used purely through its
 * static fields and is never instantiated or extended.
 */
public final class R$anim {
    /**
     * Values in this run rise by one per entry and all share the 0x7f01 upper half: abc_fade_in is
     * 0x7f010000 and abc_fade_out is 0x7f010001. No two names in this class share a value.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * The sequence skips here: abc_tooltip_exit ends at 0x7f01000b and this entry starts at
     * 0x7f010014, leaving the eight values 0x7f01000c to 0x7f010013 unnamed, so a value cannot be
     * inferred from its neighbour's.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;
    public static final int decelerate_cubic = 0x7f010020;
    public static final int decelerate_factor_interpolator = 0x7f010021;
    public static final int decelerate_low_factor_interpolator = 0x7f010022;
    public static final int default_dialog_in = 0x7f010023;
    public static final int default_dialog_out = 0x7f010024;
    public static final int design_bottom_sheet_slide_in = 0x7f010025;
    public static final int design_bottom_sheet_slide_out = 0x7f010026;
    public static final int design_snackbar_in = 0x7f010027;
    public static final int design_snackbar_out = 0x7f010028;
    public static final int fade_enter = 0x7f010029;
    public static final int fade_exit = 0x7f01002a;
    public static final int fragment_close_enter = 0x7f01002b;
    public static final int fragment_close_exit = 0x7f01002c;
    public static final int fragment_fade_enter = 0x7f01002d;
    public static final int fragment_fade_exit = 0x7f01002e;
    public static final int fragment_fast_out_extra_slow_in = 0x7f01002f;
    public static final int fragment_open_enter = 0x7f010030;
    public static final int fragment_open_exit = 0x7f010031;
    public static final int grow_from_bottom = 0x7f010032;
    public static final int grow_from_bottomleft_to_topright = 0x7f010033;
    public static final int grow_from_bottomright_to_topleft = 0x7f010034;
    public static final int grow_from_top = 0x7f010035;
    public static final int grow_from_topleft_to_bottomright = 0x7f010036;
    public static final int grow_from_topright_to_bottomleft = 0x7f010037;
    /**
     * Another skip: 0x7f010038 and 0x7f010039 have no name between
     * grow_from_topright_to_bottomleft and this entry. Similar single-value skips occur before
     * slide_in_left and before slide_still.
     */
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01003a;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01003b;
    public static final int mtrl_card_lowers_interpolator = 0x7f01003c;
    /**
     * The four nav_default names also appear in R$animator with different values, starting at
     * 0x7f020011 there, so the class qualifier decides which number a caller gets. Mixing the two
     * up yields a different identifier with no compile error.
     */
    public static final int nav_default_enter_anim = 0x7f01003d;
    public static final int nav_default_exit_anim = 0x7f01003e;
    public static final int nav_default_pop_enter_anim = 0x7f01003f;
    public static final int nav_default_pop_exit_anim = 0x7f010040;
    public static final int pickerview_dialog_scale_in = 0x7f010041;
    public static final int pickerview_dialog_scale_out = 0x7f010042;
    public static final int pickerview_slide_in_bottom = 0x7f010043;
    public static final int pickerview_slide_out_bottom = 0x7f010044;
    public static final int pop_out_bottom = 0x7f010045;
    public static final int pop_out_top = 0x7f010046;
    public static final int popup_enter = 0x7f010047;
    public static final int popup_exit = 0x7f010048;
    public static final int push_in_bottom = 0x7f010049;
    public static final int push_in_top = 0x7f01004a;
    public static final int scale_enter = 0x7f01004b;
    public static final int scale_exit = 0x7f01004c;
    public static final int shrink_from_bottom = 0x7f01004d;
    public static final int shrink_from_bottomleft_to_topright = 0x7f01004e;
    public static final int shrink_from_bottomright_to_topleft = 0x7f01004f;
    public static final int shrink_from_top = 0x7f010050;
    public static final int shrink_from_topleft_to_bottomright = 0x7f010051;
    public static final int shrink_from_topright_to_bottomleft = 0x7f010052;
    public static final int slide_in_left = 0x7f010054;
    public static final int slide_in_right = 0x7f010055;
    public static final int slide_out_left = 0x7f010056;
    public static final int slide_out_right = 0x7f010057;
    public static final int slide_still = 0x7f010059;
    public static final int swipe_back_enter = 0x7f01005a;
    public static final int swipe_back_exit = 0x7f01005b;
    public static final int swipe_back_exit_still = 0x7f01005c;

    /**
     * Private so no instance can be created; the fields are reached statically.
     */
    private R$anim() {
    }
}
