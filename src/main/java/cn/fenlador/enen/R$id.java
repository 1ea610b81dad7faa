/*
 * Gives each view identifier a Java name bound to a fixed int, so other code can pass an ID
 * resource value by name instead of by literal. Every entry is a public static final int tagged
 * @IdRes. Each value is exactly one more than the value of the entry above it. Entries are
 * arranged by name in character-code order, with capital letters before lowercase ones. There is
 * no state and no logic: the class cannot be instantiated, callers only read the constants, and
 * because each is a compile-time constant the compiler copies its value into every class that
 * reads it.
 */
package cn.fenlador.enen;

import androidx.annotation.IdRes;

/**
 * Declared final and given only a private constructor, so it serves purely as a namespace for its
 * static constants. The dollar sign is a legal character in a Java class name, so references are
 * written as R$id.NAME.
 */
public final class R$id {
  /**
   * Holds the lowest value in the class, 2131296256. Each entry further down adds one, so BLOCK is
   * 2131296257 and BOLD is 2131296258. Because the field is static final with a constant
   * initializer, javac inlines 2131296256 into any class that reads ALT, and that class keeps the
   * number until it is itself recompiled.
   */
  @IdRes
  public static final int ALT = 2131296256;

  @IdRes
  public static final int BLOCK = 2131296257;

  @IdRes
  public static final int BOLD = 2131296258;

  /**
   * Names are compared character by character, and a name that is a prefix of another comes first.
   * So BOLD (2131296258) precedes BOLD_ITALIC (2131296259), and BOLD_ITALIC precedes BOTH because
   * 'L' sorts before 'T'.
   */
  @IdRes
  public static final int BOLD_ITALIC = 2131296259;

  @IdRes
  public static final int BOTH = 2131296260;

  @IdRes
  public static final int BOTTOM = 2131296261;

  @IdRes
  public static final int BOTTOM_END = 2131296262;

  @IdRes
  public static final int BOTTOM_START = 2131296263;

  /**
   * Comes after BOTTOM_START even though both start with 'B', because the second characters
   * compare as 'O' (code 79) against 'a' (code 97). All-capital prefixes therefore sort ahead of
   * mixed-case ones.
   */
  @IdRes
  public static final int Backward = 2131296264;

  /**
   * The four names sharing this prefix hold four consecutive values, 2131296265 through
   * 2131296268.
   */
  @IdRes
  public static final int BaseQuickAdapter_databinding_support = 2131296265;

  @IdRes
  public static final int BaseQuickAdapter_dragging_support = 2131296266;

  @IdRes
  public static final int BaseQuickAdapter_swiping_support = 2131296267;

  @IdRes
  public static final int BaseQuickAdapter_viewholder_support = 2131296268;

  /**
   * CTRL (2131296269) is placed before CaptchaLL (2131296270) by the same rule: 'T' has a lower
   * character code than 'a'.
   */
  @IdRes
  public static final int CTRL = 2131296269;

  @IdRes
  public static final int CaptchaLL = 2131296270;

  @IdRes
  public static final int FUNCTION = 2131296271;

  @IdRes
  public static final int FixedBehind = 2131296272;

  @IdRes
  public static final int FixedFront = 2131296273;

  @IdRes
  public static final int Forward = 2131296274;

  @IdRes
  public static final int ITALIC = 2131296275;

  @IdRes
  public static final int LEFT = 2131296276;

  @IdRes
  public static final int LEFT_BOTTOM = 2131296277;

  @IdRes
  public static final int LEFT_TOP = 2131296278;

  @IdRes
  public static final int META = 2131296279;

  @IdRes
  public static final int MatchLayout = 2131296280;

  @IdRes
  public static final int NONE = 2131296281;

  @IdRes
  public static final int NORMAL = 2131296282;

  @IdRes
  public static final int NO_DEBUG = 2131296283;

  @IdRes
  public static final int RIGHT = 2131296284;

  @IdRes
  public static final int RIGHT_BOTTOM = 2131296285;

  @IdRes
  public static final int RIGHT_TOP = 2131296286;

  @IdRes
  public static final int SELECT = 2131296287;

  @IdRes
  public static final int SHIFT = 2131296288;

  @IdRes
  public static final int SHOW_ALL = 2131296289;

  @IdRes
  public static final int SHOW_PATH = 2131296290;

  @IdRes
  public static final int SHOW_PROGRESS = 2131296291;

  @IdRes
  public static final int SYM = 2131296292;

  @IdRes
  public static final int Scale = 2131296293;

  @IdRes
  public static final int TOP = 2131296294;

  @IdRes
  public static final int TOP_END = 2131296295;

  @IdRes
  public static final int TOP_START = 2131296296;

  @IdRes
  public static final int TRIANGLE = 2131296297;

  @IdRes
  public static final int Translate = 2131296298;

  /**
   * First entry whose name starts with a lowercase letter. Every entry below this one starts
   * lowercase and every entry above starts with a capital, since 'a' (97) follows 'Z' (90).
   */
  @IdRes
  public static final int accelerate = 2131296299;

  @IdRes
  public static final int accessibility_action_clickable_span = 2131296300;

  /**
   * The numbered suffixes sort as text, not as numbers. _0 is 2131296301 and _1 is 2131296302,
   * then _10 through _19 take 2131296303 to 2131296312 before _2 appears. Adding an offset to _0
   * therefore does not reach the matching suffix: _0 plus 2 gives 2131296303, which is _10, not
   * _2.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131296301;

  @IdRes
  public static final int accessibility_custom_action_1 = 2131296302;

  @IdRes
  public static final int accessibility_custom_action_10 = 2131296303;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131296304;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131296305;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131296306;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131296307;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131296308;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131296309;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131296310;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131296311;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131296312;

  /**
   * Holds 2131296313, eleven above _1 rather than one, because _10 to _19 sit in between. Likewise
   * _3 is 2131296324, and _9 closes the group at 2131296332.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131296313;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131296314;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131296315;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131296316;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131296317;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131296318;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131296319;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131296320;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131296321;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131296322;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131296323;

  @IdRes
  public static final int accessibility_custom_action_3 = 2131296324;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131296325;

  @IdRes
  public static final int accessibility_custom_action_31 = 2131296326;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131296327;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131296328;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131296329;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131296330;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131296331;

  @IdRes
  public static final int accessibility_custom_action_9 = 2131296332;

  @IdRes
  public static final int account_newphone_et = 2131296333;

  @IdRes
  public static final int account_phone = 2131296334;

  @IdRes
  public static final int account_phone_tv = 2131296335;

  /**
   * Digits (codes 48 to 57) sort before the underscore (95) and before letters. So action0
   * (2131296336) precedes action_bar (2131296337).
   */
  @IdRes
  public static final int action0 = 2131296336;

  @IdRes
  public static final int action_bar = 2131296337;

  @IdRes
  public static final int action_bar_activity_content = 2131296338;

  @IdRes
  public static final int action_bar_container = 2131296339;

  @IdRes
  public static final int action_bar_root = 2131296340;

  @IdRes
  public static final int action_bar_spinner = 2131296341;

  @IdRes
  public static final int action_bar_subtitle = 2131296342;

  @IdRes
  public static final int action_bar_title = 2131296343;

  @IdRes
  public static final int action_container = 2131296344;

  @IdRes
  public static final int action_context_bar = 2131296345;

  @IdRes
  public static final int action_divider = 2131296346;

  @IdRes
  public static final int action_image = 2131296347;

  @IdRes
  public static final int action_local_to_remote = 2131296348;

  @IdRes
  public static final int action_menu_divider = 2131296349;

  @IdRes
  public static final int action_menu_presenter = 2131296350;

  @IdRes
  public static final int action_mode_bar = 2131296351;

  @IdRes
  public static final int action_mode_bar_stub = 2131296352;

  @IdRes
  public static final int action_mode_close_button = 2131296353;

  @IdRes
  public static final int action_text = 2131296354;

  @IdRes
  public static final int actions = 2131296355;

  @IdRes
  public static final int actions_page_indicator = 2131296356;

  @IdRes
  public static final int activity_chooser_view_content = 2131296357;

  @IdRes
  public static final int add = 2131296358;

  @IdRes
  public static final int alertTitle = 2131296359;

  @IdRes
  public static final int aligned = 2131296360;

  @IdRes
  public static final int all = 2131296361;

  @IdRes
  public static final int always = 2131296362;

  @IdRes
  public static final int anchor_bottom = 2131296363;

  @IdRes
  public static final int anchor_pager = 2131296364;

  @IdRes
  public static final int anchor_top = 2131296365;

  @IdRes
  public static final int animateToEnd = 2131296366;

  @IdRes
  public static final int animateToStart = 2131296367;

  @IdRes
  public static final int app_bar_layout = 2131296368;

  /**
   * app_name (2131296369) and app_name_ctc (2131296370) are two distinct constants with adjacent
   * values, and neither can stand in for the other. The same adjacent pairing holds for
   * authorize_app and authorize_app_ctc, and for brand and brand_ctc.
   */
  @IdRes
  public static final int app_name = 2131296369;

  @IdRes
  public static final int app_name_ctc = 2131296370;

  @IdRes
  public static final int apply_skill_navigation = 2131296371;

  @IdRes
  public static final int arrow = 2131296372;

  @IdRes
  public static final int arrow_down = 2131296373;

  @IdRes
  public static final int arrow_up = 2131296374;

  @IdRes
  public static final int asConfigured = 2131296375;

  @IdRes
  public static final int async = 2131296376;

  @IdRes
  public static final int authName = 2131296377;

  @IdRes
  public static final int authType = 2131296378;

  @IdRes
  public static final int authorize_app = 2131296379;

  @IdRes
  public static final int authorize_app_ctc = 2131296380;

  @IdRes
  public static final int auto = 2131296381;

  @IdRes
  public static final int autoComplete = 2131296382;

  @IdRes
  public static final int autoCompleteToEnd = 2131296383;

  @IdRes
  public static final int autoCompleteToStart = 2131296384;

  @IdRes
  public static final int back = 2131296385;

  @IdRes
  public static final int background_style_default = 2131296386;

  @IdRes
  public static final int background_style_ripple = 2131296387;

  @IdRes
  public static final int background_style_static = 2131296388;

  @IdRes
  public static final int banner = 2131296389;

  @IdRes
  public static final int bannerContainer = 2131296390;

  @IdRes
  public static final int bannerDefaultImage = 2131296391;

  @IdRes
  public static final int bannerTitle = 2131296392;

  @IdRes
  public static final int bannerViewPager = 2131296393;

  @IdRes
  public static final int banner_activity = 2131296394;

  @IdRes
  public static final int barrier = 2131296395;

  @IdRes
  public static final int baseline = 2131296396;

  @IdRes
  public static final int beginOnFirstDraw = 2131296397;

  @IdRes
  public static final int beginning = 2131296398;

  @IdRes
  public static final int bgEnter = 2131296399;

  @IdRes
  public static final int bg_image = 2131296400;

  @IdRes
  public static final int bg_notification = 2131296401;

  @IdRes
  public static final int bg_placeholder = 2131296402;

  @IdRes
  public static final int bg_select = 2131296403;

  @IdRes
  public static final int bg_top = 2131296404;

  @IdRes
  public static final int bg_view = 2131296405;

  @IdRes
  public static final int blacklist_nickname_tv = 2131296406;

  @IdRes
  public static final int blocking = 2131296407;

  /**
   * bold (2131296408) and BOLD (2131296258) are different constants because Java names are
   * case-sensitive, so passing one where the other is meant targets a different ID. The same holds
   * for bottom, italic, left, none, normal, right, scale, top and triangle against their
   * capitalized counterparts.
   */
  @IdRes
  public static final int bold = 2131296408;

  @IdRes
  public static final int bossAvatar = 2131296409;

  /**
   * bottom is 2131296410 while BOTTOM is 2131296261, so the two values differ by 149.
   */
  @IdRes
  public static final int bottom = 2131296410;

  @IdRes
  public static final int bottomToTop = 2131296411;

  @IdRes
  public static final int bottom_dialog_list_item_img = 2131296412;

  @IdRes
  public static final int bottom_dialog_list_item_mark = 2131296413;

  @IdRes
  public static final int bottom_dialog_list_item_mark_view_stub = 2131296414;

  @IdRes
  public static final int bottom_dialog_list_item_point = 2131296415;

  @IdRes
  public static final int bottom_dialog_list_item_title = 2131296416;

  @IdRes
  public static final int bottom_line_view = 2131296417;

  @IdRes
  public static final int bottom_navigation = 2131296418;

  @IdRes
  public static final int bottom_navigation_bar_container = 2131296419;

  @IdRes
  public static final int bottom_navigation_bar_item_container = 2131296420;

  @IdRes
  public static final int bottom_sheet_button_container = 2131296421;

  @IdRes
  public static final int bottom_sheet_close_button = 2131296422;

  @IdRes
  public static final int bottom_sheet_first_linear_layout = 2131296423;

  @IdRes
  public static final int bottom_sheet_second_linear_layout = 2131296424;

  @IdRes
  public static final int bottom_to_top = 2131296425;

  @IdRes
  public static final int bottom_top_top = 2131296426;

  @IdRes
  public static final int bounce = 2131296427;

  @IdRes
  public static final int box = 2131296428;

  @IdRes
  public static final int brand = 2131296429;

  @IdRes
  public static final int brand_ctc = 2131296430;

  /**
   * Names built as btn plus a capital letter sort before every btn_ name, because capital letters
   * (65 to 90) have lower codes than the underscore (95). This camel-case run ends at btnUserRate
   * (2131296475), and btn_accept follows at 2131296476.
   */
  @IdRes
  public static final int btnAcceptOrder = 2131296431;

  @IdRes
  public static final int btnAction = 2131296432;

  @IdRes
  public static final int btnActionFirst = 2131296433;

  @IdRes
  public static final int btnActionSecond = 2131296434;

  @IdRes
  public static final int btnAdd = 2131296435;

  @IdRes
  public static final int btnAgreeRefund = 2131296436;

  @IdRes
  public static final int btnApply = 2131296437;

  @IdRes
  public static final int btnApplyRefund = 2131296438;

  /**
   * btnBack is 2131296439 and btn_back is 2131296486. The two differ only in spelling, yet they
   * are distinct IDs.
   */
  @IdRes
  public static final int btnBack = 2131296439;

  @IdRes
  public static final int btnBottomOrder = 2131296440;

  @IdRes
  public static final int btnCancel = 2131296441;

  @IdRes
  public static final int btnCancelOrder = 2131296442;

  @IdRes
  public static final int btnCompleteOrder = 2131296443;

  @IdRes
  public static final int btnConfirm = 2131296444;

  @IdRes
  public static final int btnEnqueue = 2131296445;

  @IdRes
  public static final int btnFollow = 2131296446;

  @IdRes
  public static final int btnHitEggHelp = 2131296447;

  @IdRes
  public static final int btnHitEggPrizePool = 2131296448;

  @IdRes
  public static final int btnHundredTimes = 2131296449;

  @IdRes
  public static final int btnIgnore = 2131296450;

  @IdRes
  public static final int btnKickOut = 2131296451;

  @IdRes
  public static final int btnMore = 2131296452;

  @IdRes
  public static final int btnMyHitEggRecord = 2131296453;

  @IdRes
  public static final int btnOneTimes = 2131296454;

  @IdRes
  public static final int btnPayOrder = 2131296455;

  @IdRes
  public static final int btnPlayPause = 2131296456;

  @IdRes
  public static final int btnQueue = 2131296457;

  @IdRes
  public static final int btnRecharge = 2131296458;

  @IdRes
  public static final int btnRecord = 2131296459;

  @IdRes
  public static final int btnRecordByTime = 2131296460;

  @IdRes
  public static final int btnRecordByValue = 2131296461;

  @IdRes
  public static final int btnRefresh = 2131296462;

  @IdRes
  public static final int btnRejectOrder = 2131296463;

  @IdRes
  public static final int btnRejectRefund = 2131296464;

  @IdRes
  public static final int btnRestart = 2131296465;

  @IdRes
  public static final int btnRetry = 2131296466;

  @IdRes
  public static final int btnReward = 2131296467;

  @IdRes
  public static final int btnRight = 2131296468;

  @IdRes
  public static final int btnSearch = 2131296469;

  @IdRes
  public static final int btnSubmit = 2131296470;

  @IdRes
  public static final int btnTakeOrder = 2131296471;

  @IdRes
  public static final int btnTenTimes = 2131296472;

  @IdRes
  public static final int btnUpDownSeat = 2131296473;

  @IdRes
  public static final int btnUpSeat = 2131296474;

  @IdRes
  public static final int btnUserRate = 2131296475;

  @IdRes
  public static final int btn_accept = 2131296476;

  @IdRes
  public static final int btn_action = 2131296477;

  @IdRes
  public static final int btn_add = 2131296478;

  @IdRes
  public static final int btn_add_music = 2131296479;

  @IdRes
  public static final int btn_agree = 2131296480;

  @IdRes
  public static final int btn_album_select = 2131296481;

  @IdRes
  public static final int btn_all_mic = 2131296482;

  @IdRes
  public static final int btn_apply = 2131296483;

  @IdRes
  public static final int btn_at = 2131296484;

  @IdRes
  public static final int btn_attitude_bad = 2131296485;

  @IdRes
  public static final int btn_back = 2131296486;

  @IdRes
  public static final int btn_back_failure = 2131296487;

  @IdRes
  public static final int btn_cancel = 2131296488;

  @IdRes
  public static final int btn_change = 2131296489;

  @IdRes
  public static final int btn_chat = 2131296490;

  @IdRes
  public static final int btn_clear_no = 2131296491;

  @IdRes
  public static final int btn_clear_pwd = 2131296492;

  @IdRes
  public static final int btn_close = 2131296493;

  @IdRes
  public static final int btn_collect = 2131296494;

  @IdRes
  public static final int btn_comment = 2131296495;

  @IdRes
  public static final int btn_commit = 2131296496;

  @IdRes
  public static final int btn_complete = 2131296497;

  @IdRes
  public static final int btn_confirm = 2131296498;

  @IdRes
  public static final int btn_contact = 2131296499;

  @IdRes
  public static final int btn_decrease = 2131296500;

  @IdRes
  public static final int btn_delete = 2131296501;

  @IdRes
  public static final int btn_delete_video = 2131296502;

  @IdRes
  public static final int btn_detail_diamond = 2131296503;

  @IdRes
  public static final int btn_detail_xg = 2131296504;

  @IdRes
  public static final int btn_dev_switch = 2131296505;

  @IdRes
  public static final int btn_discard = 2131296506;

  @IdRes
  public static final int btn_download = 2131296507;

  @IdRes
  public static final int btn_edit = 2131296508;

  @IdRes
  public static final int btn_ensure = 2131296509;

  @IdRes
  public static final int btn_enter = 2131296510;

  @IdRes
  public static final int btn_exchange = 2131296511;

  @IdRes
  public static final int btn_exit = 2131296512;

  @IdRes
  public static final int btn_follow = 2131296513;

  @IdRes
  public static final int btn_follow_header = 2131296514;

  @IdRes
  public static final int btn_forget_pwd = 2131296515;

  @IdRes
  public static final int btn_func = 2131296516;

  @IdRes
  public static final int btn_get_again = 2131296517;

  @IdRes
  public static final int btn_give = 2131296518;

  @IdRes
  public static final int btn_helper = 2131296519;

  @IdRes
  public static final int btn_i_know = 2131296520;

  @IdRes
  public static final int btn_join = 2131296521;

  @IdRes
  public static final int btn_know = 2131296522;

  @IdRes
  public static final int btn_login_type = 2131296523;

  @IdRes
  public static final int btn_logout = 2131296524;

  @IdRes
  public static final int btn_look_sample = 2131296525;

  @IdRes
  public static final int btn_make_order = 2131296526;

  @IdRes
  public static final int btn_manager = 2131296527;

  @IdRes
  public static final int btn_menu = 2131296528;

  @IdRes
  public static final int btn_more = 2131296529;

  @IdRes
  public static final int btn_my_room = 2131296530;

  @IdRes
  public static final int btn_navigation = 2131296531;

  @IdRes
  public static final int btn_new_msg_coming = 2131296532;

  @IdRes
  public static final int btn_next = 2131296533;

  @IdRes
  public static final int btn_not_agree = 2131296534;

  @IdRes
  public static final int btn_not_resolve = 2131296535;

  @IdRes
  public static final int btn_notice = 2131296536;

  @IdRes
  public static final int btn_notification = 2131296537;

  @IdRes
  public static final int btn_open = 2131296538;

  @IdRes
  public static final int btn_play = 2131296539;

  @IdRes
  public static final int btn_play_pause = 2131296540;

  @IdRes
  public static final int btn_play_style = 2131296541;

  @IdRes
  public static final int btn_prev = 2131296542;

  @IdRes
  public static final int btn_preview = 2131296543;

  @IdRes
  public static final int btn_price_ruler = 2131296544;

  @IdRes
  public static final int btn_publish = 2131296545;

  @IdRes
  public static final int btn_publish_timeline = 2131296546;

  @IdRes
  public static final int btn_quick_pass = 2131296547;

  @IdRes
  public static final int btn_re_apply = 2131296548;

  @IdRes
  public static final int btn_recharge = 2131296549;

  @IdRes
  public static final int btn_record = 2131296550;

  @IdRes
  public static final int btn_record_again = 2131296551;

  @IdRes
  public static final int btn_reject = 2131296552;

  @IdRes
  public static final int btn_reload = 2131296553;

  @IdRes
  public static final int btn_reply_slowly = 2131296554;

  @IdRes
  public static final int btn_report = 2131296555;

  @IdRes
  public static final int btn_reward = 2131296556;

  @IdRes
  public static final int btn_ruler = 2131296557;

  @IdRes
  public static final int btn_say_hi = 2131296558;

  @IdRes
  public static final int btn_search = 2131296559;

  @IdRes
  public static final int btn_select_boy = 2131296560;

  @IdRes
  public static final int btn_select_girl = 2131296561;

  @IdRes
  public static final int btn_select_photo = 2131296562;

  @IdRes
  public static final int btn_select_video = 2131296563;

  @IdRes
  public static final int btn_send = 2131296564;

  @IdRes
  public static final int btn_send_gift = 2131296565;

  @IdRes
  public static final int btn_send_love = 2131296566;

  @IdRes
  public static final int btn_set = 2131296567;

  @IdRes
  public static final int btn_setting = 2131296568;

  @IdRes
  public static final int btn_shake = 2131296569;

  @IdRes
  public static final int btn_share = 2131296570;

  @IdRes
  public static final int btn_sign_in = 2131296571;

  @IdRes
  public static final int btn_star = 2131296572;

  @IdRes
  public static final int btn_star_header = 2131296573;

  @IdRes
  public static final int btn_switch = 2131296574;

  @IdRes
  public static final int btn_to_reward = 2131296575;

  @IdRes
  public static final int btn_to_setting = 2131296576;

  @IdRes
  public static final int btn_toggle_animation = 2131296577;

  @IdRes
  public static final int btn_toggle_pwd = 2131296578;

  @IdRes
  public static final int btn_visitor = 2131296579;

  @IdRes
  public static final int btn_wealth_level = 2131296580;

  @IdRes
  public static final int btn_withdraw = 2131296581;

  @IdRes
  public static final int btn_wx_login = 2131296582;

  @IdRes
  public static final int buttonPanel = 2131296583;

  @IdRes
  public static final int cache_measures = 2131296584;

  @IdRes
  public static final int cancel = 2131296585;

  @IdRes
  public static final int cancel_action = 2131296586;

  @IdRes
  public static final int cancel_button = 2131296587;

  @IdRes
  public static final int card_root = 2131296588;

  @IdRes
  public static final int cb = 2131296589;

  @IdRes
  public static final int cbOriginal = 2131296590;

  @IdRes
  public static final int cbRateType = 2131296591;

  @IdRes
  public static final int cbSelectLabel = 2131296592;

  @IdRes
  public static final int cbSelected = 2131296593;

  @IdRes
  public static final int cb_agree = 2131296594;

  @IdRes
  public static final int cb_select = 2131296595;

  @IdRes
  public static final int center = 2131296596;

  @IdRes
  public static final int center_crop = 2131296597;

  @IdRes
  public static final int center_horizontal = 2131296598;

  @IdRes
  public static final int center_inside = 2131296599;

  @IdRes
  public static final int center_vertical = 2131296600;

  @IdRes
  public static final int chain = 2131296601;

  @IdRes
  public static final int chains = 2131296602;

  @IdRes
  public static final int chat_lineview = 2131296603;

  @IdRes
  public static final int chat_lineview2 = 2131296604;

  @IdRes
  public static final int chat_mingpian_iv = 2131296605;

  @IdRes
  public static final int chat_mingpian_nickname = 2131296606;

  @IdRes
  public static final int chat_mingpian_userage = 2131296607;

  @IdRes
  public static final int checkableImageView = 2131296608;

  @IdRes
  public static final int checkbox = 2131296609;

  @IdRes
  public static final int checked = 2131296610;

  @IdRes
  public static final int chevron = 2131296611;

  @IdRes
  public static final int chip = 2131296612;

  @IdRes
  public static final int chip1 = 2131296613;

  @IdRes
  public static final int chip2 = 2131296614;

  @IdRes
  public static final int chip3 = 2131296615;

  @IdRes
  public static final int chip_group = 2131296616;

  @IdRes
  public static final int chongzhi_success_info_tv = 2131296617;

  @IdRes
  public static final int chronometer = 2131296618;

  @IdRes
  public static final int circleIndicator = 2131296619;

  @IdRes
  public static final int circular = 2131296620;

  @IdRes
  public static final int city_view = 2131296621;

  @IdRes
  public static final int ckOriImage = 2131296622;

  /**
   * Names built as cl plus a capital and names starting with cl_ split the same way: clRoot is
   * 2131296626 and cl_root is 2131296653.
   */
  @IdRes
  public static final int clBackground = 2131296623;

  @IdRes
  public static final int clFirstSeats = 2131296624;

  @IdRes
  public static final int clResult = 2131296625;

  @IdRes
  public static final int clRoot = 2131296626;

  @IdRes
  public static final int clSecondSeats = 2131296627;

  @IdRes
  public static final int cl_avatar = 2131296628;

  @IdRes
  public static final int cl_bg_closed = 2131296629;

  @IdRes
  public static final int cl_bg_opened = 2131296630;

  @IdRes
  public static final int cl_bottom = 2131296631;

  @IdRes
  public static final int cl_bottom_on_rank = 2131296632;

  @IdRes
  public static final int cl_chat_room = 2131296633;

  @IdRes
  public static final int cl_container = 2131296634;

  @IdRes
  public static final int cl_content = 2131296635;

  @IdRes
  public static final int cl_count = 2131296636;

  @IdRes
  public static final int cl_desc = 2131296637;

  @IdRes
  public static final int cl_detail = 2131296638;

  @IdRes
  public static final int cl_empty = 2131296639;

  @IdRes
  public static final int cl_fans = 2131296640;

  @IdRes
  public static final int cl_follow = 2131296641;

  @IdRes
  public static final int cl_foreground = 2131296642;

  @IdRes
  public static final int cl_full_notification = 2131296643;

  @IdRes
  public static final int cl_header = 2131296644;

  @IdRes
  public static final int cl_history = 2131296645;

  @IdRes
  public static final int cl_input = 2131296646;

  @IdRes
  public static final int cl_left = 2131296647;

  @IdRes
  public static final int cl_music_controller = 2131296648;

  @IdRes
  public static final int cl_no_result = 2131296649;

  @IdRes
  public static final int cl_photos = 2131296650;

  @IdRes
  public static final int cl_rank = 2131296651;

  @IdRes
  public static final int cl_result = 2131296652;

  @IdRes
  public static final int cl_root = 2131296653;

  @IdRes
  public static final int cl_section = 2131296654;

  @IdRes
  public static final int cl_skill_title = 2131296655;

  @IdRes
  public static final int cl_sub = 2131296656;

  @IdRes
  public static final int cl_sum = 2131296657;

  @IdRes
  public static final int cl_time = 2131296658;

  @IdRes
  public static final int cl_time_line = 2131296659;

  @IdRes
  public static final int cl_toolbar = 2131296660;

  @IdRes
  public static final int cl_top = 2131296661;

  @IdRes
  public static final int cl_user_info = 2131296662;

  @IdRes
  public static final int cl_video = 2131296663;

  @IdRes
  public static final int cl_volume = 2131296664;

  /**
   * clamp comes after every cl_ name because '_' (95) is lower than 'a' (97). clear_text and
   * clip_horizontal follow it in turn.
   */
  @IdRes
  public static final int clamp = 2131296665;

  @IdRes
  public static final int clear_text = 2131296666;

  @IdRes
  public static final int clip_horizontal = 2131296667;

  @IdRes
  public static final int clip_vertical = 2131296668;

  @IdRes
  public static final int collapseActionView = 2131296669;

  @IdRes
  public static final int column = 2131296670;

  @IdRes
  public static final int column_reverse = 2131296671;

  @IdRes
  public static final int confirm = 2131296672;

  @IdRes
  public static final int confirm_button = 2131296673;

  @IdRes
  public static final int container = 2131296674;

  @IdRes
  public static final int content = 2131296675;

  @IdRes
  public static final int contentPanel = 2131296676;

  @IdRes
  public static final int contentWrap = 2131296677;

  @IdRes
  public static final int content_container = 2131296678;

  @IdRes
  public static final int controlsFrame = 2131296679;

  @IdRes
  public static final int controls_shadow = 2131296680;

  @IdRes
  public static final int controls_wrapper = 2131296681;

  @IdRes
  public static final int coordinator = 2131296682;

  @IdRes
  public static final int cos = 2131296683;

  @IdRes
  public static final int count_info = 2131296684;

  @IdRes
  public static final int cpiIndicator = 2131296685;

  @IdRes
  public static final int ct_item = 2131296686;

  @IdRes
  public static final int ct_online = 2131296687;

  @IdRes
  public static final int ctl_layout = 2131296688;

  @IdRes
  public static final int cuc_webview = 2131296689;

  @IdRes
  public static final int custom = 2131296690;

  @IdRes
  public static final int customLabel = 2131296691;

  @IdRes
  public static final int customPanel = 2131296692;

  @IdRes
  public static final int custom_dialog_text_view = 2131296693;

  @IdRes
  public static final int cut = 2131296694;

  @IdRes
  public static final int cvBossProgress = 2131296695;

  @IdRes
  public static final int date_picker_actions = 2131296696;

  @IdRes
  public static final int day = 2131296697;

  @IdRes
  public static final int decelerate = 2131296698;

  @IdRes
  public static final int decelerateAndComplete = 2131296699;

  @IdRes
  public static final int decor_content_parent = 2131296700;

  @IdRes
  public static final int default_activity_button = 2131296701;

  @IdRes
  public static final int delete_text_icon = 2131296702;

  @IdRes
  public static final int deltaRelative = 2131296703;

  @IdRes
  public static final int dependency_ordering = 2131296704;

  @IdRes
  public static final int design_bottom_sheet = 2131296705;

  @IdRes
  public static final int design_menu_item_action_area = 2131296706;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131296707;

  @IdRes
  public static final int design_menu_item_text = 2131296708;

  @IdRes
  public static final int design_navigation_view = 2131296709;

  @IdRes
  public static final int dialog = 2131296710;

  @IdRes
  public static final int dialog_button = 2131296711;

  @IdRes
  public static final int dialog_deal_imageview_save_tv = 2131296712;

  @IdRes
  public static final int dialog_deal_imageview_tv = 2131296713;

  @IdRes
  public static final int dialog_wrapper = 2131296714;

  @IdRes
  public static final int dimensions = 2131296715;

  @IdRes
  public static final int direct = 2131296716;

  @IdRes
  public static final int disableHome = 2131296717;

  @IdRes
  public static final int disablePostScroll = 2131296718;

  @IdRes
  public static final int disableScroll = 2131296719;

  @IdRes
  public static final int disposable = 2131296720;

  @IdRes
  public static final int divider = 2131296721;

  @IdRes
  public static final int dividerContacts = 2131296722;

  @IdRes
  public static final int dlApiAddress = 2131296723;

  @IdRes
  public static final int dl_recharge_type_layout = 2131296724;

  @IdRes
  public static final int dongtai_des = 2131296725;

  @IdRes
  public static final int dongtaidetail = 2131296726;

  @IdRes
  public static final int downSkillSell = 2131296727;

  @IdRes
  public static final int dragDown = 2131296728;

  @IdRes
  public static final int dragEnd = 2131296729;

  @IdRes
  public static final int dragLeft = 2131296730;

  @IdRes
  public static final int dragRight = 2131296731;

  @IdRes
  public static final int dragStart = 2131296732;

  @IdRes
  public static final int dragUp = 2131296733;

  @IdRes
  public static final int draggableFrame = 2131296734;

  @IdRes
  public static final int drawer_item_divider = 2131296735;

  @IdRes
  public static final int drawer_item_end_text = 2131296736;

  @IdRes
  public static final int drawer_item_image = 2131296737;

  @IdRes
  public static final int drawer_item_ivArrow = 2131296738;

  @IdRes
  public static final int drawer_item_start_text = 2131296739;

  @IdRes
  public static final int dropdown_menu = 2131296740;

  @IdRes
  public static final int duration = 2131296741;

  @IdRes
  public static final int dynamic = 2131296742;

  @IdRes
  public static final int dynamicLinearLayout = 2131296743;

  @IdRes
  public static final int easeIn = 2131296744;

  @IdRes
  public static final int easeInOut = 2131296745;

  @IdRes
  public static final int easeOut = 2131296746;

  @IdRes
  public static final int easyVideoPlayer = 2131296747;

  @IdRes
  public static final int easy_alert_dialog_layout = 2131296748;

  @IdRes
  public static final int easy_dialog_btn_divide_view = 2131296749;

  @IdRes
  public static final int easy_dialog_list_view = 2131296750;

  @IdRes
  public static final int easy_dialog_message_2 = 2131296751;

  @IdRes
  public static final int easy_dialog_message_text_view = 2131296752;

  @IdRes
  public static final int easy_dialog_negative_btn = 2131296753;

  @IdRes
  public static final int easy_dialog_positive_btn = 2131296754;

  @IdRes
  public static final int easy_dialog_title_button = 2131296755;

  @IdRes
  public static final int easy_dialog_title_text_view = 2131296756;

  @IdRes
  public static final int easy_dialog_title_view = 2131296757;

  @IdRes
  public static final int ed_notice = 2131296758;

  @IdRes
  public static final int ed_search = 2131296759;

  @IdRes
  public static final int editAvatarFragment = 2131296760;

  @IdRes
  public static final int editIntroduceFragment = 2131296761;

  @IdRes
  public static final int editSkillFragment = 2131296762;

  @IdRes
  public static final int editViewAvatar = 2131296763;

  @IdRes
  public static final int edit_query = 2131296764;

  @IdRes
  public static final int edtRoomTitle = 2131296765;

  @IdRes
  public static final int edtSearch = 2131296766;

  @IdRes
  public static final int edt_bank_no = 2131296767;

  @IdRes
  public static final int edt_branch_bank = 2131296768;

  @IdRes
  public static final int edt_chat = 2131296769;

  @IdRes
  public static final int edt_code = 2131296770;

  @IdRes
  public static final int edt_content = 2131296771;

  @IdRes
  public static final int edt_count = 2131296772;

  @IdRes
  public static final int edt_desc = 2131296773;

  @IdRes
  public static final int edt_introduce = 2131296774;

  @IdRes
  public static final int edt_invite_code = 2131296775;

  @IdRes
  public static final int edt_mobile = 2131296776;

  @IdRes
  public static final int edt_mobile_writeoff = 2131296777;

  @IdRes
  public static final int edt_nick_name = 2131296778;

  @IdRes
  public static final int edt_notice = 2131296779;

  @IdRes
  public static final int edt_password = 2131296780;

  @IdRes
  public static final int edt_phone_num = 2131296781;

  @IdRes
  public static final int edt_pwd = 2131296782;

  @IdRes
  public static final int edt_search = 2131296783;

  @IdRes
  public static final int edt_sum = 2131296784;

  @IdRes
  public static final int edt_verify_code = 2131296785;

  @IdRes
  public static final int edt_welcome = 2131296786;

  @IdRes
  public static final int edt_zhifubao_account = 2131296787;

  @IdRes
  public static final int elvPriceRule = 2131296788;

  @IdRes
  public static final int emoj_tab_view = 2131296789;

  @IdRes
  public static final int emoj_tab_view_container = 2131296790;

  @IdRes
  public static final int emoticon_picker_view = 2131296791;

  @IdRes
  public static final int empty_view_button = 2131296792;

  @IdRes
  public static final int empty_view_detail = 2131296793;

  @IdRes
  public static final int empty_view_loading = 2131296794;

  @IdRes
  public static final int empty_view_title = 2131296795;

  @IdRes
  public static final int end = 2131296796;

  @IdRes
  public static final int end_padder = 2131296797;

  @IdRes
  public static final int enterAlways = 2131296798;

  @IdRes
  public static final int enterAlwaysCollapsed = 2131296799;

  @IdRes
  public static final int enterMountView = 2131296800;

  /**
   * et1 to et4 take four consecutive values, 2131296801 to 2131296804, in digit order because each
   * suffix is a single digit.
   */
  @IdRes
  public static final int et1 = 2131296801;

  @IdRes
  public static final int et2 = 2131296802;

  @IdRes
  public static final int et3 = 2131296803;

  @IdRes
  public static final int et4 = 2131296804;

  @IdRes
  public static final int etCount = 2131296805;

  @IdRes
  public static final int etInput = 2131296806;

  @IdRes
  public static final int etInputContent = 2131296807;

  @IdRes
  public static final int etNewPassword = 2131296808;

  @IdRes
  public static final int etNewPasswordAgain = 2131296809;

  @IdRes
  public static final int etNickname = 2131296810;

  @IdRes
  public static final int etOldPassword = 2131296811;

  @IdRes
  public static final int etRateContent = 2131296812;

  @IdRes
  public static final int etRemark = 2131296813;

  @IdRes
  public static final int etSearch = 2131296814;

  @IdRes
  public static final int etSearchFollowUser = 2131296815;

  @IdRes
  public static final int etSign = 2131296816;

  @IdRes
  public static final int et_chat = 2131296817;

  @IdRes
  public static final int et_identity = 2131296818;

  @IdRes
  public static final int et_password = 2131296819;

  @IdRes
  public static final int et_username = 2131296820;

  @IdRes
  public static final int et_withdraw_count = 2131296821;

  @IdRes
  public static final int exitUntilCollapsed = 2131296822;

  /**
   * Every exo_ name falls in one contiguous run, from 2131296823 here to exo_vr at 2131296846.
   */
  @IdRes
  public static final int exo_ad_overlay = 2131296823;

  @IdRes
  public static final int exo_artwork = 2131296824;

  @IdRes
  public static final int exo_buffering = 2131296825;

  @IdRes
  public static final int exo_content_frame = 2131296826;

  @IdRes
  public static final int exo_controller = 2131296827;

  @IdRes
  public static final int exo_controller_placeholder = 2131296828;

  @IdRes
  public static final int exo_duration = 2131296829;

  @IdRes
  public static final int exo_error_message = 2131296830;

  @IdRes
  public static final int exo_ffwd = 2131296831;

  @IdRes
  public static final int exo_next = 2131296832;

  @IdRes
  public static final int exo_overlay = 2131296833;

  @IdRes
  public static final int exo_pause = 2131296834;

  @IdRes
  public static final int exo_play = 2131296835;

  @IdRes
  public static final int exo_position = 2131296836;

  @IdRes
  public static final int exo_prev = 2131296837;

  @IdRes
  public static final int exo_progress = 2131296838;

  @IdRes
  public static final int exo_progress_placeholder = 2131296839;

  @IdRes
  public static final int exo_repeat_toggle = 2131296840;

  @IdRes
  public static final int exo_rew = 2131296841;

  @IdRes
  public static final int exo_shuffle = 2131296842;

  @IdRes
  public static final int exo_shutter = 2131296843;

  @IdRes
  public static final int exo_subtitles = 2131296844;

  @IdRes
  public static final int exo_track_selection_view = 2131296845;

  @IdRes
  public static final int exo_vr = 2131296846;

  @IdRes
  public static final int expand_activities_button = 2131296847;

  @IdRes
  public static final int expanded_menu = 2131296848;

  @IdRes
  public static final int exportCashTextTitle = 2131296849;

  @IdRes
  public static final int facing = 2131296850;

  @IdRes
  public static final int fade = 2131296851;

  @IdRes
  public static final int fastIndexView = 2131296852;

  @IdRes
  public static final int fbl_hobby = 2131296853;

  /**
   * female_seat_1 to female_seat_3 hold 2131296854 to 2131296856. male_seat_1 to male_seat_3 sit
   * much further down, at 2131297377 to 2131297379, because 'f' and 'm' are far apart in name
   * order.
   */
  @IdRes
  public static final int female_seat_1 = 2131296854;

  @IdRes
  public static final int female_seat_2 = 2131296855;

  @IdRes
  public static final int female_seat_3 = 2131296856;

  @IdRes
  public static final int fengexian = 2131296857;

  @IdRes
  public static final int fill = 2131296858;

  @IdRes
  public static final int fillRipple = 2131296859;

  @IdRes
  public static final int fill_horizontal = 2131296860;

  @IdRes
  public static final int fill_vertical = 2131296861;

  @IdRes
  public static final int filled = 2131296862;

  @IdRes
  public static final int fit = 2131296863;

  @IdRes
  public static final int fitToContents = 2131296864;

  @IdRes
  public static final int fit_center = 2131296865;

  @IdRes
  public static final int fit_end = 2131296866;

  @IdRes
  public static final int fit_start = 2131296867;

  @IdRes
  public static final int fit_xy = 2131296868;

  @IdRes
  public static final int fixed = 2131296869;

  @IdRes
  public static final int fixed_bottom_navigation_badge = 2131296870;

  @IdRes
  public static final int fixed_bottom_navigation_container = 2131296871;

  @IdRes
  public static final int fixed_bottom_navigation_icon = 2131296872;

  @IdRes
  public static final int fixed_bottom_navigation_layout = 2131296873;

  @IdRes
  public static final int fixed_bottom_navigation_title = 2131296874;

  @IdRes
  public static final int fixed_height = 2131296875;

  @IdRes
  public static final int fixed_width = 2131296876;

  @IdRes
  public static final int flContainer = 2131296877;

  @IdRes
  public static final int flContainer1 = 2131296878;

  @IdRes
  public static final int flDeleteContainer = 2131296879;

  @IdRes
  public static final int flMsgState = 2131296880;

  @IdRes
  public static final int flPlayContainer = 2131296881;

  @IdRes
  public static final int flUploadStatus = 2131296882;

  @IdRes
  public static final int flVoiceLayout = 2131296883;

  @IdRes
  public static final int fl_action = 2131296884;

  @IdRes
  public static final int fl_back = 2131296885;

  @IdRes
  public static final int fl_cb = 2131296886;

  @IdRes
  public static final int fl_container = 2131296887;

  @IdRes
  public static final int fl_container_home = 2131296888;

  @IdRes
  public static final int fl_container_p2p = 2131296889;

  @IdRes
  public static final int fl_content = 2131296890;

  @IdRes
  public static final int fl_crop = 2131296891;

  @IdRes
  public static final int fl_emoji = 2131296892;

  @IdRes
  public static final int fl_front = 2131296893;

  @IdRes
  public static final int fl_hand = 2131296894;

  @IdRes
  public static final int fl_hand_sample = 2131296895;

  @IdRes
  public static final int fl_hobby = 2131296896;

  @IdRes
  public static final int fl_index = 2131296897;

  @IdRes
  public static final int fl_rechargelayout = 2131296898;

  @IdRes
  public static final int fl_record = 2131296899;

  @IdRes
  public static final int fl_root = 2131296900;

  @IdRes
  public static final int fl_skill_img = 2131296901;

  @IdRes
  public static final int fl_toolbar = 2131296902;

  @IdRes
  public static final int fl_up = 2131296903;

  @IdRes
  public static final int flagColor = 2131296904;

  @IdRes
  public static final int flex_end = 2131296905;

  @IdRes
  public static final int flex_layout = 2131296906;

  @IdRes
  public static final int flex_start = 2131296907;

  @IdRes
  public static final int flip = 2131296908;

  @IdRes
  public static final int floating = 2131296909;

  @IdRes
  public static final int forever = 2131296910;

  /**
   * The three numbered names here hold 2131296911, 2131296912 and 2131296913, so with single-digit
   * suffixes the value order matches the digit order.
   */
  @IdRes
  public static final int fox_machine_result_1 = 2131296911;

  @IdRes
  public static final int fox_machine_result_2 = 2131296912;

  @IdRes
  public static final int fox_machine_result_3 = 2131296913;

  @IdRes
  public static final int fragment_container_view_tag = 2131296914;

  @IdRes
  public static final int fragment_root = 2131296915;

  @IdRes
  public static final int front = 2131296916;

  @IdRes
  public static final int fullAnimation = 2131296917;

  @IdRes
  public static final int fullViewDashangCount = 2131296918;

  @IdRes
  public static final int fullscreen_content = 2131296919;

  @IdRes
  public static final int get_verify_code = 2131296920;

  @IdRes
  public static final int gfEmotion = 2131296921;

  @IdRes
  public static final int ghost_view = 2131296922;

  @IdRes
  public static final int ghost_view_holder = 2131296923;

  @IdRes
  public static final int gift_fly_container = 2131296924;

  @IdRes
  public static final int givLoading = 2131296925;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131296926;

  @IdRes
  public static final int god_pager = 2131296927;

  @IdRes
  public static final int gone = 2131296928;

  @IdRes
  public static final int graph = 2131296929;

  @IdRes
  public static final int graph_wrap = 2131296930;

  @IdRes
  public static final int gridViewShowAllphoto = 2131296931;

  @IdRes
  public static final int grid_item_image = 2131296932;

  @IdRes
  public static final int grid_item_subscript = 2131296933;

  @IdRes
  public static final int grid_item_title = 2131296934;

  @IdRes
  public static final int grid_viewpager = 2131296935;

  @IdRes
  public static final int group_divider = 2131296936;

  @IdRes
  public static final int group_list_item_accessoryView = 2131296937;

  @IdRes
  public static final int group_list_item_detailTextView = 2131296938;

  @IdRes
  public static final int group_list_item_imageView = 2131296939;

  @IdRes
  public static final int group_list_item_space = 2131296940;

  @IdRes
  public static final int group_list_item_textContainer = 2131296941;

  @IdRes
  public static final int group_list_item_textView = 2131296942;

  @IdRes
  public static final int group_list_item_tips_dot = 2131296943;

  @IdRes
  public static final int group_list_item_tips_new = 2131296944;

  @IdRes
  public static final int group_list_section_header_textView = 2131296945;

  @IdRes
  public static final int grouping = 2131296946;

  @IdRes
  public static final int groups = 2131296947;

  @IdRes
  public static final int gvExchangeType = 2131296948;

  @IdRes
  public static final int gvPhotoView = 2131296949;

  @IdRes
  public static final int gv_friend = 2131296950;

  @IdRes
  public static final int hDivider = 2131296951;

  @IdRes
  public static final int hideable = 2131296952;

  @IdRes
  public static final int home = 2131296953;

  @IdRes
  public static final int homeAsUp = 2131296954;

  @IdRes
  public static final int home_tab = 2131296955;

  @IdRes
  public static final int honorRequest = 2131296956;

  @IdRes
  public static final int horizontal = 2131296957;

  @IdRes
  public static final int horizontalScrollView = 2131296958;

  @IdRes
  public static final int hour = 2131296959;

  @IdRes
  public static final int hour_horizontal = 2131296960;

  @IdRes
  public static final int icon = 2131296961;

  @IdRes
  public static final int icon_group = 2131296962;

  @IdRes
  public static final int id_autolayout = 2131296963;

  @IdRes
  public static final int identityNumber = 2131296964;

  @IdRes
  public static final int identityNumberParent = 2131296965;

  @IdRes
  public static final int identityNumberType = 2131296966;

  @IdRes
  public static final int ifRoom = 2131296967;

  @IdRes
  public static final int ignore = 2131296968;

  @IdRes
  public static final int ignoreRequest = 2131296969;

  @IdRes
  public static final int ilBottom = 2131296970;

  @IdRes
  public static final int ilHeader = 2131296971;

  @IdRes
  public static final int image = 2131296972;

  /**
   * imageView (2131296973) and imageview (2131296986) differ only in the case of one letter, and
   * they hold different values.
   */
  @IdRes
  public static final int imageView = 2131296973;

  @IdRes
  public static final int image_layout = 2131296974;

  @IdRes
  public static final int image_orientation = 2131296975;

  @IdRes
  public static final int image_upload_vedio = 2131296976;

  @IdRes
  public static final int image_vedio_play = 2131296977;

  @IdRes
  public static final int image_view_crop = 2131296978;

  @IdRes
  public static final int image_view_logo = 2131296979;

  @IdRes
  public static final int image_view_state_aspect_ratio = 2131296980;

  @IdRes
  public static final int image_view_state_rotate = 2131296981;

  @IdRes
  public static final int image_view_state_scale = 2131296982;

  @IdRes
  public static final int imagebrowser_iv_download = 2131296983;

  @IdRes
  public static final int imagebrowser_ptv_page = 2131296984;

  @IdRes
  public static final int imagebrowser_svp_pager = 2131296985;

  @IdRes
  public static final int imageview = 2131296986;

  @IdRes
  public static final int imgBigV = 2131296987;

  @IdRes
  public static final int imgBtnBack = 2131296988;

  @IdRes
  public static final int imgBtnExit = 2131296989;

  @IdRes
  public static final int imgEmoji = 2131296990;

  @IdRes
  public static final int img_msg_status = 2131296991;

  @IdRes
  public static final int imgv_clear_identity = 2131296992;

  @IdRes
  public static final int imgv_clear_username = 2131296993;

  @IdRes
  public static final int incompressible = 2131296994;

  @IdRes
  public static final int indicator = 2131296995;

  @IdRes
  public static final int indicatorInside = 2131296996;

  @IdRes
  public static final int indicator_container = 2131296997;

  @IdRes
  public static final int info = 2131296998;

  @IdRes
  public static final int inputAudioName = 2131296999;

  @IdRes
  public static final int inputPanel = 2131297000;

  @IdRes
  public static final int invisible = 2131297001;

  @IdRes
  public static final int is_agree = 2131297002;

  @IdRes
  public static final int is_agree_ctc = 2131297003;

  @IdRes
  public static final int italic = 2131297004;

  @IdRes
  public static final int itemUserAge = 2131297005;

  @IdRes
  public static final int item_about = 2131297006;

  @IdRes
  public static final int item_account = 2131297007;

  @IdRes
  public static final int item_adolescent = 2131297008;

  @IdRes
  public static final int item_auth_status = 2131297009;

  @IdRes
  public static final int item_bank_select = 2131297010;

  @IdRes
  public static final int item_birthday = 2131297011;

  @IdRes
  public static final int item_black_list = 2131297012;

  @IdRes
  public static final int item_card_no = 2131297013;

  @IdRes
  public static final int item_change_pwd = 2131297014;

  @IdRes
  public static final int item_check_update = 2131297015;

  @IdRes
  public static final int item_clear_cache = 2131297016;

  @IdRes
  public static final int item_contact_us = 2131297017;

  @IdRes
  public static final int item_favorite = 2131297018;

  @IdRes
  public static final int item_gender = 2131297019;

  @IdRes
  public static final int item_god_agreement = 2131297020;

  @IdRes
  public static final int item_image = 2131297021;

  @IdRes
  public static final int item_name = 2131297022;

  @IdRes
  public static final int item_notification = 2131297023;

  @IdRes
  public static final int item_price = 2131297024;

  @IdRes
  public static final int item_privacy = 2131297025;

  @IdRes
  public static final int item_privacy_policy = 2131297026;

  @IdRes
  public static final int item_setting = 2131297027;

  @IdRes
  public static final int item_skill_level = 2131297028;

  @IdRes
  public static final int item_text = 2131297029;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131297030;

  @IdRes
  public static final int item_user_agreement = 2131297031;

  @IdRes
  public static final int item_write_off = 2131297032;

  /**
   * Names built as iv plus a capital sort ahead of the iv_ names, so ivArrow is 2131297033 while
   * iv_arrow is 2131297131.
   */
  @IdRes
  public static final int ivArrow = 2131297033;

  @IdRes
  public static final int ivAuth = 2131297034;

  @IdRes
  public static final int ivAuthIcon = 2131297035;

  @IdRes
  public static final int ivAvatar = 2131297036;

  @IdRes
  public static final int ivAvatarFrame = 2131297037;

  @IdRes
  public static final int ivAvatarFrameLeft = 2131297038;

  @IdRes
  public static final int ivAvatarFrameRight = 2131297039;

  @IdRes
  public static final int ivAvatarSample = 2131297040;

  @IdRes
  public static final int ivBack = 2131297041;

  @IdRes
  public static final int ivBackground = 2131297042;

  @IdRes
  public static final int ivBindIcon = 2131297043;

  @IdRes
  public static final int ivBossBg = 2131297044;

  @IdRes
  public static final int ivBossDecorate = 2131297045;

  @IdRes
  public static final int ivCancel = 2131297046;

  @IdRes
  public static final int ivChat = 2131297047;

  @IdRes
  public static final int ivChatroom = 2131297048;

  @IdRes
  public static final int ivCheckableImage = 2131297049;

  @IdRes
  public static final int ivClearNewPassword = 2131297050;

  @IdRes
  public static final int ivClearNewPasswordAgain = 2131297051;

  @IdRes
  public static final int ivClearOldPassword = 2131297052;

  @IdRes
  public static final int ivClose = 2131297053;

  @IdRes
  public static final int ivCloseNotice = 2131297054;

  @IdRes
  public static final int ivCrown = 2131297055;

  @IdRes
  public static final int ivDelete = 2131297056;

  @IdRes
  public static final int ivDeleteIcon = 2131297057;

  @IdRes
  public static final int ivEgg = 2131297058;

  @IdRes
  public static final int ivEmoji = 2131297059;

  @IdRes
  public static final int ivEmojiMask = 2131297060;

  @IdRes
  public static final int ivEmptyImage = 2131297061;

  @IdRes
  public static final int ivFacing = 2131297062;

  @IdRes
  public static final int ivFlash = 2131297063;

  @IdRes
  public static final int ivFullGift = 2131297064;

  @IdRes
  public static final int ivGift = 2131297065;

  @IdRes
  public static final int ivGift1 = 2131297066;

  @IdRes
  public static final int ivGift2 = 2131297067;

  @IdRes
  public static final int ivGift3 = 2131297068;

  @IdRes
  public static final int ivGiftAvatar = 2131297069;

  @IdRes
  public static final int ivGiftGroupArrow = 2131297070;

  @IdRes
  public static final int ivHitEgg = 2131297071;

  @IdRes
  public static final int ivHitEggBg = 2131297072;

  @IdRes
  public static final int ivHitEggPrizePoolBg = 2131297073;

  @IdRes
  public static final int ivHitEggRecordBg = 2131297074;

  @IdRes
  public static final int ivHostFlag = 2131297075;

  @IdRes
  public static final int ivIcon = 2131297076;

  @IdRes
  public static final int ivLoading = 2131297077;

  @IdRes
  public static final int ivLocation = 2131297078;

  @IdRes
  public static final int ivLove = 2131297079;

  @IdRes
  public static final int ivMemberFlag = 2131297080;

  @IdRes
  public static final int ivMute = 2131297081;

  @IdRes
  public static final int ivNameArrow = 2131297082;

  @IdRes
  public static final int ivNotifyFlag = 2131297083;

  @IdRes
  public static final int ivOnOrOffMic = 2131297084;

  @IdRes
  public static final int ivOverTime = 2131297085;

  @IdRes
  public static final int ivPhoto = 2131297086;

  @IdRes
  public static final int ivPlay = 2131297087;

  @IdRes
  public static final int ivPlayIcon = 2131297088;

  @IdRes
  public static final int ivPlayPause = 2131297089;

  @IdRes
  public static final int ivPlayer = 2131297090;

  @IdRes
  public static final int ivPotrait = 2131297091;

  @IdRes
  public static final int ivPreview = 2131297092;

  @IdRes
  public static final int ivRank = 2131297093;

  @IdRes
  public static final int ivRateAvatar = 2131297094;

  @IdRes
  public static final int ivRecent = 2131297095;

  @IdRes
  public static final int ivRipple = 2131297096;

  @IdRes
  public static final int ivRoomCollect = 2131297097;

  @IdRes
  public static final int ivRoomCover = 2131297098;

  @IdRes
  public static final int ivRoomLock = 2131297099;

  @IdRes
  public static final int ivSeatBackground = 2131297100;

  @IdRes
  public static final int ivSeatFrame = 2131297101;

  @IdRes
  public static final int ivSeatIcon = 2131297102;

  @IdRes
  public static final int ivSeatMask = 2131297103;

  @IdRes
  public static final int ivSendMessage = 2131297104;

  @IdRes
  public static final int ivShowImage = 2131297105;

  @IdRes
  public static final int ivSingleAvatar = 2131297106;

  @IdRes
  public static final int ivSkewer = 2131297107;

  @IdRes
  public static final int ivSkillArrow = 2131297108;

  @IdRes
  public static final int ivSkillCert = 2131297109;

  @IdRes
  public static final int ivSkillImage = 2131297110;

  @IdRes
  public static final int ivTabTag = 2131297111;

  @IdRes
  public static final int ivTag = 2131297112;

  @IdRes
  public static final int ivTagDengji = 2131297113;

  @IdRes
  public static final int ivTagJingyan = 2131297114;

  @IdRes
  public static final int ivTagQuanfu = 2131297115;

  @IdRes
  public static final int ivTagXianding = 2131297116;

  @IdRes
  public static final int ivTagZhouxing = 2131297117;

  @IdRes
  public static final int ivTimeLine = 2131297118;

  @IdRes
  public static final int ivToAvatar = 2131297119;

  @IdRes
  public static final int ivTool = 2131297120;

  @IdRes
  public static final int ivUploadSuccess = 2131297121;

  @IdRes
  public static final int ivUser = 2131297122;

  @IdRes
  public static final int ivUserAvatar = 2131297123;

  @IdRes
  public static final int ivUserBackground = 2131297124;

  @IdRes
  public static final int ivVideoThumbnail = 2131297125;

  @IdRes
  public static final int ivVoice = 2131297126;

  @IdRes
  public static final int ivX = 2131297127;

  @IdRes
  public static final int iv_activity = 2131297128;

  @IdRes
  public static final int iv_album_cover = 2131297129;

  @IdRes
  public static final int iv_animation = 2131297130;

  @IdRes
  public static final int iv_arrow = 2131297131;

  @IdRes
  public static final int iv_avatar = 2131297132;

  @IdRes
  public static final int iv_avatar_bg = 2131297133;

  @IdRes
  public static final int iv_avatar_decoration = 2131297134;

  @IdRes
  public static final int iv_avatar_header = 2131297135;

  @IdRes
  public static final int iv_avatar_left = 2131297136;

  @IdRes
  public static final int iv_avatar_mask = 2131297137;

  @IdRes
  public static final int iv_avatar_right = 2131297138;

  @IdRes
  public static final int iv_back = 2131297139;

  @IdRes
  public static final int iv_background = 2131297140;

  @IdRes
  public static final int iv_bank_arrow = 2131297141;

  @IdRes
  public static final int iv_banner = 2131297142;

  @IdRes
  public static final int iv_best = 2131297143;

  @IdRes
  public static final int iv_bg = 2131297144;

  @IdRes
  public static final int iv_bg_greater_reward = 2131297145;

  @IdRes
  public static final int iv_bg_opened = 2131297146;

  @IdRes
  public static final int iv_bg_result = 2131297147;

  @IdRes
  public static final int iv_bg_title = 2131297148;

  @IdRes
  public static final int iv_camera_button = 2131297149;

  @IdRes
  public static final int iv_close = 2131297150;

  @IdRes
  public static final int iv_cover = 2131297151;

  @IdRes
  public static final int iv_date = 2131297152;

  @IdRes
  public static final int iv_decoration = 2131297153;

  @IdRes
  public static final int iv_default = 2131297154;

  @IdRes
  public static final int iv_diamond = 2131297155;

  @IdRes
  public static final int iv_emoji = 2131297156;

  @IdRes
  public static final int iv_empty = 2131297157;

  @IdRes
  public static final int iv_end = 2131297158;

  @IdRes
  public static final int iv_enqueue_avatar = 2131297159;

  @IdRes
  public static final int iv_enter = 2131297160;

  @IdRes
  public static final int iv_fg = 2131297161;

  @IdRes
  public static final int iv_filter = 2131297162;

  @IdRes
  public static final int iv_first = 2131297163;

  @IdRes
  public static final int iv_front = 2131297164;

  @IdRes
  public static final int iv_gender = 2131297165;

  @IdRes
  public static final int iv_gift = 2131297166;

  @IdRes
  public static final int iv_group_x = 2131297167;

  @IdRes
  public static final int iv_guard = 2131297168;

  @IdRes
  public static final int iv_guide = 2131297169;

  @IdRes
  public static final int iv_hand = 2131297170;

  @IdRes
  public static final int iv_hand_sample = 2131297171;

  @IdRes
  public static final int iv_hat = 2131297172;

  @IdRes
  public static final int iv_head = 2131297173;

  @IdRes
  public static final int iv_hot_icon = 2131297174;

  @IdRes
  public static final int iv_icon = 2131297175;

  @IdRes
  public static final int iv_icon_notification = 2131297176;

  @IdRes
  public static final int iv_icon_quick_enter = 2131297177;

  @IdRes
  public static final int iv_id_icon = 2131297178;

  @IdRes
  public static final int iv_image = 2131297179;

  @IdRes
  public static final int iv_img = 2131297180;

  @IdRes
  public static final int iv_loading = 2131297181;

  @IdRes
  public static final int iv_lock = 2131297182;

  @IdRes
  public static final int iv_mask = 2131297183;

  @IdRes
  public static final int iv_my_avatar = 2131297184;

  @IdRes
  public static final int iv_nav_left = 2131297185;

  @IdRes
  public static final int iv_nav_right = 2131297186;

  @IdRes
  public static final int iv_no = 2131297187;

  @IdRes
  public static final int iv_photo = 2131297188;

  @IdRes
  public static final int iv_placeholder = 2131297189;

  @IdRes
  public static final int iv_play = 2131297190;

  @IdRes
  public static final int iv_playing = 2131297191;

  @IdRes
  public static final int iv_quick_login_tip = 2131297192;

  /**
   * iv_rank_1 to iv_rank_3 (2131297193 to 2131297195) come directly before iv_rank_frame_1 to
   * iv_rank_frame_3 (2131297196 to 2131297198), because '1' sorts before 'f'.
   */
  @IdRes
  public static final int iv_rank_1 = 2131297193;

  @IdRes
  public static final int iv_rank_2 = 2131297194;

  @IdRes
  public static final int iv_rank_3 = 2131297195;

  @IdRes
  public static final int iv_rank_frame_1 = 2131297196;

  @IdRes
  public static final int iv_rank_frame_2 = 2131297197;

  @IdRes
  public static final int iv_rank_frame_3 = 2131297198;

  @IdRes
  public static final int iv_red_packet = 2131297199;

  @IdRes
  public static final int iv_result = 2131297200;

  @IdRes
  public static final int iv_reward_all_bg = 2131297201;

  @IdRes
  public static final int iv_right_arrow = 2131297202;

  @IdRes
  public static final int iv_room_animation = 2131297203;

  @IdRes
  public static final int iv_room_cover = 2131297204;

  @IdRes
  public static final int iv_scene = 2131297205;

  @IdRes
  public static final int iv_second = 2131297206;

  @IdRes
  public static final int iv_section = 2131297207;

  @IdRes
  public static final int iv_section_name = 2131297208;

  @IdRes
  public static final int iv_select = 2131297209;

  @IdRes
  public static final int iv_skewer_level = 2131297210;

  @IdRes
  public static final int iv_skill = 2131297211;

  @IdRes
  public static final int iv_skill_cover = 2131297212;

  @IdRes
  public static final int iv_skill_sample = 2131297213;

  @IdRes
  public static final int iv_sort = 2131297214;

  @IdRes
  public static final int iv_succeed = 2131297215;

  @IdRes
  public static final int iv_tab_icon = 2131297216;

  @IdRes
  public static final int iv_tag = 2131297217;

  @IdRes
  public static final int iv_third = 2131297218;

  @IdRes
  public static final int iv_time = 2131297219;

  @IdRes
  public static final int iv_title = 2131297220;

  @IdRes
  public static final int iv_video_flag = 2131297221;

  @IdRes
  public static final int iv_volume = 2131297222;

  @IdRes
  public static final int iv_xg = 2131297223;

  @IdRes
  public static final int jumpToEnd = 2131297224;

  @IdRes
  public static final int jumpToStart = 2131297225;

  @IdRes
  public static final int kpsPanelRoot = 2131297226;

  @IdRes
  public static final int kps_root = 2131297227;

  @IdRes
  public static final int labelBottom = 2131297228;

  @IdRes
  public static final int labelCustom = 2131297229;

  @IdRes
  public static final int labeled = 2131297230;

  @IdRes
  public static final int largeLabel = 2131297231;

  @IdRes
  public static final int layout = 2131297232;

  @IdRes
  public static final int layoutAllMic = 2131297233;

  @IdRes
  public static final int layoutAllSkillCategory = 2131297234;

  @IdRes
  public static final int layoutBottom = 2131297235;

  @IdRes
  public static final int layoutContent = 2131297236;

  @IdRes
  public static final int layoutCount = 2131297237;

  @IdRes
  public static final int layoutEmpty = 2131297238;

  @IdRes
  public static final int layoutFanCount = 2131297239;

  @IdRes
  public static final int layoutFollowCount = 2131297240;

  @IdRes
  public static final int layoutGender = 2131297241;

  @IdRes
  public static final int layoutLoadError = 2131297242;

  @IdRes
  public static final int layoutMapView = 2131297243;

  @IdRes
  public static final int layoutOldPassword = 2131297244;

  @IdRes
  public static final int layoutOldPhone = 2131297245;

  @IdRes
  public static final int layoutOrderContent = 2131297246;

  @IdRes
  public static final int layoutOrderDetail = 2131297247;

  @IdRes
  public static final int layoutOrderNo = 2131297248;

  @IdRes
  public static final int layoutOrderRate = 2131297249;

  @IdRes
  public static final int layoutOtherSettings = 2131297250;

  @IdRes
  public static final int layoutPrice = 2131297251;

  @IdRes
  public static final int layoutRemark = 2131297252;

  @IdRes
  public static final int layoutResult = 2131297253;

  @IdRes
  public static final int layoutRewardMulti = 2131297254;

  @IdRes
  public static final int layoutRewardSingle = 2131297255;

  @IdRes
  public static final int layoutSearch = 2131297256;

  @IdRes
  public static final int layoutSkill = 2131297257;

  @IdRes
  public static final int layoutSkillBriefDesc = 2131297258;

  @IdRes
  public static final int layoutSkillSetPrice = 2131297259;

  @IdRes
  public static final int layoutSystemMessage = 2131297260;

  @IdRes
  public static final int layoutTime = 2131297261;

  @IdRes
  public static final int layoutTop = 2131297262;

  @IdRes
  public static final int layoutTotalPrice = 2131297263;

  @IdRes
  public static final int layoutUpSeatType = 2131297264;

  @IdRes
  public static final int layoutUserInfo = 2131297265;

  @IdRes
  public static final int layout_aspect_ratio = 2131297266;

  @IdRes
  public static final int layout_avatar = 2131297267;

  @IdRes
  public static final int layout_rotate_wheel = 2131297268;

  @IdRes
  public static final int layout_scale_wheel = 2131297269;

  @IdRes
  public static final int layout_scr_bottom = 2131297270;

  @IdRes
  public static final int left = 2131297271;

  @IdRes
  public static final int leftBottom = 2131297272;

  @IdRes
  public static final int leftTop = 2131297273;

  @IdRes
  public static final int leftTopRight = 2131297274;

  @IdRes
  public static final int left_center = 2131297275;

  @IdRes
  public static final int left_to_right = 2131297276;

  @IdRes
  public static final int line = 2131297277;

  @IdRes
  public static final int line1 = 2131297278;

  @IdRes
  public static final int line3 = 2131297279;

  @IdRes
  public static final int linear = 2131297280;

  @IdRes
  public static final int listMode = 2131297281;

  /**
   * listView is 2131297282 and listview is 2131297284, with list_item at 2131297283 between them.
   * This follows from 'V' (86) being below '_' (95), which is below 'v' (118).
   */
  @IdRes
  public static final int listView = 2131297282;

  @IdRes
  public static final int list_item = 2131297283;

  @IdRes
  public static final int listview = 2131297284;

  @IdRes
  public static final int listview_background_shape = 2131297285;

  @IdRes
  public static final int llAgeContainer = 2131297286;

  @IdRes
  public static final int llBottom = 2131297287;

  @IdRes
  public static final int llContent = 2131297288;

  @IdRes
  public static final int llCount = 2131297289;

  @IdRes
  public static final int llEnter = 2131297290;

  @IdRes
  public static final int llGift = 2131297291;

  @IdRes
  public static final int llGiftGroup = 2131297292;

  @IdRes
  public static final int llGroupCount = 2131297293;

  @IdRes
  public static final int llLocationNotice = 2131297294;

  @IdRes
  public static final int llOnlineSection = 2131297295;

  @IdRes
  public static final int llResult = 2131297296;

  @IdRes
  public static final int llSearch = 2131297297;

  @IdRes
  public static final int llToolbarParent = 2131297298;

  @IdRes
  public static final int llUploadFailure = 2131297299;

  @IdRes
  public static final int llVip = 2131297300;

  @IdRes
  public static final int llVoiceOperatorPanel = 2131297301;

  @IdRes
  public static final int ll_album = 2131297302;

  @IdRes
  public static final int ll_auth_select = 2131297303;

  @IdRes
  public static final int ll_badge_container = 2131297304;

  @IdRes
  public static final int ll_balance = 2131297305;

  @IdRes
  public static final int ll_bank_information = 2131297306;

  @IdRes
  public static final int ll_bottom = 2131297307;

  @IdRes
  public static final int ll_comment = 2131297308;

  @IdRes
  public static final int ll_content = 2131297309;

  @IdRes
  public static final int ll_diamond = 2131297310;

  @IdRes
  public static final int ll_dispatch_order_time = 2131297311;

  @IdRes
  public static final int ll_emoji = 2131297312;

  @IdRes
  public static final int ll_filter = 2131297313;

  @IdRes
  public static final int ll_filter_sub = 2131297314;

  @IdRes
  public static final int ll_func = 2131297315;

  @IdRes
  public static final int ll_gender = 2131297316;

  @IdRes
  public static final int ll_hand_card = 2131297317;

  @IdRes
  public static final int ll_head = 2131297318;

  @IdRes
  public static final int ll_icon = 2131297319;

  @IdRes
  public static final int ll_icons = 2131297320;

  @IdRes
  public static final int ll_id_card = 2131297321;

  @IdRes
  public static final int ll_id_card_desc = 2131297322;

  @IdRes
  public static final int ll_layout = 2131297323;

  @IdRes
  public static final int ll_left = 2131297324;

  @IdRes
  public static final int ll_login_type = 2131297325;

  @IdRes
  public static final int ll_mine = 2131297326;

  @IdRes
  public static final int ll_nav = 2131297327;

  @IdRes
  public static final int ll_no = 2131297328;

  @IdRes
  public static final int ll_order = 2131297329;

  @IdRes
  public static final int ll_rank = 2131297330;

  @IdRes
  public static final int ll_report = 2131297331;

  @IdRes
  public static final int ll_result = 2131297332;

  @IdRes
  public static final int ll_right = 2131297333;

  @IdRes
  public static final int ll_select = 2131297334;

  @IdRes
  public static final int ll_skill = 2131297335;

  @IdRes
  public static final int ll_sort = 2131297336;

  @IdRes
  public static final int ll_tags = 2131297337;

  @IdRes
  public static final int ll_tap = 2131297338;

  @IdRes
  public static final int ll_title = 2131297339;

  @IdRes
  public static final int ll_toolbar = 2131297340;

  @IdRes
  public static final int ll_user = 2131297341;

  @IdRes
  public static final int ll_withdraw_count = 2131297342;

  @IdRes
  public static final int ll_withdraw_daytoday = 2131297343;

  @IdRes
  public static final int ll_withdraw_normal = 2131297344;

  @IdRes
  public static final int llc_income_account = 2131297345;

  @IdRes
  public static final int load_more_load_end_view = 2131297346;

  @IdRes
  public static final int load_more_load_fail_view = 2131297347;

  @IdRes
  public static final int load_more_loading_view = 2131297348;

  @IdRes
  public static final int loading_parent = 2131297349;

  @IdRes
  public static final int loading_text = 2131297350;

  @IdRes
  public static final int loading_tv_message = 2131297351;

  @IdRes
  public static final int loading_view = 2131297352;

  @IdRes
  public static final int localMusicFragment = 2131297353;

  @IdRes
  public static final int login_before_text = 2131297354;

  @IdRes
  public static final int login_before_text_ctc = 2131297355;

  @IdRes
  public static final int mBackLayout = 2131297356;

  @IdRes
  public static final int mCancenl = 2131297357;

  @IdRes
  public static final int mChatFriendShipCancelIV = 2131297358;

  @IdRes
  public static final int mChatFriendShipFollowIV = 2131297359;

  @IdRes
  public static final int mChatFriendShipLayout = 2131297360;

  @IdRes
  public static final int mDialogMessageTV = 2131297361;

  @IdRes
  public static final int mFirstContainerLayout = 2131297362;

  @IdRes
  public static final int mFirstContainerLine = 2131297363;

  @IdRes
  public static final int mIcon = 2131297364;

  @IdRes
  public static final int mJubaoLayout = 2131297365;

  @IdRes
  public static final int mLaheiLayout = 2131297366;

  @IdRes
  public static final int mOperateDescTV = 2131297367;

  @IdRes
  public static final int mRefresh = 2131297368;

  @IdRes
  public static final int mShareAppLayout = 2131297369;

  @IdRes
  public static final int mShareMomentsLayout = 2131297370;

  @IdRes
  public static final int mShareQQLayout = 2131297371;

  @IdRes
  public static final int mShareQzoneLayout = 2131297372;

  @IdRes
  public static final int mShareWXLayout = 2131297373;

  @IdRes
  public static final int mSingleWheel = 2131297374;

  @IdRes
  public static final int mSingleWheelTV = 2131297375;

  @IdRes
  public static final int mUserAge = 2131297376;

  @IdRes
  public static final int male_seat_1 = 2131297377;

  @IdRes
  public static final int male_seat_2 = 2131297378;

  @IdRes
  public static final int male_seat_3 = 2131297379;

  @IdRes
  public static final int mapView = 2131297380;

  @IdRes
  public static final int masked = 2131297381;

  @IdRes
  public static final int masterAvatar = 2131297382;

  @IdRes
  public static final int masterStatus = 2131297383;

  @IdRes
  public static final int matrix = 2131297384;

  @IdRes
  public static final int mbtn_edit = 2131297385;

  /**
   * The md_ names form one contiguous run from 2131297386 here to md_titleFrame at 2131297401.
   */
  @IdRes
  public static final int md_buttonDefaultNegative = 2131297386;

  @IdRes
  public static final int md_buttonDefaultNeutral = 2131297387;

  @IdRes
  public static final int md_buttonDefaultPositive = 2131297388;

  @IdRes
  public static final int md_content = 2131297389;

  @IdRes
  public static final int md_contentListViewFrame = 2131297390;

  @IdRes
  public static final int md_contentRecyclerView = 2131297391;

  @IdRes
  public static final int md_contentScrollView = 2131297392;

  @IdRes
  public static final int md_control = 2131297393;

  @IdRes
  public static final int md_customViewFrame = 2131297394;

  @IdRes
  public static final int md_icon = 2131297395;

  @IdRes
  public static final int md_label = 2131297396;

  @IdRes
  public static final int md_minMax = 2131297397;

  @IdRes
  public static final int md_promptCheckbox = 2131297398;

  @IdRes
  public static final int md_root = 2131297399;

  @IdRes
  public static final int md_title = 2131297400;

  @IdRes
  public static final int md_titleFrame = 2131297401;

  @IdRes
  public static final int media_actions = 2131297402;

  @IdRes
  public static final int menu_crop = 2131297403;

  @IdRes
  public static final int menu_loader = 2131297404;

  @IdRes
  public static final int message = 2131297405;

  @IdRes
  public static final int messageListView = 2131297406;

  @IdRes
  public static final int message_fragment_container = 2131297407;

  @IdRes
  public static final int message_item_alert = 2131297408;

  @IdRes
  public static final int message_item_audio_container = 2131297409;

  @IdRes
  public static final int message_item_audio_duration = 2131297410;

  @IdRes
  public static final int message_item_audio_playing_animation = 2131297411;

  @IdRes
  public static final int message_item_audio_unread_indicator = 2131297412;

  @IdRes
  public static final int message_item_body = 2131297413;

  @IdRes
  public static final int message_item_content = 2131297414;

  @IdRes
  public static final int message_item_name_icon = 2131297415;

  @IdRes
  public static final int message_item_name_layout = 2131297416;

  @IdRes
  public static final int message_item_nickname = 2131297417;

  @IdRes
  public static final int message_item_portrait_left = 2131297418;

  @IdRes
  public static final int message_item_portrait_right = 2131297419;

  @IdRes
  public static final int message_item_progress = 2131297420;

  @IdRes
  public static final int message_item_sticker_image = 2131297421;

  @IdRes
  public static final int message_item_thumb_progress_bar = 2131297422;

  @IdRes
  public static final int message_item_thumb_progress_cover = 2131297423;

  @IdRes
  public static final int message_item_thumb_progress_text = 2131297424;

  @IdRes
  public static final int message_item_thumb_thumbnail = 2131297425;

  @IdRes
  public static final int message_item_time = 2131297426;

  @IdRes
  public static final int message_item_unsupport_image = 2131297427;

  @IdRes
  public static final int middle = 2131297428;

  @IdRes
  public static final int min = 2131297429;

  @IdRes
  public static final int mini = 2131297430;

  @IdRes
  public static final int mini_content_protection = 2131297431;

  @IdRes
  public static final int mins = 2131297432;

  @IdRes
  public static final int mirror = 2131297433;

  @IdRes
  public static final int mode_default = 2131297434;

  @IdRes
  public static final int mode_fixed = 2131297435;

  @IdRes
  public static final int mode_shifting = 2131297436;

  @IdRes
  public static final int monospace = 2131297437;

  @IdRes
  public static final int month = 2131297438;

  @IdRes
  public static final int month_grid = 2131297439;

  @IdRes
  public static final int month_navigation_bar = 2131297440;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131297441;

  @IdRes
  public static final int month_navigation_next = 2131297442;

  @IdRes
  public static final int month_navigation_previous = 2131297443;

  @IdRes
  public static final int month_title = 2131297444;

  @IdRes
  public static final int motion_base = 2131297445;

  /**
   * The mtrl_ names are contiguous from 2131297446 here to mtrl_picker_title_text at 2131297466.
   */
  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131297446;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131297447;

  @IdRes
  public static final int mtrl_calendar_frame = 2131297448;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131297449;

  @IdRes
  public static final int mtrl_calendar_months = 2131297450;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131297451;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131297452;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131297453;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131297454;

  @IdRes
  public static final int mtrl_child_content_container = 2131297455;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131297456;

  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131297457;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131297458;

  @IdRes
  public static final int mtrl_picker_header = 2131297459;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131297460;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131297461;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131297462;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131297463;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131297464;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131297465;

  @IdRes
  public static final int mtrl_picker_title_text = 2131297466;

  @IdRes
  public static final int multiply = 2131297467;

  @IdRes
  public static final int name = 2131297468;

  @IdRes
  public static final int nav_apply_skill = 2131297469;

  @IdRes
  public static final int nav_controller_view_tag = 2131297470;

  @IdRes
  public static final int nav_host_fragment_container = 2131297471;

  @IdRes
  public static final int navigation_bar = 2131297472;

  @IdRes
  public static final int navigation_bar_ctc = 2131297473;

  @IdRes
  public static final int navigation_bar_line = 2131297474;

  @IdRes
  public static final int navigation_bar_line_ctc = 2131297475;

  @IdRes
  public static final int navigation_header_container = 2131297476;

  @IdRes
  public static final int never = 2131297477;

  @IdRes
  public static final int nextstep = 2131297478;

  @IdRes
  public static final int nim_message_item_text_body = 2131297479;

  @IdRes
  public static final int noScroll = 2131297480;

  /**
   * none (2131297481) sits exactly 1200 above NONE (2131296281). normal (2131297482) is likewise
   * 1200 above NORMAL (2131296282).
   */
  @IdRes
  public static final int none = 2131297481;

  @IdRes
  public static final int normal = 2131297482;

  @IdRes
  public static final int notification_background = 2131297483;

  @IdRes
  public static final int notification_main_column = 2131297484;

  @IdRes
  public static final int notification_main_column_container = 2131297485;

  @IdRes
  public static final int nowrap = 2131297486;

  @IdRes
  public static final int numIndicator = 2131297487;

  @IdRes
  public static final int numIndicatorInside = 2131297488;

  /**
   * Each oauth_ name and its _ctc form are adjacent, as with oauth_back at 2131297489 and
   * oauth_back_ctc at 2131297490. The same holds for oauth_content, oauth_login, oauth_logo,
   * oauth_mobile_et and oauth_title.
   */
  @IdRes
  public static final int oauth_back = 2131297489;

  @IdRes
  public static final int oauth_back_ctc = 2131297490;

  @IdRes
  public static final int oauth_content = 2131297491;

  @IdRes
  public static final int oauth_content_ctc = 2131297492;

  @IdRes
  public static final int oauth_loading_dialog_img = 2131297493;

  @IdRes
  public static final int oauth_loading_dialog_txt = 2131297494;

  @IdRes
  public static final int oauth_login = 2131297495;

  @IdRes
  public static final int oauth_login_ctc = 2131297496;

  @IdRes
  public static final int oauth_logo = 2131297497;

  @IdRes
  public static final int oauth_logo_ctc = 2131297498;

  @IdRes
  public static final int oauth_mobile_et = 2131297499;

  @IdRes
  public static final int oauth_mobile_et_ctc = 2131297500;

  @IdRes
  public static final int oauth_title = 2131297501;

  @IdRes
  public static final int oauth_title_ctc = 2131297502;

  @IdRes
  public static final int off = 2131297503;

  @IdRes
  public static final int on = 2131297504;

  @IdRes
  public static final int one = 2131297505;

  @IdRes
  public static final int online = 2131297506;

  @IdRes
  public static final int online_distance_line = 2131297507;

  @IdRes
  public static final int online_distance_tv = 2131297508;

  @IdRes
  public static final int online_time_tv = 2131297509;

  @IdRes
  public static final int options1 = 2131297510;

  @IdRes
  public static final int options2 = 2131297511;

  @IdRes
  public static final int options3 = 2131297512;

  @IdRes
  public static final int optionspicker = 2131297513;

  @IdRes
  public static final int other_login = 2131297514;

  @IdRes
  public static final int other_login_ctc = 2131297515;

  @IdRes
  public static final int outline = 2131297516;

  @IdRes
  public static final int outmost_container = 2131297517;

  @IdRes
  public static final int packed = 2131297518;

  @IdRes
  public static final int parallax = 2131297519;

  @IdRes
  public static final int parent = 2131297520;

  @IdRes
  public static final int parentPanel = 2131297521;

  @IdRes
  public static final int parentRelative = 2131297522;

  @IdRes
  public static final int parent_matrix = 2131297523;

  @IdRes
  public static final int password_toggle = 2131297524;

  @IdRes
  public static final int path = 2131297525;

  @IdRes
  public static final int pathRelative = 2131297526;

  @IdRes
  public static final int pb = 2131297527;

  @IdRes
  public static final int pbUploading = 2131297528;

  @IdRes
  public static final int pb_download = 2131297529;

  @IdRes
  public static final int peekHeight = 2131297530;

  @IdRes
  public static final int percent = 2131297531;

  @IdRes
  public static final int photo_view_item = 2131297532;

  @IdRes
  public static final int pin = 2131297533;

  @IdRes
  public static final int playbackView = 2131297534;

  @IdRes
  public static final int pointLayout = 2131297535;

  @IdRes
  public static final int position = 2131297536;

  @IdRes
  public static final int postLayout = 2131297537;

  @IdRes
  public static final int progressBar = 2131297538;

  @IdRes
  public static final int progressBarShowAllphoto = 2131297539;

  @IdRes
  public static final int progress_bar = 2131297540;

  @IdRes
  public static final int progress_circular = 2131297541;

  @IdRes
  public static final int progress_get = 2131297542;

  @IdRes
  public static final int progress_horizontal = 2131297543;

  @IdRes
  public static final int protocol_ctc = 2131297544;

  @IdRes
  public static final int protocol_ll = 2131297545;

  @IdRes
  public static final int qfl_gift = 2131297546;

  @IdRes
  public static final int qingxizhao = 2131297547;

  /**
   * The qmui_ names are contiguous, from 2131297548 here to 2131297557.
   */
  @IdRes
  public static final int qmui_arch_reused_layout = 2131297548;

  @IdRes
  public static final int qmui_arch_swipe_layout_in_back = 2131297549;

  @IdRes
  public static final int qmui_arch_swipe_offset_helper = 2131297550;

  @IdRes
  public static final int qmui_dialog_edit_input = 2131297551;

  @IdRes
  public static final int qmui_dialog_edit_right_icon = 2131297552;

  @IdRes
  public static final int qmui_tab_segment_item_id = 2131297553;

  @IdRes
  public static final int qmui_topbar_item_left_back = 2131297554;

  @IdRes
  public static final int qmui_view_can_not_cache_tag = 2131297555;

  @IdRes
  public static final int qmui_view_offset_helper = 2131297556;

  @IdRes
  public static final int qmui_window_inset_keyboard_area_consumer = 2131297557;

  @IdRes
  public static final int queryLayout = 2131297558;

  @IdRes
  public static final int queryRecyclerView = 2131297559;

  @IdRes
  public static final int radio = 2131297560;

  @IdRes
  public static final int radioGuardView = 2131297561;

  @IdRes
  public static final int rank_banner = 2131297562;

  @IdRes
  public static final int ratio = 2131297563;

  @IdRes
  public static final int rbItemRadioButton = 2131297564;

  @IdRes
  public static final int rbOrderScore = 2131297565;

  @IdRes
  public static final int rbRatingBar = 2131297566;

  @IdRes
  public static final int rcvRoomMsgList = 2131297567;

  @IdRes
  public static final int recordDuration = 2131297568;

  @IdRes
  public static final int record_view = 2131297569;

  @IdRes
  public static final int rectangles = 2131297570;

  @IdRes
  public static final int recyclerView = 2131297571;

  @IdRes
  public static final int redEye = 2131297572;

  /**
   * refreshLayout (2131297573) and refresh_layout (2131297574) are adjacent but distinct IDs.
   */
  @IdRes
  public static final int refreshLayout = 2131297573;

  @IdRes
  public static final int refresh_layout = 2131297574;

  @IdRes
  public static final int remoteMusicFragment = 2131297575;

  @IdRes
  public static final int renzhenErrorParent = 2131297576;

  @IdRes
  public static final int renzhenSuccessParent = 2131297577;

  @IdRes
  public static final int repeat = 2131297578;

  @IdRes
  public static final int restart = 2131297579;

  @IdRes
  public static final int retry = 2131297580;

  @IdRes
  public static final int reverseSawtooth = 2131297581;

  @IdRes
  public static final int rewardAllAnimationView = 2131297582;

  @IdRes
  public static final int rewardComboView = 2131297583;

  @IdRes
  public static final int rewardGroupView = 2131297584;

  @IdRes
  public static final int reward_container = 2131297585;

  @IdRes
  public static final int right = 2131297586;

  @IdRes
  public static final int rightBottom = 2131297587;

  @IdRes
  public static final int rightToLeft = 2131297588;

  @IdRes
  public static final int rightTop = 2131297589;

  @IdRes
  public static final int right_icon = 2131297590;

  @IdRes
  public static final int right_side = 2131297591;

  @IdRes
  public static final int right_title_Button = 2131297592;

  @IdRes
  public static final int right_to_left = 2131297593;

  @IdRes
  public static final int rippleBg = 2131297594;

  @IdRes
  public static final int rlAuthTypeParent = 2131297595;

  @IdRes
  public static final int rlBottom = 2131297596;

  @IdRes
  public static final int rlBottomContainer = 2131297597;

  @IdRes
  public static final int rlCopper = 2131297598;

  @IdRes
  public static final int rlErrorPage = 2131297599;

  @IdRes
  public static final int rlGold = 2131297600;

  @IdRes
  public static final int rlGuest = 2131297601;

  @IdRes
  public static final int rlLatestContact = 2131297602;

  @IdRes
  public static final int rlParent = 2131297603;

  @IdRes
  public static final int rlPlaneTicket = 2131297604;

  @IdRes
  public static final int rlProgressBar = 2131297605;

  @IdRes
  public static final int rlResult = 2131297606;

  @IdRes
  public static final int rlRoot = 2131297607;

  @IdRes
  public static final int rlSearch = 2131297608;

  @IdRes
  public static final int rlSilver = 2131297609;

  @IdRes
  public static final int rlTitleContainer = 2131297610;

  @IdRes
  public static final int rlTitleLabel = 2131297611;

  @IdRes
  public static final int rlToolbar = 2131297612;

  @IdRes
  public static final int rlVideoCover = 2131297613;

  @IdRes
  public static final int rl_bottom = 2131297614;

  @IdRes
  public static final int rl_content = 2131297615;

  @IdRes
  public static final int rl_fun = 2131297616;

  @IdRes
  public static final int rl_quick_login_root = 2131297617;

  @IdRes
  public static final int rl_toolbar = 2131297618;

  @IdRes
  public static final int roomStreamerEffectAnimationView = 2131297619;

  @IdRes
  public static final int rootFrame = 2131297620;

  @IdRes
  public static final int root_view = 2131297621;

  @IdRes
  public static final int rotate_scroll_wheel = 2131297622;

  @IdRes
  public static final int rounded = 2131297623;

  @IdRes
  public static final int row = 2131297624;

  @IdRes
  public static final int row_index_key = 2131297625;

  @IdRes
  public static final int row_reverse = 2131297626;

  @IdRes
  public static final int rtv_msg_tip = 2131297627;

  @IdRes
  public static final int rvAdmins = 2131297628;

  @IdRes
  public static final int rvAllSkillCategory = 2131297629;

  @IdRes
  public static final int rvBlackList = 2131297630;

  @IdRes
  public static final int rvCanUpSeatUsers = 2131297631;

  @IdRes
  public static final int rvChatroom = 2131297632;

  @IdRes
  public static final int rvChooseSkill = 2131297633;

  @IdRes
  public static final int rvEmoji = 2131297634;

  @IdRes
  public static final int rvFan = 2131297635;

  @IdRes
  public static final int rvFollow = 2131297636;

  @IdRes
  public static final int rvFriend = 2131297637;

  @IdRes
  public static final int rvGender = 2131297638;

  @IdRes
  public static final int rvGift = 2131297639;

  @IdRes
  public static final int rvGiftGroup = 2131297640;

  @IdRes
  public static final int rvGroup = 2131297641;

  @IdRes
  public static final int rvGuard = 2131297642;

  @IdRes
  public static final int rvHobby = 2131297643;

  @IdRes
  public static final int rvHost = 2131297644;

  @IdRes
  public static final int rvImageAlbum = 2131297645;

  @IdRes
  public static final int rvLatestContact = 2131297646;

  @IdRes
  public static final int rvOnline = 2131297647;

  @IdRes
  public static final int rvOnlineMember = 2131297648;

  @IdRes
  public static final int rvOrderList = 2131297649;

  @IdRes
  public static final int rvOrderMessage = 2131297650;

  @IdRes
  public static final int rvPrice = 2131297651;

  @IdRes
  public static final int rvPrizePool = 2131297652;

  @IdRes
  public static final int rvReason = 2131297653;

  @IdRes
  public static final int rvReceiveGift = 2131297654;

  @IdRes
  public static final int rvRecord = 2131297655;

  @IdRes
  public static final int rvRewardMic = 2131297656;

  @IdRes
  public static final int rvSearchHistory = 2131297657;

  @IdRes
  public static final int rvSearchResult = 2131297658;

  @IdRes
  public static final int rvSkill = 2131297659;

  @IdRes
  public static final int rvSkillManage = 2131297660;

  @IdRes
  public static final int rvSkillSku = 2131297661;

  @IdRes
  public static final int rvTools = 2131297662;

  @IdRes
  public static final int rvVideo = 2131297663;

  @IdRes
  public static final int rvWaitSpeakers = 2131297664;

  @IdRes
  public static final int rv_1 = 2131297665;

  @IdRes
  public static final int rv_2 = 2131297666;

  @IdRes
  public static final int rv_3 = 2131297667;

  @IdRes
  public static final int rv_action = 2131297668;

  @IdRes
  public static final int rv_album = 2131297669;

  @IdRes
  public static final int rv_bg_img = 2131297670;

  @IdRes
  public static final int rv_category = 2131297671;

  @IdRes
  public static final int rv_chatroom = 2131297672;

  @IdRes
  public static final int rv_comment = 2131297673;

  @IdRes
  public static final int rv_contact = 2131297674;

  @IdRes
  public static final int rv_data = 2131297675;

  @IdRes
  public static final int rv_detail = 2131297676;

  @IdRes
  public static final int rv_filter = 2131297677;

  @IdRes
  public static final int rv_friend_live = 2131297678;

  @IdRes
  public static final int rv_func = 2131297679;

  @IdRes
  public static final int rv_god = 2131297680;

  @IdRes
  public static final int rv_history = 2131297681;

  @IdRes
  public static final int rv_hot_room = 2131297682;

  @IdRes
  public static final int rv_icons = 2131297683;

  @IdRes
  public static final int rv_icons_anchor = 2131297684;

  @IdRes
  public static final int rv_icons_vip = 2131297685;

  @IdRes
  public static final int rv_interaction_message = 2131297686;

  @IdRes
  public static final int rv_location = 2131297687;

  @IdRes
  public static final int rv_music = 2131297688;

  @IdRes
  public static final int rv_my_member = 2131297689;

  @IdRes
  public static final int rv_photo = 2131297690;

  @IdRes
  public static final int rv_photos = 2131297691;

  @IdRes
  public static final int rv_play_list = 2131297692;

  @IdRes
  public static final int rv_praise = 2131297693;

  @IdRes
  public static final int rv_publish = 2131297694;

  @IdRes
  public static final int rv_rank = 2131297695;

  @IdRes
  public static final int rv_reason = 2131297696;

  @IdRes
  public static final int rv_receive_notification = 2131297697;

  @IdRes
  public static final int rv_recommend = 2131297698;

  @IdRes
  public static final int rv_recommend_anchor = 2131297699;

  @IdRes
  public static final int rv_recommend_skill = 2131297700;

  @IdRes
  public static final int rv_result = 2131297701;

  @IdRes
  public static final int rv_scene = 2131297702;

  @IdRes
  public static final int rv_send_notification = 2131297703;

  @IdRes
  public static final int rv_skill = 2131297704;

  @IdRes
  public static final int rv_sub_comment = 2131297705;

  @IdRes
  public static final int rv_time = 2131297706;

  @IdRes
  public static final int rv_timeline = 2131297707;

  @IdRes
  public static final int rv_tools = 2131297708;

  @IdRes
  public static final int rv_topbar = 2131297709;

  @IdRes
  public static final int rv_user_icons = 2131297710;

  @IdRes
  public static final int sans = 2131297711;

  @IdRes
  public static final int save_non_transition_alpha = 2131297712;

  @IdRes
  public static final int save_overlay_view = 2131297713;

  @IdRes
  public static final int sawtooth = 2131297714;

  @IdRes
  public static final int sb_video = 2131297715;

  @IdRes
  public static final int sb_volume = 2131297716;

  @IdRes
  public static final int scale = 2131297717;

  @IdRes
  public static final int scale_scroll_wheel = 2131297718;

  @IdRes
  public static final int scrPlugin = 2131297719;

  @IdRes
  public static final int screen = 2131297720;

  @IdRes
  public static final int scroll = 2131297721;

  @IdRes
  public static final int scrollIndicatorDown = 2131297722;

  @IdRes
  public static final int scrollIndicatorUp = 2131297723;

  /**
   * scrollView (2131297724) and scroll_view (2131297725) are adjacent but distinct IDs.
   */
  @IdRes
  public static final int scrollView = 2131297724;

  @IdRes
  public static final int scroll_view = 2131297725;

  @IdRes
  public static final int scrollable = 2131297726;

  @IdRes
  public static final int scv = 2131297727;

  @IdRes
  public static final int searchLayout = 2131297728;

  @IdRes
  public static final int searchRecyclerView = 2131297729;

  @IdRes
  public static final int search_badge = 2131297730;

  @IdRes
  public static final int search_bar = 2131297731;

  @IdRes
  public static final int search_button = 2131297732;

  @IdRes
  public static final int search_close_btn = 2131297733;

  @IdRes
  public static final int search_edit_frame = 2131297734;

  @IdRes
  public static final int search_go_btn = 2131297735;

  @IdRes
  public static final int search_mag_icon = 2131297736;

  @IdRes
  public static final int search_plate = 2131297737;

  @IdRes
  public static final int search_src_text = 2131297738;

  @IdRes
  public static final int search_voice_btn = 2131297739;

  @IdRes
  public static final int searchbarLayout = 2131297740;

  /**
   * Seat names follow spelling, not seat order. seatBoss is 2131297741, seatEighth 2131297742,
   * seatFifth 2131297743, seatFirst 2131297744, seatFourth 2131297745, seatHost 2131297746,
   * seatSecond 2131297747, seatSeventh 2131297748, seatSixth 2131297749 and seatThird 2131297750.
   * seatFirst plus one gives seatFourth, not seatSecond, so these IDs cannot be stepped through
   * arithmetically.
   */
  @IdRes
  public static final int seatBoss = 2131297741;

  @IdRes
  public static final int seatEighth = 2131297742;

  @IdRes
  public static final int seatFifth = 2131297743;

  @IdRes
  public static final int seatFirst = 2131297744;

  @IdRes
  public static final int seatFourth = 2131297745;

  @IdRes
  public static final int seatHost = 2131297746;

  @IdRes
  public static final int seatSecond = 2131297747;

  @IdRes
  public static final int seatSeventh = 2131297748;

  @IdRes
  public static final int seatSixth = 2131297749;

  @IdRes
  public static final int seatThird = 2131297750;

  @IdRes
  public static final int second = 2131297751;

  @IdRes
  public static final int secondTabLayout = 2131297752;

  @IdRes
  public static final int seekBar = 2131297753;

  @IdRes
  public static final int seeker = 2131297754;

  @IdRes
  public static final int select_dialog_listview = 2131297755;

  @IdRes
  public static final int selected = 2131297756;

  @IdRes
  public static final int serif = 2131297757;

  @IdRes
  public static final int service_and_privacy = 2131297758;

  @IdRes
  public static final int service_and_privacy_ctc = 2131297759;

  @IdRes
  public static final int shifting_bottom_navigation_badge = 2131297760;

  @IdRes
  public static final int shifting_bottom_navigation_container = 2131297761;

  @IdRes
  public static final int shifting_bottom_navigation_icon = 2131297762;

  @IdRes
  public static final int shifting_bottom_navigation_title = 2131297763;

  @IdRes
  public static final int shijidaozhang = 2131297764;

  @IdRes
  public static final int shortcut = 2131297765;

  @IdRes
  public static final int shouxufei = 2131297766;

  @IdRes
  public static final int showCustom = 2131297767;

  @IdRes
  public static final int showHome = 2131297768;

  @IdRes
  public static final int showPhotoImg = 2131297769;

  @IdRes
  public static final int showTitle = 2131297770;

  @IdRes
  public static final int sin = 2131297771;

  @IdRes
  public static final int sk_audio = 2131297772;

  @IdRes
  public static final int skewerResult = 2131297773;

  @IdRes
  public static final int skipCollapsed = 2131297774;

  @IdRes
  public static final int sl_root = 2131297775;

  @IdRes
  public static final int slide = 2131297776;

  @IdRes
  public static final int smallLabel = 2131297777;

  @IdRes
  public static final int snackbar_action = 2131297778;

  @IdRes
  public static final int snackbar_text = 2131297779;

  @IdRes
  public static final int snap = 2131297780;

  @IdRes
  public static final int snapMargins = 2131297781;

  @IdRes
  public static final int space_around = 2131297782;

  @IdRes
  public static final int space_between = 2131297783;

  @IdRes
  public static final int space_evenly = 2131297784;

  @IdRes
  public static final int spacer = 2131297785;

  @IdRes
  public static final int spherical_gl_surface_view = 2131297786;

  @IdRes
  public static final int spline = 2131297787;

  @IdRes
  public static final int split_action_bar = 2131297788;

  @IdRes
  public static final int spread = 2131297789;

  @IdRes
  public static final int spread_inside = 2131297790;

  @IdRes
  public static final int square = 2131297791;

  @IdRes
  public static final int src_atop = 2131297792;

  @IdRes
  public static final int src_in = 2131297793;

  @IdRes
  public static final int src_over = 2131297794;

  @IdRes
  public static final int srivRoomOwnerAvatar = 2131297795;

  @IdRes
  public static final int srivUserAvatar = 2131297796;

  @IdRes
  public static final int srl_classics_arrow = 2131297797;

  @IdRes
  public static final int srl_classics_center = 2131297798;

  @IdRes
  public static final int srl_classics_progress = 2131297799;

  @IdRes
  public static final int srl_classics_title = 2131297800;

  @IdRes
  public static final int srl_classics_update = 2131297801;

  @IdRes
  public static final int srl_location = 2131297802;

  @IdRes
  public static final int standard = 2131297803;

  @IdRes
  public static final int start = 2131297804;

  @IdRes
  public static final int startHorizontal = 2131297805;

  @IdRes
  public static final int startVertical = 2131297806;

  @IdRes
  public static final int state_aspect_ratio = 2131297807;

  @IdRes
  public static final int state_current = 2131297808;

  @IdRes
  public static final int state_default = 2131297809;

  @IdRes
  public static final int state_exit = 2131297810;

  @IdRes
  public static final int state_origin = 2131297811;

  @IdRes
  public static final int state_rotate = 2131297812;

  @IdRes
  public static final int state_scale = 2131297813;

  @IdRes
  public static final int state_temp = 2131297814;

  @IdRes
  public static final int state_thumb = 2131297815;

  @IdRes
  public static final int state_touch_drag = 2131297816;

  @IdRes
  public static final int state_touch_scale = 2131297817;

  @IdRes
  public static final int staticLayout = 2131297818;

  @IdRes
  public static final int staticPostLayout = 2131297819;

  @IdRes
  public static final int status_bar_latest_event_content = 2131297820;

  @IdRes
  public static final int status_layout = 2131297821;

  @IdRes
  public static final int sticker_desc_label = 2131297822;

  @IdRes
  public static final int sticker_thumb_image = 2131297823;

  @IdRes
  public static final int stlOrderCenter = 2131297824;

  @IdRes
  public static final int stop = 2131297825;

  @IdRes
  public static final int stretch = 2131297826;

  @IdRes
  public static final int strokeRipple = 2131297827;

  @IdRes
  public static final int subTitle = 2131297828;

  @IdRes
  public static final int submenuarrow = 2131297829;

  @IdRes
  public static final int submit = 2131297830;

  @IdRes
  public static final int submit_area = 2131297831;

  /**
   * surfaceView (2131297832) and surface_view (2131297833) are adjacent but distinct IDs.
   */
  @IdRes
  public static final int surfaceView = 2131297832;

  @IdRes
  public static final int surface_view = 2131297833;

  @IdRes
  public static final int sv = 2131297834;

  @IdRes
  public static final int svRoot = 2131297835;

  @IdRes
  public static final int sv_content = 2131297836;

  @IdRes
  public static final int sv_root = 2131297837;

  @IdRes
  public static final int sw_enter_room = 2131297838;

  @IdRes
  public static final int sw_room_rank = 2131297839;

  @IdRes
  public static final int sw_send_msg = 2131297840;

  @IdRes
  public static final int sw_show_room = 2131297841;

  @IdRes
  public static final int sw_visit = 2131297842;

  @IdRes
  public static final int swipe_content = 2131297843;

  @IdRes
  public static final int swipe_left = 2131297844;

  @IdRes
  public static final int swipe_right = 2131297845;

  @IdRes
  public static final int switchChatRoomRewardAnimation = 2131297846;

  @IdRes
  public static final int switchDidiDoraemonKit = 2131297847;

  @IdRes
  public static final int switchHitEggAnimation = 2131297848;

  @IdRes
  public static final int switchNewMessageDetail = 2131297849;

  @IdRes
  public static final int switchNewMessageNotify = 2131297850;

  @IdRes
  public static final int switchNewMessageSound = 2131297851;

  @IdRes
  public static final int switchNewMessageVibrate = 2131297852;

  @IdRes
  public static final int switchUpSeatType = 2131297853;

  @IdRes
  public static final int switchUserSendMessageInterval = 2131297854;

  @IdRes
  public static final int switcher = 2131297855;

  @IdRes
  public static final int tabLayout = 2131297856;

  @IdRes
  public static final int tabMode = 2131297857;

  @IdRes
  public static final int tabSearchResult = 2131297858;

  @IdRes
  public static final int tab_history = 2131297859;

  @IdRes
  public static final int tab_layout = 2131297860;

  @IdRes
  public static final int tab_layout_home = 2131297861;

  @IdRes
  public static final int table = 2131297862;

  /**
   * The tag_ names run from 2131297863 here to tag_unhandled_key_listeners at 2131297871, with
   * tag_online placed among them by spelling.
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131297863;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131297864;

  @IdRes
  public static final int tag_accessibility_heading = 2131297865;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131297866;

  @IdRes
  public static final int tag_online = 2131297867;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131297868;

  @IdRes
  public static final int tag_transition_group = 2131297869;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131297870;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131297871;

  @IdRes
  public static final int test_checkbox_android_button_tint = 2131297872;

  @IdRes
  public static final int test_checkbox_app_button_tint = 2131297873;

  @IdRes
  public static final int test_radiobutton_android_button_tint = 2131297874;

  @IdRes
  public static final int test_radiobutton_app_button_tint = 2131297875;

  @IdRes
  public static final int text = 2131297876;

  @IdRes
  public static final int text2 = 2131297877;

  @IdRes
  public static final int textEnd = 2131297878;

  @IdRes
  public static final int textSpacerNoButtons = 2131297879;

  @IdRes
  public static final int textSpacerNoTitle = 2131297880;

  @IdRes
  public static final int textStart = 2131297881;

  @IdRes
  public static final int textView = 2131297882;

  @IdRes
  public static final int textViewAlreadyRead = 2131297883;

  @IdRes
  public static final int textViewAlreadySend = 2131297884;

  @IdRes
  public static final int text_input_end_icon = 2131297885;

  @IdRes
  public static final int text_input_start_icon = 2131297886;

  @IdRes
  public static final int text_reviewing = 2131297887;

  @IdRes
  public static final int text_seven_days_hint = 2131297888;

  @IdRes
  public static final int text_view_crop = 2131297889;

  @IdRes
  public static final int text_view_rotate = 2131297890;

  @IdRes
  public static final int text_view_scale = 2131297891;

  @IdRes
  public static final int textinput_counter = 2131297892;

  @IdRes
  public static final int textinput_error = 2131297893;

  @IdRes
  public static final int textinput_helper_text = 2131297894;

  @IdRes
  public static final int textinput_placeholder = 2131297895;

  @IdRes
  public static final int textinput_prefix_text = 2131297896;

  @IdRes
  public static final int textinput_suffix_text = 2131297897;

  @IdRes
  public static final int texture_view = 2131297898;

  @IdRes
  public static final int time = 2131297899;

  @IdRes
  public static final int timepicker = 2131297900;

  @IdRes
  public static final int title = 2131297901;

  @IdRes
  public static final int titleDividerNoCustom = 2131297902;

  @IdRes
  public static final int titleView = 2131297903;

  @IdRes
  public static final int title_container = 2131297904;

  @IdRes
  public static final int title_template = 2131297905;

  @IdRes
  public static final int tixianjine = 2131297906;

  @IdRes
  public static final int togetherSuccessView = 2131297907;

  @IdRes
  public static final int toggle = 2131297908;

  @IdRes
  public static final int toolbar = 2131297909;

  @IdRes
  public static final int toolbar_mine = 2131297910;

  /**
   * top is 2131297911 while TOP is 2131296294.
   */
  @IdRes
  public static final int top = 2131297911;

  @IdRes
  public static final int topPanel = 2131297912;

  @IdRes
  public static final int topToBottom = 2131297913;

  /**
   * Spelling order puts top_one at 2131297914 and top_three at 2131297915, then top_to_bottom at
   * 2131297916 and top_two at 2131297917. An unrelated name therefore sits inside this
   * numbered-word group.
   */
  @IdRes
  public static final int top_one = 2131297914;

  @IdRes
  public static final int top_three = 2131297915;

  @IdRes
  public static final int top_to_bottom = 2131297916;

  @IdRes
  public static final int top_two = 2131297917;

  @IdRes
  public static final int torch = 2131297918;

  @IdRes
  public static final int touch_outside = 2131297919;

  @IdRes
  public static final int transitionToEnd = 2131297920;

  @IdRes
  public static final int transitionToStart = 2131297921;

  @IdRes
  public static final int transition_current_scene = 2131297922;

  @IdRes
  public static final int transition_layout_save = 2131297923;

  @IdRes
  public static final int transition_position = 2131297924;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131297925;

  @IdRes
  public static final int transition_transform = 2131297926;

  @IdRes
  public static final int triangle = 2131297927;

  @IdRes
  public static final int tvAcceptOrder = 2131297928;

  @IdRes
  public static final int tvAddress = 2131297929;

  @IdRes
  public static final int tvAgeInfo = 2131297930;

  @IdRes
  public static final int tvAudioChatRoomTitle = 2131297931;

  @IdRes
  public static final int tvAudioDur = 2131297932;

  @IdRes
  public static final int tvAudioFlag = 2131297933;

  @IdRes
  public static final int tvAuthFailReason = 2131297934;

  @IdRes
  public static final int tvAuthStatus = 2131297935;

  @IdRes
  public static final int tvBalance = 2131297936;

  @IdRes
  public static final int tvBindWeChatOrQQ = 2131297937;

  @IdRes
  public static final int tvBucketCount = 2131297938;

  @IdRes
  public static final int tvBucketName = 2131297939;

  @IdRes
  public static final int tvCancel = 2131297940;

  @IdRes
  public static final int tvChatroomName = 2131297941;

  @IdRes
  public static final int tvClearHistory = 2131297942;

  @IdRes
  public static final int tvClearQueue = 2131297943;

  @IdRes
  public static final int tvCompleteDispatchOrder = 2131297944;

  @IdRes
  public static final int tvConfirm = 2131297945;

  @IdRes
  public static final int tvContactName = 2131297946;

  @IdRes
  public static final int tvContent = 2131297947;

  @IdRes
  public static final int tvCount = 2131297948;

  @IdRes
  public static final int tvCreateChat = 2131297949;

  @IdRes
  public static final int tvCreateOrder = 2131297950;

  @IdRes
  public static final int tvCreateTime = 2131297951;

  @IdRes
  public static final int tvDiaPrice = 2131297952;

  @IdRes
  public static final int tvDiaTime = 2131297953;

  @IdRes
  public static final int tvDiaTitle = 2131297954;

  @IdRes
  public static final int tvDiamond = 2131297955;

  @IdRes
  public static final int tvDiamondCount = 2131297956;

  @IdRes
  public static final int tvDiamondPrice = 2131297957;

  @IdRes
  public static final int tvDispatchAvageTime = 2131297958;

  @IdRes
  public static final int tvDispatchAvageTimeDesc = 2131297959;

  @IdRes
  public static final int tvDispatchFailureRate = 2131297960;

  @IdRes
  public static final int tvDispatchOrderCount = 2131297961;

  @IdRes
  public static final int tvDispatchOrderCountDesc = 2131297962;

  @IdRes
  public static final int tvDispatchPassedTime = 2131297963;

  @IdRes
  public static final int tvDispatchPleasedRate = 2131297964;

  @IdRes
  public static final int tvDispatchSellerCount = 2131297965;

  @IdRes
  public static final int tvDispatchSuccessRate = 2131297966;

  @IdRes
  public static final int tvEmptyDesc = 2131297967;

  @IdRes
  public static final int tvEmptyTip = 2131297968;

  @IdRes
  public static final int tvEnter = 2131297969;

  @IdRes
  public static final int tvExchangeBtn = 2131297970;

  @IdRes
  public static final int tvFanCount = 2131297971;

  @IdRes
  public static final int tvFansCount = 2131297972;

  @IdRes
  public static final int tvFollowCount = 2131297973;

  @IdRes
  public static final int tvGender = 2131297974;

  @IdRes
  public static final int tvGiftBox = 2131297975;

  @IdRes
  public static final int tvGiftCount = 2131297976;

  @IdRes
  public static final int tvGiftGroupText = 2131297977;

  @IdRes
  public static final int tvGiftLimit = 2131297978;

  @IdRes
  public static final int tvGiftName = 2131297979;

  @IdRes
  public static final int tvGiftNormal = 2131297980;

  @IdRes
  public static final int tvGiftTime = 2131297981;

  @IdRes
  public static final int tvGiftValue = 2131297982;

  @IdRes
  public static final int tvGive = 2131297983;

  @IdRes
  public static final int tvGiveupDispatchOrder = 2131297984;

  @IdRes
  public static final int tvGroupName = 2131297985;

  @IdRes
  public static final int tvGuardMedal = 2131297986;

  @IdRes
  public static final int tvHidenChatRoom = 2131297987;

  @IdRes
  public static final int tvHitEggCostDiamond = 2131297988;

  @IdRes
  public static final int tvHobbyCount = 2131297989;

  @IdRes
  public static final int tvHobbyName = 2131297990;

  @IdRes
  public static final int tvHobbyTitle = 2131297991;

  @IdRes
  public static final int tvHostName = 2131297992;

  @IdRes
  public static final int tvHostTag = 2131297993;

  @IdRes
  public static final int tvImageSend = 2131297994;

  @IdRes
  public static final int tvInviteHint = 2131297995;

  @IdRes
  public static final int tvItemTitle = 2131297996;

  @IdRes
  public static final int tvKey = 2131297997;

  @IdRes
  public static final int tvLaHei = 2131297998;

  @IdRes
  public static final int tvLatestContactHeader = 2131297999;

  @IdRes
  public static final int tvLimitTimeHint = 2131298000;

  @IdRes
  public static final int tvLoading = 2131298001;

  @IdRes
  public static final int tvLuck = 2131298002;

  @IdRes
  public static final int tvMemberCount = 2131298003;

  @IdRes
  public static final int tvMessageNotify = 2131298004;

  @IdRes
  public static final int tvMicIndex = 2131298005;

  @IdRes
  public static final int tvMinus = 2131298006;

  @IdRes
  public static final int tvMulFlag = 2131298007;

  @IdRes
  public static final int tvName = 2131298008;

  @IdRes
  public static final int tvNewPhoneNumber = 2131298009;

  /**
   * tvNickName (2131298010) and tvNickname (2131298011) differ only in 'N' versus 'n', and they
   * are adjacent but distinct IDs.
   */
  @IdRes
  public static final int tvNickName = 2131298010;

  @IdRes
  public static final int tvNickname = 2131298011;

  @IdRes
  public static final int tvNoMore = 2131298012;

  @IdRes
  public static final int tvNotify = 2131298013;

  @IdRes
  public static final int tvNumber = 2131298014;

  @IdRes
  public static final int tvOnlineCount = 2131298015;

  @IdRes
  public static final int tvOnlineTime = 2131298016;

  @IdRes
  public static final int tvOrderAgain = 2131298017;

  @IdRes
  public static final int tvOrderNo = 2131298018;

  @IdRes
  public static final int tvOrderPrice = 2131298019;

  @IdRes
  public static final int tvOrderRemark = 2131298020;

  @IdRes
  public static final int tvOrderScore = 2131298021;

  @IdRes
  public static final int tvOrderStatus = 2131298022;

  @IdRes
  public static final int tvOrderSystemRemark = 2131298023;

  @IdRes
  public static final int tvOrderTime = 2131298024;

  @IdRes
  public static final int tvOrderTimePassed = 2131298025;

  @IdRes
  public static final int tvPayOrder = 2131298026;

  @IdRes
  public static final int tvPhotoAlbum = 2131298027;

  @IdRes
  public static final int tvPlus = 2131298028;

  @IdRes
  public static final int tvPoiAddress = 2131298029;

  @IdRes
  public static final int tvPoiName = 2131298030;

  @IdRes
  public static final int tvPreview = 2131298031;

  @IdRes
  public static final int tvPrice = 2131298032;

  @IdRes
  public static final int tvRank = 2131298033;

  @IdRes
  public static final int tvRateConfirm = 2131298034;

  @IdRes
  public static final int tvRateContent = 2131298035;

  @IdRes
  public static final int tvRateNickName = 2131298036;

  @IdRes
  public static final int tvRateOrder = 2131298037;

  @IdRes
  public static final int tvRateTime = 2131298038;

  @IdRes
  public static final int tvRecharge = 2131298039;

  @IdRes
  public static final int tvRechargeLabel = 2131298040;

  @IdRes
  public static final int tvRecordComplete = 2131298041;

  @IdRes
  public static final int tvRecordDurRemind = 2131298042;

  @IdRes
  public static final int tvRecordHint = 2131298043;

  @IdRes
  public static final int tvRecordPlay = 2131298044;

  @IdRes
  public static final int tvRecordTime = 2131298045;

  @IdRes
  public static final int tvReload = 2131298046;

  @IdRes
  public static final int tvRemark = 2131298047;

  @IdRes
  public static final int tvRemove = 2131298048;

  @IdRes
  public static final int tvRoomName = 2131298049;

  @IdRes
  public static final int tvRoomType = 2131298050;

  @IdRes
  public static final int tvRuleTitle = 2131298051;

  @IdRes
  public static final int tvSearchCancel = 2131298052;

  @IdRes
  public static final int tvSelectAmount = 2131298053;

  @IdRes
  public static final int tvSeparator = 2131298054;

  @IdRes
  public static final int tvShiyin = 2131298055;

  @IdRes
  public static final int tvShowDetail = 2131298056;

  @IdRes
  public static final int tvSingleNickName = 2131298057;

  @IdRes
  public static final int tvSkillBriefDesc = 2131298058;

  @IdRes
  public static final int tvSkillConfirm = 2131298059;

  @IdRes
  public static final int tvSkillLevel = 2131298060;

  @IdRes
  public static final int tvSkillName = 2131298061;

  @IdRes
  public static final int tvSkillOrderCount = 2131298062;

  @IdRes
  public static final int tvSkillPrice = 2131298063;

  @IdRes
  public static final int tvSkillStatus = 2131298064;

  @IdRes
  public static final int tvSkillTime = 2131298065;

  @IdRes
  public static final int tvStepChoice = 2131298066;

  @IdRes
  public static final int tvStepPrepare = 2131298067;

  @IdRes
  public static final int tvStepPublish = 2131298068;

  @IdRes
  public static final int tvSubmit = 2131298069;

  @IdRes
  public static final int tvSuccessRate = 2131298070;

  @IdRes
  public static final int tvTempMute = 2131298071;

  @IdRes
  public static final int tvTimeLine = 2131298072;

  @IdRes
  public static final int tvTimeSpan = 2131298073;

  /**
   * tvTitle (2131298074), tv_title (2131298143), txv_title (2131298319) and title (2131297901) are
   * four separate constants with four different values.
   */
  @IdRes
  public static final int tvTitle = 2131298074;

  @IdRes
  public static final int tvTitleEmptyText = 2131298075;

  @IdRes
  public static final int tvTitlePreview = 2131298076;

  @IdRes
  public static final int tvTitleSendPhoto = 2131298077;

  @IdRes
  public static final int tvToNickName = 2131298078;

  @IdRes
  public static final int tvTotalPay = 2131298079;

  @IdRes
  public static final int tvTotalPrice = 2131298080;

  @IdRes
  public static final int tvTotalPriceDesc = 2131298081;

  @IdRes
  public static final int tvUseVideo = 2131298082;

  @IdRes
  public static final int tvUserId = 2131298083;

  @IdRes
  public static final int tvUserName = 2131298084;

  @IdRes
  public static final int tvUserNo = 2131298085;

  @IdRes
  public static final int tvUserSign = 2131298086;

  @IdRes
  public static final int tvVideoDuration = 2131298087;

  @IdRes
  public static final int tvVideoProgress = 2131298088;

  @IdRes
  public static final int tvVoiceCancel = 2131298089;

  @IdRes
  public static final int tvVoiceSend = 2131298090;

  @IdRes
  public static final int tvVoiceTip = 2131298091;

  @IdRes
  public static final int tvWithdrawSettingDesc = 2131298092;

  @IdRes
  public static final int tvYourself = 2131298093;

  @IdRes
  public static final int tvZonge = 2131298094;

  @IdRes
  public static final int tv_bank_card_number = 2131298095;

  @IdRes
  public static final int tv_bank_desc = 2131298096;

  @IdRes
  public static final int tv_brief = 2131298097;

  @IdRes
  public static final int tv_cancel = 2131298098;

  @IdRes
  public static final int tv_cert_desc = 2131298099;

  @IdRes
  public static final int tv_charm_value = 2131298100;

  @IdRes
  public static final int tv_city = 2131298101;

  @IdRes
  public static final int tv_confirm = 2131298102;

  @IdRes
  public static final int tv_content = 2131298103;

  @IdRes
  public static final int tv_copper = 2131298104;

  @IdRes
  public static final int tv_count = 2131298105;

  @IdRes
  public static final int tv_current_city = 2131298106;

  @IdRes
  public static final int tv_date_time = 2131298107;

  @IdRes
  public static final int tv_daytoday_time = 2131298108;

  @IdRes
  public static final int tv_describe = 2131298109;

  @IdRes
  public static final int tv_diamond = 2131298110;

  @IdRes
  public static final int tv_diamond_take = 2131298111;

  @IdRes
  public static final int tv_error_notice = 2131298112;

  @IdRes
  public static final int tv_failure = 2131298113;

  @IdRes
  public static final int tv_func_desc = 2131298114;

  @IdRes
  public static final int tv_gold = 2131298115;

  @IdRes
  public static final int tv_guardian_identify = 2131298116;

  @IdRes
  public static final int tv_guardian_identify_tips = 2131298117;

  @IdRes
  public static final int tv_header = 2131298118;

  @IdRes
  public static final int tv_hint = 2131298119;

  @IdRes
  public static final int tv_income_detail = 2131298120;

  @IdRes
  public static final int tv_index = 2131298121;

  @IdRes
  public static final int tv_item1 = 2131298122;

  @IdRes
  public static final int tv_item2 = 2131298123;

  @IdRes
  public static final int tv_jingshi_cost = 2131298124;

  @IdRes
  public static final int tv_load_more_message = 2131298125;

  @IdRes
  public static final int tv_location = 2131298126;

  @IdRes
  public static final int tv_message = 2131298127;

  @IdRes
  public static final int tv_money_tip = 2131298128;

  @IdRes
  public static final int tv_msg = 2131298129;

  @IdRes
  public static final int tv_nav_center = 2131298130;

  @IdRes
  public static final int tv_nav_left = 2131298131;

  @IdRes
  public static final int tv_nav_right = 2131298132;

  @IdRes
  public static final int tv_nickname = 2131298133;

  @IdRes
  public static final int tv_normal_time = 2131298134;

  @IdRes
  public static final int tv_progress = 2131298135;

  @IdRes
  public static final int tv_prompt = 2131298136;

  @IdRes
  public static final int tv_retry_location = 2131298137;

  @IdRes
  public static final int tv_revenue_count = 2131298138;

  @IdRes
  public static final int tv_right = 2131298139;

  @IdRes
  public static final int tv_silver = 2131298140;

  @IdRes
  public static final int tv_tab_title = 2131298141;

  @IdRes
  public static final int tv_tip = 2131298142;

  @IdRes
  public static final int tv_title = 2131298143;

  @IdRes
  public static final int tv_verify_tips = 2131298144;

  @IdRes
  public static final int tv_withdraw_money = 2131298145;

  @IdRes
  public static final int tv_withdraw_notice = 2131298146;

  @IdRes
  public static final int tv_withdraw_service_charge = 2131298147;

  @IdRes
  public static final int tv_withdraw_to_account = 2131298148;

  @IdRes
  public static final int txvAdminCount = 2131298149;

  @IdRes
  public static final int txvBalance = 2131298150;

  @IdRes
  public static final int txvBoxGiftCount = 2131298151;

  @IdRes
  public static final int txvCancel = 2131298152;

  @IdRes
  public static final int txvCharm = 2131298153;

  @IdRes
  public static final int txvCopper = 2131298154;

  @IdRes
  public static final int txvCopperSurplusTime = 2131298155;

  @IdRes
  public static final int txvCount = 2131298156;

  @IdRes
  public static final int txvEmojiName = 2131298157;

  @IdRes
  public static final int txvEnterMsg = 2131298158;

  @IdRes
  public static final int txvEnterName = 2131298159;

  @IdRes
  public static final int txvGiftCount = 2131298160;

  @IdRes
  public static final int txvGiftName = 2131298161;

  @IdRes
  public static final int txvGiftPrice = 2131298162;

  @IdRes
  public static final int txvGold = 2131298163;

  @IdRes
  public static final int txvGoldSurplusTime = 2131298164;

  @IdRes
  public static final int txvGroupName = 2131298165;

  @IdRes
  public static final int txvHobby = 2131298166;

  @IdRes
  public static final int txvHobbyDesc = 2131298167;

  @IdRes
  public static final int txvHostName = 2131298168;

  @IdRes
  public static final int txvIdNo = 2131298169;

  @IdRes
  public static final int txvIndex = 2131298170;

  @IdRes
  public static final int txvMemberCount = 2131298171;

  @IdRes
  public static final int txvMoney = 2131298172;

  @IdRes
  public static final int txvName = 2131298173;

  @IdRes
  public static final int txvNickname = 2131298174;

  @IdRes
  public static final int txvNoResult = 2131298175;

  @IdRes
  public static final int txvNotifyCount = 2131298176;

  @IdRes
  public static final int txvOtherCount = 2131298177;

  @IdRes
  public static final int txvReason = 2131298178;

  @IdRes
  public static final int txvRewardName = 2131298179;

  @IdRes
  public static final int txvRoomName = 2131298180;

  @IdRes
  public static final int txvSendTogether = 2131298181;

  @IdRes
  public static final int txvSign = 2131298182;

  @IdRes
  public static final int txvSignDesc = 2131298183;

  @IdRes
  public static final int txvSilver = 2131298184;

  @IdRes
  public static final int txvSilverSurplusTime = 2131298185;

  @IdRes
  public static final int txvTemplate = 2131298186;

  @IdRes
  public static final int txvTitle = 2131298187;

  @IdRes
  public static final int txvUserName = 2131298188;

  @IdRes
  public static final int txvXingZuo = 2131298189;

  @IdRes
  public static final int txvXingZuoDesc = 2131298190;

  @IdRes
  public static final int txv_1 = 2131298191;

  @IdRes
  public static final int txv_address_time = 2131298192;

  @IdRes
  public static final int txv_agree = 2131298193;

  @IdRes
  public static final int txv_agreement = 2131298194;

  @IdRes
  public static final int txv_album_name = 2131298195;

  @IdRes
  public static final int txv_audio_title = 2131298196;

  @IdRes
  public static final int txv_auth = 2131298197;

  @IdRes
  public static final int txv_balance = 2131298198;

  @IdRes
  public static final int txv_bind = 2131298199;

  @IdRes
  public static final int txv_bottom = 2131298200;

  @IdRes
  public static final int txv_card_title = 2131298201;

  @IdRes
  public static final int txv_change = 2131298202;

  @IdRes
  public static final int txv_channel = 2131298203;

  @IdRes
  public static final int txv_charm = 2131298204;

  @IdRes
  public static final int txv_check_history = 2131298205;

  @IdRes
  public static final int txv_check_result = 2131298206;

  @IdRes
  public static final int txv_code = 2131298207;

  @IdRes
  public static final int txv_comment = 2131298208;

  @IdRes
  public static final int txv_content = 2131298209;

  @IdRes
  public static final int txv_content_sub = 2131298210;

  @IdRes
  public static final int txv_content_sub1 = 2131298211;

  @IdRes
  public static final int txv_count = 2131298212;

  @IdRes
  public static final int txv_current = 2131298213;

  @IdRes
  public static final int txv_date = 2131298214;

  @IdRes
  public static final int txv_days = 2131298215;

  @IdRes
  public static final int txv_desc = 2131298216;

  @IdRes
  public static final int txv_diamond = 2131298217;

  @IdRes
  public static final int txv_diamond_title = 2131298218;

  @IdRes
  public static final int txv_empty_desc = 2131298219;

  @IdRes
  public static final int txv_enqueue_count = 2131298220;

  @IdRes
  public static final int txv_enqueue_status = 2131298221;

  @IdRes
  public static final int txv_fans = 2131298222;

  @IdRes
  public static final int txv_fans_count = 2131298223;

  @IdRes
  public static final int txv_filter = 2131298224;

  @IdRes
  public static final int txv_follow = 2131298225;

  @IdRes
  public static final int txv_follow_count = 2131298226;

  @IdRes
  public static final int txv_full_notification = 2131298227;

  @IdRes
  public static final int txv_gender = 2131298228;

  @IdRes
  public static final int txv_gender_desc = 2131298229;

  @IdRes
  public static final int txv_get_verify_code = 2131298230;

  @IdRes
  public static final int txv_gift_count = 2131298231;

  @IdRes
  public static final int txv_gift_name = 2131298232;

  @IdRes
  public static final int txv_group_name = 2131298233;

  @IdRes
  public static final int txv_group_title = 2131298234;

  @IdRes
  public static final int txv_guard_day = 2131298235;

  @IdRes
  public static final int txv_guard_desc = 2131298236;

  @IdRes
  public static final int txv_guard_diff = 2131298237;

  @IdRes
  public static final int txv_guard_rank = 2131298238;

  @IdRes
  public static final int txv_guard_rank_tip = 2131298239;

  @IdRes
  public static final int txv_guard_value = 2131298240;

  @IdRes
  public static final int txv_guild = 2131298241;

  @IdRes
  public static final int txv_guild_title = 2131298242;

  @IdRes
  public static final int txv_hand_title = 2131298243;

  @IdRes
  public static final int txv_header_comment = 2131298244;

  @IdRes
  public static final int txv_header_praise = 2131298245;

  @IdRes
  public static final int txv_hide_enter = 2131298246;

  @IdRes
  public static final int txv_host_name = 2131298247;

  @IdRes
  public static final int txv_hot = 2131298248;

  @IdRes
  public static final int txv_id = 2131298249;

  @IdRes
  public static final int txv_id_t = 2131298250;

  @IdRes
  public static final int txv_income = 2131298251;

  @IdRes
  public static final int txv_indicator = 2131298252;

  @IdRes
  public static final int txv_intimacy_value = 2131298253;

  @IdRes
  public static final int txv_level = 2131298254;

  @IdRes
  public static final int txv_location = 2131298255;

  @IdRes
  public static final int txv_location_detail = 2131298256;

  @IdRes
  public static final int txv_mark = 2131298257;

  @IdRes
  public static final int txv_moments = 2131298258;

  @IdRes
  public static final int txv_moments_count = 2131298259;

  @IdRes
  public static final int txv_more = 2131298260;

  @IdRes
  public static final int txv_msg = 2131298261;

  @IdRes
  public static final int txv_music_author = 2131298262;

  @IdRes
  public static final int txv_music_title = 2131298263;

  @IdRes
  public static final int txv_music_uploader = 2131298264;

  @IdRes
  public static final int txv_name = 2131298265;

  @IdRes
  public static final int txv_name_left = 2131298266;

  @IdRes
  public static final int txv_name_right = 2131298267;

  @IdRes
  public static final int txv_new_p2p = 2131298268;

  @IdRes
  public static final int txv_no_ret = 2131298269;

  @IdRes
  public static final int txv_notice = 2131298270;

  @IdRes
  public static final int txv_notice_title = 2131298271;

  @IdRes
  public static final int txv_notify = 2131298272;

  @IdRes
  public static final int txv_online = 2131298273;

  @IdRes
  public static final int txv_online_count = 2131298274;

  @IdRes
  public static final int txv_online_status = 2131298275;

  @IdRes
  public static final int txv_open_desc = 2131298276;

  @IdRes
  public static final int txv_order = 2131298277;

  @IdRes
  public static final int txv_overtime = 2131298278;

  @IdRes
  public static final int txv_pb = 2131298279;

  @IdRes
  public static final int txv_position = 2131298280;

  @IdRes
  public static final int txv_price = 2131298281;

  @IdRes
  public static final int txv_pwd_set = 2131298282;

  @IdRes
  public static final int txv_radio_anchor_guard = 2131298283;

  @IdRes
  public static final int txv_rank = 2131298284;

  @IdRes
  public static final int txv_rate = 2131298285;

  @IdRes
  public static final int txv_reason = 2131298286;

  @IdRes
  public static final int txv_result = 2131298287;

  @IdRes
  public static final int txv_room_name = 2131298288;

  @IdRes
  public static final int txv_room_rank = 2131298289;

  @IdRes
  public static final int txv_rp_count = 2131298290;

  @IdRes
  public static final int txv_rp_time = 2131298291;

  @IdRes
  public static final int txv_search = 2131298292;

  @IdRes
  public static final int txv_seat_index = 2131298293;

  @IdRes
  public static final int txv_sec = 2131298294;

  @IdRes
  public static final int txv_select = 2131298295;

  @IdRes
  public static final int txv_select_count = 2131298296;

  @IdRes
  public static final int txv_select_time = 2131298297;

  @IdRes
  public static final int txv_send_msg = 2131298298;

  @IdRes
  public static final int txv_service = 2131298299;

  @IdRes
  public static final int txv_skill = 2131298300;

  @IdRes
  public static final int txv_skill_level = 2131298301;

  @IdRes
  public static final int txv_skill_name = 2131298302;

  @IdRes
  public static final int txv_sort = 2131298303;

  @IdRes
  public static final int txv_star = 2131298304;

  @IdRes
  public static final int txv_start = 2131298305;

  @IdRes
  public static final int txv_status = 2131298306;

  /**
   * txv_step_1 to txv_step_4 take 2131298307 to 2131298310 in numeric order, because each suffix
   * is a single digit. The accessibility_custom_action group does not keep this order, since its
   * suffixes have two digits.
   */
  @IdRes
  public static final int txv_step_1 = 2131298307;

  @IdRes
  public static final int txv_step_2 = 2131298308;

  @IdRes
  public static final int txv_step_3 = 2131298309;

  @IdRes
  public static final int txv_step_4 = 2131298310;

  @IdRes
  public static final int txv_sub_title = 2131298311;

  @IdRes
  public static final int txv_tag = 2131298312;

  @IdRes
  public static final int txv_time = 2131298313;

  @IdRes
  public static final int txv_time_end = 2131298314;

  @IdRes
  public static final int txv_time_start = 2131298315;

  @IdRes
  public static final int txv_tip = 2131298316;

  @IdRes
  public static final int txv_tip_branch_bank = 2131298317;

  @IdRes
  public static final int txv_tip_login = 2131298318;

  @IdRes
  public static final int txv_title = 2131298319;

  @IdRes
  public static final int txv_title_gift = 2131298320;

  @IdRes
  public static final int txv_title_info = 2131298321;

  @IdRes
  public static final int txv_title_play_list = 2131298322;

  @IdRes
  public static final int txv_title_skill_img = 2131298323;

  @IdRes
  public static final int txv_title_skill_sample = 2131298324;

  @IdRes
  public static final int txv_title_sub = 2131298325;

  @IdRes
  public static final int txv_top = 2131298326;

  @IdRes
  public static final int txv_type = 2131298327;

  @IdRes
  public static final int txv_unit = 2131298328;

  @IdRes
  public static final int txv_value = 2131298329;

  @IdRes
  public static final int txv_version = 2131298330;

  @IdRes
  public static final int txv_visit = 2131298331;

  @IdRes
  public static final int txv_visit_count = 2131298332;

  @IdRes
  public static final int txv_xg = 2131298333;

  @IdRes
  public static final int txv_xg_title = 2131298334;

  @IdRes
  public static final int txv_xingguang_title = 2131298335;

  @IdRes
  public static final int type_circle = 2131298336;

  @IdRes
  public static final int type_rect = 2131298337;

  @IdRes
  public static final int ucrop = 2131298338;

  @IdRes
  public static final int ucrop_frame = 2131298339;

  @IdRes
  public static final int ucrop_photobox = 2131298340;

  @IdRes
  public static final int unchecked = 2131298341;

  @IdRes
  public static final int underline = 2131298342;

  @IdRes
  public static final int uniform = 2131298343;

  @IdRes
  public static final int unlabeled = 2131298344;

  @IdRes
  public static final int unread_number_tip = 2131298345;

  @IdRes
  public static final int up = 2131298346;

  @IdRes
  public static final int upSkillSell = 2131298347;

  @IdRes
  public static final int upload_success_layout = 2131298348;

  @IdRes
  public static final int uploading_layout = 2131298349;

  @IdRes
  public static final int useLogo = 2131298350;

  @IdRes
  public static final int userAge = 2131298351;

  @IdRes
  public static final int userAvatar = 2131298352;

  @IdRes
  public static final int userFollow = 2131298353;

  @IdRes
  public static final int userInfoView = 2131298354;

  @IdRes
  public static final int userName = 2131298355;

  @IdRes
  public static final int userNameParent = 2131298356;

  @IdRes
  public static final int userNameType = 2131298357;

  @IdRes
  public static final int user_age = 2131298358;

  @IdRes
  public static final int user_avatar = 2131298359;

  @IdRes
  public static final int v_1 = 2131298360;

  @IdRes
  public static final int v_bg = 2131298361;

  @IdRes
  public static final int v_divider = 2131298362;

  @IdRes
  public static final int v_line = 2131298363;

  @IdRes
  public static final int v_line_skill = 2131298364;

  @IdRes
  public static final int v_pop_bg = 2131298365;

  @IdRes
  public static final int v_rank_bg = 2131298366;

  @IdRes
  public static final int value = 2131298367;

  @IdRes
  public static final int verify_code = 2131298368;

  @IdRes
  public static final int vertical = 2131298369;

  @IdRes
  public static final int vgResult = 2131298370;

  @IdRes
  public static final int video = 2131298371;

  @IdRes
  public static final int video_container = 2131298372;

  @IdRes
  public static final int video_cover = 2131298373;

  @IdRes
  public static final int video_decoder_gl_surface_view = 2131298374;

  @IdRes
  public static final int video_flag = 2131298375;

  @IdRes
  public static final int video_view = 2131298376;

  @IdRes
  public static final int viewAge = 2131298377;

  @IdRes
  public static final int viewBottom = 2131298378;

  @IdRes
  public static final int viewBottomLine = 2131298379;

  @IdRes
  public static final int viewDashangGroupCount = 2131298380;

  @IdRes
  public static final int viewEmpty = 2131298381;

  @IdRes
  public static final int viewGodCategory = 2131298382;

  @IdRes
  public static final int viewHitEggHelp = 2131298383;

  @IdRes
  public static final int viewHitEggPrizePool = 2131298384;

  @IdRes
  public static final int viewHitEggRecord = 2131298385;

  @IdRes
  public static final int viewHitEggResult = 2131298386;

  @IdRes
  public static final int viewHobbies = 2131298387;

  @IdRes
  public static final int viewLine = 2131298388;

  @IdRes
  public static final int viewLine1 = 2131298389;

  @IdRes
  public static final int viewLine2 = 2131298390;

  @IdRes
  public static final int viewLine3 = 2131298391;

  @IdRes
  public static final int viewMask = 2131298392;

  @IdRes
  public static final int viewNickname = 2131298393;

  /**
   * viewPager (2131298394) and viewPager2 (2131298395) are adjacent, because the shorter name is a
   * prefix of the longer one.
   */
  @IdRes
  public static final int viewPager = 2131298394;

  @IdRes
  public static final int viewPager2 = 2131298395;

  @IdRes
  public static final int viewPhotoPager = 2131298396;

  @IdRes
  public static final int viewResult = 2131298397;

  @IdRes
  public static final int viewSearch = 2131298398;

  @IdRes
  public static final int viewSign = 2131298399;

  @IdRes
  public static final int viewTopLine = 2131298400;

  @IdRes
  public static final int viewUserAge = 2131298401;

  @IdRes
  public static final int viewXingZuo = 2131298402;

  @IdRes
  public static final int view_age = 2131298403;

  @IdRes
  public static final int view_avatart = 2131298404;

  @IdRes
  public static final int view_cover = 2131298405;

  @IdRes
  public static final int view_decoration = 2131298406;

  @IdRes
  public static final int view_flipper = 2131298407;

  @IdRes
  public static final int view_image_watcher = 2131298408;

  @IdRes
  public static final int view_line = 2131298409;

  @IdRes
  public static final int view_mask = 2131298410;

  @IdRes
  public static final int view_mask_current = 2131298411;

  @IdRes
  public static final int view_offset_helper = 2131298412;

  @IdRes
  public static final int view_online = 2131298413;

  @IdRes
  public static final int view_overlay = 2131298414;

  @IdRes
  public static final int view_placeholder = 2131298415;

  @IdRes
  public static final int view_red_dot = 2131298416;

  @IdRes
  public static final int view_result = 2131298417;

  @IdRes
  public static final int view_select = 2131298418;

  @IdRes
  public static final int visible = 2131298419;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131298420;

  @IdRes
  public static final int vpBoxGift = 2131298421;

  @IdRes
  public static final int vpGift = 2131298422;

  @IdRes
  public static final int vpOrderCenter = 2131298423;

  @IdRes
  public static final int vpSearchResult = 2131298424;

  @IdRes
  public static final int vp_affinity = 2131298425;

  @IdRes
  public static final int vp_affinity_notification = 2131298426;

  @IdRes
  public static final int vp_chat_room_list = 2131298427;

  @IdRes
  public static final int vp_detail = 2131298428;

  @IdRes
  public static final int vp_emoji = 2131298429;

  @IdRes
  public static final int vp_guard = 2131298430;

  @IdRes
  public static final int vp_guide = 2131298431;

  @IdRes
  public static final int vp_history = 2131298432;

  @IdRes
  public static final int vp_home = 2131298433;

  @IdRes
  public static final int vp_image = 2131298434;

  @IdRes
  public static final int vp_main = 2131298435;

  @IdRes
  public static final int vp_message = 2131298436;

  @IdRes
  public static final int vp_photos = 2131298437;

  @IdRes
  public static final int vp_rank = 2131298438;

  @IdRes
  public static final int vp_rank_container = 2131298439;

  @IdRes
  public static final int vp_room_info = 2131298440;

  @IdRes
  public static final int vp_skill_list = 2131298441;

  @IdRes
  public static final int vp_timeline = 2131298442;

  @IdRes
  public static final int vp_user_home = 2131298443;

  @IdRes
  public static final int vsBlindDateAction = 2131298444;

  @IdRes
  public static final int vsBlindDateAnimation = 2131298445;

  @IdRes
  public static final int vsEmoji = 2131298446;

  @IdRes
  public static final int vsProgress = 2131298447;

  @IdRes
  public static final int vsRewardAll = 2131298448;

  @IdRes
  public static final int vsSeatFrame = 2131298449;

  @IdRes
  public static final int vsSeatTag = 2131298450;

  @IdRes
  public static final int vsSkewer = 2131298451;

  @IdRes
  public static final int vsStreamerEffect = 2131298452;

  @IdRes
  public static final int vs_empty = 2131298453;

  @IdRes
  public static final int vvSplit = 2131298454;

  @IdRes
  public static final int waitCheckFragment = 2131298455;

  @IdRes
  public static final int web_view = 2131298456;

  @IdRes
  public static final int wheelContent = 2131298457;

  @IdRes
  public static final int when_playing = 2131298458;

  @IdRes
  public static final int withText = 2131298459;

  @IdRes
  public static final int withinBounds = 2131298460;

  @IdRes
  public static final int wrap = 2131298461;

  @IdRes
  public static final int wrap_content = 2131298462;

  @IdRes
  public static final int wrap_reverse = 2131298463;

  @IdRes
  public static final int wrapper_controls = 2131298464;

  @IdRes
  public static final int wrapper_reset_rotate = 2131298465;

  @IdRes
  public static final int wrapper_rotate_by_angle = 2131298466;

  @IdRes
  public static final int wrapper_states = 2131298467;

  @IdRes
  public static final int wv_bank = 2131298468;

  @IdRes
  public static final int wv_protocol = 2131298469;

  @IdRes
  public static final int yd_navigation_back = 2131298470;

  @IdRes
  public static final int yd_navigation_rl = 2131298471;

  @IdRes
  public static final int yd_navigation_title = 2131298472;

  @IdRes
  public static final int yd_quick_login_body = 2131298473;

  @IdRes
  public static final int yd_quick_login_privacy_checkbox = 2131298474;

  @IdRes
  public static final int yd_quick_login_privacy_rl = 2131298475;

  @IdRes
  public static final int yd_quick_login_privacy_text = 2131298476;

  @IdRes
  public static final int year = 2131298477;

  @IdRes
  public static final int zero_corner_chip = 2131298478;

  @IdRes
  public static final int zhifu_huodong_tv = 2131298479;

  @IdRes
  public static final int zhifu_logo_iv = 2131298480;

  @IdRes
  public static final int zhifu_round_iv = 2131298481;

  @IdRes
  public static final int zhifu_title_tv = 2131298482;

  @IdRes
  public static final int zhimaFengexian = 2131298483;

  /**
   * Holds the highest value, 2131298484, which is 2228 above ALT. Every value is positive and
   * below Integer.MAX_VALUE (2147483647). Since each value is one more than the one before, no two
   * constants share a value, so any of them can serve as distinct case labels in one switch.
   */
  @IdRes
  public static final int zoom = 2131298484;

  /**
   * The private no-argument constructor stops any other class from creating an instance. With no
   * instance fields or methods, an instance would carry nothing anyway.
   */
  private R$id() {}
}
