package cn.fenlador.backend;

import static cn.fenlador.backend.Db.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: what the home screens read, built from the live state — room
 * lists and categories, the home pages (banners, hot rooms, anchors, skills and providers), the
 * public screen and headline (gifts of 520 diamonds and more), rankings, search, the daily
 * check-in with its prizes, the tab-bar icons, music search, and the start-up page.
 */
final class HomeApi {
    /** Banners set up from the start: id, title, position, scheme. */
    static final String[][] BANNERS = {{"1", "首充福利", "home", "enen://apppage/user/recharge"}, {"2", "技能认证", "god", "enen://apppage/skill/select"}};
    /** Check-in prizes by day (diamonds). */
    static final int[] SIGN_PRIZES = {5, 5, 10, 10, 15, 20, 50};
    /** Music library: id, name, singer, type, size, seconds (files come from uploads on the web page). */
    static final String[][] MUSIC = {{"1", "小幸运", "田馥甄", "流行", "4200000", "265"}, {"2", "晴天", "周杰伦", "流行", "6500000", "269"},
            {"3", "平凡之路", "朴树", "民谣", "7100000", "301"}, {"4", "告白气球", "周杰伦", "流行", "5200000", "215"}};
    static final long BIG_GIFT = 520;

    static void register(BackendServer s) {
        Db db = s.db;
        s.on("api/data/getStartUpPage", r -> banner(db, "startup"));
        s.on("api/data/getHomePopUpActivity", r -> banner(db, "popup"));
        s.on("api/data/getBannerList", r -> banners(db, r.s("PositionCode")));
        s.on("api/data/getMainTabBarIconList", r -> new ArrayList<>());
        s.on("api/chatroom/getChatroomList", r -> {
            List<Object> all = new ArrayList<>();
            for (RoomApi.Room room : hot(db)) if (r.s("TabId").isEmpty() || r.s("TabId").equals(room.tabId)) all.add(RoomApi.listItem(db, room));
            return r.page(all, 20);
        });
        s.on("api/home/getAppHomePageData", r -> r.s("PageCode").equals("home_god") ? godPage(db) : roomPage(db, r));
        s.on("api/home/getRecommendRoom", r -> quickEnter(db, r, true));
        s.on("api/home/rankEnterRoom", r -> quickEnter(db, r, false));
        s.on("api/home/getHomeTopUsers", r -> top(db, false, 10));
        s.on("api/home/getTotalCharmTopList", r -> top(db, false, 50));
        s.on("api/home/getTotalConsumeTopList", r -> top(db, true, 50));
        s.on("api/user/searchV2", r -> {
            User me = r.optMe();
            String k = r.need("Keyword", "关键字");
            List<Object> users = new ArrayList<>(), rooms = new ArrayList<>();
            for (User u : db.users.values())
                if (u.status == 1 && (u.nick.contains(k) || u.no.equals(k)) && !db.blocked(u, me)) {
                    Map<String, Object> m = db.card(u);
                    m.putAll(m("IsFollowTa", b(db.follows(me, u)), "Status", str(u.status), "CanCreateChatroom", b("1".equals(u.auth))));
                    users.add(m);
                }
            for (RoomApi.Room room : hot(db)) if (room.name.contains(k) || room.no.equals(k)) rooms.add(RoomApi.listItem(db, room));
            return m("UserList", users, "ChatroomList", rooms);
        });
        s.on("api/room/public/homePageMessage", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> g : bigGifts(db)) all.add(m("Id", g.get("Id"), "UserAvatar", g.get("UserAvatar"), "Content", g.get("Content")));
            List<RoomApi.Room> hot = hot(db);
            Map<String, Object> out = RoomApi.anchored(r, all, "Id");
            out.put("RoomScheme", hot.isEmpty() ? "" : RoomApi.scheme(hot.get(0)));
            return out;
        });
        s.on("api/room/public/getHeadline", r -> {
            List<Map<String, Object>> all = bigGifts(db);
            return all.isEmpty() ? null : all.get(0);
        });
        s.on("api/activity/sign/getSignInfo", r -> sign(db, r.me(), false));
        s.on("api/activity/sign/sign", r -> sign(db, r.me(), true));
        s.on("api/music/getMusicList", r -> {
            String k = r.s("Keyword");
            List<Object> all = new ArrayList<>();
            for (String[] x : MUSIC)
                if (k.isEmpty() || x[1].contains(k) || x[2].contains(k))
                    all.add(m("MusicId", x[0], "MusicName", x[1], "Singer", x[2], "TypeName", x[3], "Size", str(song(x).length), "Long", x[5],
                            "MusicUrl", s.baseUrl() + "files/music/" + x[0] + ".mp3", "UploadUserId", "", "UploadUserName", "", "CreateTime", ""));
            return r.page(all, 20);
        });
        for (String[] x : MUSIC) s.on("files/music/" + x[0] + ".mp3", r -> song(x));
    }

    /**
     * A song's file as the storage serves it: the uploads themselves are not kept here, so each is
     * as long as the library says, in silent MPEG-1 layer III frames (32 kbit/s, 32 kHz, mono).
     */
    static byte[] song(String[] x) {
        int frames = Integer.parseInt(x[5]) * 32000 / 1152, size = 144;
        byte[] out = new byte[frames * size];
        for (int i = 0; i < out.length; i += size) {
            out[i] = (byte) 0xFF;
            out[i + 1] = (byte) 0xFB;
            out[i + 2] = 0x18;
            out[i + 3] = (byte) 0xC0;
        }
        return out;
    }

    static Map<String, Object> bannerMap(String[] x) {
        return m("BannerId", x[0], "Title", x[1], "ImageUrl", x.length > 4 ? x[4] : "", "BackgroundUrl", "", "Scheme", x[3], "LinkUrl", x[3],
                "ShareTitle", x[1], "ShareDescription", "", "ShareLinkUrl", "", "ShareIconUrl", "");
    }

    static List<Object> banners(Db db, String position) {
        List<Object> out = new ArrayList<>();
        for (String[] x : db.banners) if (position.isEmpty() || x[2].equals(position)) out.add(bannerMap(x));
        return out;
    }

    /** The banner set up for one position, or none. */
    static Object banner(Db db, String position) {
        for (String[] x : db.banners) if (x[2].equals(position)) return bannerMap(x);
        return null;
    }

    /** Open rooms, hottest first. */
    static List<RoomApi.Room> hot(Db db) {
        List<RoomApi.Room> out = new ArrayList<>();
        for (RoomApi.Room room : db.rooms.values()) if (room.status == 1) out.add(room);
        out.sort(Comparator.comparingLong(RoomApi::hot).reversed());
        return out;
    }

    static Map<String, Object> group(String type, String name, String layout, List<?> data, Map<String, Object> ext) {
        return m("GroupName", name, "GroupIcon", "", "DataType", type, "LayoutType", layout, "MoreText", "", "MoreScheme", "", "Ext", ext, "DataList", data);
    }

    static List<Object> roomPage(Db db, Req r) {
        List<Object> out = new ArrayList<>();
        List<Object> rooms = new ArrayList<>(), anchors = new ArrayList<>(), tabs = new ArrayList<>(), inRoom = new ArrayList<>();
        int online = 0;
        for (RoomApi.Room room : hot(db)) {
            online += room.online.size();
            if (rooms.size() < 10) rooms.add(RoomApi.listItem(db, room));
            User owner = db.user(room.ownerId);
            if (anchors.size() < 6 && room.online.contains(owner.id)) {
                Map<String, Object> a = db.card(owner);
                a.putAll(m("ChatroomName", room.name, "RoomHot", str(RoomApi.hot(room)), "SchemaUrl", RoomApi.scheme(room)));
                anchors.add(a);
            }
        }
        for (String[] t : RoomApi.TABS) tabs.add(m("TabId", t[0], "TabName", t[1], "TabIcon", "", "Schema", "enen://apppage/chatroomhome/list?tabId=" + t[0]));
        inRoom.addAll(anchors.subList(0, Math.min(3, anchors.size())));
        if (!banners(db, "home").isEmpty()) out.add(group("BANNER_LIST", "", "", banners(db, "home"), null));
        // the quick-enter entry only while there is a room to send the caller to
        if (!"".equals(((Map<?, ?>) quickEnter(db, r, false)).get("EnterRoomSchema"))) {
            out.add(group("FAST_ENTER_ROOM", "快速进房", "", inRoom, m("OnlineCount", str(online))));
        }
        out.add(group("ROOM_CATEGORY", "房间分类", "", tabs, null));
        if (!rooms.isEmpty()) out.add(group("ROOM_LIST", "热门房间", "", rooms, null));
        if (!anchors.isEmpty()) out.add(group("ANCHOR_LIST", "推荐主播", "", anchors, null));
        return out;
    }

    static List<Object> godPage(Db db) {
        List<Object> out = new ArrayList<>(), skills = new ArrayList<>();
        if (!banners(db, "god").isEmpty()) out.add(group("BANNER_LIST", "", "", banners(db, "god"), null));
        for (String[] k : SkillApi.SKILLS) skills.add(SkillApi.brief(k));
        out.add(group("SKILL_LIST", "全部技能", "", skills, null));
        for (String[] k : SkillApi.SKILLS) {
            List<Object> skus = new ArrayList<>();
            for (SkillApi.UserSkill us : db.userSkills.values())
                if (us.skillId.equals(k[0]) && us.status.equals("1") && us.service.equals("1") && skus.size() < 6) skus.add(SkillApi.sku(db, us));
            if (!skus.isEmpty()) {
                Map<String, Object> g = group("SKILL_SKU_LIST", k[1], "list", skus, null);
                g.putAll(m("MoreText", "更多", "MoreScheme", "enen://apppage/skill/skulist?skillId=" + k[0]));
                out.add(g);
            }
        }
        return out;
    }

    /**
     * A room to join: the hottest open room the caller is not barred from (getRecommendRoom picks one not yet joined); with
     * none, success with empty fields (the app reads the answer with isValid()).
     */
    static Object quickEnter(Db db, Req r, boolean fresh) {
        User me = r.me();
        List<RoomApi.Room> rooms = hot(db);
        if (!fresh && !rooms.isEmpty()) java.util.Collections.shuffle(rooms, db.rnd);
        for (RoomApi.Room room : rooms) {
            if (room.blacks.containsKey(me.id) || !room.pwd.isEmpty() || room.ownerId.equals(me.id)) continue;
            if (fresh && room.online.contains(me.id)) continue;
            User owner = db.user(room.ownerId);
            return m("EnterRoomSchema", RoomApi.scheme(room), "Avatar", owner.avatar, "NickName", owner.nick, "RoomName", room.name);
        }
        return m("EnterRoomSchema", "", "Avatar", "", "NickName", "", "RoomName", "");
    }

    static List<Object> top(Db db, boolean consume, int n) {
        List<User> list = new ArrayList<>();
        for (User u : db.users.values()) if (u.status == 1 && (consume ? u.totalConsume : u.totalCharm) > 0) list.add(u);
        list.sort((a, b2) -> Long.compare(consume ? b2.totalConsume : b2.totalCharm, consume ? a.totalConsume : a.totalCharm));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Math.min(n, list.size()); i++) {
            Map<String, Object> m = db.card(list.get(i));
            m.putAll(m("Rank", str(i + 1), consume ? "Consume" : "Charm", str(consume ? list.get(i).totalConsume : list.get(i).totalCharm)));
            out.add(m);
        }
        return out;
    }

    /** Gifts of {@link #BIG_GIFT} diamonds and more in any room, newest first. */
    static List<Map<String, Object>> bigGifts(Db db) {
        List<RoomApi.GiftEvent> list = new ArrayList<>();
        List<RoomApi.Room> where = new ArrayList<>();
        for (RoomApi.Room room : db.rooms.values())
            for (RoomApi.GiftEvent g : room.gifts) if (g.amount >= BIG_GIFT) {
                list.add(g);
                where.add(room);
            }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            RoomApi.GiftEvent g = list.get(i);
            User from = db.user(g.from), to = db.user(g.to);
            out.add(m("Id", str(g.at) + i, "UserAvatar", from.avatar, "Content", from.nick + " 送给 " + to.nick + " " + g.amount + "钻礼物",
                    "Scheme", RoomApi.scheme(where.get(i))));
        }
        out.sort((a, b2) -> ((String) b2.get("Id")).compareTo((String) a.get("Id")));
        return out;
    }

    /** Daily check-in: days run on while unbroken, the prize of the day is credited in diamonds. */
    static Object sign(Db db, User u, boolean doSign) {
        String today = day(now()), yesterday = day(now() - 86400_000L);
        boolean signed = u.lastSign > 0 && day(u.lastSign).equals(today);
        // a broken run, or a finished round of prizes, starts again at day one
        if (!signed && (u.lastSign == 0 || !day(u.lastSign).equals(yesterday) || u.signDays >= SIGN_PRIZES.length)) u.signDays = 0;
        if (doSign) {
            if (signed) throw fail(ERR, "今天已签到");
            db.diamonds(u, SIGN_PRIZES[u.signDays], "签到奖励");
            u.signDays++;
            u.lastSign = now();
            signed = true;
        }
        List<Object> prizes = new ArrayList<>();
        for (int i = 0; i < SIGN_PRIZES.length; i++)
            prizes.add(m("PrizeName", "钻石", "PrizeImg", "", "PrizeCount", str(SIGN_PRIZES[i]), "Sort", str(i + 1)));
        return m("Current", m("Count", str(u.signDays), "TodaySigned", signed), "PrizeList", prizes);
    }
}
