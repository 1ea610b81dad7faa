/*
 * Holds int ids for integer resources such as durations, counts and opacity values. Each field
 * names a resource, and the resource system supplies the actual number. The class has only static
 * constants and cannot be instantiated.
 */
package cn.fenlador.chatroom;

public final class R$integer {

    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    /**
     * animation_default_duration is 2131361794 only as an identifier. Passed straight to something
     * expecting milliseconds, it would ask for a delay of over 24 days, so it must first be
     * resolved to the integer it names.
     */
    public static final int animation_default_duration = 2131361794;
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_sheet_slide_duration = 2131361796;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_navAnimTime = 2131361798;
    public static final int config_tooltipAnimTime = 2131361799;
    public static final int default_circle_indicator_orientation = 2131361800;
    public static final int default_title_indicator_footer_indicator_style = 2131361801;
    public static final int default_title_indicator_line_position = 2131361802;
    public static final int default_underline_indicator_fade_delay = 2131361803;
    public static final int default_underline_indicator_fade_length = 2131361804;
    public static final int design_snackbar_text_max_lines = 2131361805;
    public static final int design_tab_indicator_anim_duration_ms = 2131361806;
    /**
     * The two exo_media_button_opacity_percentage_* ids differ by one (2131361807 and 2131361808)
     * only because they sit next to each other here. The disabled and enabled percentages
     * themselves live in the resources and are not derived from these numbers.
     */
    public static final int exo_media_button_opacity_percentage_disabled = 2131361807;
    public static final int exo_media_button_opacity_percentage_enabled = 2131361808;
    public static final int hide_password_duration = 2131361809;
    public static final int mtrl_badge_max_character_count = 2131361810;
    public static final int mtrl_btn_anim_delay_ms = 2131361811;
    public static final int mtrl_btn_anim_duration_ms = 2131361812;
    public static final int mtrl_calendar_header_orientation = 2131361813;
    public static final int mtrl_calendar_selection_text_lines = 2131361814;
    public static final int mtrl_calendar_year_selector_span = 2131361815;
    public static final int mtrl_card_anim_delay_ms = 2131361816;
    public static final int mtrl_card_anim_duration_ms = 2131361817;
    public static final int mtrl_chip_anim_duration = 2131361818;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361819;
    public static final int page_anim_duration = 2131361820;
    public static final int page_anim_duration_out = 2131361821;
    public static final int qmui_anim_duration = 2131361822;
    public static final int show_password_duration = 2131361823;
    /**
     * Fields run contiguously from 2131361792 to this last one, 2131361824, one value per field,
     * for thirty-three entries.
     */
    public static final int status_bar_notification_info_maxnum = 2131361824;

    /**
     * Private so no instance of this constants-only class can be made.
     */
    private R$integer() {
    }
}
