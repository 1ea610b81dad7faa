/*
 * Holds int constants that identify animation resources by name, so code can pass a symbolic name
 * wherever an animation id is expected instead of a raw number. The class has no state and no
 * methods. Each field is a compile-time constant that Java inlines at its use sites, so a changed
 * value reaches only classes recompiled against it. The private constructor keeps the class from
 * being instantiated.
 */
package cn.fenlador.chatroom;

/**
 * Values rise in declaration order but are not contiguous: abc_tooltip_exit is 2130771979 and the
 * next field, btn_checkbox_to_checked_box_inner_merged_animation, is 2130771988, a gap of 9. No id
 * should be computed from another by adding an offset.
 */
public final class R$anim {

    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;
    public static final int decelerate_cubic = 2130772000;
    public static final int decelerate_factor_interpolator = 2130772001;
    public static final int decelerate_low_factor_interpolator = 2130772002;
    public static final int default_dialog_in = 2130772003;
    public static final int default_dialog_out = 2130772004;
    public static final int design_bottom_sheet_slide_in = 2130772005;
    public static final int design_bottom_sheet_slide_out = 2130772006;
    public static final int design_snackbar_in = 2130772007;
    public static final int design_snackbar_out = 2130772008;
    public static final int fade_enter = 2130772009;
    public static final int fade_exit = 2130772010;
    public static final int fragment_close_enter = 2130772011;
    public static final int fragment_close_exit = 2130772012;
    public static final int fragment_fade_enter = 2130772013;
    public static final int fragment_fade_exit = 2130772014;
    public static final int fragment_fast_out_extra_slow_in = 2130772015;
    public static final int fragment_open_enter = 2130772016;
    public static final int fragment_open_exit = 2130772017;
    public static final int grow_from_bottom = 2130772018;
    public static final int grow_from_bottomleft_to_topright = 2130772019;
    public static final int grow_from_bottomright_to_topleft = 2130772020;
    public static final int grow_from_top = 2130772021;
    public static final int grow_from_topleft_to_bottomright = 2130772022;
    public static final int grow_from_topright_to_bottomleft = 2130772023;
    /**
     * Another gap sits here: grow_from_topright_to_bottomleft is 2130772023 and
     * mtrl_bottom_sheet_slide_in jumps to 2130772026. Loops that count through these ids would hit
     * numbers that no field names.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772026;
    public static final int mtrl_bottom_sheet_slide_out = 2130772027;
    public static final int mtrl_card_lowers_interpolator = 2130772028;
    /**
     * nav_default_enter_anim here is 2130772029, while the field of the same name in R$animator is
     * 2130837521. They are different resources, so the enclosing class name must be kept when
     * referring to either one.
     */
    public static final int nav_default_enter_anim = 2130772029;
    public static final int nav_default_exit_anim = 2130772030;
    public static final int nav_default_pop_enter_anim = 2130772031;
    public static final int nav_default_pop_exit_anim = 2130772032;
    public static final int pickerview_dialog_scale_in = 2130772033;
    public static final int pickerview_dialog_scale_out = 2130772034;
    public static final int pickerview_slide_in_bottom = 2130772035;
    public static final int pickerview_slide_out_bottom = 2130772036;
    public static final int pop_out_bottom = 2130772037;
    public static final int pop_out_top = 2130772038;
    public static final int popup_enter = 2130772039;
    public static final int popup_exit = 2130772040;
    public static final int push_in_bottom = 2130772041;
    public static final int push_in_top = 2130772042;
    public static final int scale_enter = 2130772043;
    public static final int scale_exit = 2130772044;
    public static final int shrink_from_bottom = 2130772045;
    public static final int shrink_from_bottomleft_to_topright = 2130772046;
    public static final int shrink_from_bottomright_to_topleft = 2130772047;
    public static final int shrink_from_top = 2130772048;
    public static final int shrink_from_topleft_to_bottomright = 2130772049;
    public static final int shrink_from_topright_to_bottomleft = 2130772050;
    public static final int slide_in_left = 2130772052;
    public static final int slide_in_right = 2130772053;
    public static final int slide_out_left = 2130772054;
    public static final int slide_out_right = 2130772055;
    /**
     * slide_still is 2130772057 and follows slide_out_right at 2130772055 with one value skipped,
     * so position in this list does not give the id.
     */
    public static final int slide_still = 2130772057;
    public static final int swipe_back_enter = 2130772058;
    public static final int swipe_back_exit = 2130772059;
    public static final int swipe_back_exit_still = 2130772060;

    /**
     * The private, empty constructor together with the final modifier leaves the class usable only
     * through its static fields; nothing can create or extend it.
     */
    private R$anim() {
    }
}
