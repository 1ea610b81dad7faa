package cn.fenlador.backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in: the state it keeps in memory (accounts, tokens, codes, balances
 * and journals, relations, visits) and the rooms, posts, skills and orders the area files add, plus
 * the small helpers they share. Field names in the maps it builds are those the app's entities read.
 */
final class Db {
    static final String OK = "8000", INVALID = "8010", ERR = "8020", FROZEN = "8020", NEED_PROFILE = "8030",
            DISPATCHING = "8031", NEED_AUTH = "8037", NEW_DEVICE = "8038", CODE_ERR = "8020",
            NO_DIAMOND = "8050", ENVELOPE_OVER = "8080", ENVELOPE_PAST = "8081", TOKEN_INVALID = "8100";

    final BackendServer server;
    final SecureRandom rnd = new SecureRandom();
    private long seq = 10000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<Journal> journals = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), suggestions = new ArrayList<>(), withdraws = new ArrayList<>();
    final List<AccountApi.Recharge> recharges = new ArrayList<>();
    final Set<String> installs = new LinkedHashSet<>();
    /** Banners and pop-ups the operators have set up: id, title, position, scheme[, picture]. */
    final List<String[]> banners = new ArrayList<>(java.util.Arrays.asList(HomeApi.BANNERS));
    /** State the area files keep under their own keys. */
    final Map<String, Object> bags = new HashMap<>();
    final Map<String, RoomApi.Room> rooms = new LinkedHashMap<>();
    final Map<String, SocialApi.Post> posts = new LinkedHashMap<>();
    final Map<String, SkillApi.UserSkill> userSkills = new LinkedHashMap<>();
    final Map<String, SkillApi.Order> orders = new LinkedHashMap<>();

    Db(BackendServer server) {
        this.server = server;
    }

    String id() {
        return String.valueOf(++seq);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    /** Text of how long ago, as the app's lists show it. */
    static String ago(long t) {
        long s = (now() - t) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        return day(t);
    }

    static BackendServer.Fail fail(String code, String msg) {
        return new BackendServer.Fail(code, msg);
    }

    /** A map built from key, value pairs (values null are left out). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String b(boolean v) {
        return v ? "1" : "0";
    }

    static String str(Object o) {
        return String.valueOf(o);
    }

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    /** A user that must exist. */
    User target(String id) {
        User u = user(id);
        if (u == null || u.status == 0) throw fail(ERR, "用户不存在");
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.status != 0 && mobile.equals(u.mobile)) return u;
        return null;
    }

    User byNo(String no) {
        for (User u : users.values()) if (u.status != 0 && (no.equals(u.no) || no.equals(u.id))) return u;
        return null;
    }

    /** Issues a new token: one session per account, so an older token stops working (8100). */
    String login(User u, String device) {
        tokens.values().removeIf(u.id::equals);
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 16; i++) t.append(String.format("%02x", rnd.nextInt(256)));
        tokens.put(t.toString(), u.id);
        if (!device.isEmpty()) u.device = device;
        u.lastActive = now();
        return t.toString();
    }

    /** Sends an SMS code: the log is the phone. */
    void sendCode(String mobile, String biz) {
        Code c = new Code();
        c.code = String.format("%04d", rnd.nextInt(10_000));
        c.biz = biz;
        c.at = now();
        codes.put(mobile, c);
        System.out.println("SMS code for " + mobile + ": " + c.code);
    }

    /** Checks a code (valid 10 minutes); {@code use} consumes it. */
    void checkCode(String mobile, String code, boolean use) {
        Code c = codes.get(mobile);
        if (c == null || code.isEmpty() || !c.code.equals(code) || now() - c.at > 600_000) throw fail(CODE_ERR, "验证码错误或已过期");
        if (use) codes.remove(mobile);
    }

    /** Moves diamonds: a negative amount debits (8050 when short). */
    void diamonds(User u, long amount, String desc) {
        if (amount < 0 && u.diamonds + amount < 0) throw fail(NO_DIAMOND, "钻石余额不足");
        u.diamonds += amount;
        if (amount != 0) journal(u, "2", amount, desc);
    }

    /** Moves charm income (魅力值). */
    void revenue(User u, long amount, String desc) {
        if (amount < 0 && u.revenue + amount < 0) throw fail(ERR, "魅力值不足");
        u.revenue += amount;
        if (amount > 0) u.totalCharm += amount;
        if (amount != 0) journal(u, "1", amount, desc);
    }

    private void journal(User u, String kind, long amount, String desc) {
        Journal j = new Journal();
        j.id = id();
        j.userId = u.id;
        j.kind = kind;
        j.amount = amount;
        j.desc = desc;
        j.at = now();
        journals.add(0, j);
    }

    boolean follows(User a, User b) {
        return a != null && b != null && a.follows.containsKey(b.id);
    }

    boolean blocked(User a, User b) {
        return a != null && b != null && a.blacks.containsKey(b.id);
    }

    List<User> fans(User u) {
        List<User> out = new ArrayList<>();
        for (User x : users.values()) if (x.status != 0 && x.follows.containsKey(u.id)) out.add(x);
        out.sort((p, q) -> Long.compare(p.follows.get(u.id), q.follows.get(u.id)) * -1);
        return out;
    }

    List<User> followed(User u) {
        List<User> out = new ArrayList<>();
        List<String> ids = new ArrayList<>(u.follows.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {
            User x = user(ids.get(i));
            if (x != null && x.status != 0) out.add(x);
        }
        return out;
    }

    void visit(User from, User to) {
        if (from == null || from == to) return;
        for (Visit v : visits) {
            if (v.from.equals(from.id) && v.to.equals(to.id)) {
                visits.remove(v);
                v.count++;
                v.at = now();
                v.fresh = true;
                visits.add(0, v);
                return;
            }
        }
        Visit v = new Visit();
        v.id = id();
        v.from = from.id;
        v.to = to.id;
        v.count = 1;
        v.at = now();
        v.fresh = true;
        visits.add(0, v);
    }

    /** The user fields most entities share (card, lists, members, ranks). */
    Map<String, Object> card(User u) {
        Map<String, Object> m = m("UserId", u.id, "UserNo", u.no, "NickName", u.nick, "Nickname", u.nick,
                "Avatar", u.avatar, "Gender", u.gender, "Birthday", u.birthday, "BirthDay", u.birthday,
                "Sign", u.sign, "VipLevel", str(u.vip), "VipConfig", vip(u), "IsAuth", u.auth,
                "AvatarDecoration", "", "UserLastActiveTime", ago(u.lastActive));
        return m;
    }

    static Map<String, Object> vip(User u) {
        return m("VipLevel", str(u.vip), "NobilityLevel", "0");
    }

    /** Tells one user's app something, through the IM server (the log when none is wired). */
    void notifyUser(String userId, Map<String, Object> content) {
        BackendServer.ImBridge im = server.im;
        if (im != null) im.userNotify(userId, content);
        else System.out.println("IM notice to " + userId + ": " + BackendServer.GSON.toJson(content));
    }

    /** A message from one of the server's notice accounts (order assistant, dispatch centre) to a user. */
    void noticeMessage(String account, String name, String userId, int type, Map<String, Object> data, String text) {
        BackendServer.ImBridge im = server.im;
        if (im != null) im.noticeMessage(account, name, userId, type, data, text);
        else System.out.println("IM message from " + account + " to " + userId + ": " + BackendServer.GSON.toJson(data));
    }

    static final class Code {
        String code, biz;
        long at;
    }

    static final class User {
        String id, no, mobile = "", region = "86", pwd = "", nick = "", avatar = "", gender = "0", birthday = "",
                sign = "", device = "", auth = "0", trueName = "", certNo = "", bizNo = "", wx = "", qq = "",
                alipay = "", bankCard = "", bankName = "", bankBranch = "", city = "", childPwd = "";
        int status = 1, vip, nickFree = 1;
        long diamonds, revenue, totalCharm, totalConsume, lastActive, created, lastSign;
        int signDays;
        double lat, lng;
        boolean childMode, deleteApplied;
        /** id → time followed / blocked. */
        final Map<String, Long> follows = new LinkedHashMap<>(), blacks = new LinkedHashMap<>();
        final List<String> hobbies = new ArrayList<>();
        final Map<String, String> privacy = new LinkedHashMap<>();
        /** Gift wall: gift id → count received. */
        final Map<String, Long> giftsGot = new LinkedHashMap<>();
        String roomId;
    }

    static final class Journal {
        String id, userId, kind, desc;
        long amount, at;
    }

    static final class Visit {
        String id, from, to;
        int count;
        long at;
        boolean fresh;
    }
}
