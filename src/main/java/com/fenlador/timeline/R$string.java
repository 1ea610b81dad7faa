/*
 * Maps each string resource name to a fixed int identifier, one public static final field per
 * name, with no methods and no state to set up, so callers read the constants directly and in any
 * order. Names run in character order, with every name that starts with an uppercase letter ahead
 * of the lowercase ones, and each value is larger than the one above it, which keeps all 371
 * identifiers distinct. Inside runs of neighbouring names the numbers step by one, but between
 * some neighbours they jump, so no identifier can be worked out from its name or from its place in
 * the list.
 */
package com.fenlador.timeline;

/**
 * Being final, the class cannot be subclassed, and the private constructor below stops instances,
 * so it serves only to hold constants. Each field is a constant variable under Java rules, so code
 * that names one receives the literal value when that code is compiled; a number changed here
 * reaches a caller only after the caller is rebuilt. Because the values are constant expressions
 * and pairwise distinct, any of them can also serve as case labels in one switch without clashing.
 */
public final class R$string {
    /**
     * First and smallest identifier, 2131886080. From here down to
     * abc_toolbar_collapse_description the values form one unbroken run of 53 fields, each exactly
     * one above its predecessor, so the run ends at 2131886080 + 52 = 2131886132.
     */
    public static final int AMAP_APPKEY = 2131886080;
    public static final int N_A = 2131886081;
    /**
     * The six TrackType_ entries take 2131886082 to 2131886087 in the alphabetical order of their
     * suffixes (audio, metadata, subtitle, timedtext, unknown, video), so the offset of each from
     * this first value is a sort position and not a code for any kind of track.
     */
    public static final int TrackType_audio = 2131886082;
    public static final int TrackType_metadata = 2131886083;
    public static final int TrackType_subtitle = 2131886084;
    public static final int TrackType_timedtext = 2131886085;
    public static final int TrackType_unknown = 2131886086;
    public static final int TrackType_video = 2131886087;
    /**
     * Sorts after every TrackType_ name because U follows T, and before the VideoView_ names
     * because V follows U; its value 2131886088 continues the run directly after TrackType_video
     * at 2131886087.
     */
    public static final int UMENG_APPKEY = 2131886088;
    /**
     * VideoView_ar_16_9_fit_parent comes before VideoView_ar_4_3_fit_parent because the character
     * 1 sorts before 4, which shows that the order compares characters one at a time rather than
     * reading the digits as numbers; the two receive 2131886089 and 2131886090.
     */
    public static final int VideoView_ar_16_9_fit_parent = 2131886089;
    public static final int VideoView_ar_4_3_fit_parent = 2131886090;
    public static final int VideoView_ar_aspect_fill_parent = 2131886091;
    public static final int VideoView_ar_aspect_fit_parent = 2131886092;
    public static final int VideoView_ar_aspect_wrap_content = 2131886093;
    public static final int VideoView_ar_match_parent = 2131886094;
    public static final int VideoView_error_button = 2131886095;
    public static final int VideoView_error_text_invalid_progressive_playback = 2131886096;
    public static final int VideoView_error_text_unknown = 2131886097;
    /**
     * The player entries run from 2131886098 to 2131886101. VideoView_player_IjkExoMediaPlayer
     * precedes VideoView_player_IjkMediaPlayer since E sorts before M, and VideoView_player_none
     * lands last because a lowercase n sorts after every uppercase letter.
     */
    public static final int VideoView_player_AndroidMediaPlayer = 2131886098;
    public static final int VideoView_player_IjkExoMediaPlayer = 2131886099;
    public static final int VideoView_player_IjkMediaPlayer = 2131886100;
    public static final int VideoView_player_none = 2131886101;
    public static final int VideoView_render_none = 2131886102;
    public static final int VideoView_render_surface_view = 2131886103;
    public static final int VideoView_render_texture_view = 2131886104;
    /**
     * The first lowercase name: lowercase letters sort after all uppercase ones, so it follows
     * VideoView_render_texture_view, and the underscore ranks below the letter b, so it comes
     * ahead of every abc_ name. Its value 2131886105 is one above 2131886104.
     */
    public static final int a_cache = 2131886105;
    public static final int abc_action_bar_home_description = 2131886106;
    public static final int abc_action_bar_up_description = 2131886107;
    public static final int abc_action_menu_overflow_description = 2131886108;
    public static final int abc_action_mode_done = 2131886109;
    public static final int abc_activity_chooser_view_see_all = 2131886110;
    public static final int abc_activitychooserview_choose_application = 2131886111;
    public static final int abc_capital_off = 2131886112;
    public static final int abc_capital_on = 2131886113;
    public static final int abc_menu_alt_shortcut_label = 2131886114;
    public static final int abc_menu_ctrl_shortcut_label = 2131886115;
    public static final int abc_menu_delete_shortcut_label = 2131886116;
    public static final int abc_menu_enter_shortcut_label = 2131886117;
    public static final int abc_menu_function_shortcut_label = 2131886118;
    public static final int abc_menu_meta_shortcut_label = 2131886119;
    public static final int abc_menu_shift_shortcut_label = 2131886120;
    public static final int abc_menu_space_shortcut_label = 2131886121;
    public static final int abc_menu_sym_shortcut_label = 2131886122;
    public static final int abc_prepend_shortcut_label = 2131886123;
    public static final int abc_search_hint = 2131886124;
    public static final int abc_searchview_description_clear = 2131886125;
    public static final int abc_searchview_description_query = 2131886126;
    public static final int abc_searchview_description_search = 2131886127;
    public static final int abc_searchview_description_submit = 2131886128;
    public static final int abc_searchview_description_voice = 2131886129;
    public static final int abc_shareactionprovider_share_with = 2131886130;
    public static final int abc_shareactionprovider_share_with_application = 2131886131;
    public static final int abc_toolbar_collapse_description = 2131886132;
    /**
     * The first break in the numbering: agree is 2131886143, eleven above
     * abc_toolbar_collapse_description at 2131886132, and the next two steps are 4 (to album) and
     * 7 (to app_name). Because steps like these vary, an identifier has to be taken from its own
     * field by name, never computed from a neighbour's value.
     */
    public static final int agree = 2131886143;
    public static final int album = 2131886147;
    public static final int app_name = 2131886154;
    public static final int appbar_scrolling_view_behavior = 2131886155;
    /**
     * The digits inside this name are part of the name only; its identifier, 2131886159, comes
     * from its sorted position like every other, four above appbar_scrolling_view_behavior at
     * 2131886155.
     */
    public static final int area_code_86 = 2131886159;
    public static final int bit_rate = 2131886177;
    public static final int bottom_sheet_behavior = 2131886181;
    public static final int cancel = 2131886185;
    public static final int character_counter_content_description = 2131886202;
    public static final int character_counter_overflowed_content_description = 2131886203;
    public static final int character_counter_pattern = 2131886204;
    public static final int chatroom_rank = 2131886219;
    public static final int chip_text = 2131886223;
    public static final int clear_text_end_icon_content_description = 2131886226;
    public static final int close = 2131886227;
    public static final int complete = 2131886235;
    public static final int confirm = 2131886238;
    public static final int contentDescription = 2131886246;
    public static final int copy = 2131886250;
    public static final int default_moshi = 2131886272;
    public static final int define_roundedimageview = 2131886273;
    public static final int dispatch_order_dispatch_seller_count = 2131886293;
    public static final int dispatch_order_zuan_below = 2131886296;
    public static final int error_icon_content_description = 2131886315;
    public static final int exit = 2131886319;
    /**
     * All exo_ names, including exo_item_list, form a single run of 40 values, 2131886321 through
     * 2131886360, because no other name sorts between them; 2131886321 + 39 = 2131886360.
     */
    public static final int exo_controls_fastforward_description = 2131886321;
    public static final int exo_controls_fullscreen_description = 2131886322;
    public static final int exo_controls_hide = 2131886323;
    public static final int exo_controls_next_description = 2131886324;
    public static final int exo_controls_pause_description = 2131886325;
    public static final int exo_controls_play_description = 2131886326;
    public static final int exo_controls_previous_description = 2131886327;
    public static final int exo_controls_repeat_all_description = 2131886328;
    public static final int exo_controls_repeat_off_description = 2131886329;
    public static final int exo_controls_repeat_one_description = 2131886330;
    public static final int exo_controls_rewind_description = 2131886331;
    public static final int exo_controls_show = 2131886332;
    public static final int exo_controls_shuffle_off_description = 2131886333;
    public static final int exo_controls_shuffle_on_description = 2131886334;
    public static final int exo_controls_stop_description = 2131886335;
    public static final int exo_controls_vr_description = 2131886336;
    public static final int exo_download_completed = 2131886337;
    public static final int exo_download_description = 2131886338;
    public static final int exo_download_downloading = 2131886339;
    public static final int exo_download_failed = 2131886340;
    public static final int exo_download_notification_channel_name = 2131886341;
    public static final int exo_download_removing = 2131886342;
    public static final int exo_item_list = 2131886343;
    public static final int exo_track_bitrate = 2131886344;
    public static final int exo_track_mono = 2131886345;
    public static final int exo_track_resolution = 2131886346;
    public static final int exo_track_role_alternate = 2131886347;
    public static final int exo_track_role_closed_captions = 2131886348;
    public static final int exo_track_role_commentary = 2131886349;
    public static final int exo_track_role_supplementary = 2131886350;
    public static final int exo_track_selection_auto = 2131886351;
    public static final int exo_track_selection_none = 2131886352;
    public static final int exo_track_selection_title_audio = 2131886353;
    public static final int exo_track_selection_title_text = 2131886354;
    public static final int exo_track_selection_title_video = 2131886355;
    /**
     * exo_track_stereo (2131886356) sits between the exo_track_selection_ names and
     * exo_track_surround because st sorts after se and before su. exo_track_surround then precedes
     * exo_track_surround_5_point_1 and exo_track_surround_7_point_1, since a name that is a prefix
     * of a longer one sorts first.
     */
    public static final int exo_track_stereo = 2131886356;
    public static final int exo_track_surround = 2131886357;
    public static final int exo_track_surround_5_point_1 = 2131886358;
    public static final int exo_track_surround_7_point_1 = 2131886359;
    public static final int exo_track_unknown = 2131886360;
    public static final int exposed_dropdown_menu_content_description = 2131886361;
    public static final int fab_transformation_scrim_behavior = 2131886362;
    public static final int fab_transformation_sheet_behavior = 2131886363;
    public static final int family_cancel = 2131886365;
    public static final int fgh_mask_bottom = 2131886367;
    public static final int fgh_mask_top_pull = 2131886368;
    public static final int fgh_mask_top_release = 2131886369;
    public static final int fgh_text_game_over = 2131886370;
    public static final int fgh_text_loading = 2131886371;
    public static final int fgh_text_loading_failed = 2131886372;
    public static final int fgh_text_loading_finish = 2131886373;
    public static final int follow_success = 2131886378;
    /**
     * format_comment and format_count take 2131886384 and 2131886385, yet the step to
     * format_position is 7 and later format_ names step by 2 or 3, so names that share a prefix
     * need not have consecutive values.
     */
    public static final int format_comment = 2131886384;
    public static final int format_count = 2131886385;
    public static final int format_position = 2131886392;
    public static final int format_position_complete = 2131886393;
    public static final int format_preview = 2131886394;
    public static final int format_skill = 2131886396;
    public static final int format_star = 2131886398;
    public static final int fps = 2131886401;
    public static final int god_id_card = 2131886417;
    public static final int hidden_chat = 2131886432;
    public static final int hidden_chat_detail = 2131886433;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886434;
    /**
     * A step of 40, from 2131886434 for hide_bottom_view_on_scroll_behavior up to 2131886474. Only
     * two later steps are larger, 47 before toggle_player and 51 before unfollow_success, so a big
     * jump between alphabetical neighbours is normal in this class and says nothing about how the
     * two names relate.
     */
    public static final int home_tab_timeline = 2131886474;
    public static final int home_title = 2131886475;
    public static final int icon = 2131886495;
    public static final int icon_content_description = 2131886496;
    public static final int ijkplayer_dummy = 2131886500;
    public static final int item_view_role_description = 2131886509;
    /**
     * The nine library_roundedimageview_ entries fill 2131886525 to 2131886533 without a gap,
     * sixteen above item_view_role_description at 2131886509.
     */
    public static final int library_roundedimageview_author = 2131886525;
    public static final int library_roundedimageview_authorWebsite = 2131886526;
    public static final int library_roundedimageview_isOpenSource = 2131886527;
    public static final int library_roundedimageview_libraryDescription = 2131886528;
    public static final int library_roundedimageview_libraryName = 2131886529;
    public static final int library_roundedimageview_libraryVersion = 2131886530;
    public static final int library_roundedimageview_libraryWebsite = 2131886531;
    public static final int library_roundedimageview_licenseId = 2131886532;
    public static final int library_roundedimageview_repositoryLink = 2131886533;
    public static final int load_cost = 2131886535;
    public static final int loading_default_messsage = 2131886537;
    public static final int material_slider_range_end = 2131886554;
    public static final int material_slider_range_start = 2131886555;
    public static final int media_information = 2131886562;
    /**
     * Opens the mi_ group because its second underscore ranks below the b of mi_bit_rate. The
     * group's 17 names fill 2131886575 through 2131886591, each one above the last.
     */
    public static final int mi__selected_audio_track = 2131886575;
    public static final int mi__selected_subtitle_track = 2131886576;
    public static final int mi__selected_video_track = 2131886577;
    public static final int mi_bit_rate = 2131886578;
    public static final int mi_channels = 2131886579;
    public static final int mi_codec = 2131886580;
    public static final int mi_frame_rate = 2131886581;
    public static final int mi_language = 2131886582;
    public static final int mi_length = 2131886583;
    public static final int mi_media = 2131886584;
    public static final int mi_pixel_format = 2131886585;
    public static final int mi_player = 2131886586;
    public static final int mi_profile_level = 2131886587;
    public static final int mi_resolution = 2131886588;
    public static final int mi_sample_rate = 2131886589;
    public static final int mi_stream_fmt1 = 2131886590;
    public static final int mi_type = 2131886591;
    /**
     * The 35 mtrl_ names form one run, 2131886620 to 2131886654, reached by a step of 29 from
     * mi_type at 2131886591.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886620;
    public static final int mtrl_chip_close_icon_content_description = 2131886621;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886622;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886623;
    public static final int mtrl_picker_a11y_next_month = 2131886624;
    public static final int mtrl_picker_a11y_prev_month = 2131886625;
    public static final int mtrl_picker_announce_current_selection = 2131886626;
    public static final int mtrl_picker_cancel = 2131886627;
    public static final int mtrl_picker_confirm = 2131886628;
    public static final int mtrl_picker_date_header_selected = 2131886629;
    public static final int mtrl_picker_date_header_title = 2131886630;
    public static final int mtrl_picker_date_header_unselected = 2131886631;
    public static final int mtrl_picker_day_of_week_column_header = 2131886632;
    public static final int mtrl_picker_invalid_format = 2131886633;
    public static final int mtrl_picker_invalid_format_example = 2131886634;
    public static final int mtrl_picker_invalid_format_use = 2131886635;
    public static final int mtrl_picker_invalid_range = 2131886636;
    public static final int mtrl_picker_navigate_to_year_description = 2131886637;
    public static final int mtrl_picker_out_of_range = 2131886638;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886639;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886640;
    public static final int mtrl_picker_range_header_selected = 2131886641;
    public static final int mtrl_picker_range_header_title = 2131886642;
    public static final int mtrl_picker_range_header_unselected = 2131886643;
    public static final int mtrl_picker_save = 2131886644;
    public static final int mtrl_picker_text_input_date_hint = 2131886645;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886646;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886647;
    public static final int mtrl_picker_text_input_day_abbr = 2131886648;
    public static final int mtrl_picker_text_input_month_abbr = 2131886649;
    public static final int mtrl_picker_text_input_year_abbr = 2131886650;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886651;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886652;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886653;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886654;
    public static final int nav_app_bar_navigate_up_description = 2131886671;
    public static final int nav_app_bar_open_drawer_description = 2131886672;
    public static final int next_step = 2131886677;
    public static final int no_more = 2131886687;
    public static final int no_receive_gift = 2131886689;
    public static final int no_skill = 2131886691;
    /**
     * Three similar names hold separate identifiers: no_more is 2131886687, no_timeline 2131886692
     * and nomore 2131886693. no_timeline precedes nomore because the underscore sorts below m, and
     * no_more and nomore, though differing only by that underscore, must not be used for each
     * other.
     */
    public static final int no_timeline = 2131886692;
    public static final int nomore = 2131886693;
    public static final int origin = 2131886715;
    public static final int originalpic = 2131886716;
    public static final int originalpic_param = 2131886717;
    public static final int other_auth = 2131886718;
    public static final int page_no_data = 2131886720;
    public static final int password_digits = 2131886721;
    public static final int password_toggle_content_description = 2131886723;
    public static final int path_password_eye = 2131886724;
    public static final int path_password_eye_mask_strike_through = 2131886725;
    public static final int path_password_eye_mask_visible = 2131886726;
    public static final int path_password_strike_through = 2131886727;
    public static final int pengyouquan = 2131886729;
    /**
     * The ten permission_name_ entries run 2131886730 to 2131886739, directly after pengyouquan at
     * 2131886729, because the n in the third place of pengyouquan sorts before the r of
     * permission.
     */
    public static final int permission_name_accounts = 2131886730;
    public static final int permission_name_calendar = 2131886731;
    public static final int permission_name_camera = 2131886732;
    public static final int permission_name_contacts = 2131886733;
    public static final int permission_name_location = 2131886734;
    public static final int permission_name_microphone = 2131886735;
    public static final int permission_name_phone = 2131886736;
    public static final int permission_name_sensors = 2131886737;
    public static final int permission_name_sms = 2131886738;
    public static final int permission_name_storage = 2131886739;
    public static final int phone_digits = 2131886741;
    /**
     * The eight pickerview_ names run 2131886745 to 2131886752, so the last of them,
     * pickerview_year, is 2131886745 + 7.
     */
    public static final int pickerview_cancel = 2131886745;
    public static final int pickerview_day = 2131886746;
    public static final int pickerview_hours = 2131886747;
    public static final int pickerview_minutes = 2131886748;
    public static final int pickerview_month = 2131886749;
    public static final int pickerview_seconds = 2131886750;
    public static final int pickerview_submit = 2131886751;
    public static final int pickerview_year = 2131886752;
    public static final int please_input_password2 = 2131886758;
    public static final int please_input_phone_number = 2131886759;
    /**
     * The 43 pref_ names occupy 2131886767 to 2131886809 in one run. Because whole names are
     * compared, entries sharing a suffix are spread apart by their middle word:
     * pref_key_enable_background_play is 2131886767, pref_summary_enable_background_play
     * 2131886781 and pref_title_enable_background_play 2131886792, steps of 14 and 11, and the
     * extra pref_title_ names make such offsets differ from one suffix to the next, so none of
     * these can be found from another by a fixed offset.
     */
    public static final int pref_key_enable_background_play = 2131886767;
    public static final int pref_key_enable_detached_surface_texture = 2131886768;
    public static final int pref_key_enable_no_view = 2131886769;
    public static final int pref_key_enable_surface_view = 2131886770;
    public static final int pref_key_enable_texture_view = 2131886771;
    public static final int pref_key_last_directory = 2131886772;
    public static final int pref_key_media_codec_handle_resolution_change = 2131886773;
    public static final int pref_key_pixel_format = 2131886774;
    public static final int pref_key_player = 2131886775;
    public static final int pref_key_using_android_player = 2131886776;
    public static final int pref_key_using_media_codec = 2131886777;
    public static final int pref_key_using_media_codec_auto_rotate = 2131886778;
    public static final int pref_key_using_mediadatasource = 2131886779;
    public static final int pref_key_using_opensl_es = 2131886780;
    public static final int pref_summary_enable_background_play = 2131886781;
    public static final int pref_summary_enable_detached_surface_texture = 2131886782;
    public static final int pref_summary_enable_no_view = 2131886783;
    public static final int pref_summary_enable_surface_view = 2131886784;
    public static final int pref_summary_enable_texture_view = 2131886785;
    public static final int pref_summary_media_codec_handle_resolution_change = 2131886786;
    public static final int pref_summary_using_android_player = 2131886787;
    public static final int pref_summary_using_media_codec = 2131886788;
    public static final int pref_summary_using_media_codec_auto_rotate = 2131886789;
    public static final int pref_summary_using_mediadatasource = 2131886790;
    public static final int pref_summary_using_opensl_es = 2131886791;
    public static final int pref_title_enable_background_play = 2131886792;
    public static final int pref_title_enable_detached_surface_texture = 2131886793;
    public static final int pref_title_enable_no_view = 2131886794;
    public static final int pref_title_enable_surface_view = 2131886795;
    public static final int pref_title_enable_texture_view = 2131886796;
    public static final int pref_title_general = 2131886797;
    public static final int pref_title_ijkplayer_audio = 2131886798;
    public static final int pref_title_ijkplayer_video = 2131886799;
    public static final int pref_title_media_codec_handle_resolution_change = 2131886800;
    public static final int pref_title_misc = 2131886801;
    public static final int pref_title_pixel_format = 2131886802;
    public static final int pref_title_player = 2131886803;
    public static final int pref_title_render_view = 2131886804;
    public static final int pref_title_using_android_player = 2131886805;
    public static final int pref_title_using_media_codec = 2131886806;
    public static final int pref_title_using_media_codec_auto_rotate = 2131886807;
    public static final int pref_title_using_mediadatasource = 2131886808;
    public static final int pref_title_using_opensl_es = 2131886809;
    public static final int preview = 2131886810;
    /**
     * qingxianguanbiliaotian (2131886817) precedes qingxianguanbiliaotianshi (2131886818) because
     * a name that is a prefix of a longer one sorts first.
     */
    public static final int qingxianguanbiliaotian = 2131886817;
    public static final int qingxianguanbiliaotianshi = 2131886818;
    public static final int qingxianguanbizhibo = 2131886819;
    public static final int qmui_tool_fixellipsize = 2131886820;
    public static final int recent = 2131886837;
    public static final int recycler_swipe_click_load_more = 2131886841;
    public static final int recycler_swipe_data_empty = 2131886842;
    public static final int recycler_swipe_load_error = 2131886843;
    public static final int recycler_swipe_load_more_message = 2131886844;
    public static final int recycler_swipe_more_not = 2131886845;
    public static final int related_skill = 2131886855;
    public static final int sample = 2131886891;
    public static final int sdcard_not_exist_error = 2131886894;
    public static final int search_menu_title = 2131886897;
    public static final int seek_cost = 2131886909;
    public static final int seek_load_cost = 2131886910;
    public static final int select = 2131886911;
    public static final int settings = 2131886942;
    public static final int show_info = 2131886951;
    public static final int skill_not_open = 2131886959;
    /**
     * The 17 srl_ names run 2131886966 to 2131886982; the srl_footer_ entries come before the
     * srl_header_ ones because f sorts before h.
     */
    public static final int srl_component_falsify = 2131886966;
    public static final int srl_content_empty = 2131886967;
    public static final int srl_footer_failed = 2131886968;
    public static final int srl_footer_finish = 2131886969;
    public static final int srl_footer_loading = 2131886970;
    public static final int srl_footer_nothing = 2131886971;
    public static final int srl_footer_pulling = 2131886972;
    public static final int srl_footer_refreshing = 2131886973;
    public static final int srl_footer_release = 2131886974;
    public static final int srl_header_failed = 2131886975;
    public static final int srl_header_finish = 2131886976;
    public static final int srl_header_loading = 2131886977;
    public static final int srl_header_pulling = 2131886978;
    public static final int srl_header_refreshing = 2131886979;
    public static final int srl_header_release = 2131886980;
    public static final int srl_header_secondary = 2131886981;
    public static final int srl_header_update = 2131886982;
    public static final int status_bar_notification_info_overflow = 2131886985;
    public static final int tcp_speed = 2131886999;
    /**
     * Only 3 above tcp_speed at 2131886999; the numbering goes past 2131887000 with no change in
     * how values follow each other.
     */
    public static final int text_add_follow = 2131887002;
    public static final int text_index = 2131887012;
    public static final int text_publish = 2131887015;
    /**
     * The 14 timeline_ names run 2131887027 to 2131887040 with no gap between them.
     */
    public static final int timeline_detail = 2131887027;
    public static final int timeline_hint_search = 2131887028;
    public static final int timeline_not_show_location = 2131887029;
    public static final int timeline_photo = 2131887030;
    public static final int timeline_publish_hint = 2131887031;
    public static final int timeline_replay_count = 2131887032;
    public static final int timeline_replay_format = 2131887033;
    public static final int timeline_replay_tip = 2131887034;
    public static final int timeline_text_comment = 2131887035;
    public static final int timeline_text_share = 2131887036;
    public static final int timeline_text_star = 2131887037;
    public static final int timeline_tip_comment = 2131887038;
    public static final int timeline_video = 2131887039;
    public static final int timeline_view_count = 2131887040;
    /**
     * 47 above timeline_view_count at 2131887040, the second-largest step between neighbours in
     * this class.
     */
    public static final int toggle_player = 2131887087;
    public static final int toggle_ratio = 2131887088;
    public static final int toggle_render = 2131887089;
    public static final int tracks = 2131887106;
    public static final int ucrop_crop = 2131887113;
    public static final int ucrop_error_input_data_is_absent = 2131887114;
    public static final int ucrop_label_edit_photo = 2131887115;
    public static final int ucrop_label_original = 2131887116;
    public static final int ucrop_menu_crop = 2131887117;
    public static final int ucrop_mutate_exception_hint = 2131887118;
    public static final int ucrop_rotate = 2131887119;
    public static final int ucrop_scale = 2131887120;
    /**
     * 51 above ucrop_scale at 2131887120, the largest step between neighbours anywhere in this
     * list.
     */
    public static final int unfollow_success = 2131887171;
    /**
     * v_cache (2131887187) precedes vdec (2131887188) because the underscore sorts below d.
     */
    public static final int v_cache = 2131887187;
    public static final int vdec = 2131887188;
    /**
     * Last and largest identifier. The span from 2131886080 to 2131887197 covers 1,118 possible
     * values, and the 371 fields use only 371 of them, so about two of every three values in the
     * span belong to no field of this class.
     */
    public static final int weChat_Friend = 2131887197;

    /**
     * Private, so no instance can be created from outside; all access goes through the static
     * fields.
     */
    private R$string() {
    }
}
