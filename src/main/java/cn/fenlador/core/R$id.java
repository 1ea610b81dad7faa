/*
 * Maps each name in this package to one fixed int and does nothing else: the class has no methods,
 * its only constructor is private, and every field is public, static, final and set from a
 * literal. The numbers run from ALT at 2131296256 up to zoom at 2131298484 and rise with the ASCII
 * order of the names. In that order digits come before uppercase letters, uppercase before the
 * underscore, and the underscore before lowercase, which is why the uppercase-led block ends at
 * Translate and the lowercase block starts at accelerate. Steps are one apart on most lines, but
 * some values are skipped and a few neighbouring lines are listed out of value order. So a field's
 * value cannot be worked out from its place in the listing or from a number in its name, and code
 * that needs a field has to name it.
 */
package cn.fenlador.core;

/**
 * Holds this package's view id constants and nothing else: one static final int per name, with no
 * state or behaviour. Each field is a constant variable (static, final, literal initialiser), so
 * javac copies the number into every class that reads it. A value changed here reaches only
 * callers recompiled against it. A caller that is not recompiled keeps the old number, and its
 * findViewById or switch then matches the wrong view or none. Because the fields are constants
 * they can also serve as switch case labels; making one non-final or giving it a computed value
 * breaks every such case label at compile time. The binary name R$id is what
 * Class.forName("cn.fenlador.core.R$id") loads. Field lookup by name through reflection is
 * case-sensitive, which matters here because several names differ only by case.
 */
public final class R$id {
  /**
   * Smallest value in the class, and the usual base for offsets: BLOCK at 2131296257 is ALT + 1,
   * and zoom at 2131298484 is ALT + 2228. From ALT down to aligned (ALT + 104) the offset equals
   * the field's position in the listing. After that it does not, because aligned is followed by
   * always at ALT + 106.
   */
  public static final int ALT = 2131296256;

  public static final int BLOCK = 2131296257;

  /**
   * Values here cannot be combined by arithmetic. BOLD + ITALIC is 2131296258 + 2131296275 =
   * 4262592533, which is past Integer.MAX_VALUE (2147483647), so the int sum wraps to -32374763.
   * That matches no field, and it is nowhere near BOLD_ITALIC's 2131296259, which sits next to
   * BOLD only because BOLD is a prefix of its name.
   */
  public static final int BOLD = 2131296258;

  public static final int BOLD_ITALIC = 2131296259;

  public static final int BOTH = 2131296260;

  /**
   * BOTTOM (2131296261) and bottom (2131296410) are different fields, 149 apart, because Java
   * names are case-sensitive. Any lookup by name that changes the case of its input before
   * searching will land on the other field and return a valid but wrong number, without failing.
   */
  public static final int BOTTOM = 2131296261;

  public static final int BOTTOM_END = 2131296262;

  public static final int BOTTOM_START = 2131296263;

  /**
   * Backward comes after BOTTOM_START because the 'O' in BOTTOM_START (79) sorts below the
   * lowercase 'a' in Backward (97). That places it at 2131296264, and Forward lands ten higher at
   * 2131296274, so the two are not neighbours and neither can be reached from the other by adding
   * one.
   */
  public static final int Backward = 2131296264;

  /**
   * The four BaseQuickAdapter_ fields take 2131296265 through 2131296268 in a row, ordered by the
   * letters after the prefix (d-a, d-r, s, v). A range check from the first to the last of these
   * four catches exactly them, but only while no new name sorts into that stretch and shifts the
   * numbers.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296265;

  public static final int BaseQuickAdapter_dragging_support = 2131296266;

  public static final int BaseQuickAdapter_swiping_support = 2131296267;

  public static final int BaseQuickAdapter_viewholder_support = 2131296268;

  public static final int CTRL = 2131296269;

  /**
   * CTRL (2131296269) comes before CaptchaLL (2131296270) because the 'T' in CTRL (84) sorts below
   * the 'a' in CaptchaLL (97). Sorting ignores word boundaries and case meaning, so an all-caps
   * name and a mixed-case name starting with the same letter can end up next to each other.
   */
  public static final int CaptchaLL = 2131296270;

  public static final int FUNCTION = 2131296271;

  public static final int FixedBehind = 2131296272;

  public static final int FixedFront = 2131296273;

  public static final int Forward = 2131296274;

  /**
   * ITALIC (2131296275) and italic (2131297004) differ by 729. A reflective read such as
   * R$id.class.getField("ITALIC").getInt(null) returns the first value, and getField("italic")
   * returns the second. Neither call folds case, so a name string built with the wrong case either
   * finds the other field or throws NoSuchFieldException.
   */
  public static final int ITALIC = 2131296275;

  /**
   * LEFT, LEFT_BOTTOM and LEFT_TOP take 2131296276 to 2131296278. Their lowercase and camel-case
   * partners left, leftBottom and leftTop take 2131297271 to 2131297273, each 995 higher. That
   * spacing comes from how many names sort between the two groups, and the right-hand group breaks
   * it, so adding 995 is not a valid way to convert one name to the other.
   */
  public static final int LEFT = 2131296276;

  public static final int LEFT_BOTTOM = 2131296277;

  public static final int LEFT_TOP = 2131296278;

  public static final int META = 2131296279;

  public static final int MatchLayout = 2131296280;

  /**
   * NONE at 2131296281 and none at 2131297481 differ by 1200, and NORMAL and normal also differ by
   * 1200 (2131296282 and 2131297482). That matches only because none and normal are adjacent in
   * the lowercase block just as NONE and NORMAL are in the uppercase one. Inserting any name
   * between none and normal would change the second difference but not the first.
   */
  public static final int NONE = 2131296281;

  public static final int NORMAL = 2131296282;

  /**
   * NO_DEBUG comes after NORMAL even though 'D' sorts before 'R', because the comparison is
   * decided at the third character: 'R' (82) in NORMAL against '_' (95) in NO_DEBUG. Underscores
   * therefore push a name after every same-prefix name that continues with an uppercase letter.
   */
  public static final int NO_DEBUG = 2131296283;

  /**
   * RIGHT, RIGHT_BOTTOM and RIGHT_TOP take 2131296284 to 2131296286. Their partners right,
   * rightBottom and rightTop are 2131297586, 2131297587 and 2131297589, so the differences are
   * 1302, 1302 and 1303. rightToLeft at 2131297588 sorts between rightBottom and rightTop, which
   * is why the spacing seen for the left-hand names does not repeat here.
   */
  public static final int RIGHT = 2131296284;

  public static final int RIGHT_BOTTOM = 2131296285;

  public static final int RIGHT_TOP = 2131296286;

  public static final int SELECT = 2131296287;

  public static final int SHIFT = 2131296288;

  public static final int SHOW_ALL = 2131296289;

  public static final int SHOW_PATH = 2131296290;

  public static final int SHOW_PROGRESS = 2131296291;

  public static final int SYM = 2131296292;

  /**
   * Scale sorts after SYM because the 'Y' in SYM (89) is below the 'c' in Scale (99). Its
   * lowercase twin scale is 2131297717, which is 1424 above Scale's 2131296293. Reflection or
   * string-keyed lookups have to keep the leading capital to get this value.
   */
  public static final int Scale = 2131296293;

  /**
   * TOP, TOP_END and TOP_START take 2131296294 to 2131296296, while top is 2131297911, which is
   * 1617 higher. A switch can carry case TOP and case top side by side because the values differ.
   * Two constants with the same value in one switch would be a compile-time duplicate-label error.
   */
  public static final int TOP = 2131296294;

  public static final int TOP_END = 2131296295;

  public static final int TOP_START = 2131296296;

  /**
   * TRIANGLE (2131296297) and triangle (2131297927) differ by 1630. Translate follows TRIANGLE
   * because the second letters compare as 'R' (82) against 'r' (114), so the uppercase R decides
   * the order before the rest of either name is looked at.
   */
  public static final int TRIANGLE = 2131296297;

  /**
   * Last of the uppercase-led names. Lines from ALT to here hold 43 fields on consecutive values
   * 2131296256 to 2131296298, so in this block only, a field's value minus ALT is its index in the
   * listing.
   */
  public static final int Translate = 2131296298;

  /**
   * First lowercase-led name, at Translate + 1. Every name that starts with a lowercase letter
   * sorts after every name that starts with an uppercase letter, so this block holds all the
   * remaining values, up to zoom.
   */
  public static final int accelerate = 2131296299;

  /**
   * accessibility_action_clickable_span at 2131296300 comes before the
   * accessibility_custom_action_ series because "action" beats "custom" at the first differing
   * letter ('a' below 'c'). The series itself therefore starts one value later, at 2131296301.
   */
  public static final int accessibility_action_clickable_span = 2131296300;

  /**
   * Start of 32 fields, suffixes 0 to 31, on the values 2131296301 to 2131296332 with nothing
   * skipped. They are ordered as strings, not as numbers, so the suffix is not an offset. The
   * value for suffix n has to be found by name, or through a table that lists the 32 fields one by
   * one.
   */
  public static final int accessibility_custom_action_0 = 2131296301;

  public static final int accessibility_custom_action_1 = 2131296302;

  /**
   * Suffix 10 is at 2131296303, two above suffix 0, because "10" sorts right after "1" as a
   * string. A loop that computes the base value plus n for n = 10 would reach 2131296311 instead,
   * which belongs to suffix 18.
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
   * Suffix 2 is at 2131296313, twelve above suffix 0. Suffix 1 and the ten two-digit names from 10
   * to 19 all sort before "2", so they take the eleven values in between.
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
   * Suffix 3 (2131296324) is followed directly by 30 and 31 (2131296325, 2131296326), and only
   * then by suffix 4 at 2131296327. The single digits from 3 onward are therefore not evenly
   * spaced: 3 and 4 are three apart, while 4 to 9 run one apart.
   */
  public static final int accessibility_custom_action_3 = 2131296324;

  public static final int accessibility_custom_action_30 = 2131296325;

  /**
   * Highest suffix in the series but not the highest value: 2131296326 is offset 25 from suffix 0.
   * Code that takes the numerically last suffix as the upper bound of a value range would leave
   * out 4 to 9.
   */
  public static final int accessibility_custom_action_31 = 2131296326;

  public static final int accessibility_custom_action_4 = 2131296327;

  public static final int accessibility_custom_action_5 = 2131296328;

  public static final int accessibility_custom_action_6 = 2131296329;

  public static final int accessibility_custom_action_7 = 2131296330;

  public static final int accessibility_custom_action_8 = 2131296331;

  /**
   * Suffix 9 holds the top value of the series, 2131296332, offset 31 from suffix 0. So the range
   * 2131296301 to 2131296332 is exactly this series, but the order inside it follows the strings
   * and not the numbers.
   */
  public static final int accessibility_custom_action_9 = 2131296332;

  /**
   * Starts the "acc" names right after the accessibility ones. account_newphone_et is 2131296333,
   * one past the series' top value, so no value sits between the two groups here.
   */
  public static final int account_newphone_et = 2131296333;

  public static final int account_phone = 2131296334;

  public static final int account_phone_tv = 2131296335;

  /**
   * action0 (2131296336) comes before action_bar (2131296337) because the digit '0' (48) sorts
   * below '_' (95). Digits after a common prefix always come before underscore-continued names in
   * this listing.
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

  /**
   * actions (2131296355) comes after action_text (2131296354) because '_' (95) sorts below 's'
   * (115). A plural name can therefore land after a long run of underscore names that share its
   * stem.
   */
  public static final int actions = 2131296355;

  public static final int actions_page_indicator = 2131296356;

  public static final int activity_chooser_view_content = 2131296357;

  public static final int add = 2131296358;

  public static final int alertTitle = 2131296359;

  public static final int aligned = 2131296360;

  /**
   * Values skip here: aligned is 2131296360 and always is 2131296362. From this line on, a field's
   * value minus ALT is one more than its position in the listing, and further skips below widen
   * that difference again.
   */
  public static final int always = 2131296362;

  /**
   * Listed before anchor_bottom but holds the larger value, 2131296364 against 2131296363. Value
   * order follows the ASCII order of the names ("anchor_b" before "anchor_p"), and the listing
   * order does not, so the text order here cannot be used to infer which value is larger.
   */
  public static final int anchor_pager = 2131296364;

  /**
   * Holds 2131296363, the value just after always's 2131296362 and just before anchor_pager's
   * 2131296364. The three anchor_ fields together still cover 2131296363 to 2131296365 without a
   * hole; only the order of the lines differs from the order of the values.
   */
  public static final int anchor_bottom = 2131296363;

  public static final int anchor_top = 2131296365;

  public static final int animateToEnd = 2131296366;

  public static final int animateToStart = 2131296367;

  public static final int app_bar_layout = 2131296368;

  public static final int app_name = 2131296369;

  /**
   * One above app_name (2131296370 against 2131296369) because no other name sorts between them.
   * The same holds for authorize_app/authorize_app_ctc, brand/brand_ctc and is_agree/is_agree_ctc.
   * It follows from sorting alone, so adding a name that sorts between a base name and its _ctc
   * partner breaks the "plus one" relation.
   */
  public static final int app_name_ctc = 2131296370;

  public static final int apply_skill_navigation = 2131296371;

  public static final int arrow = 2131296372;

  public static final int arrow_down = 2131296373;

  public static final int arrow_up = 2131296374;

  public static final int asConfigured = 2131296375;

  public static final int async = 2131296376;

  public static final int authName = 2131296377;

  public static final int authType = 2131296378;

  public static final int authorize_app = 2131296379;

  public static final int authorize_app_ctc = 2131296380;

  public static final int auto = 2131296381;

  public static final int autoComplete = 2131296382;

  public static final int autoCompleteToEnd = 2131296383;

  public static final int autoCompleteToStart = 2131296384;

  public static final int back = 2131296385;

  public static final int background_style_default = 2131296386;

  public static final int background_style_ripple = 2131296387;

  public static final int background_style_static = 2131296388;

  public static final int banner = 2131296389;

  public static final int bannerContainer = 2131296390;

  public static final int bannerDefaultImage = 2131296391;

  public static final int bannerTitle = 2131296392;

  public static final int bannerViewPager = 2131296393;

  public static final int banner_activity = 2131296394;

  /**
   * Values skip here: banner_activity is 2131296394 and baseline is 2131296396. A range test that
   * treats the banner fields and the fields after them as one contiguous run still holds
   * numerically, but the value in between belongs to no field shown here.
   */
  public static final int baseline = 2131296396;

  /**
   * Another skip: baseline is 2131296396 and beginning is 2131296398. Two skips within three lines
   * mean that offsets taken from ALT and positions in the listing now differ by three.
   */
  public static final int beginning = 2131296398;

  public static final int bgEnter = 2131296399;

  public static final int bg_image = 2131296400;

  public static final int bg_notification = 2131296401;

  public static final int bg_placeholder = 2131296402;

  public static final int bg_select = 2131296403;

  public static final int bg_top = 2131296404;

  public static final int bg_view = 2131296405;

  public static final int blacklist_nickname_tv = 2131296406;

  public static final int blocking = 2131296407;

  /**
   * Skips once more: blocking is 2131296407 and bossAvatar is 2131296409. Counting lines in this
   * listing to predict a value stops working after each such skip, so a value has to be read from
   * its own line.
   */
  public static final int bossAvatar = 2131296409;

  /**
   * The lowercase twin of BOTTOM, 149 higher at 2131296410. The bottom family that follows
   * (bottomToTop, bottom_dialog_list_item_*, bottom_navigation*, bottom_sheet_*, bottom_to_top)
   * runs in a contiguous block from here to 2131296426.
   */
  public static final int bottom = 2131296410;

  public static final int bottomToTop = 2131296411;

  public static final int bottom_dialog_list_item_img = 2131296412;

  public static final int bottom_dialog_list_item_mark = 2131296413;

  public static final int bottom_dialog_list_item_mark_view_stub = 2131296414;

  public static final int bottom_dialog_list_item_point = 2131296415;

  public static final int bottom_dialog_list_item_title = 2131296416;

  public static final int bottom_line_view = 2131296417;

  public static final int bottom_navigation = 2131296418;

  public static final int bottom_navigation_bar_container = 2131296419;

  public static final int bottom_navigation_bar_item_container = 2131296420;

  public static final int bottom_sheet_button_container = 2131296421;

  public static final int bottom_sheet_close_button = 2131296422;

  public static final int bottom_sheet_first_linear_layout = 2131296423;

  public static final int bottom_sheet_second_linear_layout = 2131296424;

  /**
   * bottom_to_top (2131296425) and bottomToTop (2131296411) are 14 apart, because every bottom_
   * name with a later letter after the underscore sorts between "bottomT" and "bottom_t". Two
   * spellings that read alike are fully separate ids, and a caller has to use the exact one its
   * counterpart uses.
   */
  public static final int bottom_to_top = 2131296425;

  public static final int bottom_top_top = 2131296426;

  public static final int bounce = 2131296427;

  public static final int box = 2131296428;

  public static final int brand = 2131296429;

  public static final int brand_ctc = 2131296430;

  /**
   * Opens the camel-case btn block: 45 names from here to btnUserRate, on consecutive values
   * 2131296431 to 2131296475. All of them come before every btn_ name, because any uppercase
   * letter (at most 90) sorts below '_' (95).
   */
  public static final int btnAcceptOrder = 2131296431;

  public static final int btnAction = 2131296432;

  public static final int btnActionFirst = 2131296433;

  public static final int btnActionSecond = 2131296434;

  public static final int btnAdd = 2131296435;

  public static final int btnAgreeRefund = 2131296436;

  public static final int btnApply = 2131296437;

  public static final int btnApplyRefund = 2131296438;

  /**
   * btnBack is 2131296439 and btn_back is 2131296486, 47 apart. Both can appear as case labels in
   * the same switch, but a handler written for one never fires for a view whose id is the other.
   */
  public static final int btnBack = 2131296439;

  public static final int btnBottomOrder = 2131296440;

  public static final int btnCancel = 2131296441;

  public static final int btnCancelOrder = 2131296442;

  public static final int btnCompleteOrder = 2131296443;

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

  public static final int btnPayOrder = 2131296455;

  public static final int btnPlayPause = 2131296456;

  public static final int btnQueue = 2131296457;

  public static final int btnRecharge = 2131296458;

  public static final int btnRecord = 2131296459;

  public static final int btnRecordByTime = 2131296460;

  public static final int btnRecordByValue = 2131296461;

  public static final int btnRefresh = 2131296462;

  public static final int btnRejectOrder = 2131296463;

  public static final int btnRejectRefund = 2131296464;

  public static final int btnRestart = 2131296465;

  public static final int btnRetry = 2131296466;

  public static final int btnReward = 2131296467;

  public static final int btnRight = 2131296468;

  public static final int btnSearch = 2131296469;

  public static final int btnSubmit = 2131296470;

  public static final int btnTakeOrder = 2131296471;

  public static final int btnTenTimes = 2131296472;

  public static final int btnUpDownSeat = 2131296473;

  public static final int btnUpSeat = 2131296474;

  /**
   * Last camel-case btn name, at 2131296475. btn_accept follows at 2131296476, and the btn_ block
   * then runs without a skip to btn_wx_login at 2131296582, 107 values in all.
   */
  public static final int btnUserRate = 2131296475;

  public static final int btn_accept = 2131296476;

  public static final int btn_action = 2131296477;

  public static final int btn_add = 2131296478;

  public static final int btn_add_music = 2131296479;

  public static final int btn_agree = 2131296480;

  public static final int btn_album_select = 2131296481;

  public static final int btn_all_mic = 2131296482;

  public static final int btn_apply = 2131296483;

  public static final int btn_at = 2131296484;

  public static final int btn_attitude_bad = 2131296485;

  /**
   * Different number from btnBack (47 lower) and from ivBack, iv_back, fl_back and oauth_back. The
   * stem "back" in a name says nothing about its value, so renaming a field here changes which
   * number every caller recompiled against it receives.
   */
  public static final int btn_back = 2131296486;

  public static final int btn_back_failure = 2131296487;

  /**
   * btn_cancel is 2131296488. The other cancel-like fields are spread far apart: btnCancel
   * 2131296441, cancel 2131296585, ivCancel 2131297046, tvCancel 2131297940, tv_cancel 2131298098
   * and txvCancel 2131298152. Each is a separate id, and equality checks must name the exact
   * field.
   */
  public static final int btn_cancel = 2131296488;

  public static final int btn_change = 2131296489;

  public static final int btn_chat = 2131296490;

  public static final int btn_clear_no = 2131296491;

  public static final int btn_clear_pwd = 2131296492;

  public static final int btn_close = 2131296493;

  public static final int btn_collect = 2131296494;

  public static final int btn_comment = 2131296495;

  public static final int btn_commit = 2131296496;

  public static final int btn_complete = 2131296497;

  public static final int btn_confirm = 2131296498;

  public static final int btn_contact = 2131296499;

  public static final int btn_decrease = 2131296500;

  public static final int btn_delete = 2131296501;

  public static final int btn_delete_video = 2131296502;

  public static final int btn_detail_diamond = 2131296503;

  public static final int btn_detail_xg = 2131296504;

  public static final int btn_dev_switch = 2131296505;

  public static final int btn_discard = 2131296506;

  public static final int btn_download = 2131296507;

  public static final int btn_edit = 2131296508;

  public static final int btn_ensure = 2131296509;

  public static final int btn_enter = 2131296510;

  public static final int btn_exchange = 2131296511;

  public static final int btn_exit = 2131296512;

  public static final int btn_follow = 2131296513;

  public static final int btn_follow_header = 2131296514;

  public static final int btn_forget_pwd = 2131296515;

  public static final int btn_func = 2131296516;

  public static final int btn_get_again = 2131296517;

  public static final int btn_give = 2131296518;

  public static final int btn_helper = 2131296519;

  public static final int btn_i_know = 2131296520;

  public static final int btn_join = 2131296521;

  public static final int btn_know = 2131296522;

  public static final int btn_login_type = 2131296523;

  public static final int btn_logout = 2131296524;

  public static final int btn_look_sample = 2131296525;

  public static final int btn_make_order = 2131296526;

  public static final int btn_manager = 2131296527;

  public static final int btn_menu = 2131296528;

  public static final int btn_more = 2131296529;

  public static final int btn_my_room = 2131296530;

  public static final int btn_navigation = 2131296531;

  public static final int btn_new_msg_coming = 2131296532;

  public static final int btn_next = 2131296533;

  public static final int btn_not_agree = 2131296534;

  public static final int btn_not_resolve = 2131296535;

  public static final int btn_notice = 2131296536;

  public static final int btn_notification = 2131296537;

  public static final int btn_open = 2131296538;

  public static final int btn_play = 2131296539;

  public static final int btn_play_pause = 2131296540;

  public static final int btn_play_style = 2131296541;

  public static final int btn_prev = 2131296542;

  public static final int btn_preview = 2131296543;

  public static final int btn_price_ruler = 2131296544;

  public static final int btn_publish = 2131296545;

  public static final int btn_publish_timeline = 2131296546;

  public static final int btn_quick_pass = 2131296547;

  public static final int btn_re_apply = 2131296548;

  public static final int btn_recharge = 2131296549;

  public static final int btn_record = 2131296550;

  public static final int btn_record_again = 2131296551;

  public static final int btn_reject = 2131296552;

  public static final int btn_reload = 2131296553;

  public static final int btn_reply_slowly = 2131296554;

  public static final int btn_report = 2131296555;

  public static final int btn_reward = 2131296556;

  public static final int btn_ruler = 2131296557;

  public static final int btn_say_hi = 2131296558;

  public static final int btn_search = 2131296559;

  public static final int btn_select_boy = 2131296560;

  public static final int btn_select_girl = 2131296561;

  public static final int btn_select_photo = 2131296562;

  public static final int btn_select_video = 2131296563;

  public static final int btn_send = 2131296564;

  public static final int btn_send_gift = 2131296565;

  public static final int btn_send_love = 2131296566;

  public static final int btn_set = 2131296567;

  public static final int btn_setting = 2131296568;

  public static final int btn_shake = 2131296569;

  public static final int btn_share = 2131296570;

  public static final int btn_sign_in = 2131296571;

  public static final int btn_star = 2131296572;

  public static final int btn_star_header = 2131296573;

  public static final int btn_switch = 2131296574;

  public static final int btn_to_reward = 2131296575;

  public static final int btn_to_setting = 2131296576;

  public static final int btn_toggle_animation = 2131296577;

  public static final int btn_toggle_pwd = 2131296578;

  public static final int btn_visitor = 2131296579;

  public static final int btn_wealth_level = 2131296580;

  public static final int btn_withdraw = 2131296581;

  public static final int btn_wx_login = 2131296582;

  public static final int buttonPanel = 2131296583;

  /**
   * Values skip here: buttonPanel is 2131296583 and cancel is 2131296585. cancel, cancel_action
   * and cancel_button then run on 2131296585 to 2131296587, sorted by what follows the shared
   * stem.
   */
  public static final int cancel = 2131296585;

  public static final int cancel_action = 2131296586;

  public static final int cancel_button = 2131296587;

  public static final int card_root = 2131296588;

  public static final int cb = 2131296589;

  public static final int cbOriginal = 2131296590;

  public static final int cbRateType = 2131296591;

  public static final int cbSelectLabel = 2131296592;

  public static final int cbSelected = 2131296593;

  public static final int cb_agree = 2131296594;

  public static final int cb_select = 2131296595;

  public static final int center = 2131296596;

  public static final int center_crop = 2131296597;

  /**
   * Skip: center_crop is 2131296597 and center_inside is 2131296599, so center_inside is center +
   * 3 and not + 2. chain (2131296601) and chat_lineview (2131296603) each sit after another skip,
   * so the next three lines each advance by two.
   */
  public static final int center_inside = 2131296599;

  public static final int chain = 2131296601;

  /**
   * chat_lineview and chat_lineview2 are 2131296603 and 2131296604. The unnumbered name comes
   * first because it is a prefix of the numbered one, so here the suffix 2 happens to be one above
   * the base, which is not a rule that holds across this class.
   */
  public static final int chat_lineview = 2131296603;

  public static final int chat_lineview2 = 2131296604;

  public static final int chat_mingpian_iv = 2131296605;

  public static final int chat_mingpian_nickname = 2131296606;

  public static final int chat_mingpian_userage = 2131296607;

  public static final int checkableImageView = 2131296608;

  public static final int checkbox = 2131296609;

  public static final int checked = 2131296610;

  public static final int chevron = 2131296611;

  public static final int chip = 2131296612;

  /**
   * chip, chip1, chip2, chip3 and chip_group take 2131296612 to 2131296616. Here digits come
   * before the underscore, so chip_group lands after chip3 instead of next to chip.
   */
  public static final int chip1 = 2131296613;

  public static final int chip2 = 2131296614;

  public static final int chip3 = 2131296615;

  public static final int chip_group = 2131296616;

  public static final int chongzhi_success_info_tv = 2131296617;

  public static final int chronometer = 2131296618;

  public static final int circleIndicator = 2131296619;

  public static final int circular = 2131296620;

  public static final int city_view = 2131296621;

  public static final int ckOriImage = 2131296622;

  public static final int clBackground = 2131296623;

  public static final int clFirstSeats = 2131296624;

  public static final int clResult = 2131296625;

  public static final int clRoot = 2131296626;

  public static final int clSecondSeats = 2131296627;

  /**
   * cl_avatar (2131296628) comes right after clSecondSeats (2131296627), since every uppercase
   * letter sorts below '_'. The camel-case cl fields (clBackground to clSecondSeats) therefore
   * form a separate block ahead of the cl_ fields.
   */
  public static final int cl_avatar = 2131296628;

  public static final int cl_bg_closed = 2131296629;

  public static final int cl_bg_opened = 2131296630;

  public static final int cl_bottom = 2131296631;

  public static final int cl_bottom_on_rank = 2131296632;

  public static final int cl_chat_room = 2131296633;

  public static final int cl_container = 2131296634;

  public static final int cl_content = 2131296635;

  public static final int cl_count = 2131296636;

  public static final int cl_desc = 2131296637;

  public static final int cl_detail = 2131296638;

  public static final int cl_empty = 2131296639;

  public static final int cl_fans = 2131296640;

  public static final int cl_follow = 2131296641;

  public static final int cl_foreground = 2131296642;

  public static final int cl_full_notification = 2131296643;

  public static final int cl_header = 2131296644;

  public static final int cl_history = 2131296645;

  public static final int cl_input = 2131296646;

  public static final int cl_left = 2131296647;

  public static final int cl_music_controller = 2131296648;

  public static final int cl_no_result = 2131296649;

  public static final int cl_photos = 2131296650;

  public static final int cl_rank = 2131296651;

  public static final int cl_result = 2131296652;

  public static final int cl_root = 2131296653;

  public static final int cl_section = 2131296654;

  public static final int cl_skill_title = 2131296655;

  public static final int cl_sub = 2131296656;

  public static final int cl_sum = 2131296657;

  public static final int cl_time = 2131296658;

  public static final int cl_time_line = 2131296659;

  public static final int cl_toolbar = 2131296660;

  public static final int cl_top = 2131296661;

  public static final int cl_user_info = 2131296662;

  public static final int cl_video = 2131296663;

  public static final int cl_volume = 2131296664;

  /**
   * clamp (2131296665) follows cl_volume (2131296664) because '_' (95) sorts below 'a' (97). So a
   * name-prefix test for "cl" would include clamp, while a numeric range test for the cl_ block
   * has to end at 2131296664.
   */
  public static final int clamp = 2131296665;

  public static final int clear_text = 2131296666;

  /**
   * Two values are skipped: clear_text is 2131296666 and collapseActionView is 2131296669. The
   * listing moves by one line while the value moves by three, so the offset from ALT is now larger
   * than the line position by several more.
   */
  public static final int collapseActionView = 2131296669;

  public static final int column = 2131296670;

  public static final int column_reverse = 2131296671;

  public static final int confirm = 2131296672;

  public static final int confirm_button = 2131296673;

  public static final int container = 2131296674;

  public static final int content = 2131296675;

  public static final int contentPanel = 2131296676;

  public static final int contentWrap = 2131296677;

  public static final int content_container = 2131296678;

  public static final int controlsFrame = 2131296679;

  public static final int controls_shadow = 2131296680;

  public static final int controls_wrapper = 2131296681;

  public static final int coordinator = 2131296682;

  public static final int cos = 2131296683;

  public static final int count_info = 2131296684;

  public static final int cpiIndicator = 2131296685;

  public static final int ct_item = 2131296686;

  public static final int ct_online = 2131296687;

  public static final int ctl_layout = 2131296688;

  public static final int cuc_webview = 2131296689;

  public static final int custom = 2131296690;

  public static final int customLabel = 2131296691;

  public static final int customPanel = 2131296692;

  public static final int custom_dialog_text_view = 2131296693;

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

  /**
   * Skip: deltaRelative is 2131296703 and design_bottom_sheet is 2131296705. The design_ fields
   * that follow run on consecutive values up to design_navigation_view at 2131296709.
   */
  public static final int design_bottom_sheet = 2131296705;

  public static final int design_menu_item_action_area = 2131296706;

  public static final int design_menu_item_action_area_stub = 2131296707;

  public static final int design_menu_item_text = 2131296708;

  public static final int design_navigation_view = 2131296709;

  public static final int dialog = 2131296710;

  public static final int dialog_button = 2131296711;

  public static final int dialog_deal_imageview_save_tv = 2131296712;

  public static final int dialog_deal_imageview_tv = 2131296713;

  public static final int dialog_wrapper = 2131296714;

  /**
   * Two values skipped: dialog_wrapper is 2131296714 and disableHome is 2131296717. disposable
   * right after it skips two more (2131296720), so these two lines together move the value by six.
   */
  public static final int disableHome = 2131296717;

  /**
   * disposable is 2131296720 while disableHome, on the line above, is 2131296717. From here
   * divider at 2131296721 continues one at a time, so the last several lines cannot be read as a
   * contiguous run.
   */
  public static final int disposable = 2131296720;

  public static final int divider = 2131296721;

  public static final int dividerContacts = 2131296722;

  public static final int dlApiAddress = 2131296723;

  public static final int dl_recharge_type_layout = 2131296724;

  public static final int dongtai_des = 2131296725;

  public static final int dongtaidetail = 2131296726;

  public static final int downSkillSell = 2131296727;

  public static final int dragDown = 2131296728;

  public static final int dragEnd = 2131296729;

  public static final int dragLeft = 2131296730;

  public static final int dragRight = 2131296731;

  public static final int dragStart = 2131296732;

  public static final int dragUp = 2131296733;

  public static final int draggableFrame = 2131296734;

  public static final int drawer_item_divider = 2131296735;

  public static final int drawer_item_end_text = 2131296736;

  public static final int drawer_item_image = 2131296737;

  public static final int drawer_item_ivArrow = 2131296738;

  public static final int drawer_item_start_text = 2131296739;

  public static final int dropdown_menu = 2131296740;

  public static final int duration = 2131296741;

  public static final int dynamic = 2131296742;

  public static final int dynamicLinearLayout = 2131296743;

  public static final int easeIn = 2131296744;

  public static final int easeInOut = 2131296745;

  public static final int easeOut = 2131296746;

  public static final int easyVideoPlayer = 2131296747;

  public static final int easy_alert_dialog_layout = 2131296748;

  public static final int easy_dialog_btn_divide_view = 2131296749;

  public static final int easy_dialog_list_view = 2131296750;

  public static final int easy_dialog_message_2 = 2131296751;

  public static final int easy_dialog_message_text_view = 2131296752;

  public static final int easy_dialog_negative_btn = 2131296753;

  public static final int easy_dialog_positive_btn = 2131296754;

  public static final int easy_dialog_title_button = 2131296755;

  public static final int easy_dialog_title_text_view = 2131296756;

  public static final int easy_dialog_title_view = 2131296757;

  public static final int ed_notice = 2131296758;

  public static final int ed_search = 2131296759;

  public static final int editAvatarFragment = 2131296760;

  public static final int editIntroduceFragment = 2131296761;

  public static final int editSkillFragment = 2131296762;

  public static final int editViewAvatar = 2131296763;

  public static final int edit_query = 2131296764;

  public static final int edtRoomTitle = 2131296765;

  public static final int edtSearch = 2131296766;

  public static final int edt_bank_no = 2131296767;

  public static final int edt_branch_bank = 2131296768;

  public static final int edt_chat = 2131296769;

  public static final int edt_code = 2131296770;

  public static final int edt_content = 2131296771;

  public static final int edt_count = 2131296772;

  public static final int edt_desc = 2131296773;

  public static final int edt_introduce = 2131296774;

  public static final int edt_invite_code = 2131296775;

  public static final int edt_mobile = 2131296776;

  public static final int edt_mobile_writeoff = 2131296777;

  public static final int edt_nick_name = 2131296778;

  public static final int edt_notice = 2131296779;

  public static final int edt_password = 2131296780;

  public static final int edt_phone_num = 2131296781;

  public static final int edt_pwd = 2131296782;

  public static final int edt_search = 2131296783;

  public static final int edt_sum = 2131296784;

  public static final int edt_verify_code = 2131296785;

  public static final int edt_welcome = 2131296786;

  public static final int edt_zhifubao_account = 2131296787;

  public static final int elvPriceRule = 2131296788;

  public static final int emoj_tab_view = 2131296789;

  public static final int emoj_tab_view_container = 2131296790;

  public static final int emoticon_picker_view = 2131296791;

  public static final int empty_view_button = 2131296792;

  public static final int empty_view_detail = 2131296793;

  public static final int empty_view_loading = 2131296794;

  public static final int empty_view_title = 2131296795;

  public static final int end = 2131296796;

  public static final int end_padder = 2131296797;

  /**
   * Two values skipped: end_padder is 2131296797 and enterMountView is 2131296800. A value can
   * therefore sit more than one step above the line before it even when the two names share their
   * first letters.
   */
  public static final int enterMountView = 2131296800;

  /**
   * et1 to et4 take 2131296801 to 2131296804, and etCount follows at 2131296805. The digits 1 to 4
   * (49 to 52) sort below the uppercase 'C' (67), so the numbered names sit first and in numeric
   * order, since each suffix is a single digit.
   */
  public static final int et1 = 2131296801;

  public static final int et2 = 2131296802;

  public static final int et3 = 2131296803;

  public static final int et4 = 2131296804;

  public static final int etCount = 2131296805;

  public static final int etInput = 2131296806;

  public static final int etInputContent = 2131296807;

  public static final int etNewPassword = 2131296808;

  public static final int etNewPasswordAgain = 2131296809;

  public static final int etNickname = 2131296810;

  public static final int etOldPassword = 2131296811;

  public static final int etRateContent = 2131296812;

  public static final int etRemark = 2131296813;

  public static final int etSearch = 2131296814;

  public static final int etSearchFollowUser = 2131296815;

  public static final int etSign = 2131296816;

  public static final int et_chat = 2131296817;

  public static final int et_identity = 2131296818;

  public static final int et_password = 2131296819;

  public static final int et_username = 2131296820;

  public static final int et_withdraw_count = 2131296821;

  /**
   * Skip: et_withdraw_count is 2131296821 and exo_ad_overlay is 2131296823. The exo_ fields then
   * run contiguously from 2131296823 to exo_vr at 2131296846, 24 fields.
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

  public static final int exportCashTextTitle = 2131296849;

  public static final int facing = 2131296850;

  public static final int fade = 2131296851;

  public static final int fastIndexView = 2131296852;

  public static final int fbl_hobby = 2131296853;

  public static final int female_seat_1 = 2131296854;

  public static final int female_seat_2 = 2131296855;

  public static final int female_seat_3 = 2131296856;

  public static final int fengexian = 2131296857;

  public static final int fill = 2131296858;

  public static final int fillRipple = 2131296859;

  /**
   * Two skipped values: fillRipple is 2131296859 and filled is 2131296862. fit follows at
   * 2131296863, and fit_center skips again, so neighbouring names in this stretch are not spaced
   * evenly.
   */
  public static final int filled = 2131296862;

  public static final int fit = 2131296863;

  /**
   * fit_center is 2131296865 while fit is 2131296863. fit_end, fit_start and fit_xy then follow at
   * 2131296866 to 2131296868, sorted by the letters after the underscore.
   */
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

  public static final int flDeleteContainer = 2131296879;

  public static final int flMsgState = 2131296880;

  public static final int flPlayContainer = 2131296881;

  public static final int flUploadStatus = 2131296882;

  public static final int flVoiceLayout = 2131296883;

  public static final int fl_action = 2131296884;

  public static final int fl_back = 2131296885;

  public static final int fl_cb = 2131296886;

  public static final int fl_container = 2131296887;

  public static final int fl_container_home = 2131296888;

  public static final int fl_container_p2p = 2131296889;

  public static final int fl_content = 2131296890;

  public static final int fl_crop = 2131296891;

  public static final int fl_emoji = 2131296892;

  public static final int fl_front = 2131296893;

  public static final int fl_hand = 2131296894;

  public static final int fl_hand_sample = 2131296895;

  public static final int fl_hobby = 2131296896;

  public static final int fl_index = 2131296897;

  public static final int fl_rechargelayout = 2131296898;

  public static final int fl_record = 2131296899;

  public static final int fl_root = 2131296900;

  public static final int fl_skill_img = 2131296901;

  public static final int fl_toolbar = 2131296902;

  public static final int fl_up = 2131296903;

  public static final int flagColor = 2131296904;

  public static final int flex_end = 2131296905;

  public static final int flex_layout = 2131296906;

  public static final int flex_start = 2131296907;

  public static final int flip = 2131296908;

  public static final int floating = 2131296909;

  public static final int forever = 2131296910;

  /**
   * fox_machine_result_1 to fox_machine_result_3 take 2131296911 to 2131296913. Single-digit
   * suffixes in a run of at most nine sort in numeric order, so here, unlike the
   * accessibility_custom_action_ series, the suffix minus one is the offset from the first field.
   */
  public static final int fox_machine_result_1 = 2131296911;

  public static final int fox_machine_result_2 = 2131296912;

  public static final int fox_machine_result_3 = 2131296913;

  public static final int fragment_container_view_tag = 2131296914;

  public static final int fragment_root = 2131296915;

  public static final int front = 2131296916;

  public static final int fullAnimation = 2131296917;

  public static final int fullViewDashangCount = 2131296918;

  public static final int fullscreen_content = 2131296919;

  public static final int get_verify_code = 2131296920;

  public static final int gfEmotion = 2131296921;

  public static final int ghost_view = 2131296922;

  public static final int ghost_view_holder = 2131296923;

  public static final int gift_fly_container = 2131296924;

  public static final int givLoading = 2131296925;

  public static final int glide_custom_view_target_tag = 2131296926;

  public static final int god_pager = 2131296927;

  public static final int gone = 2131296928;

  /**
   * Two values skipped: gone is 2131296928 and gridViewShowAllphoto is 2131296931. grid_item_* and
   * grid_viewpager follow contiguously up to 2131296935.
   */
  public static final int gridViewShowAllphoto = 2131296931;

  public static final int grid_item_image = 2131296932;

  public static final int grid_item_subscript = 2131296933;

  public static final int grid_item_title = 2131296934;

  public static final int grid_viewpager = 2131296935;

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

  /**
   * Two more skipped: group_list_section_header_textView is 2131296945 and gvExchangeType is
   * 2131296948. The group_list_item_ fields above therefore form a closed run from 2131296937 to
   * 2131296944.
   */
  public static final int gvExchangeType = 2131296948;

  public static final int gvPhotoView = 2131296949;

  public static final int gv_friend = 2131296950;

  public static final int hDivider = 2131296951;

  /**
   * Skip: hDivider is 2131296951 and home is 2131296953. home and homeAsUp are then consecutive
   * (2131296953, 2131296954) because the shorter name is a prefix of the longer.
   */
  public static final int home = 2131296953;

  public static final int homeAsUp = 2131296954;

  public static final int home_tab = 2131296955;

  public static final int honorRequest = 2131296956;

  public static final int horizontal = 2131296957;

  public static final int horizontalScrollView = 2131296958;

  public static final int hour = 2131296959;

  public static final int hour_horizontal = 2131296960;

  public static final int icon = 2131296961;

  public static final int icon_group = 2131296962;

  public static final int id_autolayout = 2131296963;

  public static final int identityNumber = 2131296964;

  public static final int identityNumberParent = 2131296965;

  public static final int identityNumberType = 2131296966;

  public static final int ifRoom = 2131296967;

  public static final int ignore = 2131296968;

  public static final int ignoreRequest = 2131296969;

  public static final int ilBottom = 2131296970;

  public static final int ilHeader = 2131296971;

  public static final int image = 2131296972;

  /**
   * imageView is 2131296973 and imageview is 2131296986, 13 apart, because every image_ name sorts
   * between "imageV" and "imagev" ('V' 86, then '_' 95, then 'v' 118). A name-based lookup that
   * folds case would treat the two as one and lose one of the values.
   */
  public static final int imageView = 2131296973;

  public static final int image_layout = 2131296974;

  public static final int image_orientation = 2131296975;

  public static final int image_upload_vedio = 2131296976;

  public static final int image_vedio_play = 2131296977;

  public static final int image_view_crop = 2131296978;

  public static final int image_view_logo = 2131296979;

  public static final int image_view_state_aspect_ratio = 2131296980;

  public static final int image_view_state_rotate = 2131296981;

  public static final int image_view_state_scale = 2131296982;

  public static final int imagebrowser_iv_download = 2131296983;

  public static final int imagebrowser_ptv_page = 2131296984;

  public static final int imagebrowser_svp_pager = 2131296985;

  public static final int imageview = 2131296986;

  public static final int imgBigV = 2131296987;

  public static final int imgBtnBack = 2131296988;

  public static final int imgBtnExit = 2131296989;

  public static final int imgEmoji = 2131296990;

  public static final int img_msg_status = 2131296991;

  public static final int imgv_clear_identity = 2131296992;

  public static final int imgv_clear_username = 2131296993;

  public static final int incompressible = 2131296994;

  public static final int indicator = 2131296995;

  public static final int indicatorInside = 2131296996;

  public static final int indicator_container = 2131296997;

  public static final int info = 2131296998;

  public static final int inputAudioName = 2131296999;

  public static final int inputPanel = 2131297000;

  public static final int invisible = 2131297001;

  public static final int is_agree = 2131297002;

  public static final int is_agree_ctc = 2131297003;

  /**
   * Lowercase twin of ITALIC, 729 higher at 2131297004. The pair is one of several in this class,
   * along with BOTTOM/bottom, LEFT/left, NONE/none, NORMAL/normal, RIGHT/right, TOP/top,
   * TRIANGLE/triangle and Scale/scale, that only a case-sensitive lookup can tell apart.
   */
  public static final int italic = 2131297004;

  public static final int itemUserAge = 2131297005;

  public static final int item_about = 2131297006;

  public static final int item_account = 2131297007;

  public static final int item_adolescent = 2131297008;

  public static final int item_auth_status = 2131297009;

  public static final int item_bank_select = 2131297010;

  public static final int item_birthday = 2131297011;

  public static final int item_black_list = 2131297012;

  public static final int item_card_no = 2131297013;

  public static final int item_change_pwd = 2131297014;

  public static final int item_check_update = 2131297015;

  public static final int item_clear_cache = 2131297016;

  public static final int item_contact_us = 2131297017;

  public static final int item_favorite = 2131297018;

  public static final int item_gender = 2131297019;

  public static final int item_god_agreement = 2131297020;

  public static final int item_image = 2131297021;

  public static final int item_name = 2131297022;

  public static final int item_notification = 2131297023;

  public static final int item_price = 2131297024;

  public static final int item_privacy = 2131297025;

  public static final int item_privacy_policy = 2131297026;

  public static final int item_setting = 2131297027;

  public static final int item_skill_level = 2131297028;

  public static final int item_text = 2131297029;

  public static final int item_touch_helper_previous_elevation = 2131297030;

  public static final int item_user_agreement = 2131297031;

  public static final int item_write_off = 2131297032;

  public static final int ivArrow = 2131297033;

  public static final int ivAuth = 2131297034;

  public static final int ivAuthIcon = 2131297035;

  public static final int ivAvatar = 2131297036;

  public static final int ivAvatarFrame = 2131297037;

  public static final int ivAvatarFrameLeft = 2131297038;

  public static final int ivAvatarFrameRight = 2131297039;

  public static final int ivAvatarSample = 2131297040;

  public static final int ivBack = 2131297041;

  public static final int ivBackground = 2131297042;

  public static final int ivBindIcon = 2131297043;

  public static final int ivBossBg = 2131297044;

  public static final int ivBossDecorate = 2131297045;

  public static final int ivCancel = 2131297046;

  public static final int ivChat = 2131297047;

  public static final int ivChatroom = 2131297048;

  public static final int ivCheckableImage = 2131297049;

  public static final int ivClearNewPassword = 2131297050;

  public static final int ivClearNewPasswordAgain = 2131297051;

  public static final int ivClearOldPassword = 2131297052;

  public static final int ivClose = 2131297053;

  public static final int ivCloseNotice = 2131297054;

  public static final int ivCrown = 2131297055;

  public static final int ivDelete = 2131297056;

  public static final int ivDeleteIcon = 2131297057;

  public static final int ivEgg = 2131297058;

  public static final int ivEmoji = 2131297059;

  public static final int ivEmojiMask = 2131297060;

  public static final int ivEmptyImage = 2131297061;

  public static final int ivFacing = 2131297062;

  public static final int ivFlash = 2131297063;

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

  public static final int ivLocation = 2131297078;

  public static final int ivLove = 2131297079;

  public static final int ivMemberFlag = 2131297080;

  public static final int ivMute = 2131297081;

  public static final int ivNameArrow = 2131297082;

  public static final int ivNotifyFlag = 2131297083;

  public static final int ivOnOrOffMic = 2131297084;

  public static final int ivOverTime = 2131297085;

  public static final int ivPhoto = 2131297086;

  public static final int ivPlay = 2131297087;

  public static final int ivPlayIcon = 2131297088;

  public static final int ivPlayPause = 2131297089;

  public static final int ivPlayer = 2131297090;

  public static final int ivPotrait = 2131297091;

  public static final int ivPreview = 2131297092;

  public static final int ivRank = 2131297093;

  public static final int ivRateAvatar = 2131297094;

  public static final int ivRecent = 2131297095;

  public static final int ivRipple = 2131297096;

  public static final int ivRoomCollect = 2131297097;

  public static final int ivRoomCover = 2131297098;

  public static final int ivRoomLock = 2131297099;

  public static final int ivSeatBackground = 2131297100;

  public static final int ivSeatFrame = 2131297101;

  public static final int ivSeatIcon = 2131297102;

  public static final int ivSeatMask = 2131297103;

  public static final int ivSendMessage = 2131297104;

  public static final int ivShowImage = 2131297105;

  public static final int ivSingleAvatar = 2131297106;

  public static final int ivSkewer = 2131297107;

  public static final int ivSkillArrow = 2131297108;

  public static final int ivSkillCert = 2131297109;

  public static final int ivSkillImage = 2131297110;

  public static final int ivTabTag = 2131297111;

  public static final int ivTag = 2131297112;

  public static final int ivTagDengji = 2131297113;

  public static final int ivTagJingyan = 2131297114;

  public static final int ivTagQuanfu = 2131297115;

  public static final int ivTagXianding = 2131297116;

  public static final int ivTagZhouxing = 2131297117;

  public static final int ivTimeLine = 2131297118;

  public static final int ivToAvatar = 2131297119;

  public static final int ivTool = 2131297120;

  public static final int ivUploadSuccess = 2131297121;

  public static final int ivUser = 2131297122;

  public static final int ivUserAvatar = 2131297123;

  public static final int ivUserBackground = 2131297124;

  public static final int ivVideoThumbnail = 2131297125;

  public static final int ivVoice = 2131297126;

  public static final int ivX = 2131297127;

  public static final int iv_activity = 2131297128;

  public static final int iv_album_cover = 2131297129;

  public static final int iv_animation = 2131297130;

  public static final int iv_arrow = 2131297131;

  public static final int iv_avatar = 2131297132;

  public static final int iv_avatar_bg = 2131297133;

  public static final int iv_avatar_decoration = 2131297134;

  public static final int iv_avatar_header = 2131297135;

  public static final int iv_avatar_left = 2131297136;

  public static final int iv_avatar_mask = 2131297137;

  public static final int iv_avatar_right = 2131297138;

  public static final int iv_back = 2131297139;

  public static final int iv_background = 2131297140;

  public static final int iv_bank_arrow = 2131297141;

  public static final int iv_banner = 2131297142;

  public static final int iv_best = 2131297143;

  public static final int iv_bg = 2131297144;

  public static final int iv_bg_greater_reward = 2131297145;

  public static final int iv_bg_opened = 2131297146;

  public static final int iv_bg_result = 2131297147;

  public static final int iv_bg_title = 2131297148;

  public static final int iv_camera_button = 2131297149;

  public static final int iv_close = 2131297150;

  public static final int iv_cover = 2131297151;

  public static final int iv_date = 2131297152;

  public static final int iv_decoration = 2131297153;

  public static final int iv_default = 2131297154;

  public static final int iv_diamond = 2131297155;

  public static final int iv_emoji = 2131297156;

  public static final int iv_empty = 2131297157;

  public static final int iv_end = 2131297158;

  public static final int iv_enqueue_avatar = 2131297159;

  public static final int iv_enter = 2131297160;

  public static final int iv_fg = 2131297161;

  public static final int iv_filter = 2131297162;

  /**
   * iv_first, iv_second and iv_third are 2131297163, 2131297206 and 2131297218: steps of 43 and
   * 12. Their order follows the spelling of the words, not the numbers they name, so a "next"
   * field cannot be reached by adding a fixed step.
   */
  public static final int iv_first = 2131297163;

  public static final int iv_front = 2131297164;

  public static final int iv_gender = 2131297165;

  public static final int iv_gift = 2131297166;

  public static final int iv_group_x = 2131297167;

  public static final int iv_guard = 2131297168;

  public static final int iv_guide = 2131297169;

  public static final int iv_hand = 2131297170;

  public static final int iv_hand_sample = 2131297171;

  public static final int iv_hat = 2131297172;

  public static final int iv_head = 2131297173;

  public static final int iv_hot_icon = 2131297174;

  public static final int iv_icon = 2131297175;

  public static final int iv_icon_notification = 2131297176;

  public static final int iv_icon_quick_enter = 2131297177;

  public static final int iv_id_icon = 2131297178;

  public static final int iv_image = 2131297179;

  public static final int iv_img = 2131297180;

  public static final int iv_loading = 2131297181;

  public static final int iv_lock = 2131297182;

  public static final int iv_mask = 2131297183;

  public static final int iv_my_avatar = 2131297184;

  public static final int iv_nav_left = 2131297185;

  public static final int iv_nav_right = 2131297186;

  public static final int iv_no = 2131297187;

  public static final int iv_photo = 2131297188;

  public static final int iv_placeholder = 2131297189;

  public static final int iv_play = 2131297190;

  public static final int iv_playing = 2131297191;

  public static final int iv_quick_login_tip = 2131297192;

  /**
   * iv_rank_1 to iv_rank_3 take 2131297193 to 2131297195, and iv_rank_frame_1 to iv_rank_frame_3
   * follow at 2131297196 to 2131297198. The digits sort below 'f', so each plain rank field is
   * exactly three below the frame field with the same digit.
   */
  public static final int iv_rank_1 = 2131297193;

  public static final int iv_rank_2 = 2131297194;

  public static final int iv_rank_3 = 2131297195;

  public static final int iv_rank_frame_1 = 2131297196;

  public static final int iv_rank_frame_2 = 2131297197;

  public static final int iv_rank_frame_3 = 2131297198;

  public static final int iv_red_packet = 2131297199;

  public static final int iv_result = 2131297200;

  public static final int iv_reward_all_bg = 2131297201;

  public static final int iv_right_arrow = 2131297202;

  public static final int iv_room_animation = 2131297203;

  public static final int iv_room_cover = 2131297204;

  public static final int iv_scene = 2131297205;

  public static final int iv_second = 2131297206;

  public static final int iv_section = 2131297207;

  public static final int iv_section_name = 2131297208;

  public static final int iv_select = 2131297209;

  public static final int iv_skewer_level = 2131297210;

  public static final int iv_skill = 2131297211;

  public static final int iv_skill_cover = 2131297212;

  public static final int iv_skill_sample = 2131297213;

  public static final int iv_sort = 2131297214;

  public static final int iv_succeed = 2131297215;

  public static final int iv_tab_icon = 2131297216;

  public static final int iv_tag = 2131297217;

  public static final int iv_third = 2131297218;

  public static final int iv_time = 2131297219;

  public static final int iv_title = 2131297220;

  public static final int iv_video_flag = 2131297221;

  public static final int iv_volume = 2131297222;

  public static final int iv_xg = 2131297223;

  public static final int jumpToEnd = 2131297224;

  public static final int jumpToStart = 2131297225;

  public static final int kpsPanelRoot = 2131297226;

  public static final int kps_root = 2131297227;

  public static final int labelBottom = 2131297228;

  public static final int labelCustom = 2131297229;

  public static final int labeled = 2131297230;

  public static final int largeLabel = 2131297231;

  public static final int layout = 2131297232;

  public static final int layoutAllMic = 2131297233;

  public static final int layoutAllSkillCategory = 2131297234;

  public static final int layoutBottom = 2131297235;

  public static final int layoutContent = 2131297236;

  public static final int layoutCount = 2131297237;

  public static final int layoutEmpty = 2131297238;

  public static final int layoutFanCount = 2131297239;

  public static final int layoutFollowCount = 2131297240;

  public static final int layoutGender = 2131297241;

  public static final int layoutLoadError = 2131297242;

  public static final int layoutMapView = 2131297243;

  public static final int layoutOldPassword = 2131297244;

  public static final int layoutOldPhone = 2131297245;

  public static final int layoutOrderContent = 2131297246;

  public static final int layoutOrderDetail = 2131297247;

  public static final int layoutOrderNo = 2131297248;

  public static final int layoutOrderRate = 2131297249;

  public static final int layoutOtherSettings = 2131297250;

  public static final int layoutPrice = 2131297251;

  public static final int layoutRemark = 2131297252;

  public static final int layoutResult = 2131297253;

  public static final int layoutRewardMulti = 2131297254;

  public static final int layoutRewardSingle = 2131297255;

  public static final int layoutSearch = 2131297256;

  public static final int layoutSkill = 2131297257;

  public static final int layoutSkillBriefDesc = 2131297258;

  public static final int layoutSkillSetPrice = 2131297259;

  public static final int layoutSystemMessage = 2131297260;

  public static final int layoutTime = 2131297261;

  public static final int layoutTop = 2131297262;

  public static final int layoutTotalPrice = 2131297263;

  public static final int layoutUpSeatType = 2131297264;

  public static final int layoutUserInfo = 2131297265;

  public static final int layout_aspect_ratio = 2131297266;

  public static final int layout_avatar = 2131297267;

  public static final int layout_rotate_wheel = 2131297268;

  public static final int layout_scale_wheel = 2131297269;

  public static final int layout_scr_bottom = 2131297270;

  /**
   * Twin of LEFT, 995 higher at 2131297271. leftBottom and leftTop follow at 2131297272 and
   * 2131297273, each also 995 above its uppercase partner. That is the only such block shown here
   * with an equal spacing across all three.
   */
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

  /**
   * listView (2131297282) and listview (2131297284) are not neighbours: list_item at 2131297283
   * sorts between them because '_' (95) falls between 'V' (86) and 'v' (118). listMode, one lower
   * at 2131297281, comes first because 'M' sorts below 'V'.
   */
  public static final int listView = 2131297282;

  public static final int list_item = 2131297283;

  /**
   * Differs from listView only by case, and is two above it. A call such as getField("listview")
   * returns 2131297284, and getField("listView") returns 2131297282.
   */
  public static final int listview = 2131297284;

  public static final int listview_background_shape = 2131297285;

  public static final int llAgeContainer = 2131297286;

  public static final int llBottom = 2131297287;

  public static final int llContent = 2131297288;

  public static final int llCount = 2131297289;

  public static final int llEnter = 2131297290;

  public static final int llGift = 2131297291;

  public static final int llGiftGroup = 2131297292;

  public static final int llGroupCount = 2131297293;

  public static final int llLocationNotice = 2131297294;

  public static final int llOnlineSection = 2131297295;

  public static final int llResult = 2131297296;

  public static final int llSearch = 2131297297;

  public static final int llToolbarParent = 2131297298;

  public static final int llUploadFailure = 2131297299;

  public static final int llVip = 2131297300;

  public static final int llVoiceOperatorPanel = 2131297301;

  public static final int ll_album = 2131297302;

  public static final int ll_auth_select = 2131297303;

  public static final int ll_badge_container = 2131297304;

  public static final int ll_balance = 2131297305;

  public static final int ll_bank_information = 2131297306;

  public static final int ll_bottom = 2131297307;

  public static final int ll_comment = 2131297308;

  public static final int ll_content = 2131297309;

  public static final int ll_diamond = 2131297310;

  public static final int ll_dispatch_order_time = 2131297311;

  public static final int ll_emoji = 2131297312;

  public static final int ll_filter = 2131297313;

  public static final int ll_filter_sub = 2131297314;

  public static final int ll_func = 2131297315;

  public static final int ll_gender = 2131297316;

  public static final int ll_hand_card = 2131297317;

  public static final int ll_head = 2131297318;

  public static final int ll_icon = 2131297319;

  public static final int ll_icons = 2131297320;

  public static final int ll_id_card = 2131297321;

  public static final int ll_id_card_desc = 2131297322;

  public static final int ll_layout = 2131297323;

  public static final int ll_left = 2131297324;

  public static final int ll_login_type = 2131297325;

  public static final int ll_mine = 2131297326;

  public static final int ll_nav = 2131297327;

  public static final int ll_no = 2131297328;

  public static final int ll_order = 2131297329;

  public static final int ll_rank = 2131297330;

  public static final int ll_report = 2131297331;

  public static final int ll_result = 2131297332;

  public static final int ll_right = 2131297333;

  public static final int ll_select = 2131297334;

  public static final int ll_skill = 2131297335;

  public static final int ll_sort = 2131297336;

  public static final int ll_tags = 2131297337;

  public static final int ll_tap = 2131297338;

  public static final int ll_title = 2131297339;

  public static final int ll_toolbar = 2131297340;

  public static final int ll_user = 2131297341;

  public static final int ll_withdraw_count = 2131297342;

  public static final int ll_withdraw_daytoday = 2131297343;

  public static final int ll_withdraw_normal = 2131297344;

  public static final int llc_income_account = 2131297345;

  public static final int load_more_load_end_view = 2131297346;

  public static final int load_more_load_fail_view = 2131297347;

  public static final int load_more_loading_view = 2131297348;

  public static final int loading_parent = 2131297349;

  public static final int loading_text = 2131297350;

  public static final int loading_tv_message = 2131297351;

  public static final int loading_view = 2131297352;

  public static final int localMusicFragment = 2131297353;

  public static final int login_before_text = 2131297354;

  public static final int login_before_text_ctc = 2131297355;

  public static final int mBackLayout = 2131297356;

  public static final int mCancenl = 2131297357;

  public static final int mChatFriendShipCancelIV = 2131297358;

  public static final int mChatFriendShipFollowIV = 2131297359;

  public static final int mChatFriendShipLayout = 2131297360;

  public static final int mDialogMessageTV = 2131297361;

  public static final int mFirstContainerLayout = 2131297362;

  public static final int mFirstContainerLine = 2131297363;

  public static final int mIcon = 2131297364;

  public static final int mJubaoLayout = 2131297365;

  public static final int mLaheiLayout = 2131297366;

  public static final int mOperateDescTV = 2131297367;

  public static final int mRefresh = 2131297368;

  public static final int mShareAppLayout = 2131297369;

  public static final int mShareMomentsLayout = 2131297370;

  public static final int mShareQQLayout = 2131297371;

  public static final int mShareQzoneLayout = 2131297372;

  public static final int mShareWXLayout = 2131297373;

  public static final int mSingleWheel = 2131297374;

  public static final int mSingleWheelTV = 2131297375;

  public static final int mUserAge = 2131297376;

  /**
   * male_seat_1 to male_seat_3 take 2131297377 to 2131297379, 523 above female_seat_1 to
   * female_seat_3 (2131296854 to 2131296856). Each seat number is one above the last within its
   * own triple, but the two triples are far apart.
   */
  public static final int male_seat_1 = 2131297377;

  public static final int male_seat_2 = 2131297378;

  public static final int male_seat_3 = 2131297379;

  public static final int mapView = 2131297380;

  public static final int masked = 2131297381;

  public static final int masterAvatar = 2131297382;

  public static final int masterStatus = 2131297383;

  public static final int matrix = 2131297384;

  public static final int mbtn_edit = 2131297385;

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

  public static final int menu_crop = 2131297403;

  public static final int menu_loader = 2131297404;

  public static final int message = 2131297405;

  public static final int messageListView = 2131297406;

  public static final int message_fragment_container = 2131297407;

  public static final int message_item_alert = 2131297408;

  public static final int message_item_audio_container = 2131297409;

  public static final int message_item_audio_duration = 2131297410;

  public static final int message_item_audio_playing_animation = 2131297411;

  public static final int message_item_audio_unread_indicator = 2131297412;

  public static final int message_item_body = 2131297413;

  public static final int message_item_content = 2131297414;

  public static final int message_item_name_icon = 2131297415;

  public static final int message_item_name_layout = 2131297416;

  public static final int message_item_nickname = 2131297417;

  public static final int message_item_portrait_left = 2131297418;

  public static final int message_item_portrait_right = 2131297419;

  public static final int message_item_progress = 2131297420;

  public static final int message_item_sticker_image = 2131297421;

  public static final int message_item_thumb_progress_bar = 2131297422;

  public static final int message_item_thumb_progress_cover = 2131297423;

  public static final int message_item_thumb_progress_text = 2131297424;

  public static final int message_item_thumb_thumbnail = 2131297425;

  public static final int message_item_time = 2131297426;

  public static final int message_item_unsupport_image = 2131297427;

  public static final int middle = 2131297428;

  public static final int min = 2131297429;

  public static final int mini = 2131297430;

  public static final int mini_content_protection = 2131297431;

  public static final int mins = 2131297432;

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

  public static final int nav_apply_skill = 2131297469;

  public static final int nav_controller_view_tag = 2131297470;

  public static final int nav_host_fragment_container = 2131297471;

  public static final int navigation_bar = 2131297472;

  public static final int navigation_bar_ctc = 2131297473;

  public static final int navigation_bar_line = 2131297474;

  public static final int navigation_bar_line_ctc = 2131297475;

  public static final int navigation_header_container = 2131297476;

  public static final int never = 2131297477;

  public static final int nextstep = 2131297478;

  public static final int nim_message_item_text_body = 2131297479;

  /**
   * none is 2131297481 after nim_message_item_text_body at 2131297479, one value skipped. It is
   * the twin of NONE (2131296281), 1200 lower. A comparison against none does not match a view or
   * setting given NONE, and the reverse also holds.
   */
  public static final int none = 2131297481;

  /**
   * Twin of NORMAL and directly after none, at 2131297482. Because none and normal are adjacent
   * here just as NONE and NORMAL are in the uppercase block, both pairs are 1200 apart.
   */
  public static final int normal = 2131297482;

  public static final int notification_background = 2131297483;

  public static final int notification_main_column = 2131297484;

  public static final int notification_main_column_container = 2131297485;

  public static final int nowrap = 2131297486;

  public static final int numIndicator = 2131297487;

  public static final int numIndicatorInside = 2131297488;

  public static final int oauth_back = 2131297489;

  public static final int oauth_back_ctc = 2131297490;

  public static final int oauth_content = 2131297491;

  public static final int oauth_content_ctc = 2131297492;

  public static final int oauth_loading_dialog_img = 2131297493;

  public static final int oauth_loading_dialog_txt = 2131297494;

  public static final int oauth_login = 2131297495;

  public static final int oauth_login_ctc = 2131297496;

  public static final int oauth_logo = 2131297497;

  public static final int oauth_logo_ctc = 2131297498;

  public static final int oauth_mobile_et = 2131297499;

  public static final int oauth_mobile_et_ctc = 2131297500;

  public static final int oauth_title = 2131297501;

  public static final int oauth_title_ctc = 2131297502;

  public static final int off = 2131297503;

  public static final int on = 2131297504;

  /**
   * Skip: on is 2131297504 and online is 2131297506. online_distance_line, online_distance_tv and
   * online_time_tv then continue one at a time up to 2131297509.
   */
  public static final int online = 2131297506;

  public static final int online_distance_line = 2131297507;

  public static final int online_distance_tv = 2131297508;

  public static final int online_time_tv = 2131297509;

  /**
   * options1 to options3 take 2131297510 to 2131297512, and optionspicker follows at 2131297513.
   * The digits sort below 'p', so the three numbered fields form a run whose suffix minus one is
   * the offset from options1.
   */
  public static final int options1 = 2131297510;

  public static final int options2 = 2131297511;

  public static final int options3 = 2131297512;

  public static final int optionspicker = 2131297513;

  public static final int other_login = 2131297514;

  public static final int other_login_ctc = 2131297515;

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

  public static final int pb = 2131297527;

  public static final int pbUploading = 2131297528;

  public static final int pb_download = 2131297529;

  /**
   * Skip: pb_download is 2131297529 and percent is 2131297531. A numeric bound taken from
   * pb_download does not reach percent by adding one.
   */
  public static final int percent = 2131297531;

  public static final int photo_view_item = 2131297532;

  public static final int pin = 2131297533;

  public static final int playbackView = 2131297534;

  public static final int pointLayout = 2131297535;

  public static final int position = 2131297536;

  public static final int postLayout = 2131297537;

  public static final int progressBar = 2131297538;

  public static final int progressBarShowAllphoto = 2131297539;

  /**
   * progress_bar is 2131297540, two above progressBar (2131297538). progressBarShowAllphoto sorts
   * between them because "progressBar" is its prefix and 'B' (66) sorts below '_' (95).
   */
  public static final int progress_bar = 2131297540;

  public static final int progress_circular = 2131297541;

  public static final int progress_get = 2131297542;

  public static final int progress_horizontal = 2131297543;

  public static final int protocol_ctc = 2131297544;

  public static final int protocol_ll = 2131297545;

  public static final int qfl_gift = 2131297546;

  public static final int qingxizhao = 2131297547;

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

  public static final int queryLayout = 2131297558;

  public static final int queryRecyclerView = 2131297559;

  public static final int radio = 2131297560;

  public static final int radioGuardView = 2131297561;

  public static final int rank_banner = 2131297562;

  /**
   * Skip: rank_banner is 2131297562 and rbItemRadioButton is 2131297564. The rb fields
   * (rbItemRadioButton, rbOrderScore, rbRatingBar) then run from 2131297564 to 2131297566.
   */
  public static final int rbItemRadioButton = 2131297564;

  public static final int rbOrderScore = 2131297565;

  public static final int rbRatingBar = 2131297566;

  public static final int rcvRoomMsgList = 2131297567;

  public static final int recordDuration = 2131297568;

  public static final int record_view = 2131297569;

  public static final int rectangles = 2131297570;

  public static final int recyclerView = 2131297571;

  public static final int redEye = 2131297572;

  /**
   * refreshLayout (2131297573) and refresh_layout (2131297574) are separate ids one apart. The
   * camel-case name comes first because 'L' (76) sorts below '_' (95), and the same pattern
   * separates scrollView/scroll_view and surfaceView/surface_view.
   */
  public static final int refreshLayout = 2131297573;

  public static final int refresh_layout = 2131297574;

  public static final int remoteMusicFragment = 2131297575;

  public static final int renzhenErrorParent = 2131297576;

  public static final int renzhenSuccessParent = 2131297577;

  public static final int repeat = 2131297578;

  public static final int restart = 2131297579;

  public static final int retry = 2131297580;

  public static final int reverseSawtooth = 2131297581;

  public static final int rewardAllAnimationView = 2131297582;

  public static final int rewardComboView = 2131297583;

  public static final int rewardGroupView = 2131297584;

  public static final int reward_container = 2131297585;

  /**
   * Twin of RIGHT, 1302 higher at 2131297586. rightBottom follows at 2131297587, but rightTop is
   * at 2131297589 because rightToLeft takes 2131297588.
   */
  public static final int right = 2131297586;

  public static final int rightBottom = 2131297587;

  public static final int rightToLeft = 2131297588;

  public static final int rightTop = 2131297589;

  public static final int right_icon = 2131297590;

  public static final int right_side = 2131297591;

  public static final int right_title_Button = 2131297592;

  public static final int right_to_left = 2131297593;

  public static final int rippleBg = 2131297594;

  public static final int rlAuthTypeParent = 2131297595;

  public static final int rlBottom = 2131297596;

  public static final int rlBottomContainer = 2131297597;

  public static final int rlCopper = 2131297598;

  public static final int rlErrorPage = 2131297599;

  public static final int rlGold = 2131297600;

  public static final int rlGuest = 2131297601;

  public static final int rlLatestContact = 2131297602;

  public static final int rlParent = 2131297603;

  public static final int rlPlaneTicket = 2131297604;

  public static final int rlProgressBar = 2131297605;

  public static final int rlResult = 2131297606;

  public static final int rlRoot = 2131297607;

  public static final int rlSearch = 2131297608;

  public static final int rlSilver = 2131297609;

  public static final int rlTitleContainer = 2131297610;

  public static final int rlTitleLabel = 2131297611;

  public static final int rlToolbar = 2131297612;

  public static final int rlVideoCover = 2131297613;

  public static final int rl_bottom = 2131297614;

  public static final int rl_content = 2131297615;

  public static final int rl_fun = 2131297616;

  public static final int rl_quick_login_root = 2131297617;

  public static final int rl_toolbar = 2131297618;

  public static final int roomStreamerEffectAnimationView = 2131297619;

  public static final int rootFrame = 2131297620;

  public static final int root_view = 2131297621;

  public static final int rotate_scroll_wheel = 2131297622;

  public static final int rounded = 2131297623;

  public static final int row = 2131297624;

  public static final int row_index_key = 2131297625;

  public static final int row_reverse = 2131297626;

  public static final int rtv_msg_tip = 2131297627;

  public static final int rvAdmins = 2131297628;

  public static final int rvAllSkillCategory = 2131297629;

  public static final int rvBlackList = 2131297630;

  public static final int rvCanUpSeatUsers = 2131297631;

  public static final int rvChatroom = 2131297632;

  public static final int rvChooseSkill = 2131297633;

  public static final int rvEmoji = 2131297634;

  public static final int rvFan = 2131297635;

  public static final int rvFollow = 2131297636;

  public static final int rvFriend = 2131297637;

  public static final int rvGender = 2131297638;

  public static final int rvGift = 2131297639;

  public static final int rvGiftGroup = 2131297640;

  public static final int rvGroup = 2131297641;

  public static final int rvGuard = 2131297642;

  public static final int rvHobby = 2131297643;

  public static final int rvHost = 2131297644;

  public static final int rvImageAlbum = 2131297645;

  public static final int rvLatestContact = 2131297646;

  public static final int rvOnline = 2131297647;

  public static final int rvOnlineMember = 2131297648;

  public static final int rvOrderList = 2131297649;

  public static final int rvOrderMessage = 2131297650;

  public static final int rvPrice = 2131297651;

  public static final int rvPrizePool = 2131297652;

  public static final int rvReason = 2131297653;

  public static final int rvReceiveGift = 2131297654;

  public static final int rvRecord = 2131297655;

  public static final int rvRewardMic = 2131297656;

  public static final int rvSearchHistory = 2131297657;

  public static final int rvSearchResult = 2131297658;

  public static final int rvSkill = 2131297659;

  public static final int rvSkillManage = 2131297660;

  public static final int rvSkillSku = 2131297661;

  public static final int rvTools = 2131297662;

  public static final int rvVideo = 2131297663;

  public static final int rvWaitSpeakers = 2131297664;

  /**
   * rv_1 (2131297665) follows rvWaitSpeakers (2131297664), the last camel-case rv name, because
   * 'W' (87) sorts below '_' (95). rv_1 to rv_3 then run on consecutive values up to 2131297667.
   */
  public static final int rv_1 = 2131297665;

  public static final int rv_2 = 2131297666;

  public static final int rv_3 = 2131297667;

  public static final int rv_action = 2131297668;

  public static final int rv_album = 2131297669;

  public static final int rv_bg_img = 2131297670;

  public static final int rv_category = 2131297671;

  public static final int rv_chatroom = 2131297672;

  public static final int rv_comment = 2131297673;

  public static final int rv_contact = 2131297674;

  public static final int rv_data = 2131297675;

  public static final int rv_detail = 2131297676;

  public static final int rv_filter = 2131297677;

  public static final int rv_friend_live = 2131297678;

  public static final int rv_func = 2131297679;

  public static final int rv_god = 2131297680;

  public static final int rv_history = 2131297681;

  public static final int rv_hot_room = 2131297682;

  public static final int rv_icons = 2131297683;

  public static final int rv_icons_anchor = 2131297684;

  public static final int rv_icons_vip = 2131297685;

  public static final int rv_interaction_message = 2131297686;

  public static final int rv_location = 2131297687;

  public static final int rv_music = 2131297688;

  public static final int rv_my_member = 2131297689;

  public static final int rv_photo = 2131297690;

  public static final int rv_photos = 2131297691;

  public static final int rv_play_list = 2131297692;

  public static final int rv_praise = 2131297693;

  public static final int rv_publish = 2131297694;

  public static final int rv_rank = 2131297695;

  public static final int rv_reason = 2131297696;

  public static final int rv_receive_notification = 2131297697;

  public static final int rv_recommend = 2131297698;

  public static final int rv_recommend_anchor = 2131297699;

  public static final int rv_recommend_skill = 2131297700;

  public static final int rv_result = 2131297701;

  public static final int rv_scene = 2131297702;

  public static final int rv_send_notification = 2131297703;

  public static final int rv_skill = 2131297704;

  public static final int rv_sub_comment = 2131297705;

  public static final int rv_time = 2131297706;

  public static final int rv_timeline = 2131297707;

  public static final int rv_tools = 2131297708;

  public static final int rv_topbar = 2131297709;

  public static final int rv_user_icons = 2131297710;

  public static final int sans = 2131297711;

  public static final int save_non_transition_alpha = 2131297712;

  public static final int save_overlay_view = 2131297713;

  public static final int sawtooth = 2131297714;

  public static final int sb_video = 2131297715;

  public static final int sb_volume = 2131297716;

  /**
   * Twin of Scale, 1424 higher at 2131297717. scale_scroll_wheel follows at 2131297718 because
   * scale is a prefix of it.
   */
  public static final int scale = 2131297717;

  public static final int scale_scroll_wheel = 2131297718;

  public static final int scrPlugin = 2131297719;

  public static final int screen = 2131297720;

  /**
   * Skip: screen is 2131297720 and scrollIndicatorDown is 2131297722. scrPlugin at 2131297719
   * sorts before screen because the 'P' (80) in scrPlugin sorts below the 'e' (101) in screen.
   */
  public static final int scrollIndicatorDown = 2131297722;

  public static final int scrollIndicatorUp = 2131297723;

  public static final int scrollView = 2131297724;

  /**
   * One above scrollView (2131297724), at 2131297725. A handler keyed on scrollView never sees
   * this id, and the reverse also holds, so the caller's field name must match the one used when
   * the view was tagged or looked up.
   */
  public static final int scroll_view = 2131297725;

  public static final int scrollable = 2131297726;

  public static final int scv = 2131297727;

  public static final int searchLayout = 2131297728;

  public static final int searchRecyclerView = 2131297729;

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

  public static final int searchbarLayout = 2131297740;

  public static final int seatBoss = 2131297741;

  public static final int seatEighth = 2131297742;

  public static final int seatFifth = 2131297743;

  /**
   * The seat fields sort by spelling: seatBoss 2131297741, seatEighth 742, seatFifth 743,
   * seatFirst 744, seatFourth 745, seatHost 746, seatSecond 747, seatSeventh 748, seatSixth 749,
   * seatThird 750. So seatFirst + 1 is seatFourth, seatSecond is seatFirst + 3 and seatThird is
   * seatFirst + 6.
   */
  public static final int seatFirst = 2131297744;

  public static final int seatFourth = 2131297745;

  public static final int seatHost = 2131297746;

  public static final int seatSecond = 2131297747;

  public static final int seatSeventh = 2131297748;

  public static final int seatSixth = 2131297749;

  public static final int seatThird = 2131297750;

  public static final int second = 2131297751;

  public static final int secondTabLayout = 2131297752;

  public static final int seekBar = 2131297753;

  public static final int seeker = 2131297754;

  public static final int select_dialog_listview = 2131297755;

  public static final int selected = 2131297756;

  public static final int serif = 2131297757;

  public static final int service_and_privacy = 2131297758;

  public static final int service_and_privacy_ctc = 2131297759;

  public static final int shifting_bottom_navigation_badge = 2131297760;

  public static final int shifting_bottom_navigation_container = 2131297761;

  public static final int shifting_bottom_navigation_icon = 2131297762;

  public static final int shifting_bottom_navigation_title = 2131297763;

  public static final int shijidaozhang = 2131297764;

  public static final int shortcut = 2131297765;

  public static final int shouxufei = 2131297766;

  public static final int showCustom = 2131297767;

  public static final int showHome = 2131297768;

  public static final int showPhotoImg = 2131297769;

  public static final int showTitle = 2131297770;

  public static final int sin = 2131297771;

  /**
   * Listed before sk_audio but holds the larger value, 2131297773 against 2131297772. Value order
   * follows ASCII ('_' at 95 sorts below 'e' at 101), and the line order here does not.
   */
  public static final int skewerResult = 2131297773;

  /**
   * Holds 2131297772, between sin's 2131297771 and skewerResult's 2131297773. The two sk fields
   * together still cover their two values with no hole; only the line order is reversed.
   */
  public static final int sk_audio = 2131297772;

  /**
   * Skip: skewerResult is 2131297773 and sl_root is 2131297775. slide follows directly at
   * 2131297776.
   */
  public static final int sl_root = 2131297775;

  public static final int slide = 2131297776;

  public static final int smallLabel = 2131297777;

  public static final int snackbar_action = 2131297778;

  public static final int snackbar_text = 2131297779;

  /**
   * Two values skipped: snackbar_text is 2131297779 and space_around is 2131297782. space_around,
   * space_between and space_evenly then run one apart, sorted by the letters after "space_".
   */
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

  public static final int srivRoomOwnerAvatar = 2131297795;

  public static final int srivUserAvatar = 2131297796;

  public static final int srl_classics_arrow = 2131297797;

  public static final int srl_classics_center = 2131297798;

  public static final int srl_classics_progress = 2131297799;

  public static final int srl_classics_title = 2131297800;

  public static final int srl_classics_update = 2131297801;

  public static final int srl_location = 2131297802;

  public static final int standard = 2131297803;

  public static final int start = 2131297804;

  public static final int startHorizontal = 2131297805;

  public static final int startVertical = 2131297806;

  public static final int state_aspect_ratio = 2131297807;

  public static final int state_current = 2131297808;

  public static final int state_default = 2131297809;

  public static final int state_exit = 2131297810;

  public static final int state_origin = 2131297811;

  public static final int state_rotate = 2131297812;

  public static final int state_scale = 2131297813;

  public static final int state_temp = 2131297814;

  public static final int state_thumb = 2131297815;

  public static final int state_touch_drag = 2131297816;

  public static final int state_touch_scale = 2131297817;

  public static final int staticLayout = 2131297818;

  public static final int staticPostLayout = 2131297819;

  public static final int status_bar_latest_event_content = 2131297820;

  public static final int status_layout = 2131297821;

  public static final int sticker_desc_label = 2131297822;

  public static final int sticker_thumb_image = 2131297823;

  public static final int stlOrderCenter = 2131297824;

  public static final int stop = 2131297825;

  public static final int stretch = 2131297826;

  public static final int strokeRipple = 2131297827;

  public static final int subTitle = 2131297828;

  public static final int submenuarrow = 2131297829;

  public static final int submit = 2131297830;

  public static final int submit_area = 2131297831;

  public static final int surfaceView = 2131297832;

  /**
   * One above surfaceView (2131297832), at 2131297833. texture_view (2131297898) and video_view
   * (2131298376) are further separate ids whose names follow the same pattern, so no numeric
   * relation holds between them.
   */
  public static final int surface_view = 2131297833;

  public static final int sv = 2131297834;

  public static final int svRoot = 2131297835;

  public static final int sv_content = 2131297836;

  public static final int sv_root = 2131297837;

  public static final int sw_enter_room = 2131297838;

  public static final int sw_room_rank = 2131297839;

  public static final int sw_send_msg = 2131297840;

  public static final int sw_show_room = 2131297841;

  public static final int sw_visit = 2131297842;

  public static final int swipe_content = 2131297843;

  public static final int swipe_left = 2131297844;

  public static final int swipe_right = 2131297845;

  public static final int switchChatRoomRewardAnimation = 2131297846;

  public static final int switchDidiDoraemonKit = 2131297847;

  public static final int switchHitEggAnimation = 2131297848;

  public static final int switchNewMessageDetail = 2131297849;

  public static final int switchNewMessageNotify = 2131297850;

  public static final int switchNewMessageSound = 2131297851;

  public static final int switchNewMessageVibrate = 2131297852;

  public static final int switchUpSeatType = 2131297853;

  public static final int switchUserSendMessageInterval = 2131297854;

  public static final int switcher = 2131297855;

  public static final int tabLayout = 2131297856;

  public static final int tabMode = 2131297857;

  public static final int tabSearchResult = 2131297858;

  public static final int tab_history = 2131297859;

  public static final int tab_layout = 2131297860;

  public static final int tab_layout_home = 2131297861;

  public static final int table = 2131297862;

  public static final int tag_accessibility_actions = 2131297863;

  public static final int tag_accessibility_clickable_spans = 2131297864;

  public static final int tag_accessibility_heading = 2131297865;

  public static final int tag_accessibility_pane_title = 2131297866;

  public static final int tag_online = 2131297867;

  public static final int tag_screen_reader_focusable = 2131297868;

  public static final int tag_transition_group = 2131297869;

  public static final int tag_unhandled_key_event_manager = 2131297870;

  public static final int tag_unhandled_key_listeners = 2131297871;

  public static final int test_checkbox_android_button_tint = 2131297872;

  public static final int test_checkbox_app_button_tint = 2131297873;

  public static final int test_radiobutton_android_button_tint = 2131297874;

  public static final int test_radiobutton_app_button_tint = 2131297875;

  public static final int text = 2131297876;

  public static final int text2 = 2131297877;

  /**
   * Skip: text2 is 2131297877 and textSpacerNoButtons is 2131297879. textSpacerNoTitle follows
   * directly, but textView at 2131297882 skips once more.
   */
  public static final int textSpacerNoButtons = 2131297879;

  public static final int textSpacerNoTitle = 2131297880;

  /**
   * textView is 2131297882, two above textSpacerNoTitle, and textViewAlreadyRead and
   * textViewAlreadySend follow at 2131297883 and 2131297884. textView sorts before them because it
   * is their prefix.
   */
  public static final int textView = 2131297882;

  public static final int textViewAlreadyRead = 2131297883;

  public static final int textViewAlreadySend = 2131297884;

  public static final int text_input_end_icon = 2131297885;

  public static final int text_input_start_icon = 2131297886;

  public static final int text_reviewing = 2131297887;

  public static final int text_seven_days_hint = 2131297888;

  public static final int text_view_crop = 2131297889;

  public static final int text_view_rotate = 2131297890;

  public static final int text_view_scale = 2131297891;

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

  public static final int tixianjine = 2131297906;

  public static final int togetherSuccessView = 2131297907;

  /**
   * Skip: togetherSuccessView is 2131297907 and toolbar is 2131297909. toolbar_mine follows at
   * 2131297910, one above toolbar.
   */
  public static final int toolbar = 2131297909;

  public static final int toolbar_mine = 2131297910;

  /**
   * Twin of TOP, 1617 higher at 2131297911. topPanel is 2131297912 and topToBottom is 2131297913,
   * while top_to_bottom below it is 2131297916, three apart.
   */
  public static final int top = 2131297911;

  public static final int topPanel = 2131297912;

  public static final int topToBottom = 2131297913;

  public static final int top_one = 2131297914;

  /**
   * top_one 2131297914, top_three 2131297915, top_to_bottom 2131297916, top_two 2131297917.
   * Sorting by spelling puts "three" before "two", and top_to_bottom sorts between them, so
   * top_two is not top_one + 1.
   */
  public static final int top_three = 2131297915;

  public static final int top_to_bottom = 2131297916;

  public static final int top_two = 2131297917;

  public static final int torch = 2131297918;

  public static final int touch_outside = 2131297919;

  /**
   * Two values skipped: touch_outside is 2131297919 and transition_current_scene is 2131297922.
   * The transition_ fields then run on consecutive values to 2131297926.
   */
  public static final int transition_current_scene = 2131297922;

  public static final int transition_layout_save = 2131297923;

  public static final int transition_position = 2131297924;

  public static final int transition_scene_layoutid_cache = 2131297925;

  public static final int transition_transform = 2131297926;

  /**
   * Twin of TRIANGLE, 1630 higher at 2131297927. Among the case pairs in this class, the distance
   * grows with how far the lowercase name sorts from accelerate, from 149 for bottom up to 1630
   * here.
   */
  public static final int triangle = 2131297927;

  public static final int tvAcceptOrder = 2131297928;

  public static final int tvAddress = 2131297929;

  public static final int tvAgeInfo = 2131297930;

  public static final int tvAudioChatRoomTitle = 2131297931;

  public static final int tvAudioDur = 2131297932;

  public static final int tvAudioFlag = 2131297933;

  public static final int tvAuthFailReason = 2131297934;

  public static final int tvAuthStatus = 2131297935;

  public static final int tvBalance = 2131297936;

  public static final int tvBindWeChatOrQQ = 2131297937;

  public static final int tvBucketCount = 2131297938;

  public static final int tvBucketName = 2131297939;

  public static final int tvCancel = 2131297940;

  public static final int tvChatroomName = 2131297941;

  public static final int tvClearHistory = 2131297942;

  public static final int tvClearQueue = 2131297943;

  public static final int tvCompleteDispatchOrder = 2131297944;

  public static final int tvConfirm = 2131297945;

  public static final int tvContactName = 2131297946;

  public static final int tvContent = 2131297947;

  public static final int tvCount = 2131297948;

  public static final int tvCreateChat = 2131297949;

  public static final int tvCreateOrder = 2131297950;

  public static final int tvCreateTime = 2131297951;

  public static final int tvDiaPrice = 2131297952;

  public static final int tvDiaTime = 2131297953;

  public static final int tvDiaTitle = 2131297954;

  public static final int tvDiamond = 2131297955;

  public static final int tvDiamondCount = 2131297956;

  public static final int tvDiamondPrice = 2131297957;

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

  public static final int tvEmptyTip = 2131297968;

  public static final int tvEnter = 2131297969;

  public static final int tvExchangeBtn = 2131297970;

  public static final int tvFanCount = 2131297971;

  /**
   * tvFansCount (2131297972) is one above tvFanCount (2131297971). The names differ by one letter,
   * and "tvFanC" sorts before "tvFans" because 'C' (67) sorts below 's' (115). Each needs its
   * exact spelling.
   */
  public static final int tvFansCount = 2131297972;

  public static final int tvFollowCount = 2131297973;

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

  public static final int tvGroupName = 2131297985;

  public static final int tvGuardMedal = 2131297986;

  public static final int tvHidenChatRoom = 2131297987;

  public static final int tvHitEggCostDiamond = 2131297988;

  public static final int tvHobbyCount = 2131297989;

  public static final int tvHobbyName = 2131297990;

  public static final int tvHobbyTitle = 2131297991;

  public static final int tvHostName = 2131297992;

  public static final int tvHostTag = 2131297993;

  public static final int tvImageSend = 2131297994;

  public static final int tvInviteHint = 2131297995;

  public static final int tvItemTitle = 2131297996;

  public static final int tvKey = 2131297997;

  public static final int tvLaHei = 2131297998;

  public static final int tvLatestContactHeader = 2131297999;

  public static final int tvLimitTimeHint = 2131298000;

  public static final int tvLoading = 2131298001;

  public static final int tvLuck = 2131298002;

  public static final int tvMemberCount = 2131298003;

  public static final int tvMessageNotify = 2131298004;

  public static final int tvMicIndex = 2131298005;

  public static final int tvMinus = 2131298006;

  public static final int tvMulFlag = 2131298007;

  public static final int tvName = 2131298008;

  public static final int tvNewPhoneNumber = 2131298009;

  public static final int tvNickName = 2131298010;

  /**
   * tvNickname (2131298011) is one above tvNickName (2131298010), and the two differ only in the
   * case of one letter. Other nickname-like fields are separate ids too: edt_nick_name 2131296778,
   * etNickname 2131296810, tv_nickname 2131298133, txvNickname 2131298174, viewNickname
   * 2131298393.
   */
  public static final int tvNickname = 2131298011;

  public static final int tvNoMore = 2131298012;

  public static final int tvNotify = 2131298013;

  public static final int tvNumber = 2131298014;

  public static final int tvOnlineCount = 2131298015;

  public static final int tvOnlineTime = 2131298016;

  public static final int tvOrderAgain = 2131298017;

  public static final int tvOrderNo = 2131298018;

  public static final int tvOrderPrice = 2131298019;

  public static final int tvOrderRemark = 2131298020;

  public static final int tvOrderScore = 2131298021;

  public static final int tvOrderStatus = 2131298022;

  public static final int tvOrderSystemRemark = 2131298023;

  public static final int tvOrderTime = 2131298024;

  public static final int tvOrderTimePassed = 2131298025;

  public static final int tvPayOrder = 2131298026;

  public static final int tvPhotoAlbum = 2131298027;

  public static final int tvPlus = 2131298028;

  public static final int tvPoiAddress = 2131298029;

  public static final int tvPoiName = 2131298030;

  public static final int tvPreview = 2131298031;

  public static final int tvPrice = 2131298032;

  public static final int tvRank = 2131298033;

  public static final int tvRateConfirm = 2131298034;

  public static final int tvRateContent = 2131298035;

  public static final int tvRateNickName = 2131298036;

  public static final int tvRateOrder = 2131298037;

  public static final int tvRateTime = 2131298038;

  public static final int tvRecharge = 2131298039;

  public static final int tvRechargeLabel = 2131298040;

  public static final int tvRecordComplete = 2131298041;

  public static final int tvRecordDurRemind = 2131298042;

  public static final int tvRecordHint = 2131298043;

  public static final int tvRecordPlay = 2131298044;

  public static final int tvRecordTime = 2131298045;

  public static final int tvReload = 2131298046;

  public static final int tvRemark = 2131298047;

  public static final int tvRemove = 2131298048;

  public static final int tvRoomName = 2131298049;

  public static final int tvRoomType = 2131298050;

  public static final int tvRuleTitle = 2131298051;

  public static final int tvSearchCancel = 2131298052;

  public static final int tvSelectAmount = 2131298053;

  public static final int tvSeparator = 2131298054;

  public static final int tvShiyin = 2131298055;

  public static final int tvShowDetail = 2131298056;

  public static final int tvSingleNickName = 2131298057;

  public static final int tvSkillBriefDesc = 2131298058;

  public static final int tvSkillConfirm = 2131298059;

  public static final int tvSkillLevel = 2131298060;

  public static final int tvSkillName = 2131298061;

  public static final int tvSkillOrderCount = 2131298062;

  public static final int tvSkillPrice = 2131298063;

  public static final int tvSkillStatus = 2131298064;

  public static final int tvSkillTime = 2131298065;

  public static final int tvStepChoice = 2131298066;

  public static final int tvStepPrepare = 2131298067;

  public static final int tvStepPublish = 2131298068;

  public static final int tvSubmit = 2131298069;

  public static final int tvSuccessRate = 2131298070;

  public static final int tvTempMute = 2131298071;

  public static final int tvTimeLine = 2131298072;

  public static final int tvTimeSpan = 2131298073;

  public static final int tvTitle = 2131298074;

  public static final int tvTitleEmptyText = 2131298075;

  public static final int tvTitlePreview = 2131298076;

  public static final int tvTitleSendPhoto = 2131298077;

  public static final int tvToNickName = 2131298078;

  public static final int tvTotalPay = 2131298079;

  public static final int tvTotalPrice = 2131298080;

  public static final int tvTotalPriceDesc = 2131298081;

  public static final int tvUseVideo = 2131298082;

  public static final int tvUserId = 2131298083;

  public static final int tvUserName = 2131298084;

  public static final int tvUserNo = 2131298085;

  public static final int tvUserSign = 2131298086;

  public static final int tvVideoDuration = 2131298087;

  public static final int tvVideoProgress = 2131298088;

  public static final int tvVoiceCancel = 2131298089;

  public static final int tvVoiceSend = 2131298090;

  public static final int tvVoiceTip = 2131298091;

  public static final int tvWithdrawSettingDesc = 2131298092;

  public static final int tvYourself = 2131298093;

  public static final int tvZonge = 2131298094;

  /**
   * tv_bank_card_number (2131298095) follows tvZonge (2131298094), the last camel-case tv name. As
   * with btn and rv, every tv field with an uppercase letter after "tv" precedes every tv_ field.
   */
  public static final int tv_bank_card_number = 2131298095;

  public static final int tv_bank_desc = 2131298096;

  public static final int tv_brief = 2131298097;

  public static final int tv_cancel = 2131298098;

  public static final int tv_cert_desc = 2131298099;

  public static final int tv_charm_value = 2131298100;

  public static final int tv_city = 2131298101;

  public static final int tv_confirm = 2131298102;

  public static final int tv_content = 2131298103;

  public static final int tv_copper = 2131298104;

  public static final int tv_count = 2131298105;

  public static final int tv_current_city = 2131298106;

  public static final int tv_date_time = 2131298107;

  public static final int tv_daytoday_time = 2131298108;

  public static final int tv_describe = 2131298109;

  public static final int tv_diamond = 2131298110;

  public static final int tv_diamond_take = 2131298111;

  public static final int tv_error_notice = 2131298112;

  public static final int tv_failure = 2131298113;

  public static final int tv_func_desc = 2131298114;

  public static final int tv_gold = 2131298115;

  public static final int tv_guardian_identify = 2131298116;

  public static final int tv_guardian_identify_tips = 2131298117;

  public static final int tv_header = 2131298118;

  public static final int tv_hint = 2131298119;

  public static final int tv_income_detail = 2131298120;

  public static final int tv_index = 2131298121;

  public static final int tv_item1 = 2131298122;

  public static final int tv_item2 = 2131298123;

  public static final int tv_jingshi_cost = 2131298124;

  public static final int tv_load_more_message = 2131298125;

  public static final int tv_location = 2131298126;

  public static final int tv_message = 2131298127;

  public static final int tv_money_tip = 2131298128;

  public static final int tv_msg = 2131298129;

  public static final int tv_nav_center = 2131298130;

  public static final int tv_nav_left = 2131298131;

  public static final int tv_nav_right = 2131298132;

  public static final int tv_nickname = 2131298133;

  public static final int tv_normal_time = 2131298134;

  public static final int tv_progress = 2131298135;

  public static final int tv_prompt = 2131298136;

  public static final int tv_retry_location = 2131298137;

  public static final int tv_revenue_count = 2131298138;

  public static final int tv_right = 2131298139;

  public static final int tv_silver = 2131298140;

  public static final int tv_tab_title = 2131298141;

  public static final int tv_tip = 2131298142;

  public static final int tv_title = 2131298143;

  public static final int tv_verify_tips = 2131298144;

  public static final int tv_withdraw_money = 2131298145;

  public static final int tv_withdraw_notice = 2131298146;

  public static final int tv_withdraw_service_charge = 2131298147;

  public static final int tv_withdraw_to_account = 2131298148;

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

  public static final int txvHobby = 2131298166;

  public static final int txvHobbyDesc = 2131298167;

  public static final int txvHostName = 2131298168;

  public static final int txvIdNo = 2131298169;

  public static final int txvIndex = 2131298170;

  public static final int txvMemberCount = 2131298171;

  public static final int txvMoney = 2131298172;

  public static final int txvName = 2131298173;

  public static final int txvNickname = 2131298174;

  public static final int txvNoResult = 2131298175;

  public static final int txvNotifyCount = 2131298176;

  public static final int txvOtherCount = 2131298177;

  public static final int txvReason = 2131298178;

  public static final int txvRewardName = 2131298179;

  public static final int txvRoomName = 2131298180;

  public static final int txvSendTogether = 2131298181;

  public static final int txvSign = 2131298182;

  public static final int txvSignDesc = 2131298183;

  public static final int txvSilver = 2131298184;

  public static final int txvSilverSurplusTime = 2131298185;

  public static final int txvTemplate = 2131298186;

  public static final int txvTitle = 2131298187;

  public static final int txvUserName = 2131298188;

  public static final int txvXingZuo = 2131298189;

  public static final int txvXingZuoDesc = 2131298190;

  /**
   * txv_1 (2131298191) follows txvXingZuoDesc (2131298190), the last camel-case txv name. The
   * digit '1' sorts below letters, so txv_1 opens the txv_ block before txv_address_time.
   */
  public static final int txv_1 = 2131298191;

  public static final int txv_address_time = 2131298192;

  public static final int txv_agree = 2131298193;

  public static final int txv_agreement = 2131298194;

  public static final int txv_album_name = 2131298195;

  public static final int txv_audio_title = 2131298196;

  public static final int txv_auth = 2131298197;

  public static final int txv_balance = 2131298198;

  public static final int txv_bind = 2131298199;

  public static final int txv_bottom = 2131298200;

  public static final int txv_card_title = 2131298201;

  public static final int txv_change = 2131298202;

  public static final int txv_channel = 2131298203;

  public static final int txv_charm = 2131298204;

  public static final int txv_check_history = 2131298205;

  public static final int txv_check_result = 2131298206;

  public static final int txv_code = 2131298207;

  public static final int txv_comment = 2131298208;

  public static final int txv_content = 2131298209;

  public static final int txv_content_sub = 2131298210;

  public static final int txv_content_sub1 = 2131298211;

  public static final int txv_count = 2131298212;

  public static final int txv_current = 2131298213;

  public static final int txv_date = 2131298214;

  public static final int txv_days = 2131298215;

  public static final int txv_desc = 2131298216;

  public static final int txv_diamond = 2131298217;

  public static final int txv_diamond_title = 2131298218;

  public static final int txv_empty_desc = 2131298219;

  public static final int txv_enqueue_count = 2131298220;

  public static final int txv_enqueue_status = 2131298221;

  public static final int txv_fans = 2131298222;

  public static final int txv_fans_count = 2131298223;

  public static final int txv_filter = 2131298224;

  public static final int txv_follow = 2131298225;

  public static final int txv_follow_count = 2131298226;

  public static final int txv_full_notification = 2131298227;

  public static final int txv_gender = 2131298228;

  public static final int txv_gender_desc = 2131298229;

  public static final int txv_get_verify_code = 2131298230;

  public static final int txv_gift_count = 2131298231;

  public static final int txv_gift_name = 2131298232;

  public static final int txv_group_name = 2131298233;

  public static final int txv_group_title = 2131298234;

  public static final int txv_guard_day = 2131298235;

  public static final int txv_guard_desc = 2131298236;

  public static final int txv_guard_diff = 2131298237;

  public static final int txv_guard_rank = 2131298238;

  public static final int txv_guard_rank_tip = 2131298239;

  public static final int txv_guard_value = 2131298240;

  public static final int txv_guild = 2131298241;

  public static final int txv_guild_title = 2131298242;

  public static final int txv_hand_title = 2131298243;

  public static final int txv_header_comment = 2131298244;

  public static final int txv_header_praise = 2131298245;

  public static final int txv_hide_enter = 2131298246;

  public static final int txv_host_name = 2131298247;

  public static final int txv_hot = 2131298248;

  public static final int txv_id = 2131298249;

  public static final int txv_id_t = 2131298250;

  public static final int txv_income = 2131298251;

  public static final int txv_indicator = 2131298252;

  public static final int txv_intimacy_value = 2131298253;

  public static final int txv_level = 2131298254;

  public static final int txv_location = 2131298255;

  public static final int txv_location_detail = 2131298256;

  public static final int txv_mark = 2131298257;

  public static final int txv_moments = 2131298258;

  public static final int txv_moments_count = 2131298259;

  public static final int txv_more = 2131298260;

  public static final int txv_msg = 2131298261;

  public static final int txv_music_author = 2131298262;

  public static final int txv_music_title = 2131298263;

  public static final int txv_music_uploader = 2131298264;

  public static final int txv_name = 2131298265;

  public static final int txv_name_left = 2131298266;

  public static final int txv_name_right = 2131298267;

  public static final int txv_new_p2p = 2131298268;

  public static final int txv_no_ret = 2131298269;

  public static final int txv_notice = 2131298270;

  public static final int txv_notice_title = 2131298271;

  public static final int txv_notify = 2131298272;

  public static final int txv_online = 2131298273;

  public static final int txv_online_count = 2131298274;

  public static final int txv_online_status = 2131298275;

  public static final int txv_open_desc = 2131298276;

  public static final int txv_order = 2131298277;

  public static final int txv_overtime = 2131298278;

  public static final int txv_pb = 2131298279;

  public static final int txv_position = 2131298280;

  public static final int txv_price = 2131298281;

  public static final int txv_pwd_set = 2131298282;

  public static final int txv_radio_anchor_guard = 2131298283;

  public static final int txv_rank = 2131298284;

  public static final int txv_rate = 2131298285;

  public static final int txv_reason = 2131298286;

  public static final int txv_result = 2131298287;

  public static final int txv_room_name = 2131298288;

  public static final int txv_room_rank = 2131298289;

  public static final int txv_rp_count = 2131298290;

  public static final int txv_rp_time = 2131298291;

  public static final int txv_search = 2131298292;

  public static final int txv_seat_index = 2131298293;

  public static final int txv_sec = 2131298294;

  public static final int txv_select = 2131298295;

  public static final int txv_select_count = 2131298296;

  public static final int txv_select_time = 2131298297;

  public static final int txv_send_msg = 2131298298;

  public static final int txv_service = 2131298299;

  public static final int txv_skill = 2131298300;

  public static final int txv_skill_level = 2131298301;

  public static final int txv_skill_name = 2131298302;

  public static final int txv_sort = 2131298303;

  public static final int txv_star = 2131298304;

  public static final int txv_start = 2131298305;

  public static final int txv_status = 2131298306;

  /**
   * txv_step_1 to txv_step_4 take 2131298307 to 2131298310. With single-digit suffixes and nothing
   * sorting between them, the step number minus one is the offset from txv_step_1.
   */
  public static final int txv_step_1 = 2131298307;

  public static final int txv_step_2 = 2131298308;

  public static final int txv_step_3 = 2131298309;

  public static final int txv_step_4 = 2131298310;

  public static final int txv_sub_title = 2131298311;

  public static final int txv_tag = 2131298312;

  public static final int txv_time = 2131298313;

  public static final int txv_time_end = 2131298314;

  public static final int txv_time_start = 2131298315;

  public static final int txv_tip = 2131298316;

  public static final int txv_tip_branch_bank = 2131298317;

  public static final int txv_tip_login = 2131298318;

  /**
   * One of several title-like ids with unrelated values: title 2131297901, iv_title 2131297220,
   * md_title 2131297400, tvTitle 2131298074, tv_title 2131298143, txvTitle 2131298187 and this one
   * at 2131298319. Swapping one for another compiles without complaint, so the right choice only
   * shows up when the program runs.
   */
  public static final int txv_title = 2131298319;

  public static final int txv_title_gift = 2131298320;

  public static final int txv_title_info = 2131298321;

  public static final int txv_title_play_list = 2131298322;

  public static final int txv_title_skill_img = 2131298323;

  public static final int txv_title_skill_sample = 2131298324;

  public static final int txv_title_sub = 2131298325;

  public static final int txv_top = 2131298326;

  public static final int txv_type = 2131298327;

  public static final int txv_unit = 2131298328;

  public static final int txv_value = 2131298329;

  public static final int txv_version = 2131298330;

  public static final int txv_visit = 2131298331;

  public static final int txv_visit_count = 2131298332;

  public static final int txv_xg = 2131298333;

  public static final int txv_xg_title = 2131298334;

  public static final int txv_xingguang_title = 2131298335;

  public static final int type_circle = 2131298336;

  public static final int type_rect = 2131298337;

  public static final int ucrop = 2131298338;

  public static final int ucrop_frame = 2131298339;

  public static final int ucrop_photobox = 2131298340;

  public static final int unchecked = 2131298341;

  public static final int underline = 2131298342;

  public static final int uniform = 2131298343;

  public static final int unlabeled = 2131298344;

  public static final int unread_number_tip = 2131298345;

  public static final int up = 2131298346;

  public static final int upSkillSell = 2131298347;

  public static final int upload_success_layout = 2131298348;

  public static final int uploading_layout = 2131298349;

  public static final int useLogo = 2131298350;

  public static final int userAge = 2131298351;

  public static final int userAvatar = 2131298352;

  public static final int userFollow = 2131298353;

  public static final int userInfoView = 2131298354;

  public static final int userName = 2131298355;

  public static final int userNameParent = 2131298356;

  public static final int userNameType = 2131298357;

  public static final int user_age = 2131298358;

  public static final int user_avatar = 2131298359;

  public static final int v_1 = 2131298360;

  public static final int v_bg = 2131298361;

  public static final int v_divider = 2131298362;

  public static final int v_line = 2131298363;

  public static final int v_line_skill = 2131298364;

  public static final int v_pop_bg = 2131298365;

  public static final int v_rank_bg = 2131298366;

  public static final int value = 2131298367;

  public static final int verify_code = 2131298368;

  public static final int vertical = 2131298369;

  public static final int vgResult = 2131298370;

  public static final int video = 2131298371;

  public static final int video_container = 2131298372;

  public static final int video_cover = 2131298373;

  public static final int video_decoder_gl_surface_view = 2131298374;

  public static final int video_flag = 2131298375;

  public static final int video_view = 2131298376;

  public static final int viewAge = 2131298377;

  public static final int viewBottom = 2131298378;

  public static final int viewBottomLine = 2131298379;

  public static final int viewDashangGroupCount = 2131298380;

  public static final int viewEmpty = 2131298381;

  public static final int viewGodCategory = 2131298382;

  public static final int viewHitEggHelp = 2131298383;

  public static final int viewHitEggPrizePool = 2131298384;

  public static final int viewHitEggRecord = 2131298385;

  public static final int viewHitEggResult = 2131298386;

  public static final int viewHobbies = 2131298387;

  public static final int viewLine = 2131298388;

  /**
   * viewLine is 2131298388 and viewLine1 to viewLine3 follow at 2131298389 to 2131298391.
   * view_line, a different field, is 2131298409, 21 above viewLine.
   */
  public static final int viewLine1 = 2131298389;

  public static final int viewLine2 = 2131298390;

  public static final int viewLine3 = 2131298391;

  public static final int viewMask = 2131298392;

  public static final int viewNickname = 2131298393;

  public static final int viewPager = 2131298394;

  /**
   * One above viewPager (2131298394), because viewPager is its prefix and no name sorts between
   * them. The suffix 2 is part of the name and not an offset.
   */
  public static final int viewPager2 = 2131298395;

  public static final int viewPhotoPager = 2131298396;

  public static final int viewResult = 2131298397;

  public static final int viewSearch = 2131298398;

  public static final int viewSign = 2131298399;

  public static final int viewTopLine = 2131298400;

  public static final int viewUserAge = 2131298401;

  public static final int viewXingZuo = 2131298402;

  public static final int view_age = 2131298403;

  public static final int view_avatart = 2131298404;

  public static final int view_cover = 2131298405;

  public static final int view_decoration = 2131298406;

  public static final int view_flipper = 2131298407;

  public static final int view_image_watcher = 2131298408;

  public static final int view_line = 2131298409;

  public static final int view_mask = 2131298410;

  public static final int view_mask_current = 2131298411;

  public static final int view_offset_helper = 2131298412;

  public static final int view_online = 2131298413;

  public static final int view_overlay = 2131298414;

  public static final int view_placeholder = 2131298415;

  public static final int view_red_dot = 2131298416;

  public static final int view_result = 2131298417;

  public static final int view_select = 2131298418;

  public static final int visible = 2131298419;

  public static final int visible_removing_fragment_view_tag = 2131298420;

  public static final int vpBoxGift = 2131298421;

  public static final int vpGift = 2131298422;

  public static final int vpOrderCenter = 2131298423;

  public static final int vpSearchResult = 2131298424;

  public static final int vp_affinity = 2131298425;

  public static final int vp_affinity_notification = 2131298426;

  public static final int vp_chat_room_list = 2131298427;

  public static final int vp_detail = 2131298428;

  public static final int vp_emoji = 2131298429;

  public static final int vp_guard = 2131298430;

  public static final int vp_guide = 2131298431;

  public static final int vp_history = 2131298432;

  public static final int vp_home = 2131298433;

  public static final int vp_image = 2131298434;

  public static final int vp_main = 2131298435;

  public static final int vp_message = 2131298436;

  public static final int vp_photos = 2131298437;

  public static final int vp_rank = 2131298438;

  public static final int vp_rank_container = 2131298439;

  public static final int vp_room_info = 2131298440;

  public static final int vp_skill_list = 2131298441;

  public static final int vp_timeline = 2131298442;

  public static final int vp_user_home = 2131298443;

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

  public static final int waitCheckFragment = 2131298455;

  public static final int web_view = 2131298456;

  public static final int wheelContent = 2131298457;

  public static final int when_playing = 2131298458;

  public static final int withText = 2131298459;

  public static final int withinBounds = 2131298460;

  public static final int wrap = 2131298461;

  public static final int wrap_content = 2131298462;

  public static final int wrap_reverse = 2131298463;

  public static final int wrapper_controls = 2131298464;

  public static final int wrapper_reset_rotate = 2131298465;

  public static final int wrapper_rotate_by_angle = 2131298466;

  public static final int wrapper_states = 2131298467;

  public static final int wv_bank = 2131298468;

  public static final int wv_protocol = 2131298469;

  public static final int yd_navigation_back = 2131298470;

  public static final int yd_navigation_rl = 2131298471;

  public static final int yd_navigation_title = 2131298472;

  public static final int yd_quick_login_body = 2131298473;

  public static final int yd_quick_login_privacy_checkbox = 2131298474;

  public static final int yd_quick_login_privacy_rl = 2131298475;

  public static final int yd_quick_login_privacy_text = 2131298476;

  public static final int year = 2131298477;

  public static final int zero_corner_chip = 2131298478;

  public static final int zhifu_huodong_tv = 2131298479;

  public static final int zhifu_logo_iv = 2131298480;

  public static final int zhifu_round_iv = 2131298481;

  public static final int zhifu_title_tv = 2131298482;

  public static final int zhimaFengexian = 2131298483;

  /**
   * Largest value here. Integer.MAX_VALUE minus 2131298484 is 16185163, so zoom plus 16185164
   * wraps to -2147483648. Arithmetic that adds a large offset to these ids needs long or a bounds
   * check to stay positive.
   */
  public static final int zoom = 2131298484;

  /**
   * Being private and the only constructor, it keeps any instance from being made outside the
   * class, and final stops subclassing. All fields are read through the class name, and a
   * reflective newInstance call made from another class fails with IllegalAccessException.
   */
  private R$id() {}
}
