/*
 * Maps 1209 names to fixed int identifiers, each held in a public static final field of a holder
 * that cannot be instantiated, so other code can refer to an identifier by name instead of by its
 * number. The names are declared in character-code order: capitals come before lowercase letters,
 * and digits and capitals come before the underscore. The values rise with the names, though not
 * always by one. Every initializer is an int literal, so each field is a compile-time constant:
 * code compiled against a field stores the number itself, and reading a field does not trigger
 * initialization of this class.
 */
package cn.fenlador.chatroom;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and it is used only through its static fields. The values are
 * constant variables, so a switch can use these names as case labels. Because the values rise
 * strictly from the first field to the last, no two are equal and such labels cannot collide.
 * Changing a number here reaches other classes only after they are recompiled, because their
 * compiled code holds the old literal.
 */
public final class R$id {
  /**
   * ALT holds the smallest value in the class, 2131296256, and zoom at the end holds the largest,
   * 2131298484. Every value in between is positive and well below Integer.MAX_VALUE (2147483647).
   * So no value here equals 0, -1 or any other non-positive int, and a value can never be mistaken
   * for one.
   */
  public static final int ALT = 2131296256;

  public static final int BLOCK = 2131296257;

  /**
   * BOLD sorts before BOLD_ITALIC because a name that is a prefix of another comes first. The
   * values follow the same order, 2131296258 then 2131296259, which shows that the order is a
   * plain character-by-character comparison of the names.
   */
  public static final int BOLD = 2131296258;

  public static final int BOLD_ITALIC = 2131296259;

  public static final int BOTH = 2131296260;

  /**
   * BOTTOM (2131296261) and the lowercase bottom (2131296410) are separate constants because Java
   * names are case-sensitive. Both are ints, so using one where the other is meant compiles
   * without any warning and shows up only as a different number at run time.
   */
  public static final int BOTTOM = 2131296261;

  /**
   * BOTTOM_END precedes BOTTOM_START only because 'E' sorts before 'S'. Their values, 2131296262
   * and 2131296263, say nothing about position or direction.
   */
  public static final int BOTTOM_END = 2131296262;

  public static final int BOTTOM_START = 2131296263;

  /**
   * Backward comes after BOTTOM_START and before CTRL because the second characters are compared
   * by code: 'a' (97) is greater than 'O' (79), so every all-capital B name sorts first. Its
   * value, 2131296264, is exactly one above BOTTOM_START's 2131296263.
   */
  public static final int Backward = 2131296264;

  /**
   * The four BaseQuickAdapter_ names take the consecutive values 2131296265 to 2131296268, ordered
   * by their suffixes databinding, dragging, swiping and viewholder. The order is alphabetical and
   * has no other meaning.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296265;

  public static final int BaseQuickAdapter_dragging_support = 2131296266;

  public static final int BaseQuickAdapter_swiping_support = 2131296267;

  public static final int BaseQuickAdapter_viewholder_support = 2131296268;

  /**
   * CTRL is 2131296269 and the next name, FUNCTION, is 2131296271, so 2131296270 belongs to no
   * name in this class. A neighbour's value therefore cannot be found by adding one to a known
   * constant, and code should refer to these identifiers only by name.
   */
  public static final int CTRL = 2131296269;

  public static final int FUNCTION = 2131296271;

  /**
   * FixedBehind and FixedFront are in mixed case but start with a capital, so they stay in the
   * capital block ahead of every lowercase name. They follow FUNCTION because 'i' (105) is greater
   * than 'U' (85).
   */
  public static final int FixedBehind = 2131296272;

  public static final int FixedFront = 2131296273;

  public static final int Forward = 2131296274;

  public static final int ITALIC = 2131296275;

  /**
   * LEFT (2131296276) and left (2131297271) differ only in case but are far apart in value. The
   * same holds for the other capital and lowercase pairs in this class, so a typo in letter case
   * selects a different, still valid-looking identifier.
   */
  public static final int LEFT = 2131296276;

  /**
   * LEFT_BOTTOM (2131296277) and leftBottom (2131297272) are unrelated constants even though their
   * names read alike. The underscore spelling and the camelCase spelling each carry their own
   * value, and the same holds for LEFT_TOP (2131296278) and leftTop (2131297273).
   */
  public static final int LEFT_BOTTOM = 2131296277;

  public static final int LEFT_TOP = 2131296278;

  public static final int META = 2131296279;

  public static final int MatchLayout = 2131296280;

  /**
   * NONE is 2131296281, and the lowercase none further down is 2131297481. Both are positive, so
   * neither can stand in for a zero or empty value even though the name suggests one.
   */
  public static final int NONE = 2131296281;

  public static final int NORMAL = 2131296282;

  /**
   * NO_DEBUG (2131296283) sorts after NORMAL (2131296282) because at the third character 'R' (82)
   * is smaller than '_' (95). A name with an underscore does not necessarily come before a longer
   * name that has none.
   */
  public static final int NO_DEBUG = 2131296283;

  /**
   * RIGHT is 2131296284, while right (2131297586), rightBottom, rightTop, right_side and
   * right_to_left are each separate lowercase constants with larger values. Each spelling selects
   * a different identifier.
   */
  public static final int RIGHT = 2131296284;

  public static final int RIGHT_BOTTOM = 2131296285;

  public static final int RIGHT_TOP = 2131296286;

  public static final int SELECT = 2131296287;

  public static final int SHIFT = 2131296288;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take the consecutive values 2131296289 to 2131296291 in
   * alphabetical order of their suffixes. Their numeric order only reflects that spelling.
   */
  public static final int SHOW_ALL = 2131296289;

  public static final int SHOW_PATH = 2131296290;

  public static final int SHOW_PROGRESS = 2131296291;

  public static final int SYM = 2131296292;

  /**
   * Scale (2131296293) has a capital S, so it sits in the capital block, while scale (2131297717)
   * is in the lowercase block. Translate and TRIANGLE are placed the same way because of their
   * first letters.
   */
  public static final int Scale = 2131296293;

  /**
   * TOP is 2131296294, and top is 2131297911. Similarly TOP_END (2131296295) and TOP_START
   * (2131296296) have no counterparts spelt top_end or top_start in this class.
   */
  public static final int TOP = 2131296294;

  public static final int TOP_END = 2131296295;

  public static final int TOP_START = 2131296296;

  /**
   * TRIANGLE (2131296297) and triangle (2131297927) are a further capital and lowercase pair with
   * different values. Choosing between them must be done by exact spelling.
   */
  public static final int TRIANGLE = 2131296297;

  /**
   * Translate holds the largest value among names that start with a capital, 2131296298. Every
   * name after it starts with a lowercase letter.
   */
  public static final int Translate = 2131296298;

  /**
   * accelerate opens the lowercase block at 2131296299, one above Translate, so the change from
   * capitals to lowercase leaves no gap in the values. The lowercase names run from here to zoom
   * in character-code order.
   */
  public static final int accelerate = 2131296299;

  /**
   * accessibility_action_clickable_span (2131296300) comes before the accessibility_custom_action_
   * run because 'a' sorts before 'c' at the first differing character.
   */
  public static final int accessibility_action_clickable_span = 2131296300;

  /**
   * The accessibility_custom_action_ names have suffixes 0 to 31 and take the 32 consecutive
   * values 2131296301 to 2131296332. They are ordered by the suffix as a string, not as a number,
   * so adding the suffix to a base value does not give the right constant, except for suffixes 0
   * and 1.
   */
  public static final int accessibility_custom_action_0 = 2131296301;

  public static final int accessibility_custom_action_1 = 2131296302;

  /**
   * Suffix 10 is 2131296303, right after suffix 1 (2131296302), because the string "10" sorts
   * before "2". In numeric order it would have been 2131296301 + 10 = 2131296311.
   */
  public static final int accessibility_custom_action_10 = 2131296303;

  public static final int accessibility_custom_action_11 = 2131296304;

  public static final int accessibility_custom_action_12 = 2131296305;

  public static final int accessibility_custom_action_13 = 2131296306;

  public static final int accessibility_custom_action_14 = 2131296307;

  public static final int accessibility_custom_action_15 = 2131296308;

  public static final int accessibility_custom_action_16 = 2131296309;

  public static final int accessibility_custom_action_17 = 2131296310;

  public static final int accessibility_custom_action_18 = 2131296311;

  public static final int accessibility_custom_action_19 = 2131296312;

  /**
   * Suffix 2 is 2131296313, eleven above suffix 1, because the ten names with suffixes 10 to 19
   * take 2131296303 to 2131296312 between them.
   */
  public static final int accessibility_custom_action_2 = 2131296313;

  public static final int accessibility_custom_action_20 = 2131296314;

  public static final int accessibility_custom_action_21 = 2131296315;

  public static final int accessibility_custom_action_22 = 2131296316;

  public static final int accessibility_custom_action_23 = 2131296317;

  public static final int accessibility_custom_action_24 = 2131296318;

  public static final int accessibility_custom_action_25 = 2131296319;

  public static final int accessibility_custom_action_26 = 2131296320;

  public static final int accessibility_custom_action_27 = 2131296321;

  public static final int accessibility_custom_action_28 = 2131296322;

  public static final int accessibility_custom_action_29 = 2131296323;

  /**
   * Suffix 3 is 2131296324, one above suffix 29 (2131296323). Suffixes 30 and 31 follow it at
   * 2131296325 and 2131296326, since "30" and "31" sort after "3".
   */
  public static final int accessibility_custom_action_3 = 2131296324;

  public static final int accessibility_custom_action_30 = 2131296325;

  public static final int accessibility_custom_action_31 = 2131296326;

  public static final int accessibility_custom_action_4 = 2131296327;

  public static final int accessibility_custom_action_5 = 2131296328;

  public static final int accessibility_custom_action_6 = 2131296329;

  public static final int accessibility_custom_action_7 = 2131296330;

  public static final int accessibility_custom_action_8 = 2131296331;

  /**
   * Suffix 9 closes the run at 2131296332. The next name, action0, is 2131296336, so 2131296333 to
   * 2131296335 belong to no name here.
   */
  public static final int accessibility_custom_action_9 = 2131296332;

  /**
   * action0 sorts before action_bar because '0' (48) is below '_' (95). Digits and capitals come
   * before the underscore, and the same rule puts camelCase names such as btnAction ahead of
   * btn_add.
   */
  public static final int action0 = 2131296336;

  public static final int action_bar = 2131296337;

  public static final int action_bar_activity_content = 2131296338;

  public static final int action_bar_container = 2131296339;

  public static final int action_bar_root = 2131296340;

  public static final int action_bar_spinner = 2131296341;

  public static final int action_bar_subtitle = 2131296342;

  public static final int action_bar_title = 2131296343;

  public static final int action_container = 2131296344;

  public static final int action_context_bar = 2131296345;

  public static final int action_divider = 2131296346;

  public static final int action_image = 2131296347;

  public static final int action_local_to_remote = 2131296348;

  public static final int action_menu_divider = 2131296349;

  public static final int action_menu_presenter = 2131296350;

  public static final int action_mode_bar = 2131296351;

  public static final int action_mode_bar_stub = 2131296352;

  public static final int action_mode_close_button = 2131296353;

  public static final int action_text = 2131296354;

  public static final int actions = 2131296355;

  public static final int activity_chooser_view_content = 2131296357;

  public static final int add = 2131296358;

  public static final int alertTitle = 2131296359;

  public static final int aligned = 2131296360;

  /**
   * always is 2131296362 and aligned just before it is 2131296360, so 2131296361 has no name here.
   * Gaps of one or more values occur throughout the class.
   */
  public static final int always = 2131296362;

  public static final int anchor_bottom = 2131296363;

  public static final int anchor_top = 2131296365;

  public static final int animateToEnd = 2131296366;

  public static final int animateToStart = 2131296367;

  public static final int app_bar_layout = 2131296368;

  public static final int arrow_down = 2131296373;

  public static final int arrow_up = 2131296374;

  public static final int asConfigured = 2131296375;

  public static final int async = 2131296376;

  /**
   * auto is 2131296381, while async before it is 2131296376. The four values 2131296377 to
   * 2131296380 are not assigned to any name in this class, which shows that gaps can be wider than
   * one.
   */
  public static final int auto = 2131296381;

  public static final int autoComplete = 2131296382;

  public static final int autoCompleteToEnd = 2131296383;

  public static final int autoCompleteToStart = 2131296384;

  public static final int back = 2131296385;

  public static final int background_style_default = 2131296386;

  public static final int background_style_ripple = 2131296387;

  public static final int background_style_static = 2131296388;

  /**
   * bannerContainer is 2131296390, and background_style_static is 2131296388. The banner names
   * that follow (bannerDefaultImage, bannerTitle, bannerViewPager) are consecutive at 2131296391
   * to 2131296393.
   */
  public static final int bannerContainer = 2131296390;

  public static final int bannerDefaultImage = 2131296391;

  public static final int bannerTitle = 2131296392;

  public static final int bannerViewPager = 2131296393;

  public static final int banner_activity = 2131296394;

  public static final int baseline = 2131296396;

  public static final int beginning = 2131296398;

  public static final int bgEnter = 2131296399;

  public static final int bg_image = 2131296400;

  public static final int bg_notification = 2131296401;

  public static final int bg_select = 2131296403;

  public static final int blocking = 2131296407;

  public static final int bossAvatar = 2131296409;

  public static final int bottom = 2131296410;

  public static final int bottomToTop = 2131296411;

  public static final int bottom_dialog_list_item_img = 2131296412;

  public static final int bottom_dialog_list_item_mark = 2131296413;

  public static final int bottom_dialog_list_item_mark_view_stub = 2131296414;

  public static final int bottom_dialog_list_item_point = 2131296415;

  public static final int bottom_dialog_list_item_title = 2131296416;

  public static final int bottom_navigation_bar_container = 2131296419;

  public static final int bottom_navigation_bar_item_container = 2131296420;

  public static final int bottom_sheet_button_container = 2131296421;

  public static final int bottom_sheet_close_button = 2131296422;

  public static final int bottom_sheet_first_linear_layout = 2131296423;

  public static final int bottom_sheet_second_linear_layout = 2131296424;

  public static final int bottom_top_top = 2131296426;

  public static final int bounce = 2131296427;

  public static final int box = 2131296428;

  /**
   * The btn names in camelCase, btnAction to btnUpSeat, all come before the btn_ names because
   * capitals sort below '_'. Pairs such as btnAdd and btn_add, or btnConfirm and btn_confirm, are
   * distinct constants with distinct values.
   */
  public static final int btnAction = 2131296432;

  public static final int btnActionFirst = 2131296433;

  public static final int btnActionSecond = 2131296434;

  public static final int btnAdd = 2131296435;

  public static final int btnApply = 2131296437;

  public static final int btnBack = 2131296439;

  public static final int btnCancel = 2131296441;

  public static final int btnConfirm = 2131296444;

  public static final int btnEnqueue = 2131296445;

  public static final int btnFollow = 2131296446;

  public static final int btnHitEggHelp = 2131296447;

  public static final int btnHitEggPrizePool = 2131296448;

  public static final int btnHundredTimes = 2131296449;

  public static final int btnIgnore = 2131296450;

  public static final int btnKickOut = 2131296451;

  public static final int btnMore = 2131296452;

  public static final int btnMyHitEggRecord = 2131296453;

  public static final int btnOneTimes = 2131296454;

  public static final int btnQueue = 2131296457;

  public static final int btnRecharge = 2131296458;

  public static final int btnRecordByTime = 2131296460;

  public static final int btnRecordByValue = 2131296461;

  public static final int btnReward = 2131296467;

  public static final int btnRight = 2131296468;

  public static final int btnSearch = 2131296469;

  public static final int btnSubmit = 2131296470;

  public static final int btnTakeOrder = 2131296471;

  public static final int btnTenTimes = 2131296472;

  public static final int btnUpDownSeat = 2131296473;

  public static final int btnUpSeat = 2131296474;

  public static final int btn_add = 2131296478;

  public static final int btn_add_music = 2131296479;

  public static final int btn_all_mic = 2131296482;

  public static final int btn_apply = 2131296483;

  public static final int btn_at = 2131296484;

  /**
   * btn_back is 2131296486, which is 47 above btnBack (2131296439). The two spellings cannot be
   * swapped for each other, even though both compile wherever an int is expected.
   */
  public static final int btn_back = 2131296486;

  public static final int btn_back_failure = 2131296487;

  public static final int btn_chat = 2131296490;

  public static final int btn_clear_no = 2131296491;

  public static final int btn_clear_pwd = 2131296492;

  public static final int btn_close = 2131296493;

  public static final int btn_collect = 2131296494;

  public static final int btn_confirm = 2131296498;

  public static final int btn_delete = 2131296501;

  public static final int btn_discard = 2131296506;

  public static final int btn_download = 2131296507;

  public static final int btn_edit = 2131296508;

  public static final int btn_exit = 2131296512;

  public static final int btn_func = 2131296516;

  public static final int btn_helper = 2131296519;

  public static final int btn_join = 2131296521;

  public static final int btn_new_msg_coming = 2131296532;

  public static final int btn_next = 2131296533;

  public static final int btn_notice = 2131296536;

  public static final int btn_open = 2131296538;

  public static final int btn_play = 2131296539;

  public static final int btn_play_style = 2131296541;

  public static final int btn_prev = 2131296542;

  public static final int btn_publish = 2131296545;

  public static final int btn_recharge = 2131296549;

  public static final int btn_reload = 2131296553;

  public static final int btn_report = 2131296555;

  public static final int btn_reward = 2131296556;

  public static final int btn_say_hi = 2131296558;

  public static final int btn_send = 2131296564;

  public static final int btn_shake = 2131296569;

  public static final int btn_switch = 2131296574;

  public static final int btn_to_reward = 2131296575;

  public static final int btn_toggle_animation = 2131296577;

  public static final int btn_toggle_pwd = 2131296578;

  public static final int buttonPanel = 2131296583;

  public static final int cancel_action = 2131296586;

  public static final int cancel_button = 2131296587;

  public static final int cb_agree = 2131296594;

  public static final int center = 2131296596;

  public static final int center_crop = 2131296597;

  public static final int center_inside = 2131296599;

  public static final int chain = 2131296601;

  public static final int checkbox = 2131296609;

  public static final int checked = 2131296610;

  public static final int chevron = 2131296611;

  public static final int chip = 2131296612;

  public static final int chip1 = 2131296613;

  public static final int chip2 = 2131296614;

  public static final int chip3 = 2131296615;

  public static final int chip_group = 2131296616;

  public static final int chronometer = 2131296618;

  public static final int circleIndicator = 2131296619;

  public static final int circular = 2131296620;

  public static final int clBackground = 2131296623;

  public static final int clFirstSeats = 2131296624;

  public static final int clResult = 2131296625;

  public static final int clRoot = 2131296626;

  public static final int clSecondSeats = 2131296627;

  public static final int cl_avatar = 2131296628;

  public static final int cl_bg_closed = 2131296629;

  public static final int cl_bg_opened = 2131296630;

  public static final int cl_bottom = 2131296631;

  public static final int cl_bottom_on_rank = 2131296632;

  public static final int cl_container = 2131296634;

  public static final int cl_count = 2131296636;

  public static final int cl_desc = 2131296637;

  public static final int cl_detail = 2131296638;

  public static final int cl_full_notification = 2131296643;

  public static final int cl_header = 2131296644;

  public static final int cl_history = 2131296645;

  public static final int cl_input = 2131296646;

  public static final int cl_music_controller = 2131296648;

  public static final int cl_no_result = 2131296649;

  public static final int cl_rank = 2131296651;

  public static final int cl_result = 2131296652;

  /**
   * cl_root is 2131296653, while clRoot is 2131296626. rlRoot (2131297607), root_view
   * (2131297621), fl_root, md_root and svRoot are further separate names built on "root", and each
   * has its own value.
   */
  public static final int cl_root = 2131296653;

  public static final int cl_section = 2131296654;

  public static final int cl_sum = 2131296657;

  public static final int cl_time = 2131296658;

  public static final int cl_top = 2131296661;

  public static final int cl_volume = 2131296664;

  public static final int clamp = 2131296665;

  public static final int clear_text = 2131296666;

  public static final int collapseActionView = 2131296669;

  public static final int column = 2131296670;

  public static final int column_reverse = 2131296671;

  public static final int confirm_button = 2131296673;

  public static final int container = 2131296674;

  public static final int content = 2131296675;

  public static final int contentPanel = 2131296676;

  public static final int contentWrap = 2131296677;

  public static final int content_container = 2131296678;

  public static final int coordinator = 2131296682;

  public static final int cos = 2131296683;

  public static final int count_info = 2131296684;

  public static final int cpiIndicator = 2131296685;

  public static final int custom = 2131296690;

  public static final int customPanel = 2131296692;

  public static final int cut = 2131296694;

  public static final int cvBossProgress = 2131296695;

  public static final int date_picker_actions = 2131296696;

  public static final int day = 2131296697;

  public static final int decelerate = 2131296698;

  public static final int decelerateAndComplete = 2131296699;

  public static final int decor_content_parent = 2131296700;

  public static final int default_activity_button = 2131296701;

  public static final int delete_text_icon = 2131296702;

  public static final int deltaRelative = 2131296703;

  public static final int design_bottom_sheet = 2131296705;

  public static final int design_menu_item_action_area = 2131296706;

  public static final int design_menu_item_action_area_stub = 2131296707;

  public static final int design_menu_item_text = 2131296708;

  public static final int design_navigation_view = 2131296709;

  public static final int dialog = 2131296710;

  public static final int dialog_button = 2131296711;

  public static final int dialog_wrapper = 2131296714;

  public static final int disableHome = 2131296717;

  public static final int disposable = 2131296720;

  public static final int dragDown = 2131296728;

  public static final int dragEnd = 2131296729;

  public static final int dragLeft = 2131296730;

  public static final int dragRight = 2131296731;

  public static final int dragStart = 2131296732;

  public static final int dragUp = 2131296733;

  public static final int drawer_item_divider = 2131296735;

  public static final int drawer_item_end_text = 2131296736;

  public static final int drawer_item_image = 2131296737;

  public static final int drawer_item_ivArrow = 2131296738;

  public static final int drawer_item_start_text = 2131296739;

  public static final int dropdown_menu = 2131296740;

  public static final int dynamic = 2131296742;

  public static final int easeIn = 2131296744;

  public static final int easeInOut = 2131296745;

  public static final int easeOut = 2131296746;

  public static final int ed_notice = 2131296758;

  public static final int edit_query = 2131296764;

  public static final int edtRoomTitle = 2131296765;

  public static final int edtSearch = 2131296766;

  public static final int edt_chat = 2131296769;

  public static final int edt_count = 2131296772;

  public static final int edt_desc = 2131296773;

  public static final int edt_mobile = 2131296776;

  public static final int edt_notice = 2131296779;

  public static final int edt_pwd = 2131296782;

  public static final int edt_search = 2131296783;

  public static final int edt_sum = 2131296784;

  public static final int edt_welcome = 2131296786;

  public static final int empty_view_button = 2131296792;

  public static final int empty_view_detail = 2131296793;

  public static final int empty_view_loading = 2131296794;

  public static final int empty_view_title = 2131296795;

  public static final int end = 2131296796;

  public static final int end_padder = 2131296797;

  public static final int enterMountView = 2131296800;

  /**
   * et1 to et4 take the consecutive values 2131296801 to 2131296804. etInput follows at
   * 2131296806, so 2131296805 is unassigned and the numbered run cannot be extended by arithmetic.
   */
  public static final int et1 = 2131296801;

  public static final int et2 = 2131296802;

  public static final int et3 = 2131296803;

  public static final int et4 = 2131296804;

  public static final int etInput = 2131296806;

  /**
   * et_chat (2131296817) and edt_chat (2131296769) differ only in their prefix, but they are
   * different identifiers. The same split exists between et_password and edt_pwd.
   */
  public static final int et_chat = 2131296817;

  public static final int et_password = 2131296819;

  /**
   * The 24 exo_ names take the consecutive values 2131296823 to 2131296846, ordered alphabetically
   * from exo_ad_overlay to exo_vr. For example, exo_play is 2131296835 and exo_pause is one below
   * it only because "pau" sorts before "pla".
   */
  public static final int exo_ad_overlay = 2131296823;

  public static final int exo_artwork = 2131296824;

  public static final int exo_buffering = 2131296825;

  public static final int exo_content_frame = 2131296826;

  public static final int exo_controller = 2131296827;

  public static final int exo_controller_placeholder = 2131296828;

  public static final int exo_duration = 2131296829;

  public static final int exo_error_message = 2131296830;

  public static final int exo_ffwd = 2131296831;

  public static final int exo_next = 2131296832;

  public static final int exo_overlay = 2131296833;

  public static final int exo_pause = 2131296834;

  public static final int exo_play = 2131296835;

  public static final int exo_position = 2131296836;

  public static final int exo_prev = 2131296837;

  public static final int exo_progress = 2131296838;

  public static final int exo_progress_placeholder = 2131296839;

  public static final int exo_repeat_toggle = 2131296840;

  public static final int exo_rew = 2131296841;

  public static final int exo_shuffle = 2131296842;

  public static final int exo_shutter = 2131296843;

  public static final int exo_subtitles = 2131296844;

  public static final int exo_track_selection_view = 2131296845;

  public static final int exo_vr = 2131296846;

  public static final int expand_activities_button = 2131296847;

  public static final int expanded_menu = 2131296848;

  public static final int fade = 2131296851;

  /**
   * female_seat_1 to female_seat_3 are 2131296854 to 2131296856. male_seat_1 to male_seat_3 are
   * far away at 2131297377 to 2131297379 because 'f' and 'm' sort far apart, so seat numbers
   * cannot be mapped between the two groups by an offset.
   */
  public static final int female_seat_1 = 2131296854;

  public static final int female_seat_2 = 2131296855;

  public static final int female_seat_3 = 2131296856;

  public static final int fengexian = 2131296857;

  public static final int fill = 2131296858;

  public static final int fillRipple = 2131296859;

  public static final int filled = 2131296862;

  public static final int fit = 2131296863;

  public static final int fit_center = 2131296865;

  public static final int fit_end = 2131296866;

  public static final int fit_start = 2131296867;

  public static final int fit_xy = 2131296868;

  public static final int fixed = 2131296869;

  public static final int fixed_bottom_navigation_badge = 2131296870;

  public static final int fixed_bottom_navigation_container = 2131296871;

  public static final int fixed_bottom_navigation_icon = 2131296872;

  public static final int fixed_bottom_navigation_layout = 2131296873;

  public static final int fixed_bottom_navigation_title = 2131296874;

  public static final int fixed_height = 2131296875;

  public static final int fixed_width = 2131296876;

  public static final int flContainer = 2131296877;

  public static final int flContainer1 = 2131296878;

  public static final int fl_emoji = 2131296892;

  public static final int fl_index = 2131296897;

  public static final int fl_root = 2131296900;

  public static final int fl_up = 2131296903;

  public static final int flex_end = 2131296905;

  public static final int flex_layout = 2131296906;

  public static final int flex_start = 2131296907;

  public static final int flip = 2131296908;

  public static final int floating = 2131296909;

  public static final int forever = 2131296910;

  /**
   * fox_machine_result_1 to fox_machine_result_3 take the consecutive values 2131296911 to
   * 2131296913. Here the digit suffix and the value order happen to agree because the suffixes are
   * single digits.
   */
  public static final int fox_machine_result_1 = 2131296911;

  public static final int fox_machine_result_2 = 2131296912;

  public static final int fox_machine_result_3 = 2131296913;

  public static final int fragment_container_view_tag = 2131296914;

  public static final int fragment_root = 2131296915;

  public static final int front = 2131296916;

  public static final int fullAnimation = 2131296917;

  public static final int fullViewDashangCount = 2131296918;

  public static final int gfEmotion = 2131296921;

  public static final int ghost_view = 2131296922;

  public static final int ghost_view_holder = 2131296923;

  public static final int gift_fly_container = 2131296924;

  public static final int glide_custom_view_target_tag = 2131296926;

  public static final int gone = 2131296928;

  public static final int grid_item_image = 2131296932;

  public static final int grid_item_subscript = 2131296933;

  public static final int grid_item_title = 2131296934;

  public static final int group_divider = 2131296936;

  public static final int group_list_item_accessoryView = 2131296937;

  public static final int group_list_item_detailTextView = 2131296938;

  public static final int group_list_item_imageView = 2131296939;

  public static final int group_list_item_space = 2131296940;

  public static final int group_list_item_textContainer = 2131296941;

  public static final int group_list_item_textView = 2131296942;

  public static final int group_list_item_tips_dot = 2131296943;

  public static final int group_list_item_tips_new = 2131296944;

  public static final int group_list_section_header_textView = 2131296945;

  public static final int home = 2131296953;

  public static final int homeAsUp = 2131296954;

  public static final int honorRequest = 2131296956;

  public static final int horizontal = 2131296957;

  public static final int hour = 2131296959;

  public static final int icon = 2131296961;

  public static final int icon_group = 2131296962;

  public static final int id_autolayout = 2131296963;

  public static final int ifRoom = 2131296967;

  public static final int ignore = 2131296968;

  public static final int ignoreRequest = 2131296969;

  public static final int ilBottom = 2131296970;

  public static final int ilHeader = 2131296971;

  public static final int image = 2131296972;

  public static final int image_orientation = 2131296975;

  public static final int imgBigV = 2131296987;

  public static final int imgBtnBack = 2131296988;

  public static final int imgBtnExit = 2131296989;

  public static final int incompressible = 2131296994;

  public static final int indicator = 2131296995;

  public static final int indicatorInside = 2131296996;

  public static final int indicator_container = 2131296997;

  public static final int info = 2131296998;

  public static final int inputAudioName = 2131296999;

  public static final int invisible = 2131297001;

  public static final int italic = 2131297004;

  public static final int item_image = 2131297021;

  public static final int item_text = 2131297029;

  public static final int item_touch_helper_previous_elevation = 2131297030;

  public static final int ivAuth = 2131297034;

  public static final int ivAvatar = 2131297036;

  public static final int ivBackground = 2131297042;

  public static final int ivBossBg = 2131297044;

  public static final int ivBossDecorate = 2131297045;

  public static final int ivChat = 2131297047;

  public static final int ivClose = 2131297053;

  public static final int ivCrown = 2131297055;

  public static final int ivEgg = 2131297058;

  public static final int ivEmoji = 2131297059;

  public static final int ivEmojiMask = 2131297060;

  public static final int ivEmptyImage = 2131297061;

  public static final int ivFullGift = 2131297064;

  public static final int ivGift = 2131297065;

  public static final int ivGift1 = 2131297066;

  public static final int ivGift2 = 2131297067;

  public static final int ivGift3 = 2131297068;

  public static final int ivGiftAvatar = 2131297069;

  public static final int ivGiftGroupArrow = 2131297070;

  public static final int ivHitEgg = 2131297071;

  public static final int ivHitEggBg = 2131297072;

  public static final int ivHitEggPrizePoolBg = 2131297073;

  public static final int ivHitEggRecordBg = 2131297074;

  public static final int ivHostFlag = 2131297075;

  public static final int ivIcon = 2131297076;

  public static final int ivLoading = 2131297077;

  public static final int ivLove = 2131297079;

  public static final int ivMemberFlag = 2131297080;

  public static final int ivMute = 2131297081;

  public static final int ivOnOrOffMic = 2131297084;

  public static final int ivRecent = 2131297095;

  public static final int ivRipple = 2131297096;

  public static final int ivRoomCollect = 2131297097;

  public static final int ivRoomLock = 2131297099;

  public static final int ivSeatBackground = 2131297100;

  public static final int ivSeatFrame = 2131297101;

  public static final int ivSeatIcon = 2131297102;

  public static final int ivSeatMask = 2131297103;

  public static final int ivSingleAvatar = 2131297106;

  public static final int ivSkewer = 2131297107;

  public static final int ivTag = 2131297112;

  public static final int ivTagDengji = 2131297113;

  public static final int ivTagJingyan = 2131297114;

  public static final int ivTagQuanfu = 2131297115;

  public static final int ivTagXianding = 2131297116;

  public static final int ivTagZhouxing = 2131297117;

  public static final int ivToAvatar = 2131297119;

  public static final int ivTool = 2131297120;

  public static final int ivUserBackground = 2131297124;

  public static final int ivX = 2131297127;

  public static final int iv_animation = 2131297130;

  public static final int iv_avatar = 2131297132;

  public static final int iv_avatar_bg = 2131297133;

  public static final int iv_avatar_left = 2131297136;

  public static final int iv_avatar_mask = 2131297137;

  public static final int iv_avatar_right = 2131297138;

  public static final int iv_background = 2131297140;

  public static final int iv_banner = 2131297142;

  public static final int iv_best = 2131297143;

  public static final int iv_bg = 2131297144;

  public static final int iv_bg_greater_reward = 2131297145;

  public static final int iv_bg_opened = 2131297146;

  public static final int iv_close = 2131297150;

  public static final int iv_cover = 2131297151;

  public static final int iv_default = 2131297154;

  public static final int iv_diamond = 2131297155;

  public static final int iv_emoji = 2131297156;

  public static final int iv_end = 2131297158;

  public static final int iv_enqueue_avatar = 2131297159;

  public static final int iv_enter = 2131297160;

  public static final int iv_fg = 2131297161;

  /**
   * iv_first is 2131297163, iv_second 2131297206 and iv_third 2131297218. They are ordered by
   * spelling among the other iv_ names, so the values are not consecutive and do not follow the
   * ordinal meaning of the words.
   */
  public static final int iv_first = 2131297163;

  public static final int iv_group_x = 2131297167;

  public static final int iv_guard = 2131297168;

  public static final int iv_hat = 2131297172;

  public static final int iv_icon = 2131297175;

  public static final int iv_icon_notification = 2131297176;

  public static final int iv_img = 2131297180;

  public static final int iv_loading = 2131297181;

  public static final int iv_lock = 2131297182;

  public static final int iv_nav_right = 2131297186;

  public static final int iv_no = 2131297187;

  public static final int iv_placeholder = 2131297189;

  public static final int iv_playing = 2131297191;

  /**
   * iv_rank_1 to iv_rank_3 are 2131297193 to 2131297195, and iv_rank_frame_1 to iv_rank_frame_3
   * follow at 2131297196 to 2131297198. Every plain rank name comes before every frame name
   * because a digit sorts below 'f'.
   */
  public static final int iv_rank_1 = 2131297193;

  public static final int iv_rank_2 = 2131297194;

  public static final int iv_rank_3 = 2131297195;

  public static final int iv_rank_frame_1 = 2131297196;

  public static final int iv_rank_frame_2 = 2131297197;

  public static final int iv_rank_frame_3 = 2131297198;

  public static final int iv_red_packet = 2131297199;

  public static final int iv_reward_all_bg = 2131297201;

  public static final int iv_room_cover = 2131297204;

  public static final int iv_scene = 2131297205;

  public static final int iv_second = 2131297206;

  public static final int iv_section = 2131297207;

  public static final int iv_section_name = 2131297208;

  public static final int iv_skewer_level = 2131297210;

  public static final int iv_tab_icon = 2131297216;

  public static final int iv_tag = 2131297217;

  public static final int iv_third = 2131297218;

  public static final int iv_time = 2131297219;

  public static final int iv_title = 2131297220;

  public static final int iv_volume = 2131297222;

  public static final int jumpToEnd = 2131297224;

  public static final int jumpToStart = 2131297225;

  public static final int labeled = 2131297230;

  public static final int largeLabel = 2131297231;

  public static final int layout = 2131297232;

  public static final int layoutAllMic = 2131297233;

  public static final int layoutBottom = 2131297235;

  public static final int layoutContent = 2131297236;

  public static final int layoutGender = 2131297241;

  public static final int layoutOtherSettings = 2131297250;

  public static final int layoutPrice = 2131297251;

  public static final int layoutRemark = 2131297252;

  public static final int layoutRewardMulti = 2131297254;

  public static final int layoutRewardSingle = 2131297255;

  public static final int layoutSkill = 2131297257;

  public static final int layoutTime = 2131297261;

  public static final int layoutUpSeatType = 2131297264;

  public static final int left = 2131297271;

  public static final int leftBottom = 2131297272;

  public static final int leftTop = 2131297273;

  public static final int leftTopRight = 2131297274;

  public static final int left_center = 2131297275;

  public static final int left_to_right = 2131297276;

  public static final int line = 2131297277;

  public static final int line1 = 2131297278;

  public static final int line3 = 2131297279;

  public static final int linear = 2131297280;

  public static final int listMode = 2131297281;

  public static final int list_item = 2131297283;

  public static final int listview = 2131297284;

  public static final int listview_background_shape = 2131297285;

  public static final int llAgeContainer = 2131297286;

  public static final int llCount = 2131297289;

  public static final int llEnter = 2131297290;

  public static final int llGift = 2131297291;

  public static final int llGiftGroup = 2131297292;

  public static final int llGroupCount = 2131297293;

  public static final int llOnlineSection = 2131297295;

  public static final int llResult = 2131297296;

  public static final int llToolbarParent = 2131297298;

  public static final int ll_badge_container = 2131297304;

  public static final int ll_balance = 2131297305;

  public static final int ll_bottom = 2131297307;

  public static final int ll_content = 2131297309;

  public static final int ll_dispatch_order_time = 2131297311;

  public static final int ll_emoji = 2131297312;

  public static final int ll_func = 2131297315;

  public static final int ll_layout = 2131297323;

  public static final int ll_left = 2131297324;

  public static final int ll_nav = 2131297327;

  public static final int ll_no = 2131297328;

  public static final int ll_order = 2131297329;

  public static final int ll_rank = 2131297330;

  public static final int ll_result = 2131297332;

  public static final int ll_right = 2131297333;

  public static final int ll_tags = 2131297337;

  public static final int ll_tap = 2131297338;

  public static final int ll_title = 2131297339;

  public static final int load_more_load_end_view = 2131297346;

  public static final int load_more_load_fail_view = 2131297347;

  public static final int load_more_loading_view = 2131297348;

  public static final int loading_text = 2131297350;

  public static final int loading_tv_message = 2131297351;

  public static final int loading_view = 2131297352;

  public static final int localMusicFragment = 2131297353;

  public static final int mDialogMessageTV = 2131297361;

  /**
   * male_seat_1 to male_seat_3 are 2131297377 to 2131297379. They sit among the m names, far from
   * female_seat_1 (2131296854).
   */
  public static final int male_seat_1 = 2131297377;

  public static final int male_seat_2 = 2131297378;

  public static final int male_seat_3 = 2131297379;

  public static final int masked = 2131297381;

  public static final int masterAvatar = 2131297382;

  public static final int masterStatus = 2131297383;

  public static final int matrix = 2131297384;

  /**
   * The 16 md_ names take the consecutive values 2131297386 to 2131297401, from
   * md_buttonDefaultNegative to md_titleFrame. md_root (2131297399) is one of them and differs
   * from every other name built on "root".
   */
  public static final int md_buttonDefaultNegative = 2131297386;

  public static final int md_buttonDefaultNeutral = 2131297387;

  public static final int md_buttonDefaultPositive = 2131297388;

  public static final int md_content = 2131297389;

  public static final int md_contentListViewFrame = 2131297390;

  public static final int md_contentRecyclerView = 2131297391;

  public static final int md_contentScrollView = 2131297392;

  public static final int md_control = 2131297393;

  public static final int md_customViewFrame = 2131297394;

  public static final int md_icon = 2131297395;

  public static final int md_label = 2131297396;

  public static final int md_minMax = 2131297397;

  public static final int md_promptCheckbox = 2131297398;

  public static final int md_root = 2131297399;

  public static final int md_title = 2131297400;

  public static final int md_titleFrame = 2131297401;

  public static final int media_actions = 2131297402;

  public static final int message = 2131297405;

  public static final int middle = 2131297428;

  public static final int min = 2131297429;

  public static final int mini = 2131297430;

  public static final int mini_content_protection = 2131297431;

  public static final int mirror = 2131297433;

  public static final int mode_default = 2131297434;

  public static final int mode_fixed = 2131297435;

  public static final int mode_shifting = 2131297436;

  public static final int monospace = 2131297437;

  public static final int month = 2131297438;

  public static final int month_grid = 2131297439;

  public static final int month_navigation_bar = 2131297440;

  public static final int month_navigation_fragment_toggle = 2131297441;

  public static final int month_navigation_next = 2131297442;

  public static final int month_navigation_previous = 2131297443;

  public static final int month_title = 2131297444;

  public static final int motion_base = 2131297445;

  /**
   * The 21 mtrl_ names run through the consecutive values 2131297446 to 2131297466. Before them,
   * month_title (2131297444) and motion_base (2131297445) close the gap, and multiply (2131297467)
   * comes right after the group.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131297446;

  public static final int mtrl_calendar_days_of_week = 2131297447;

  public static final int mtrl_calendar_frame = 2131297448;

  public static final int mtrl_calendar_main_pane = 2131297449;

  public static final int mtrl_calendar_months = 2131297450;

  public static final int mtrl_calendar_selection_frame = 2131297451;

  public static final int mtrl_calendar_text_input_frame = 2131297452;

  public static final int mtrl_calendar_year_selector_frame = 2131297453;

  public static final int mtrl_card_checked_layer_id = 2131297454;

  public static final int mtrl_child_content_container = 2131297455;

  public static final int mtrl_internal_children_alpha_tag = 2131297456;

  public static final int mtrl_motion_snapshot_view = 2131297457;

  public static final int mtrl_picker_fullscreen = 2131297458;

  public static final int mtrl_picker_header = 2131297459;

  public static final int mtrl_picker_header_selection_text = 2131297460;

  public static final int mtrl_picker_header_title_and_selection = 2131297461;

  public static final int mtrl_picker_header_toggle = 2131297462;

  public static final int mtrl_picker_text_input_date = 2131297463;

  public static final int mtrl_picker_text_input_range_end = 2131297464;

  public static final int mtrl_picker_text_input_range_start = 2131297465;

  public static final int mtrl_picker_title_text = 2131297466;

  public static final int multiply = 2131297467;

  public static final int name = 2131297468;

  public static final int nav_controller_view_tag = 2131297470;

  public static final int nav_host_fragment_container = 2131297471;

  public static final int navigation_header_container = 2131297476;

  public static final int never = 2131297477;

  public static final int none = 2131297481;

  public static final int normal = 2131297482;

  public static final int notification_background = 2131297483;

  public static final int notification_main_column = 2131297484;

  public static final int notification_main_column_container = 2131297485;

  public static final int nowrap = 2131297486;

  /**
   * numIndicator (2131297487) precedes numIndicatorInside (2131297488) because a name that is a
   * prefix of another sorts first. indicator (2131296995) and indicatorInside (2131296996) follow
   * the same rule but are distinct from this pair.
   */
  public static final int numIndicator = 2131297487;

  public static final int numIndicatorInside = 2131297488;

  public static final int off = 2131297503;

  public static final int on = 2131297504;

  /**
   * options1 to options3 are 2131297510 to 2131297512, and optionspicker follows at 2131297513
   * because '3' (51) sorts below 'p' (112).
   */
  public static final int options1 = 2131297510;

  public static final int options2 = 2131297511;

  public static final int options3 = 2131297512;

  public static final int optionspicker = 2131297513;

  public static final int outline = 2131297516;

  public static final int outmost_container = 2131297517;

  public static final int packed = 2131297518;

  public static final int parallax = 2131297519;

  public static final int parent = 2131297520;

  public static final int parentPanel = 2131297521;

  public static final int parentRelative = 2131297522;

  public static final int parent_matrix = 2131297523;

  public static final int password_toggle = 2131297524;

  public static final int path = 2131297525;

  public static final int pathRelative = 2131297526;

  public static final int pb_download = 2131297529;

  public static final int percent = 2131297531;

  public static final int pin = 2131297533;

  public static final int position = 2131297536;

  public static final int postLayout = 2131297537;

  public static final int progressBar = 2131297538;

  public static final int progress_circular = 2131297541;

  public static final int progress_get = 2131297542;

  public static final int progress_horizontal = 2131297543;

  /**
   * The 10 qmui_ names take the consecutive values 2131297548 to 2131297557.
   * qmui_view_offset_helper (2131297556) is a different constant from the unprefixed
   * view_offset_helper (2131298412).
   */
  public static final int qmui_arch_reused_layout = 2131297548;

  public static final int qmui_arch_swipe_layout_in_back = 2131297549;

  public static final int qmui_arch_swipe_offset_helper = 2131297550;

  public static final int qmui_dialog_edit_input = 2131297551;

  public static final int qmui_dialog_edit_right_icon = 2131297552;

  public static final int qmui_tab_segment_item_id = 2131297553;

  public static final int qmui_topbar_item_left_back = 2131297554;

  public static final int qmui_view_can_not_cache_tag = 2131297555;

  public static final int qmui_view_offset_helper = 2131297556;

  public static final int qmui_window_inset_keyboard_area_consumer = 2131297557;

  public static final int radio = 2131297560;

  public static final int radioGuardView = 2131297561;

  public static final int rank_banner = 2131297562;

  public static final int rbOrderScore = 2131297565;

  public static final int rcvRoomMsgList = 2131297567;

  public static final int rectangles = 2131297570;

  public static final int recyclerView = 2131297571;

  public static final int redEye = 2131297572;

  /**
   * refreshLayout (2131297573) and refresh_layout (2131297574) sit next to each other but are two
   * distinct identifiers. Code must use the exact spelling that matches the identifier it means.
   */
  public static final int refreshLayout = 2131297573;

  public static final int refresh_layout = 2131297574;

  public static final int remoteMusicFragment = 2131297575;

  public static final int repeat = 2131297578;

  public static final int reverseSawtooth = 2131297581;

  public static final int rewardAllAnimationView = 2131297582;

  public static final int rewardComboView = 2131297583;

  public static final int rewardGroupView = 2131297584;

  public static final int reward_container = 2131297585;

  public static final int right = 2131297586;

  public static final int rightBottom = 2131297587;

  public static final int rightToLeft = 2131297588;

  public static final int rightTop = 2131297589;

  public static final int right_icon = 2131297590;

  public static final int right_side = 2131297591;

  public static final int right_to_left = 2131297593;

  public static final int rippleBg = 2131297594;

  public static final int rlCopper = 2131297598;

  public static final int rlGold = 2131297600;

  public static final int rlGuest = 2131297601;

  public static final int rlResult = 2131297606;

  public static final int rlRoot = 2131297607;

  public static final int rlSearch = 2131297608;

  public static final int rlSilver = 2131297609;

  public static final int rl_fun = 2131297616;

  public static final int rl_toolbar = 2131297618;

  public static final int roomStreamerEffectAnimationView = 2131297619;

  public static final int root_view = 2131297621;

  public static final int rounded = 2131297623;

  public static final int row = 2131297624;

  public static final int row_index_key = 2131297625;

  public static final int row_reverse = 2131297626;

  public static final int rtv_msg_tip = 2131297627;

  /**
   * The camelCase rv names, rvAdmins (2131297628) to rvWaitSpeakers (2131297664), all precede the
   * rv_ names, which start at rv_bg_img (2131297670). Capitals sort before '_' here as they do for
   * the other prefixes.
   */
  public static final int rvAdmins = 2131297628;

  public static final int rvBlackList = 2131297630;

  public static final int rvCanUpSeatUsers = 2131297631;

  public static final int rvEmoji = 2131297634;

  public static final int rvGender = 2131297638;

  public static final int rvGift = 2131297639;

  public static final int rvGiftGroup = 2131297640;

  public static final int rvGuard = 2131297642;

  public static final int rvHost = 2131297644;

  public static final int rvOnline = 2131297647;

  public static final int rvOnlineMember = 2131297648;

  public static final int rvPrice = 2131297651;

  public static final int rvPrizePool = 2131297652;

  public static final int rvReason = 2131297653;

  public static final int rvRecord = 2131297655;

  public static final int rvRewardMic = 2131297656;

  public static final int rvSkill = 2131297659;

  public static final int rvTools = 2131297662;

  public static final int rvWaitSpeakers = 2131297664;

  public static final int rv_bg_img = 2131297670;

  public static final int rv_detail = 2131297676;

  public static final int rv_history = 2131297681;

  public static final int rv_icons = 2131297683;

  public static final int rv_icons_vip = 2131297685;

  public static final int rv_music = 2131297688;

  public static final int rv_play_list = 2131297692;

  public static final int rv_rank = 2131297695;

  public static final int rv_scene = 2131297702;

  public static final int rv_time = 2131297706;

  public static final int rv_tools = 2131297708;

  public static final int rv_topbar = 2131297709;

  public static final int sans = 2131297711;

  public static final int save_non_transition_alpha = 2131297712;

  public static final int save_overlay_view = 2131297713;

  public static final int sawtooth = 2131297714;

  public static final int sb_volume = 2131297716;

  public static final int scale = 2131297717;

  public static final int screen = 2131297720;

  public static final int scrollIndicatorDown = 2131297722;

  public static final int scrollIndicatorUp = 2131297723;

  public static final int scrollView = 2131297724;

  public static final int scroll_view = 2131297725;

  public static final int scrollable = 2131297726;

  public static final int scv = 2131297727;

  public static final int search_badge = 2131297730;

  public static final int search_bar = 2131297731;

  public static final int search_button = 2131297732;

  public static final int search_close_btn = 2131297733;

  public static final int search_edit_frame = 2131297734;

  public static final int search_go_btn = 2131297735;

  public static final int search_mag_icon = 2131297736;

  public static final int search_plate = 2131297737;

  public static final int search_src_text = 2131297738;

  public static final int search_voice_btn = 2131297739;

  /**
   * The ten seat names are ordered by spelling, not by seat position. seatEighth is 2131297742 and
   * seatFirst is 2131297744, and seatBoss and seatHost sit among them. A seat's position cannot be
   * derived from its value.
   */
  public static final int seatBoss = 2131297741;

  public static final int seatEighth = 2131297742;

  public static final int seatFifth = 2131297743;

  public static final int seatFirst = 2131297744;

  public static final int seatFourth = 2131297745;

  public static final int seatHost = 2131297746;

  public static final int seatSecond = 2131297747;

  public static final int seatSeventh = 2131297748;

  public static final int seatSixth = 2131297749;

  public static final int seatThird = 2131297750;

  public static final int second = 2131297751;

  public static final int secondTabLayout = 2131297752;

  public static final int select_dialog_listview = 2131297755;

  public static final int selected = 2131297756;

  public static final int serif = 2131297757;

  public static final int shifting_bottom_navigation_badge = 2131297760;

  public static final int shifting_bottom_navigation_container = 2131297761;

  public static final int shifting_bottom_navigation_icon = 2131297762;

  public static final int shifting_bottom_navigation_title = 2131297763;

  public static final int shortcut = 2131297765;

  public static final int showCustom = 2131297767;

  public static final int showHome = 2131297768;

  public static final int showTitle = 2131297770;

  public static final int sin = 2131297771;

  /**
   * skewerResult (2131297773), ivSkewer (2131297107), iv_skewer_level (2131297210) and vsSkewer
   * (2131298451) share a word but are unrelated values spread across the class by their prefixes.
   */
  public static final int skewerResult = 2131297773;

  public static final int slide = 2131297776;

  public static final int smallLabel = 2131297777;

  public static final int snackbar_action = 2131297778;

  public static final int snackbar_text = 2131297779;

  public static final int space_around = 2131297782;

  public static final int space_between = 2131297783;

  public static final int space_evenly = 2131297784;

  public static final int spacer = 2131297785;

  public static final int spherical_gl_surface_view = 2131297786;

  public static final int spline = 2131297787;

  public static final int split_action_bar = 2131297788;

  public static final int spread = 2131297789;

  public static final int spread_inside = 2131297790;

  public static final int square = 2131297791;

  public static final int src_atop = 2131297792;

  public static final int src_in = 2131297793;

  public static final int src_over = 2131297794;

  /**
   * The five srl_classics_ names are consecutive at 2131297797 to 2131297801. src_over before them
   * is 2131297794, so 2131297795 and 2131297796 are unassigned.
   */
  public static final int srl_classics_arrow = 2131297797;

  public static final int srl_classics_center = 2131297798;

  public static final int srl_classics_progress = 2131297799;

  public static final int srl_classics_title = 2131297800;

  public static final int srl_classics_update = 2131297801;

  public static final int standard = 2131297803;

  public static final int start = 2131297804;

  public static final int startHorizontal = 2131297805;

  public static final int startVertical = 2131297806;

  /**
   * The state_ names run from 2131297808 to 2131297817 but skip 2131297812 and 2131297813, between
   * state_origin (2131297811) and state_temp (2131297814). A run that shares a prefix is therefore
   * not always gap-free.
   */
  public static final int state_current = 2131297808;

  public static final int state_default = 2131297809;

  public static final int state_exit = 2131297810;

  public static final int state_origin = 2131297811;

  public static final int state_temp = 2131297814;

  public static final int state_thumb = 2131297815;

  public static final int state_touch_drag = 2131297816;

  public static final int state_touch_scale = 2131297817;

  /**
   * staticLayout (2131297818) and staticPostLayout (2131297819) precede
   * status_bar_latest_event_content (2131297820) because at the fifth character 'i' (105) sorts
   * before 'u' (117).
   */
  public static final int staticLayout = 2131297818;

  public static final int staticPostLayout = 2131297819;

  public static final int status_bar_latest_event_content = 2131297820;

  public static final int stop = 2131297825;

  public static final int stretch = 2131297826;

  public static final int strokeRipple = 2131297827;

  public static final int submenuarrow = 2131297829;

  public static final int submit_area = 2131297831;

  public static final int surface_view = 2131297833;

  public static final int sv = 2131297834;

  public static final int svRoot = 2131297835;

  public static final int swipe_content = 2131297843;

  public static final int swipe_left = 2131297844;

  public static final int swipe_right = 2131297845;

  public static final int switchUpSeatType = 2131297853;

  public static final int switchUserSendMessageInterval = 2131297854;

  public static final int switcher = 2131297855;

  public static final int tabLayout = 2131297856;

  public static final int tabMode = 2131297857;

  public static final int tab_history = 2131297859;

  public static final int tab_layout = 2131297860;

  public static final int table = 2131297862;

  /**
   * The tag_ names take 2131297863 to 2131297871, except for 2131297867, which lies between
   * tag_accessibility_pane_title (2131297866) and tag_screen_reader_focusable (2131297868).
   */
  public static final int tag_accessibility_actions = 2131297863;

  public static final int tag_accessibility_clickable_spans = 2131297864;

  public static final int tag_accessibility_heading = 2131297865;

  public static final int tag_accessibility_pane_title = 2131297866;

  public static final int tag_screen_reader_focusable = 2131297868;

  public static final int tag_transition_group = 2131297869;

  public static final int tag_unhandled_key_event_manager = 2131297870;

  public static final int tag_unhandled_key_listeners = 2131297871;

  /**
   * The four test_ names are consecutive at 2131297872 to 2131297875. Within each pair, android
   * sorts before app because 'n' comes before 'p', and checkbox sorts before radiobutton.
   */
  public static final int test_checkbox_android_button_tint = 2131297872;

  public static final int test_checkbox_app_button_tint = 2131297873;

  public static final int test_radiobutton_android_button_tint = 2131297874;

  public static final int test_radiobutton_app_button_tint = 2131297875;

  /**
   * text (2131297876) precedes text2 (2131297877) because a prefix sorts first.
   * textSpacerNoButtons follows at 2131297879, so 2131297878 is unassigned.
   */
  public static final int text = 2131297876;

  public static final int text2 = 2131297877;

  public static final int textSpacerNoButtons = 2131297879;

  public static final int textSpacerNoTitle = 2131297880;

  public static final int text_input_end_icon = 2131297885;

  public static final int text_input_start_icon = 2131297886;

  public static final int textinput_counter = 2131297892;

  public static final int textinput_error = 2131297893;

  public static final int textinput_helper_text = 2131297894;

  public static final int textinput_placeholder = 2131297895;

  public static final int textinput_prefix_text = 2131297896;

  public static final int textinput_suffix_text = 2131297897;

  public static final int texture_view = 2131297898;

  public static final int time = 2131297899;

  public static final int timepicker = 2131297900;

  public static final int title = 2131297901;

  public static final int titleDividerNoCustom = 2131297902;

  public static final int titleView = 2131297903;

  public static final int title_container = 2131297904;

  public static final int title_template = 2131297905;

  public static final int togetherSuccessView = 2131297907;

  public static final int toolbar = 2131297909;

  public static final int top = 2131297911;

  public static final int topPanel = 2131297912;

  public static final int topToBottom = 2131297913;

  public static final int top_one = 2131297914;

  public static final int top_three = 2131297915;

  public static final int top_to_bottom = 2131297916;

  public static final int top_two = 2131297917;

  public static final int torch = 2131297918;

  public static final int touch_outside = 2131297919;

  public static final int transition_current_scene = 2131297922;

  public static final int transition_layout_save = 2131297923;

  public static final int transition_position = 2131297924;

  public static final int transition_scene_layoutid_cache = 2131297925;

  public static final int transition_transform = 2131297926;

  public static final int triangle = 2131297927;

  /**
   * tvAgeInfo (2131297930) begins the camelCase tv names, which all precede the tv_ names such as
   * tv_cancel (2131298098). It comes one value after the unrelated triangle at 2131297927 plus two
   * unassigned values.
   */
  public static final int tvAgeInfo = 2131297930;

  public static final int tvAudioChatRoomTitle = 2131297931;

  public static final int tvAudioFlag = 2131297933;

  public static final int tvClearQueue = 2131297943;

  public static final int tvCompleteDispatchOrder = 2131297944;

  public static final int tvConfirm = 2131297945;

  public static final int tvContent = 2131297947;

  public static final int tvCreateOrder = 2131297950;

  public static final int tvDiamond = 2131297955;

  public static final int tvDispatchAvageTime = 2131297958;

  public static final int tvDispatchAvageTimeDesc = 2131297959;

  public static final int tvDispatchFailureRate = 2131297960;

  public static final int tvDispatchOrderCount = 2131297961;

  public static final int tvDispatchOrderCountDesc = 2131297962;

  public static final int tvDispatchPassedTime = 2131297963;

  public static final int tvDispatchPleasedRate = 2131297964;

  public static final int tvDispatchSellerCount = 2131297965;

  public static final int tvDispatchSuccessRate = 2131297966;

  public static final int tvEmptyDesc = 2131297967;

  public static final int tvFansCount = 2131297972;

  public static final int tvGender = 2131297974;

  public static final int tvGiftBox = 2131297975;

  public static final int tvGiftCount = 2131297976;

  public static final int tvGiftGroupText = 2131297977;

  public static final int tvGiftLimit = 2131297978;

  public static final int tvGiftName = 2131297979;

  public static final int tvGiftNormal = 2131297980;

  public static final int tvGiftTime = 2131297981;

  public static final int tvGiftValue = 2131297982;

  public static final int tvGive = 2131297983;

  public static final int tvGiveupDispatchOrder = 2131297984;

  public static final int tvGuardMedal = 2131297986;

  public static final int tvHitEggCostDiamond = 2131297988;

  public static final int tvLoading = 2131298001;

  public static final int tvLuck = 2131298002;

  public static final int tvMemberCount = 2131298003;

  public static final int tvMicIndex = 2131298005;

  public static final int tvMulFlag = 2131298007;

  public static final int tvName = 2131298008;

  /**
   * tvNickName (2131298010) and tvNickname (2131298011) differ only in the case of one letter.
   * tv_nickname (2131298133) and txvNickname (2131298174) are two further distinct constants, so
   * four spellings of the same word map to four different values.
   */
  public static final int tvNickName = 2131298010;

  public static final int tvNickname = 2131298011;

  public static final int tvNoMore = 2131298012;

  public static final int tvOrderScore = 2131298021;

  public static final int tvOrderTime = 2131298024;

  public static final int tvOrderTimePassed = 2131298025;

  public static final int tvPrice = 2131298032;

  public static final int tvRemark = 2131298047;

  public static final int tvRemove = 2131298048;

  public static final int tvRuleTitle = 2131298051;

  public static final int tvShiyin = 2131298055;

  public static final int tvSingleNickName = 2131298057;

  public static final int tvSkillName = 2131298061;

  public static final int tvStepChoice = 2131298066;

  public static final int tvStepPrepare = 2131298067;

  public static final int tvStepPublish = 2131298068;

  public static final int tvSuccessRate = 2131298070;

  public static final int tvTempMute = 2131298071;

  public static final int tvTitle = 2131298074;

  public static final int tvToNickName = 2131298078;

  public static final int tvUserNo = 2131298085;

  public static final int tvUserSign = 2131298086;

  public static final int tv_cancel = 2131298098;

  public static final int tv_content = 2131298103;

  public static final int tv_copper = 2131298104;

  public static final int tv_count = 2131298105;

  public static final int tv_diamond = 2131298110;

  public static final int tv_error_notice = 2131298112;

  public static final int tv_gold = 2131298115;

  public static final int tv_guardian_identify = 2131298116;

  public static final int tv_guardian_identify_tips = 2131298117;

  public static final int tv_header = 2131298118;

  public static final int tv_hint = 2131298119;

  public static final int tv_item1 = 2131298122;

  public static final int tv_item2 = 2131298123;

  public static final int tv_load_more_message = 2131298125;

  public static final int tv_nav_center = 2131298130;

  public static final int tv_nav_left = 2131298131;

  public static final int tv_nav_right = 2131298132;

  public static final int tv_nickname = 2131298133;

  public static final int tv_prompt = 2131298136;

  public static final int tv_silver = 2131298140;

  public static final int tv_tab_title = 2131298141;

  public static final int tv_tip = 2131298142;

  public static final int tv_title = 2131298143;

  /**
   * txvAdminCount (2131298149) starts the camelCase txv names, which run to txvTitle (2131298187).
   * They precede the txv_ names, and the values 2131298188 to 2131298190 between the two blocks
   * are unassigned.
   */
  public static final int txvAdminCount = 2131298149;

  public static final int txvBalance = 2131298150;

  public static final int txvBoxGiftCount = 2131298151;

  public static final int txvCancel = 2131298152;

  public static final int txvCharm = 2131298153;

  public static final int txvCopper = 2131298154;

  public static final int txvCopperSurplusTime = 2131298155;

  public static final int txvCount = 2131298156;

  public static final int txvEmojiName = 2131298157;

  public static final int txvEnterMsg = 2131298158;

  public static final int txvEnterName = 2131298159;

  public static final int txvGiftCount = 2131298160;

  public static final int txvGiftName = 2131298161;

  public static final int txvGiftPrice = 2131298162;

  public static final int txvGold = 2131298163;

  public static final int txvGoldSurplusTime = 2131298164;

  public static final int txvGroupName = 2131298165;

  public static final int txvHostName = 2131298168;

  public static final int txvIdNo = 2131298169;

  public static final int txvIndex = 2131298170;

  public static final int txvMoney = 2131298172;

  public static final int txvName = 2131298173;

  public static final int txvNickname = 2131298174;

  public static final int txvNoResult = 2131298175;

  public static final int txvNotifyCount = 2131298176;

  public static final int txvOtherCount = 2131298177;

  public static final int txvReason = 2131298178;

  public static final int txvRewardName = 2131298179;

  public static final int txvSendTogether = 2131298181;

  public static final int txvSilver = 2131298184;

  public static final int txvSilverSurplusTime = 2131298185;

  public static final int txvTemplate = 2131298186;

  public static final int txvTitle = 2131298187;

  /**
   * txv_1 (2131298191) is the first txv_ name because '1' (49) sorts below every lowercase letter.
   * txv_agree follows at 2131298193, and 2131298192 is unassigned.
   */
  public static final int txv_1 = 2131298191;

  public static final int txv_agree = 2131298193;

  public static final int txv_balance = 2131298198;

  public static final int txv_charm = 2131298204;

  public static final int txv_check_history = 2131298205;

  public static final int txv_check_result = 2131298206;

  public static final int txv_code = 2131298207;

  public static final int txv_content = 2131298209;

  public static final int txv_count = 2131298212;

  public static final int txv_days = 2131298215;

  public static final int txv_desc = 2131298216;

  public static final int txv_diamond = 2131298217;

  public static final int txv_enqueue_count = 2131298220;

  public static final int txv_enqueue_status = 2131298221;

  public static final int txv_full_notification = 2131298227;

  public static final int txv_gender = 2131298228;

  public static final int txv_guard_day = 2131298235;

  public static final int txv_guard_desc = 2131298236;

  public static final int txv_guard_diff = 2131298237;

  public static final int txv_guard_rank = 2131298238;

  public static final int txv_guard_rank_tip = 2131298239;

  public static final int txv_guard_value = 2131298240;

  public static final int txv_id_t = 2131298250;

  public static final int txv_income = 2131298251;

  public static final int txv_level = 2131298254;

  public static final int txv_mark = 2131298257;

  public static final int txv_music_author = 2131298262;

  public static final int txv_music_title = 2131298263;

  public static final int txv_music_uploader = 2131298264;

  public static final int txv_name = 2131298265;

  public static final int txv_name_left = 2131298266;

  public static final int txv_name_right = 2131298267;

  public static final int txv_new_p2p = 2131298268;

  public static final int txv_no_ret = 2131298269;

  public static final int txv_notice = 2131298270;

  public static final int txv_notify = 2131298272;

  public static final int txv_open_desc = 2131298276;

  public static final int txv_overtime = 2131298278;

  public static final int txv_price = 2131298281;

  public static final int txv_radio_anchor_guard = 2131298283;

  public static final int txv_rank = 2131298284;

  public static final int txv_room_name = 2131298288;

  public static final int txv_rp_count = 2131298290;

  public static final int txv_rp_time = 2131298291;

  public static final int txv_seat_index = 2131298293;

  public static final int txv_select_count = 2131298296;

  public static final int txv_select_time = 2131298297;

  public static final int txv_service = 2131298299;

  public static final int txv_start = 2131298305;

  public static final int txv_status = 2131298306;

  public static final int txv_sub_title = 2131298311;

  public static final int txv_tag = 2131298312;

  public static final int txv_time = 2131298313;

  public static final int txv_title = 2131298319;

  public static final int txv_title_play_list = 2131298322;

  public static final int txv_unit = 2131298328;

  public static final int txv_value = 2131298329;

  /**
   * type_circle (2131298336) and type_rect (2131298337) are consecutive only because 'c' sorts
   * before 'r'. Their values carry no information about shape.
   */
  public static final int type_circle = 2131298336;

  public static final int type_rect = 2131298337;

  public static final int unchecked = 2131298341;

  public static final int underline = 2131298342;

  public static final int uniform = 2131298343;

  public static final int unlabeled = 2131298344;

  public static final int up = 2131298346;

  public static final int useLogo = 2131298350;

  public static final int userAge = 2131298351;

  public static final int userAvatar = 2131298352;

  public static final int userInfoView = 2131298354;

  public static final int user_avatar = 2131298359;

  public static final int v_bg = 2131298361;

  public static final int v_rank_bg = 2131298366;

  public static final int value = 2131298367;

  public static final int vertical = 2131298369;

  public static final int vgResult = 2131298370;

  public static final int video_decoder_gl_surface_view = 2131298374;

  public static final int viewBottomLine = 2131298379;

  public static final int viewDashangGroupCount = 2131298380;

  public static final int viewGodCategory = 2131298382;

  public static final int viewHitEggHelp = 2131298383;

  public static final int viewHitEggPrizePool = 2131298384;

  public static final int viewHitEggRecord = 2131298385;

  public static final int viewHitEggResult = 2131298386;

  public static final int viewLine = 2131298388;

  public static final int viewMask = 2131298392;

  /**
   * viewPager (2131298394) and viewPager2 (2131298395) are distinct identifiers, with the shorter
   * name sorted first because it is a prefix of the longer one.
   */
  public static final int viewPager = 2131298394;

  public static final int viewPager2 = 2131298395;

  public static final int viewUserAge = 2131298401;

  public static final int view_age = 2131298403;

  public static final int view_cover = 2131298405;

  public static final int view_decoration = 2131298406;

  public static final int view_image_watcher = 2131298408;

  public static final int view_offset_helper = 2131298412;

  public static final int view_placeholder = 2131298415;

  public static final int view_result = 2131298417;

  public static final int view_select = 2131298418;

  public static final int visible = 2131298419;

  public static final int visible_removing_fragment_view_tag = 2131298420;

  public static final int vpBoxGift = 2131298421;

  public static final int vpGift = 2131298422;

  public static final int vp_emoji = 2131298429;

  public static final int vp_guard = 2131298430;

  public static final int vp_history = 2131298432;

  public static final int vp_rank = 2131298438;

  public static final int vp_rank_container = 2131298439;

  public static final int vp_room_info = 2131298440;

  /**
   * The camelCase vs names from vsBlindDateAction to vsStreamerEffect take the nine consecutive
   * values 2131298444 to 2131298452. vs_empty follows at 2131298453 because capitals sort below
   * '_'.
   */
  public static final int vsBlindDateAction = 2131298444;

  public static final int vsBlindDateAnimation = 2131298445;

  public static final int vsEmoji = 2131298446;

  public static final int vsProgress = 2131298447;

  public static final int vsRewardAll = 2131298448;

  public static final int vsSeatFrame = 2131298449;

  public static final int vsSeatTag = 2131298450;

  public static final int vsSkewer = 2131298451;

  public static final int vsStreamerEffect = 2131298452;

  public static final int vs_empty = 2131298453;

  public static final int vvSplit = 2131298454;

  public static final int when_playing = 2131298458;

  public static final int withText = 2131298459;

  public static final int withinBounds = 2131298460;

  /**
   * wrap, wrap_content and wrap_reverse are consecutive at 2131298461 to 2131298463. year, the
   * next name, is 2131298477, so the thirteen values 2131298464 to 2131298476 belong to no name
   * here.
   */
  public static final int wrap = 2131298461;

  public static final int wrap_content = 2131298462;

  public static final int wrap_reverse = 2131298463;

  /**
   * year is 2131298477 and zero_corner_chip is 2131298478. These are among the last names because
   * 'y' and 'z' sort last among lowercase letters.
   */
  public static final int year = 2131298477;

  public static final int zero_corner_chip = 2131298478;

  /**
   * zoom holds the largest value, 2131298484, which is 2228 above ALT's 2131296256. That range
   * holds 2229 integers but only 1209 names, so 1020 integers inside it are assigned to nothing
   * here, and any number outside the declared values does not match a constant in this class.
   */
  public static final int zoom = 2131298484;

  /**
   * The constructor is private and empty, so no instance can be created from outside. Every use
   * goes through the static constants, and because those are constant variables, reading them does
   * not even cause this class to be initialized.
   */
  private R$id() {}
}
