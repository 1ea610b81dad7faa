/*
 * register binds API paths to handler lambdas on the given server through s.on. Each handler reads
 * its request fields through the Req helpers and resolves the caller with me() or optMe(). It then
 * reads and changes User objects and the shared lists and maps held by the server's Db in place. A
 * rejected request is ended by throwing fail(...) with an error code and a Chinese message. The
 * static helpers below register hold the checks, profile assembly, visit paging, journal listing,
 * withdrawal and recharge logic that several handlers share. markPaid, lastRecharge,
 * publishVersion, state and reviewCertify get no path here and are called directly with a Db.
 */
package cn.fenlador.backend;

import static cn.fenlador.backend.Db.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: accounts (SMS codes, sign-up, sign-in by password or code,
 * passwords, phone binding, logout), the own profile and its edits, privacy and app settings,
 * visits, real-name applications, the wallet (diamonds, charm income, exchange, withdraw) and
 * recharge orders, which stay unpaid: payment is the payment provider's, and only a test's own
 * {@link BackendServer#markPaid} call stands in for its callback.
 */
final class AccountApi {
    /** Charm income (魅力值) per yuan when withdrawn. */
    static final int CHARM_PER_YUAN = 10;
    static final int NICKNAME_PRICE = 299;
    static final String[][] REGIONS = {{"86", "中国大陆"}, {"852", "中国香港"}, {"853", "中国澳门"}, {"886", "中国台湾"}, {"1", "美国"}, {"81", "日本"}, {"82", "韩国"}, {"65", "新加坡"}};
    static final String[][] HOBBIES = {{"1", "游戏"}, {"2", "音乐"}, {"3", "电影"}, {"4", "旅行"}, {"5", "美食"}, {"6", "运动"}, {"7", "读书"}, {"8", "摄影"}};
    /** Recharge products: id, price (yuan), diamonds, bonus diamonds. */
    static final String[][] PRODUCTS = {{"p6", "6", "60", "0"}, {"p30", "30", "300", "10"}, {"p98", "98", "980", "50"}, {"p298", "298", "2980", "200"}, {"p648", "648", "6480", "500"}};
    static final long[] EXCHANGES = {100, 500, 1000, 5000};
    static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行"};
    static final String[] PRIVACY = {"RoomInUserPageHidden", "EnterRoomHidden", "RoomRankHidden", "ImMsgStateHidden", "VisitHidden"};

    /** The static web host of the H5 pages (the guild pages are H5). */
    static final String WEB = "https://static.app.example";

    /** A guild (公会): the back office creates it with its chief; members join through its H5 pages. */
    static final class Guild {
        String id, name, logo = "", chiefId;
        final List<String> members = new ArrayList<>();
    }

    static final class Recharge {
        String id, userId, productId, payType;
        long price, diamonds;
        boolean paid;
        long at;
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // start-up and sign-in
        s.on("api/log/activeAction", r -> {
            db.installs.add(r.device);
            return str(db.installs.size());
        });
        s.on("api/data/getRegionCodeList", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] x : REGIONS) out.add(m("RegionCode", x[0], "RegionName", x[1]));
            return out;
        });
        s.on("api/user/sendVericode", r -> {
            String biz = r.s("BizType"), mobile = r.s("Mobile");
            if (mobile.isEmpty()) mobile = r.me().mobile;
            if (!mobile.matches("\\d{5,15}")) throw fail(ERR, "请输入正确的手机号");
            User u = db.byMobile(mobile);
            if ((biz.equals("3") || biz.equals("7")) && u != null) throw fail(ERR, "该手机号已被绑定");
            if (biz.equals("5") && u == null) throw fail(ERR, "该手机号未注册");
            if (biz.equals("8") && u != r.me()) throw fail(ERR, "请输入当前绑定的手机号");
            db.sendCode(mobile, biz);
            return true;
        });
        s.on("api/user/verifyVericode", r -> {
            db.checkCode(r.need("Mobile", "手机号"), r.s("Vericode"), false);
            return true;
        });
        s.on("api/user/verifyNickName", r -> checkNick(db, r.any("nickname", "NickName"), null));
        s.on("api/user/signUp", r -> signUp(db, r));
        s.on("api/user/signIn", r -> signIn(db, r));
        s.on("api/user/resetPassword", r -> {
            String mobile = r.need("Mobile", "手机号"), pwd = r.need("NewPassword", "新密码");
            User u = db.byMobile(mobile);
            if (u == null) throw fail(ERR, "该手机号未注册");
            db.checkCode(mobile, r.s("Vericode"), true);
            u.pwd = pwd;
            return true;
        });
        s.on("api/user/yiDunOneClickCheck", r -> {
            throw fail(ERR, "一键登录暂不可用，请使用手机号登录");
        });
        s.on("api/user/userLogout", r -> {
            db.tokens.remove(r.s("AccessToken"));
            return "1";
        });
        // profile
        s.on("api/user/getMySelfInfo", r -> profile(db, r.me(), r.me()));
        s.on("api/user/getUserDetail", r -> {
            User me = r.optMe(), t = db.target(r.any("TargetUserId", "UserId"));
            if (me != null && !"1".equals(me.privacy.get("VisitHidden"))) db.visit(me, t);
            return profile(db, t, me);
        });
        s.on("api/user/updateUserAvatar", r -> r.me().avatar = Storage.url(db, r.need("AvatarPhotoKey", "头像")));
        s.on("api/user/updateUserNickName", r -> {
            User u = r.me();
            String nick = checkNick(db, r.s("NickName"), u);
            if (nick.equals(u.nick)) return true;
            if (u.nickFree > 0) u.nickFree--;
            else db.diamonds(u, -NICKNAME_PRICE, "修改昵称");
            u.nick = nick;
            return true;
        });
        s.on("api/user/updateUserSign", r -> {
            String sign = r.s("Sign");
            if (sign.length() > 60) throw fail(ERR, "签名不能超过60个字");
            r.me().sign = sign;
            return true;
        });
        s.on("api/user/updateUserBirthday", r -> {
            r.me().birthday = checkBirthday(r.need("Birthday", "生日"));
            return true;
        });
        s.on("api/user/updateUserPhotoIndex", r -> {
            r.me();
            return true;
        });
        s.on("api/user/setUserHobbies", r -> {
            User u = r.me();
            List<String> ids = r.list("HobbiesIds");
            for (String id : ids) if (hobby(id) == null) throw fail(ERR, "兴趣不存在");
            u.hobbies.clear();
            u.hobbies.addAll(ids);
            return true;
        });
        s.on("api/user/getHobbyList", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] h : HOBBIES) out.add(m("HobbyId", h[0], "HobbyName", h[1]));
            return out;
        });
        s.on("api/data/getHobbies", r -> {
            User u = r.s("userId").isEmpty() ? null : db.target(r.s("userId"));
            List<Object> out = new ArrayList<>();
            for (String[] h : HOBBIES) if (u == null || u.hobbies.contains(h[0])) out.add(m("HobbyId", h[0], "HobbyName", h[1]));
            return out;
        });
        s.on("api/user/getUserChatroom", r -> {
            User t = db.target(r.any("TargetUserId", "UserId"));
            RoomApi.Room room = RoomApi.roomOf(db, t), own = RoomApi.own(db, t);
            boolean hidden = "1".equals(t.privacy.get("RoomInUserPageHidden"));
            return m("UserInRoom", room == null || hidden ? null : RoomApi.listItem(db, room),
                    "UserRoom", own == null || own.status != 1 ? null : RoomApi.listItem(db, own));
        });
        s.on("api/user/getEditNickNameConfig", r -> {
            User u = r.me();
            return m("FreeCount", u.nickFree, "ExpireAt", "", "Price", NICKNAME_PRICE,
                    "Rules", "昵称不超过20个字，不能与他人重复；免费修改次数用完后，每次修改需" + NICKNAME_PRICE + "钻");
        });
        s.on("api/user/getAppVersion", r -> db.bags.getOrDefault("version", m("VersionCode", "1", "VersionName", "1.0", "MustUpdate", "0",
                "UpdateDesc", "", "AndroidDownloadUrl", "", "FileName", "")));
        s.on("api/user/userSuggestion", r -> {
            String content = r.need("content", "反馈内容");
            db.suggestions.add(m("UserId", r.me().id, "Content", content, "Pictures", r.list("picUrls"), "Time", time(now())));
            return true;
        });
        s.on("api/user/reportHeartbeat", r -> {
            r.me();
            return true;
        });
        s.on("api/user/reportLocation", r -> location(r, r.me(), "Latitude", "Longitude", "CityName"));
        s.on("api/user/uploadUserLocation", r -> location(r, r.me(), "lat", "lon", "currentCity"));
        s.on("api/user/getMinePageMoreMenuList", r -> {
            User u = r.me();
            List<Object> out = new ArrayList<>();
            out.add(m("MenuName", "我的订单", "MenuIcon", "", "MenuScheme", "enen://apppage/order/center"));
            out.add(m("MenuName", SkillApi.mine(db, u).isEmpty() ? "申请技能" : "技能管理", "MenuIcon", "",
                    "MenuScheme", SkillApi.mine(db, u).isEmpty() ? "enen://apppage/skill/select" : "enen://apppage/skill/manager"));
            out.add(m("MenuName", "亲密关系", "MenuIcon", "", "MenuScheme", "enen://apppage/affinity/entry"));
            out.add(m("MenuName", "访客", "MenuIcon", "", "MenuScheme", "enen://apppage/user/visitor"));
            return out;
        });
        s.on("api/user/getUserPrivacy", r -> {
            User u = r.me();
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : PRIVACY) m.put(k, u.privacy.getOrDefault(k, "0"));
            return m;
        });
        s.on("api/user/setUserPrivacy", r -> {
            String k = r.need("DataType", "设置项");
            if (!List.of(PRIVACY).contains(k)) throw fail(ERR, "没有这个设置项");
            r.me().privacy.put(k, r.flag("DataValue") ? "1" : "0");
            return true;
        });
        s.on("api/user/bindThirdAccount", r -> {
            User u = r.me();
            String type = r.s("otherType"), id = r.need("otherId", "第三方账号");
            for (User x : db.users.values()) if (x != u && (id.equals(x.wx) || id.equals(x.qq))) throw fail(ERR, "该账号已绑定其他用户");
            if (type.equals("2") || type.equalsIgnoreCase("qq")) u.qq = id;
            else u.wx = id;
            return m("UserId", u.id, "OtherType", type);
        });
        s.on("api/user/unBindThirdAccount", r -> {
            User u = r.me();
            String type = r.s("otherType");
            if (type.equals("2") || type.equalsIgnoreCase("qq")) u.qq = "";
            else u.wx = "";
            return m("UserId", u.id, "OtherType", type);
        });
        // phone and password
        s.on("api/user/firstBindMobile", r -> {
            User u = r.me();
            String mobile = r.need("Mobile", "手机号");
            if (!u.mobile.isEmpty()) throw fail(ERR, "已绑定手机号");
            if (db.byMobile(mobile) != null) throw fail(ERR, "该手机号已被绑定");
            db.checkCode(mobile, r.s("Vericode"), true);
            u.mobile = mobile;
            u.region = r.any("RegionCode").isEmpty() ? u.region : r.s("RegionCode");
            return true;
        });
        s.on("api/user/updateMobile", r -> {
            User u = r.me();
            String mobile = r.need("NewMobile", "手机号");
            if (db.byMobile(mobile) != null) throw fail(ERR, "该手机号已被绑定");
            db.checkCode(mobile, r.s("Vericode"), true);
            u.mobile = mobile;
            if (!r.s("NewRegionCode").isEmpty()) u.region = r.s("NewRegionCode");
            return true;
        });
        BackendServer.Handler setPwd = r -> {
            User u = r.me();
            if (!u.pwd.isEmpty()) throw fail(ERR, "已设置过密码");
            u.pwd = r.need("Password", "密码");
            return "1";
        };
        s.on("api/user/firstSetPassword", setPwd);
        s.on("api/user/firstSetpPassword", setPwd);
        s.on("api/user/changePassword", r -> {
            User u = r.me();
            if (!u.pwd.equals(r.s("OldPassword"))) throw fail(ERR, "原密码错误");
            u.pwd = r.need("NewPassword", "新密码");
            return "1";
        });
        // visits
        s.on("api/user/getMyVisitedLog", r -> visits(db, r, false));
        s.on("api/user/getMyVisitLog", r -> visits(db, r, true));
        s.on("api/user/clearMyVisitLog", r -> {
            User u = r.me();
            db.visits.removeIf(v -> v.from.equals(u.id));
            return true;
        });
        // real-name applications
        s.on("api/user/userCertifyApply", r -> {
            User u = r.me();
            if ("1".equals(u.auth)) throw fail(ERR, "已完成实名认证");
            u.trueName = r.need("TrueName", "真实姓名");
            u.certNo = certNo(r.need("CertNo", "身份证号"));
            r.need("CertImgFront", "身份证正面照");
            r.need("CertImgBacked", "身份证反面照");
            r.need("CertImgInHand", "手持身份证照");
            u.auth = "2";
            return m("IsAuth", u.auth, "TrueName", u.trueName, "IdNo", mask(u.certNo));
        });
        s.on("api/user/userCertifyApplyAli", r -> {
            User u = r.me();
            if ("1".equals(u.auth)) throw fail(ERR, "已完成实名认证");
            u.trueName = r.need("TrueName", "真实姓名");
            u.certNo = certNo(r.need("CertNo", "身份证号"));
            u.bizNo = db.id() + Long.toHexString(db.rnd.nextLong());
            return m("BizNo", u.bizNo, "Scheme", "alipays://platformapi/startapp?appId=20000067&url=certify%3FbizNo%3D" + u.bizNo,
                    "IsAuth", u.auth, "TrueName", u.trueName, "IdNo", mask(u.certNo));
        });
        s.on("api/user/userCertifyConfirmAli", r -> {
            User u = r.me();
            if (u.bizNo.isEmpty() || !u.bizNo.equals(r.s("CertityBizNo"))) throw fail(ERR, "认证单不存在");
            // the face check is the payment provider's: no verdict reaches this server from it
            throw fail(ERR, "支付宝认证未完成");
        });
        // wallet
        s.on("api/user/getUserAccount", r -> account(r.me()));
        s.on("api/user/getExchangeList", r -> {
            List<Object> out = new ArrayList<>();
            for (long x : EXCHANGES) out.add(m("Revenue", str(x), "Diamond", str(x)));
            return out;
        });
        s.on("api/user/revenueExchangeDiamond", r -> {
            User u = r.me();
            long amount = r.l("RevenueAmount", 0);
            if (amount <= 0) throw fail(ERR, "请选择兑换数量");
            db.revenue(u, -amount, "兑换钻石");
            db.diamonds(u, amount, "魅力值兑换");
            return true;
        });
        s.on("api/user/getBankList", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < BANKS.length; i++) out.add(m("BankId", str(i + 1), "BankName", BANKS[i], "NeedBranchBank", "1"));
            return out;
        });
        s.on("api/user/setUserBankInfo", r -> {
            User u = r.me();
            if (u.mobile.isEmpty()) throw fail(ERR, "请先绑定手机号");
            db.checkCode(u.mobile, r.s("Vericode"), true);
            if (!r.s("AlipayAccount").isEmpty()) u.alipay = r.s("AlipayAccount");
            else {
                u.bankCard = r.need("BankCardNo", "银行卡号");
                u.bankName = r.need("BankName", "开户银行");
                u.bankBranch = r.s("BankBranchName");
            }
            return true;
        });
        s.on("api/user/getUserBankInfo", r -> {
            User u = r.me();
            return m("AlipayAccount", u.alipay, "BankCardNo", u.bankCard, "BankName", u.bankName, "BankBranchName", u.bankBranch,
                    "TrueName", u.trueName, "Mobile", u.mobile, "IsAuth", u.auth);
        });
        s.on("api/user/userCharmWithdraw", r -> withdraw(db, r, false));
        s.on("api/user/userCharmWithdrawTimely", r -> withdraw(db, r, true));
        s.on("api/user/getUserCharmJournal", r -> journal(db, r, "1"));
        // settings
        s.on("api/setting/getAppSetting", r -> settings());
        s.on("api/setting/openChildMode", r -> {
            User u = r.me();
            String pwd = r.any("Password", "ChildModePwd", "Pwd");
            if (!pwd.matches("\\d{4}")) throw fail(ERR, "请输入4位数字密码");
            u.childMode = true;
            u.childPwd = pwd;
            return "1";
        });
        s.on("api/setting/closeChildMode", r -> {
            User u = r.me();
            if (!u.childPwd.equals(r.any("Password", "ChildModePwd", "Pwd"))) throw fail(ERR, "密码错误");
            u.childMode = false;
            return "1";
        });
        s.on("api/setting/userDeleteCheckMobile", r -> {
            User u = r.me();
            String mobile = r.any("Mobile");
            if (!mobile.isEmpty() && !mobile.equals(u.mobile)) throw fail(ERR, "请输入当前绑定的手机号");
            db.checkCode(u.mobile, r.any("Vericode", "VerificationCode", "Code"), false);
            return "1";
        });
        s.on("api/setting/userDeleteApply", r -> {
            User u = r.me();
            r.need("CertImgFront", "身份证正面照");
            r.need("CertImgBacked", "身份证反面照");
            r.need("CertImgInHand", "手持身份证照");
            db.checkCode(u.mobile, r.any("Vericode", "VerificationCode", "Code"), true);
            u.deleteApplied = true;
            return "1";
        });
        // recharge
        s.on("api/trade/getProductConfig", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] p : PRODUCTS)
                out.add(m("Id", p[0], "ProductId", p[0], "Price", p[1], "NormalAmount", p[2], "GiveAmount", p[3], "Diamond", p[2]));
            return out;
        });
        s.on("api/trade/createRecharge", r -> createRecharge(db, r));
        s.on("api/trade/getDiamondDetails", r -> journal(db, r, "2"));
        s.on("api/trade/getTransactionDetail", r -> journal(db, r, "2"));
    }

    static String checkNick(Db db, String nick, User self) {
        nick = nick.trim();
        if (nick.isEmpty()) throw fail(ERR, "请输入昵称");
        if (nick.length() > 20) throw fail(ERR, "昵称不能超过20个字");
        for (User u : db.users.values()) if (u != self && u.status != 0 && nick.equals(u.nick)) throw fail(ERR, "该昵称已被使用");
        return nick;
    }

    static String checkBirthday(String b) {
        if (!b.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw fail(ERR, "生日格式不正确");
        if (b.compareTo(day(now())) > 0) throw fail(ERR, "生日不能晚于今天");
        return b;
    }

    static String certNo(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) throw fail(ERR, "身份证号格式不正确");
        return no.toUpperCase();
    }

    static String mask(String no) {
        return no.length() < 8 ? no : no.substring(0, 3) + "***********" + no.substring(no.length() - 4);
    }

    static String[] hobby(String id) {
        for (String[] h : HOBBIES) if (h[0].equals(id)) return h;
        return null;
    }

    static Object signUp(Db db, Req r) {
        String mobile = r.s("Mobile");
        if (mobile.isEmpty()) {
            // WeChat and one-tap credentials come from sign-in services that are not rebuilt here
            throw fail(ERR, "请使用手机号注册");
        }
        if (db.byMobile(mobile) != null) throw fail(ERR, "该手机号已注册，请直接登录");
        String nick = checkNick(db, r.s("NickName"), null);
        String gender = r.s("Gender");
        if (!gender.equals("0") && !gender.equals("1")) throw fail(ERR, "请选择性别");
        String birthday = checkBirthday(r.need("Birthday", "生日"));
        db.checkCode(mobile, r.any("VerificationCode", "Vericode"), true);
        User u = new User();
        u.id = db.id();
        u.no = String.valueOf(100000 + db.users.size() + 1);
        u.mobile = mobile;
        u.region = r.s("RegionCode").isEmpty() ? "86" : r.s("RegionCode");
        u.nick = nick;
        u.gender = gender;
        u.birthday = birthday;
        u.avatar = r.s("Avatar").isEmpty() ? Storage.defaultAvatar(db) : Storage.url(db, r.s("Avatar"));
        u.pwd = r.s("Password");
        u.created = now();
        db.users.put(u.id, u);
        return m("AccessToken", db.login(u, r.device), "UserId", u.id, "IsNewUser", "1");
    }

    static Object signIn(Db db, Req r) {
        String type = r.s("SignInType"), mobile = r.s("Mobile");
        User u;
        if (type.equals("2") || type.equals("3")) {
            String id = type.equals("2") ? r.s("WxUnionId") : r.s("QQOpenId");
            u = null;
            for (User x : db.users.values()) if (!id.isEmpty() && (id.equals(x.wx) || id.equals(x.qq))) u = x;
            if (u == null) throw fail(NEED_PROFILE, "请完善资料");
        } else if (type.equals("4")) {
            if (mobile.isEmpty()) throw fail(ERR, "请输入手机号");
            db.checkCode(mobile, r.s("Vericode"), false);
            u = db.byMobile(mobile);
            if (u == null) throw fail(NEED_PROFILE, "请完善资料");
            db.checkCode(mobile, r.s("Vericode"), true);
        } else {
            if (mobile.isEmpty()) throw fail(ERR, "请输入手机号");
            u = db.byMobile(mobile);
            if (u == null) throw fail(ERR, "该手机号未注册");
            if (u.pwd.isEmpty()) throw fail(ERR, "未设置密码，请使用验证码登录");
            if (!u.pwd.equalsIgnoreCase(r.s("Password"))) throw fail(ERR, "密码错误");
            if (!u.device.isEmpty() && !r.device.isEmpty() && !u.device.equals(r.device))
                throw fail(NEW_DEVICE, "登录设备发生变化，请使用验证码登录");
        }
        if (u.status == 2) throw fail(FROZEN, "账号已被冻结");
        return m("AccessToken", db.login(u, r.device), "UserId", u.id);
    }

    static Object location(Req r, User u, String lat, String lng, String city) {
        try {
            u.lat = Double.parseDouble(r.s(lat));
            u.lng = Double.parseDouble(r.s(lng));
        } catch (NumberFormatException e) {
            throw fail(ERR, "位置不正确");
        }
        u.city = r.s(city);
        return u.city;
    }

    static Map<String, Object> profile(Db db, User u, User viewer) {
        boolean self = u == viewer;
        Map<String, Object> m = db.card(u);
        List<Object> hobbies = new ArrayList<>();
        for (String id : u.hobbies) hobbies.add(m("HobbyId", id, "HobbyName", hobby(id)[1]));
        List<Object> wall = new ArrayList<>();
        for (Map.Entry<String, Long> g : u.giftsGot.entrySet()) {
            Map<String, Object> gift = RoomApi.gift(g.getKey());
            wall.add(m("GiftId", g.getKey(), "GiftImgUrl", gift.get("GiftImage"), "GiftPrice", gift.get("GiftDiamond"),
                    "GiftName", gift.get("GiftName"), "ReceivedCount", str(g.getValue()), "IsExpire", "0"));
        }
        List<Object> skills = new ArrayList<>();
        String seller = "0";
        for (SkillApi.UserSkill k : SkillApi.mine(db, u)) {
            if (k.status.equals("1")) {
                skills.add(SkillApi.detail(db, k, viewer));
                seller = "1";
            } else if (!seller.equals("1")) seller = "2";
        }
        int unseen = 0, total = 0;
        for (Visit v : db.visits) if (v.to.equals(u.id)) {
            total++;
            if (v.fresh) unseen++;
        }
        List<SocialApi.Post> posts = SocialApi.postsOf(db, u);
        List<Object> recent = new ArrayList<>();
        for (int i = 0; i < Math.min(3, posts.size()); i++) recent.add(SocialApi.post(db, posts.get(i), viewer));
        m.putAll(m("Mobile", self ? u.mobile : "", "TrueName", self ? u.trueName : "", "IdNo", self ? mask(u.certNo) : "",
                "RegionCode", u.region, "WxUnionId", self ? u.wx : "", "QqOpenId", self ? u.qq : "",
                "IsSeller", seller, "IsSetPassword", b(!u.pwd.isEmpty()), "MeFollowTa", b(db.follows(viewer, u)),
                "TaFollowMe", b(db.follows(u, viewer)), "MeLaHeiTa", b(db.blocked(viewer, u)),
                "FollowCount", str(db.followed(u).size()), "FansCount", str(db.fans(u).size()), "Status", str(u.status),
                "School", "", "ViewFlag", "-1", "Hobbies", hobbies, "UserSkillList", skills, "LbsViewString", u.city,
                "CanCreateChatroom", b("1".equals(u.auth)), "IsMySelf", b(self), "ActiveTimeHint", ago(u.lastActive),
                "TimeLineCount", str(posts.size()), "TimelineList", recent, "IsOpenedChildMode", b(u.childMode),
                "VisitCountDTO", m("VisitCount", str(total), "VisitedCount", str(total), "NewVisitedCount", unseen > 0 ? str(unseen) : ""),
                "ShareData", m("MeFollowTa", b(db.follows(viewer, u)), "MeBlackTa", b(db.blocked(viewer, u)),
                        "ShareTitle", u.nick + "的主页", "ShareDescription", u.sign, "ShareLink", "https://static.service.example/Basic/Share/index.html?userId=" + u.id, "ShareIconUrl", u.avatar),
                "GiftWallList", wall, "TotalCharm", str(u.totalCharm), "GuildInfo", guildInfo(db, u)));
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Guild> guilds(Db db) {
        return (List<Guild>) db.bags.computeIfAbsent("guilds", k -> new ArrayList<Guild>());
    }

    static Guild guildOf(Db db, User u) {
        for (Guild g : guilds(db)) if (g.members.contains(u.id)) return g;
        return null;
    }

    /** A member's guild with its H5 page; one outside any guild gets the page that lists the guilds to join. */
    static Map<String, Object> guildInfo(Db db, User u) {
        Guild g = guildOf(db, u);
        if (g == null) return m("GuildId", "", "GuildName", "", "GuildLogo", "", "GuildScheme", WEB + "/Guild/list.html");
        return m("GuildId", g.id, "GuildName", g.name, "GuildLogo", g.logo, "GuildScheme", WEB + "/Guild/index.html?guildId=" + g.id);
    }

    /** A user joins a guild (a user belongs to one guild at most). */
    static void joinGuild(Db db, Guild g, User u) {
        Guild now = guildOf(db, u);
        if (now == g) return;
        if (now != null) throw fail(ERR, "你已加入公会" + now.name);
        g.members.add(u.id);
    }

    static Object visits(Db db, Req r, boolean mine) {
        User u = r.me();
        List<Visit> list = new ArrayList<>();
        for (Visit v : db.visits) if (mine ? v.from.equals(u.id) : v.to.equals(u.id)) list.add(v);
        int from = 0;
        String anchor = r.s("AnchorId");
        for (int i = 0; i < list.size(); i++) if (list.get(i).id.equals(anchor)) from = i + 1;
        int size = Math.max(1, r.i("PageSize", 20));
        List<Object> out = new ArrayList<>();
        String last = anchor;
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            Visit v = list.get(i);
            User x = db.user(mine ? v.to : v.from);
            if (x == null) continue;
            Map<String, Object> m = db.card(x);
            m.putAll(m("Brief", ago(v.at), "IsNew", b(!mine && v.fresh), "VisitCount", str(v.count)));
            out.add(m);
            if (!mine) v.fresh = false;
            last = v.id;
        }
        return m("AnchorId", last, "HaveMore", from + size < list.size(), "DataList", out);
    }

    static Map<String, Object> account(User u) {
        return m("UserId", u.id, "DiamondBalance", str(u.diamonds), "RevenueBalance", str(u.revenue),
                "RevenueCashAmount", str(u.revenue / CHARM_PER_YUAN), "Status", str(u.status));
    }

    static Map<String, Object> settings() {
        return m("WithdrawStatus", "1", "AllowWithdrawWeekdays", "1,2,3,4,5,6,7", "WithdrawDateMemo", "每天均可申请提现",
                "WithdrawRuleInfo", "每" + CHARM_PER_YUAN + "魅力值可提现1元，提现前需完成实名认证并绑定支付宝",
                "TimelyWithdrawStatus", "1", "TimelyWithdrawTime", "1,2,3,4,5,6,7 00:00 24:00", "TimelyWithdrawRate", "0.05",
                "TimelyWithdrawInfo", "隔日到账，收取5%手续费", "TimelyWithdrawDateMemo", "每天00:00-23:59");
    }

    static Object withdraw(Db db, Req r, boolean timely) {
        User u = r.me();
        long cash = r.l("WithdrawCash", 0);
        if (!"1".equals(u.auth)) throw fail(NEED_AUTH, "请先完成实名认证");
        if (u.alipay.isEmpty()) throw fail(ERR, "请先绑定支付宝");
        if (cash < 1) throw fail(ERR, "请输入提现金额");
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        if (!((String) settings().get("AllowWithdrawWeekdays")).contains(str(weekday))) throw fail(ERR, "今天不能提现");
        db.revenue(u, -cash * CHARM_PER_YUAN, timely ? "隔日提现" : "提现");
        db.withdraws.add(m("Id", db.id(), "UserId", u.id, "Cash", cash, "Fee", timely ? cash * 5 / 100.0 : 0, "Alipay", u.alipay,
                "Status", "0", "Time", time(now())));
        return true;
    }

    /** Journal lists: {@code kind} "1" charm, "2" diamonds; ActionType "" all, "1" in, "2" out. */
    static Object journal(Db db, Req r, String kind) {
        User u = r.me();
        String action = r.any("ActionType", "Type");
        List<Journal> list = new ArrayList<>();
        for (Journal j : db.journals)
            if (j.userId.equals(u.id) && j.kind.equals(kind) && (action.isEmpty() || action.equals(j.amount > 0 ? "1" : "2"))) list.add(j);
        List<Object> out = new ArrayList<>();
        for (Journal j : r.page(list, 20)) {
            String n = str(Math.abs(j.amount)); // the lists put the sign from InOrOut
            out.add(m("JournalId", j.id, "Description", j.desc, "DiamondNum", kind.equals("2") ? n : "", "CharmNum", kind.equals("1") ? n : "",
                    "SectionTitle", day(j.at).substring(0, 7).replace("-", "年") + "月", "InOrOut", j.amount > 0 ? "1" : "2",
                    "CreateTime", time(j.at)));
        }
        return out;
    }

    static Object createRecharge(Db db, Req r) {
        User u = r.me();
        String[] p = null;
        for (String[] x : PRODUCTS) if (x[0].equals(r.any("ProductId", "Id"))) p = x;
        if (p == null) throw fail(ERR, "商品不存在");
        if (!r.s("Price").isEmpty() && !r.s("Price").equals(p[1])) throw fail(ERR, "价格已变化，请刷新");
        long spent = 0;
        for (Recharge x : db.recharges) if (x.paid && x.userId.equals(u.id)) spent += x.price;
        if (!"1".equals(u.auth) && spent + Long.parseLong(p[1]) > 1000) throw fail(NEED_AUTH, "累计充值超过1000元需先完成实名认证");
        Recharge o = new Recharge();
        o.id = "R" + db.id();
        o.userId = u.id;
        o.productId = p[0];
        o.price = Long.parseLong(p[1]);
        o.diamonds = Long.parseLong(p[2]) + Long.parseLong(p[3]);
        o.payType = r.s("PayType");
        o.at = now();
        db.recharges.add(o);
        String nonce = Long.toHexString(db.rnd.nextLong());
        boolean ali = o.payType.equals("1") || o.payType.toLowerCase().startsWith("ali");
        return m("OrderId", o.id, "TransactionNo", o.id,
                "AlipayString", ali ? "out_trade_no=" + o.id + "&total_amount=" + o.price + "&subject=钻石充值&nonce=" + nonce : null,
                "WxPayInfo", ali ? null : m("appid", "", "partnerid", "", "prepayid", o.id, "noncestr", nonce,
                        "timestamp", str(now() / 1000), "package", "Sign=WXPay", "pack", "Sign=WXPay", "sign", ""));
    }

    static boolean markPaid(Db db, String orderId) {
        for (Recharge o : db.recharges) {
            if (o.id.equals(orderId) && !o.paid) {
                o.paid = true;
                User u = db.user(o.userId);
                db.diamonds(u, o.diamonds, "充值");
                db.notifyUser(u.id, m("TypeCode", "608", "BizData", m("DataType", "sync_balance", "DiamondBalance", str(u.diamonds))));
                return true;
            }
        }
        return false;
    }

    /** The last recharge order of a mobile's account, so a test can mark it paid. */
    static String lastRecharge(Db db, String mobile) {
        User u = db.byMobile(mobile);
        for (int i = db.recharges.size() - 1; i >= 0; i--) if (u != null && db.recharges.get(i).userId.equals(u.id)) return db.recharges.get(i).id;
        return null;
    }

    /** The release the back office published: what getAppVersion answers from now on. */
    static void publishVersion(Db db, int code, String name, String url, boolean must, String desc) {
        String file = url.substring(url.lastIndexOf('/') + 1);
        db.bags.put("version", m("VersionCode", str(code), "VersionName", name, "MustUpdate", b(must), "UpdateDesc", desc,
                "AndroidDownloadUrl", url, "FileName", file));
    }

    /** What the server holds for a mobile's account (the own profile, privacy, write-off, youth mode), or null. */
    static Map<String, Object> state(Db db, String mobile) {
        User u = db.byMobile(mobile);
        if (u == null) return null;
        Map<String, Object> m = profile(db, u, u);
        m.putAll(m("Password", u.pwd, "Privacy", new LinkedHashMap<>(u.privacy), "DeleteApplied", b(u.deleteApplied),
                "ChildMode", b(u.childMode), "Online", b(db.tokens.containsValue(u.id)), "Latitude", u.lat, "Longitude", u.lng, "CityName", u.city));
        return m;
    }

    static boolean reviewCertify(Db db, String mobile, boolean pass) {
        User u = db.byMobile(mobile);
        if (u == null || !"2".equals(u.auth)) return false;
        u.auth = pass ? "1" : "3";
        return true;
    }
}
