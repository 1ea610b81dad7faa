/*
 * Maps each string resource name to the int ID that Android's resource system uses to find its
 * text. The class has only public static final int fields and a private constructor, so it is
 * never instantiated and works as a table of constants. Callers pass these IDs to Context,
 * Resources or View methods, which return or show the text for the current configuration. Each
 * field is a compile-time constant, so Java copies its number into every class that reads it
 * rather than reading this class at run time.
 */
package cn.fenlador.chatroom;

/**
 * Holds one int constant per string resource in cn.fenlador.chatroom. Each value is a resource ID,
 * not the text itself. Resolve it through the Android Resources/Context string lookups (getString,
 * setText(int) and similar) before showing or comparing it.
 */
public final class R$string {
  /**
   * Despite the APPKEY ending, this holds an ID like every other field. Code that needs the stored
   * text must call getString(R$string.AMAP_APPKEY). String.valueOf on the field gives the digits
   * "2131886080", not the resolved text.
   */
  public static final int AMAP_APPKEY = 2131886080;

  /**
   * Values rise down the list and no two fields here share one, so an ID maps back to exactly one
   * name in this class. N_A is 2131886081, one above AMAP_APPKEY, but that adjacency holds only in
   * places and is not something to compute with.
   */
  public static final int N_A = 2131886081;

  /**
   * Every field is a constant expression, so these can label cases in a switch on an int. For
   * example, case R$string.TrackType_audio: compiles, while a case label taken from a non-final or
   * runtime-loaded int would not.
   */
  public static final int TrackType_audio = 2131886082;

  public static final int TrackType_metadata = 2131886083;

  public static final int TrackType_subtitle = 2131886084;

  public static final int TrackType_timedtext = 2131886085;

  public static final int TrackType_unknown = 2131886086;

  public static final int TrackType_video = 2131886087;

  /**
   * Turning this int into text needs a Context or Resources object. Code that runs before any
   * Context is available can carry the ID but cannot resolve it yet.
   */
  public static final int UMENG_APPKEY = 2131886088;

  /**
   * getString returns the text chosen for the current configuration, such as locale. Comparing the
   * resolved text with a literal written in one language therefore fails on devices set to
   * another. Compare the IDs instead, as in id == R$string.VideoView_ar_16_9_fit_parent.
   */
  public static final int VideoView_ar_16_9_fit_parent = 2131886089;

  public static final int VideoView_ar_4_3_fit_parent = 2131886090;

  public static final int VideoView_ar_aspect_fill_parent = 2131886091;

  public static final int VideoView_ar_aspect_fit_parent = 2131886092;

  public static final int VideoView_ar_aspect_wrap_content = 2131886093;

  public static final int VideoView_ar_match_parent = 2131886094;

  /**
   * AlertDialog.Builder has int overloads such as setMessage(int) and setPositiveButton(int,
   * listener) that resolve IDs themselves. A field like this one can go straight to them without a
   * getString call first.
   */
  public static final int VideoView_error_button = 2131886095;

  /**
   * The compiler only checks that a field exists in this class, not that its resource is packaged.
   * An ID that the running app's resources cannot find makes getString throw
   * Resources.NotFoundException at run time.
   */
  public static final int VideoView_error_text_invalid_progressive_playback = 2131886096;

  public static final int VideoView_error_text_unknown = 2131886097;

  public static final int VideoView_player_AndroidMediaPlayer = 2131886098;

  public static final int VideoView_player_IjkExoMediaPlayer = 2131886099;

  public static final int VideoView_player_IjkMediaPlayer = 2131886100;

  public static final int VideoView_player_none = 2131886101;

  public static final int VideoView_render_none = 2131886102;

  public static final int VideoView_render_surface_view = 2131886103;

  public static final int VideoView_render_texture_view = 2131886104;

  public static final int a_cache = 2131886105;

  /**
   * View.setContentDescription takes only a CharSequence, so a description ID like this must go
   * through getString or getText first. Passing String.valueOf of the ID would make accessibility
   * services read out the digits 2131886106.
   */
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
   * IDs are not dense. abc_toolbar_collapse_description is 2131886132 and this field is
   * 2131886138, so adding 1 to the former gives 2131886133, which names no field here. Look up
   * text only through the named fields, never through offsets or ranges of IDs.
   */
  public static final int action_set_host = 2131886138;

  public static final int add_black = 2131886139;

  public static final int add_host = 2131886140;

  /**
   * An int count passed to TextView.setText(int) is taken as a resource ID, so setText(5) throws
   * Resources.NotFoundException. Use String.valueOf(5) instead, or getString(R$string.admin_count,
   * 5) when the resolved text holds a format specifier.
   */
  public static final int admin_count = 2131886141;

  public static final int agree = 2131886143;

  public static final int and = 2131886150;

  public static final int app_name = 2131886154;

  public static final int appbar_scrolling_view_behavior = 2131886155;

  public static final int apply_failed = 2131886156;

  public static final int area_code_86 = 2131886159;

  public static final int audio_create_name_tip = 2131886162;

  public static final int auth_confirm_button = 2131886164;

  public static final int auth_show_user_info = 2131886168;

  /**
   * getString(id, args) still works when the resolved text has no specifiers, because
   * String.format ignores surplus arguments. A value passed to a plain label this way is dropped
   * without any error.
   */
  public static final int bit_rate = 2131886177;

  public static final int bottom_sheet_behavior = 2131886181;

  public static final int boy_hat = 2131886182;

  public static final int btn_text_send = 2131886183;

  /**
   * Toast.makeText(Context, int, int) reads its second argument as the ID and its third as the
   * duration. Both are ints, so swapping them still compiles. The call then looks up ID 0
   * (Toast.LENGTH_SHORT) and throws Resources.NotFoundException.
   */
  public static final int cancel = 2131886185;

  public static final int cancel_collect = 2131886186;

  public static final int cancel_collect_fail = 2131886187;

  public static final int cancel_enqueue = 2131886188;

  public static final int cancel_mute = 2131886189;

  public static final int cancel_mute_seat = 2131886190;

  public static final int cancel_mute_voice = 2131886191;

  public static final int cancel_password = 2131886192;

  public static final int cancel_pwd_success = 2131886193;

  /**
   * getString(id, args) hands the resolved text and the arguments to String.format, using a locale
   * taken from the resources' configuration. If the text has more specifiers than arguments,
   * String.format throws MissingFormatArgumentException at run time, which no compile-time check
   * on these ints can catch.
   */
  public static final int character_counter_content_description = 2131886202;

  public static final int character_counter_overflowed_content_description = 2131886203;

  public static final int character_counter_pattern = 2131886204;

  public static final int charm_list_week = 2131886207;

  public static final int chatroom_add_host_max_size = 2131886212;

  public static final int chatroom_add_host_success = 2131886213;

  public static final int chatroom_create_guardian = 2131886214;

  public static final int chatroom_radio_bronze_tips = 2131886215;

  public static final int chatroom_radio_gold_tips = 2131886216;

  public static final int chatroom_radio_medal = 2131886217;

  public static final int chatroom_radio_silver_tips = 2131886218;

  public static final int chatroom_rank = 2131886219;

  public static final int chip_text = 2131886223;

  public static final int clear_text_end_icon_content_description = 2131886226;

  public static final int close = 2131886227;

  public static final int close_room = 2131886229;

  public static final int collect_fail = 2131886230;

  public static final int collect_success = 2131886231;

  /**
   * A class compiled against this field stores 2131886238 in its own code. If this class is
   * regenerated with new numbers, every reader must be recompiled too, or it will keep looking up
   * the old ID.
   */
  public static final int confirm = 2131886238;

  public static final int confirm_black = 2131886240;

  public static final int confirm_exit = 2131886241;

  public static final int congratulation = 2131886244;

  public static final int consider_again = 2131886245;

  public static final int contentDescription = 2131886246;

  public static final int copper_guard = 2131886248;

  public static final int copper_guard_seat = 2131886249;

  public static final int copy = 2131886250;

  public static final int create_open_chatroom = 2131886253;

  public static final int cur_host = 2131886266;

  public static final int current_inqueue_count = 2131886267;

  public static final int default_moshi = 2131886272;

  public static final int define_roundedimageview = 2131886273;

  public static final int dispatch_order_dispatch_seller_count = 2131886293;

  public static final int dispatch_order_zuan_below = 2131886296;

  public static final int down_seat_confirm = 2131886297;

  public static final int edit_room = 2131886303;

  public static final int enqueue = 2131886305;

  public static final int enqueue_list = 2131886306;

  public static final int ensure = 2131886307;

  public static final int enter_room_high = 2131886311;

  public static final int enter_room_mountname = 2131886312;

  public static final int enter_room_normal = 2131886313;

  public static final int error_icon_content_description = 2131886315;

  public static final int error_pwd_input_again = 2131886316;

  public static final int exit = 2131886319;

  /**
   * The numbers are assigned when the resource table is built and are not guaranteed to stay the
   * same from one build to the next. Do not save these ints to files, preferences or the network
   * to identify text. Store the resolved text or the field name instead.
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

  /**
   * NotificationChannel's constructor takes its name as a CharSequence, not an ID. A name held in
   * a field like this must be resolved with getString before the channel is created.
   */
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

  public static final int exo_track_stereo = 2131886356;

  public static final int exo_track_surround = 2131886357;

  public static final int exo_track_surround_5_point_1 = 2131886358;

  public static final int exo_track_surround_7_point_1 = 2131886359;

  public static final int exo_track_unknown = 2131886360;

  /**
   * getText(int) returns a CharSequence that keeps any styling spans in the resource, while
   * getString(int) returns a plain String with the styling dropped. Use getText where markup in
   * the text must survive.
   */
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

  public static final int float_chat_window_permission = 2131886375;

  public static final int float_window_permission = 2131886376;

  public static final int follow = 2131886377;

  public static final int followed = 2131886379;

  public static final int forever = 2131886380;

  /**
   * Calling getString(R$string.format_at) with no arguments returns the raw text with any
   * specifiers left in place. The arguments must go to getString(id, args), or later to
   * String.format with the same text.
   */
  public static final int format_at = 2131886383;

  public static final int format_empty_sign = 2131886386;

  public static final int format_enqueue_count = 2131886387;

  public static final int format_gift = 2131886388;

  public static final int format_host_name = 2131886389;

  public static final int format_index = 2131886390;

  /**
   * A Fragment's getString reaches its resources through requireContext. Resolving a field like
   * fps in a Fragment that is not attached therefore throws IllegalStateException. Resolve only in
   * callbacks that run while the Fragment is attached.
   */
  public static final int fps = 2131886401;

  public static final int gift_amount_right = 2131886411;

  public static final int gift_price = 2131886412;

  public static final int girl_hat = 2131886413;

  public static final int go_setting = 2131886416;

  public static final int god_id_card = 2131886417;

  public static final int gold_guard = 2131886419;

  public static final int gold_guard_seat = 2131886420;

  public static final int guard_day = 2131886421;

  public static final int guard_list = 2131886422;

  public static final int guard_rank_tip = 2131886423;

  public static final int guard_status_wait_time = 2131886424;

  public static final int guard_value = 2131886425;

  public static final int guard_value_diff = 2131886426;

  public static final int hand_in_hand = 2131886427;

  public static final int hidden_chat = 2131886432;

  public static final int hidden_chat_detail = 2131886433;

  public static final int hide_bottom_view_on_scroll_behavior = 2131886434;

  /**
   * TextView.setHint(int) takes the ID and resolves it. setHint(CharSequence) shows whatever
   * string it receives, including digits from String.valueOf of an ID.
   */
  public static final int hint_edit_announcement = 2131886437;

  public static final int hint_edit_room_name = 2131886438;

  public static final int hint_edit_welcome = 2131886439;

  public static final int hint_input_black_id = 2131886441;

  public static final int hint_input_host_id = 2131886443;

  public static final int hint_no_host = 2131886445;

  public static final int hint_reward_count = 2131886451;

  public static final int hint_send_message = 2131886452;

  public static final int hit_room_chat = 2131886455;

  public static final int hitegg_cost_diamond = 2131886457;

  public static final int hitegg_gift_count = 2131886458;

  public static final int hitegg_help_content = 2131886459;

  public static final int hitegg_recharge = 2131886460;

  public static final int home_page = 2131886466;

  public static final int home_title = 2131886475;

  public static final int host = 2131886476;

  public static final int host_not_online = 2131886477;

  public static final int host_seat = 2131886478;

  public static final int host_seat_radio = 2131886479;

  public static final int hostseat = 2131886480;

  /**
   * Whatever its name suggests, this field is a string ID. Passing it to a drawable or layout
   * lookup is the wrong resource type, and the Java compiler cannot catch that, since every ID
   * here is a plain int.
   */
  public static final int icon = 2131886495;

  public static final int icon_content_description = 2131886496;

  public static final int ijkplayer_dummy = 2131886500;

  public static final int input_audio_name = 2131886503;

  public static final int item_view_role_description = 2131886509;

  public static final int kick_out = 2131886518;

  public static final int kick_out_audio_room = 2131886519;

  public static final int leave_room = 2131886521;

  public static final int leave_seat_by_host = 2131886522;

  public static final int library_roundedimageview_author = 2131886525;

  public static final int library_roundedimageview_authorWebsite = 2131886526;

  public static final int library_roundedimageview_isOpenSource = 2131886527;

  public static final int library_roundedimageview_libraryDescription = 2131886528;

  public static final int library_roundedimageview_libraryName = 2131886529;

  public static final int library_roundedimageview_libraryVersion = 2131886530;

  public static final int library_roundedimageview_libraryWebsite = 2131886531;

  public static final int library_roundedimageview_licenseId = 2131886532;

  public static final int library_roundedimageview_repositoryLink = 2131886533;

  /**
   * Resolved text follows the configuration of the Context used at that moment. A String fetched
   * once and cached in a static field keeps the old language after a locale change. The int ID can
   * be stored freely and resolved again whenever needed.
   */
  public static final int limit_format = 2131886534;

  public static final int load_cost = 2131886535;

  public static final int loading_default_messsage = 2131886537;

  public static final int lock_seat = 2131886539;

  public static final int make_this_user_black = 2131886551;

  public static final int make_user_black = 2131886552;

  public static final int master_leave = 2131886553;

  /**
   * Resources from the Application context and from an Activity can carry different
   * configurations, so the same ID can resolve to different text through each. Resolve through the
   * Context whose configuration the screen shows.
   */
  public static final int material_slider_range_end = 2131886554;

  public static final int material_slider_range_start = 2131886555;

  public static final int media_information = 2131886562;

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

  public static final int minimize = 2131886593;

  public static final int msg_kick_out_room = 2131886615;

  public static final int msg_leave_seat = 2131886616;

  public static final int msg_mute_msg = 2131886618;

  public static final int msg_up_seat = 2131886619;

  public static final int mtrl_badge_numberless_content_description = 2131886620;

  public static final int mtrl_chip_close_icon_content_description = 2131886621;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131886622;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131886623;

  /**
   * Reading these static final fields needs no instance and no initialization order.
   * R$string.mtrl_picker_a11y_next_month can appear in another class's static initializer or as an
   * annotation element value, which requires a constant.
   */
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

  /**
   * Snackbar.make(View, int, int) also has an ID overload that resolves the text through the
   * View's Context, so a field like this can be passed straight to it.
   */
  public static final int music_add = 2131886655;

  public static final int music_add_remote = 2131886656;

  public static final int music_copy_success = 2131886657;

  public static final int music_empty = 2131886658;

  public static final int music_hint_search = 2131886659;

  public static final int music_hint_upload = 2131886660;

  public static final int music_local = 2131886661;

  public static final int music_play_list = 2131886662;

  public static final int music_play_style = 2131886663;

  public static final int music_singer = 2131886664;

  public static final int music_uploader = 2131886665;

  public static final int mute = 2131886666;

  public static final int mute_seat = 2131886667;

  public static final int mute_voice = 2131886668;

  public static final int muted = 2131886669;

  public static final int my_guard_seat = 2131886670;

  public static final int nav_app_bar_navigate_up_description = 2131886671;

  public static final int nav_app_bar_open_drawer_description = 2131886672;

  public static final int new_msg_tip = 2131886674;

  public static final int next_step = 2131886677;

  public static final int no_empty_seat = 2131886685;

  public static final int no_host = 2131886686;

  public static final int no_more = 2131886687;

  public static final int no_receive_gift = 2131886689;

  public static final int no_skill = 2131886691;

  public static final int nomore = 2131886693;

  /**
   * Keying a map by these IDs, as in Map<Integer, ...>, works because no two fields here share a
   * value. Keying by resolved text does not, since different IDs may resolve to equal strings.
   */
  public static final int online_count = 2131886702;

  public static final int online_dialog_title = 2131886703;

  public static final int open_guard = 2131886705;

  public static final int open_host_guard = 2131886706;

  public static final int open_recorder_and_location_permission = 2131886707;

  public static final int open_recorder_permission = 2131886708;

  public static final int open_seat = 2131886709;

  public static final int order_rate_mouth = 2131886712;

  public static final int order_time = 2131886713;

  public static final int originalpic = 2131886716;

  public static final int originalpic_param = 2131886717;

  public static final int other_auth = 2131886718;

  public static final int other_count = 2131886719;

  public static final int page_no_data = 2131886720;

  /**
   * Concatenation turns the ID into digits: "" + R$string.password_digits is "2131886721". Any API
   * that needs the actual characters must receive getString(R$string.password_digits).
   */
  public static final int password_digits = 2131886721;

  public static final int password_toggle_content_description = 2131886723;

  public static final int path_password_eye = 2131886724;

  public static final int path_password_eye_mask_strike_through = 2131886725;

  public static final int path_password_eye_mask_visible = 2131886726;

  public static final int path_password_strike_through = 2131886727;

  public static final int pengyouquan = 2131886729;

  /**
   * These ints are ordinary Java values. They can go into arrays, Bundles or Intents and be
   * resolved on the receiving side, as long as the receiver runs the same build of the app so the
   * numbers still match.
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
   * To tell which field a value came from, plain int comparison is enough, for example id ==
   * R$string.pickerview_cancel for an item that carries its ID. No resolving or text comparison is
   * needed.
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

  public static final int please_out_room = 2131886762;

  public static final int please_select_man = 2131886764;

  public static final int please_select_woman = 2131886765;

  public static final int position_in_queue = 2131886766;

  /**
   * SharedPreferences getters take a String key, so a key held in a field like this must be
   * resolved first, as in getBoolean(getString(R$string.pref_key_enable_background_play), false).
   * Using String.valueOf of the ID would instead give the key "2131886767", which is unrelated to
   * the resolved text.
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

  /**
   * An androidx Preference resolves IDs through setSummary(int) and setTitle(int). Fields here can
   * go to those methods directly, with no getString call.
   */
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

  public static final int publish_not_select = 2131886813;

  public static final int publish_select = 2131886814;

  public static final int qingxianguanbiliaotian = 2131886817;

  public static final int qingxianguanbiliaotianshi = 2131886818;

  public static final int qingxianguanbizhibo = 2131886819;

  public static final int qmui_tool_fixellipsize = 2131886820;

  public static final int radio_anchor_guard = 2131886830;

  public static final int radio_guard = 2131886831;

  public static final int radio_no_guard = 2131886832;

  public static final int rank_ruler = 2131886833;

  public static final int recent = 2131886837;

  public static final int recharge = 2131886839;

  public static final int recharge_immediately = 2131886840;

  /**
   * Each getString call is a lookup in the resource table. In an adapter that binds many rows, a
   * fixed ID can be resolved once when the adapter is created and kept in a field, provided the
   * configuration does not change while that value is in use.
   */
  public static final int recycler_swipe_click_load_more = 2131886841;

  public static final int recycler_swipe_data_empty = 2131886842;

  public static final int recycler_swipe_load_error = 2131886843;

  public static final int recycler_swipe_load_more_message = 2131886844;

  public static final int recycler_swipe_more_not = 2131886845;

  /**
   * A missing argument is not the only run-time failure of getString(id, args). An argument of the
   * wrong type for its specifier, such as a String for %d, makes String.format throw
   * IllegalFormatConversionException.
   */
  public static final int red_envelope_count_hint = 2131886846;

  public static final int red_envelope_count_min_hint = 2131886847;

  public static final int red_envelope_notify = 2131886848;

  public static final int red_envelope_overtime = 2131886849;

  public static final int red_envelope_sum_hint = 2131886850;

  public static final int red_envelope_time = 2131886851;

  public static final int red_envelope_time1 = 2131886852;

  public static final int red_envelope_who = 2131886853;

  public static final int relieve = 2131886856;

  public static final int relieve_admin_1 = 2131886857;

  public static final int relieve_admin_2 = 2131886858;

  public static final int remove = 2131886859;

  public static final int renew = 2131886861;

  public static final int report = 2131886868;

  public static final int report_room = 2131886870;

  public static final int reset_password = 2131886873;

  public static final int reviewing = 2131886875;

  public static final int reward = 2131886876;

  public static final int reward_all = 2131886877;

  public static final int richer_list_week = 2131886878;

  public static final int room_announcement = 2131886879;

  public static final int room_card_fans_count = 2131886880;

  public static final int room_closed = 2131886881;

  public static final int room_female = 2131886882;

  public static final int room_have_pwd_please_input = 2131886883;

  public static final int room_host = 2131886884;

  public static final int room_male = 2131886885;

  public static final int room_name = 2131886886;

  public static final int room_popularity = 2131886887;

  public static final int room_popularity_num = 2131886888;

  /**
   * Resource ID 0 is never valid, and every field here is far above it, from 2131886080 upward.
   * That makes 0 usable as an "unset" value in a variable meant to hold one of these IDs. Check
   * for it before resolving, because looking up 0 throws Resources.NotFoundException.
   */
  public static final int sample = 2131886891;

  public static final int save = 2131886892;

  public static final int sdcard_not_exist_error = 2131886894;

  public static final int search = 2131886895;

  public static final int search_menu_title = 2131886897;

  public static final int seat_muted = 2131886900;

  public static final int seat_name_empty = 2131886901;

  public static final int seat_name_empty_blind_date = 2131886902;

  public static final int seat_name_empty_boss = 2131886903;

  public static final int seat_select = 2131886904;

  public static final int section_prepare = 2131886905;

  public static final int section_published = 2131886906;

  public static final int section_select = 2131886907;

  public static final int section_select_with_timer = 2131886908;

  public static final int seek_cost = 2131886909;

  public static final int seek_load_cost = 2131886910;

  public static final int select_black_reason = 2131886913;

  public static final int select_host = 2131886915;

  public static final int select_template_name = 2131886916;

  public static final int select_user = 2131886917;

  public static final int send_together = 2131886923;

  public static final int set = 2131886927;

  public static final int set_admin_1 = 2131886928;

  public static final int set_admin_2 = 2131886929;

  public static final int set_password = 2131886931;

  public static final int set_success = 2131886932;

  public static final int settings = 2131886942;

  public static final int show_info = 2131886951;

  public static final int silver_guard = 2131886955;

  public static final int silver_guard_seat = 2131886956;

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

  public static final int start_countdown = 2131886983;

  public static final int status_bar_notification_info_overflow = 2131886985;

  public static final int stop_countdown = 2131886986;

  public static final int system_notice = 2131886996;

  public static final int tab_guard = 2131886997;

  public static final int tab_guard_rank = 2131886998;

  public static final int tcp_speed = 2131886999;

  public static final int text_at = 2131887004;

  public static final int text_chat = 2131887005;

  public static final int text_ignore = 2131887011;

  public static final int text_open_guard = 2131887013;

  public static final int text_opened = 2131887014;

  public static final int text_reward = 2131887017;

  public static final int text_wait_up = 2131887018;

  public static final int text_want_join = 2131887019;

  public static final int text_welcome = 2131887020;

  public static final int thanks = 2131887021;

  public static final int think_again = 2131887022;

  public static final int time = 2131887024;

  public static final int time_diff = 2131887025;

  /**
   * For an ID that resolves, getString returns a non-null String, possibly empty. For one that
   * does not, it throws rather than returning null, so callers need no null check on the result.
   */
  public static final int tip_be_mute = 2131887043;

  public static final int tip_blind_date_start = 2131887044;

  public static final int tip_chat_room_frozen = 2131887046;

  public static final int tip_close_room = 2131887048;

  public static final int tip_create_room_success = 2131887049;

  public static final int tip_enter_room_waiting = 2131887050;

  public static final int tip_forever_unlock = 2131887051;

  public static final int tip_host_is_on_seat = 2131887052;

  public static final int tip_insufficient_balance = 2131887055;

  public static final int tip_kick_out = 2131887056;

  public static final int tip_max_admin = 2131887057;

  public static final int tip_member_not_online = 2131887058;

  public static final int tip_no_announcement = 2131887059;

  public static final int tip_no_host = 2131887060;

  public static final int tip_no_result = 2131887061;

  public static final int tip_open_radio_seat_failed = 2131887062;

  public static final int tip_open_radio_seat_success = 2131887063;

  public static final int tip_pwd_check_failed = 2131887064;

  public static final int tip_radio_host_leave_seat = 2131887065;

  public static final int tip_remove_admin = 2131887066;

  public static final int tip_remove_admin_on_max = 2131887067;

  public static final int tip_remove_host = 2131887068;

  public static final int tip_renew_radio_seat_failed = 2131887069;

  public static final int tip_renew_radio_seat_success = 2131887070;

  public static final int tip_send_emoji = 2131887072;

  public static final int tip_set_admin = 2131887073;

  public static final int tip_set_host = 2131887074;

  public static final int tip_super_manager_up_seat = 2131887075;

  public static final int tip_unlock = 2131887077;

  public static final int tip_unlock_successfully = 2131887078;

  /**
   * Field names follow resource-name rules, hence forms such as toggle_player. When a resource is
   * renamed in the source tables, its field here changes name too, and every caller that used the
   * old name stops compiling, which shows all the places to update.
   */
  public static final int toggle_player = 2131887087;

  public static final int toggle_ratio = 2131887088;

  public static final int toggle_render = 2131887089;

  public static final int tools_background = 2131887091;

  public static final int tools_black_list = 2131887092;

  public static final int tools_dispatch_order = 2131887093;

  public static final int tools_gift_effect = 2131887094;

  public static final int tools_mall = 2131887095;

  public static final int tools_music = 2131887096;

  public static final int tools_my_package = 2131887097;

  public static final int tools_online_list = 2131887098;

  public static final int tools_reset_diamond = 2131887099;

  public static final int tools_room_lock = 2131887100;

  public static final int tools_room_mute = 2131887101;

  public static final int tools_room_red_packet = 2131887102;

  public static final int tools_room_unlock = 2131887103;

  public static final int tools_set_admin = 2131887104;

  public static final int tools_set_host = 2131887105;

  public static final int tracks = 2131887106;

  /**
   * getResources().getResourceEntryName(R$string.up_seat) maps the ID back to the name "up_seat"
   * at run time. That reads better in logs than the bare number 2131887176.
   */
  public static final int up_seat = 2131887176;

  public static final int up_seat_by_host = 2131887177;

  public static final int up_seat_confirm = 2131887178;

  public static final int up_seat_myself = 2131887179;

  public static final int user_send_message_close = 2131887185;

  public static final int user_send_message_notice = 2131887186;

  public static final int v_cache = 2131887187;

  public static final int vdec = 2131887188;

  public static final int wait_user_count = 2131887194;

  public static final int weChat_Friend = 2131887197;

  /**
   * Values run from 2131886080 at AMAP_APPKEY up to 2131887222 here. All of them sit well inside
   * int's positive range, so they fit int variables, arrays and Bundle ints with no sign or
   * overflow issue.
   */
  public static final int xz_id = 2131887222;

  /**
   * The private constructor stops instances from being created, and the class is final. The type
   * is used only through its static fields, such as R$string.xz_id, and never with new.
   */
  private R$string() {}
}
