package cn.fenlador.backend;

import static cn.fenlador.backend.Db.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in: voice chat rooms. Opening, entering (password, black list),
 * leaving and closing; the eight seats, the host seat and the mic queue driven by the seat commands
 * (each one bumps the room's version and goes out through the IM server as the app expects); room
 * info, admins, hosts, black list, collections, backgrounds; gifts paid in diamonds (the sender is
 * debited, receivers get charm income, the room its charm and rankings), the gift box, emojis, red
 * envelopes, the golden-egg lottery, the rock-skewer game, radio guards and the blind-date rule.
 */
final class RoomApi {
    static final int SEATS = 8;
    /** Tabs: id, name, template. */
    static final String[][] TABS = {{"1", "陪玩", "5001"}, {"2", "交友", "5002"}, {"3", "电台", "5003"}, {"4", "派单", "5004"}, {"5", "情感", "5006"}};
    /** Gifts: id, name, diamonds, kind (1 normal). */
    static final String[][] GIFTS = {{"1", "玫瑰", "1"}, {"2", "棒棒糖", "10"}, {"3", "爱心", "52"}, {"4", "跑车", "520"}, {"5", "城堡", "1314"}};
    /** Emojis: id, name, price ("" free), span, result count (0 none). */
    static final String[][] EMOJIS = {{"1", "微笑", "", "", "0"}, {"2", "鼓掌", "", "", "0"}, {"3", "骰子", "", "", "6"}, {"4", "猜拳", "", "", "3"}, {"5", "比心", "20", "7天", "0"}, {"6", "皇冠", "99", "永久", "0"}};
    /** Guard seat configs: id, seat type (1 god, 2 angel, 3 dream), price, days. */
    static final String[][] GUARDS = {{"1", "1", "5200", "30"}, {"2", "2", "1314", "30"}, {"3", "3", "520", "30"}};
    static final String[] GUARD_NAMES = {"", "守护神", "守护天使", "守护梦想"};
    static final String[] BLACK_REASONS = {"发布不良信息", "恶意骚扰", "广告刷屏", "其他"};
    static final String[][] BACKGROUNDS = {{"1", "默认"}, {"2", "星空"}, {"3", "海边"}};
    static final int EGG_PRICE = 20;
    /** Activity gifts per view position: id, name, price. */
    static final String[][] LUCK = {{"101", "幸运礼盒", "30"}};
    static final String[] SKEWERS = {"1", "2", "3", "4", "5", "6"};

    static final class Seat {
        int index;
        String userId = "", selectedUserId = "", countDown = "";
        int selectedIndex = -1;
        boolean open = true, mute, published;
        String skewer = "";
    }

    static final class Waiter {
        String userId, seatType;
    }

    static final class GiftEvent {
        String from, to;
        long amount, at;
    }

    static final class Envelope {
        String id, roomId, from, desc;
        int amount, count, interval;
        long at;
        final List<Integer> left = new ArrayList<>();
        final Map<String, Integer> got = new LinkedHashMap<>();
        final Map<String, Long> gotAt = new HashMap<>();
    }

    static final class Room {
        // gap (SendMessageTimeGap): "1" lets guests chat, as the app's switch sends when on; "-1" closes the public screen
        String id, no, ownerId, name, tabId, templateId, announcement = "", welcome = "欢迎来到房间", upSeatType = "1",
                gap = "1", pwd = "", background = "1", section = "1", master = "";
        int status = 1, version;
        long created, sectionAt;
        Seat[] seats = new Seat[0];
        final List<Waiter> queue = new ArrayList<>();
        final Set<String> admins = new LinkedHashSet<>(), hosts = new LinkedHashSet<>(), online = new LinkedHashSet<>(),
                collectors = new LinkedHashSet<>(), muted = new LinkedHashSet<>();
        final Map<String, String> blacks = new LinkedHashMap<>();
        final Map<String, Long> roundCharm = new LinkedHashMap<>();
        final List<GiftEvent> gifts = new ArrayList<>();
        /** host id → guard user id → {seat type, until}. */
        final Map<String, Map<String, long[]>> guards = new HashMap<>();
        final Map<String, String[]> skewer = new HashMap<>();

        /** Radio (5003) and emotion (5006) rooms have five seats, the others eight. */
        void template(String id) {
            templateId = id;
            seats = new Seat["5003".equals(id) || "5006".equals(id) ? 5 : SEATS];
            for (int i = 0; i < seats.length; i++) {
                seats[i] = new Seat();
                seats[i].index = i;
            }
        }

        boolean manager(User u) {
            return u.id.equals(ownerId) || admins.contains(u.id) || u.id.equals(master);
        }

        Seat seatOf(String userId) {
            for (Seat s : seats) if (s.userId.equals(userId)) return s;
            return null;
        }
    }

    static void register(BackendServer s) {
        Db db = s.db;
        s.on("api/chatroom/getChatroomTabs", r -> tabs());
        s.on("api/home/getHomeTabList", r -> tabs());
        s.on("api/chatroom/checkChatRoomStatus", r -> {
            Room room = own(db, r.me());
            if (room == null) throw fail(INVALID, "请先创建房间");
            return str(room.status == 1 ? 1 : 2);
        });
        s.on("api/chatroom/openChatroom", r -> {
            User u = r.me();
            if (!"1".equals(u.auth)) throw fail(NEED_AUTH, "开房间需先完成实名认证");
            Room room = own(db, u);
            if (room == null) {
                String[] tab = tab(r.need("TabId", "房间类型"));
                room = new Room();
                room.id = db.id();
                room.no = String.valueOf(800000 + db.rooms.size() + 1);
                room.ownerId = u.id;
                room.name = r.need("RoomName", "房间名称");
                room.tabId = tab[0];
                room.template(tab[2]);
                room.created = now();
                db.rooms.put(room.id, room);
                u.roomId = room.id;
            } else if (room.status == 2) throw fail(ERR, "房间已被冻结");
            room.status = 1;
            return enter(db, room, u, "");
        });
        s.on("api/chatroom/checkUserEnterChatroomAcl", r -> {
            User u = r.me();
            Room room = room(db, r);
            if (room.status != 1 && !u.id.equals(room.ownerId)) return m("AllowEnter", "0", "RefuseReason", "房间已关闭");
            if (room.blacks.containsKey(u.id)) return m("AllowEnter", "0", "RefuseReason", "你已被房主拉黑，无法进入该房间");
            if (!room.pwd.isEmpty() && !room.manager(u)) return m("AllowEnter", "2", "RoomPwd", md5(room.pwd));
            return m("AllowEnter", "1");
        });
        s.on("api/chatroom/enterChatroom", r -> {
            User u = r.me();
            Room room = room(db, r);
            if (room.status != 1 && !u.id.equals(room.ownerId)) throw fail(ERR, "房间已关闭");
            if (room.blacks.containsKey(u.id)) throw fail(ERR, "你已被房主拉黑，无法进入该房间");
            if (!room.pwd.isEmpty() && !room.manager(u) && !room.pwd.equalsIgnoreCase(r.s("RoomPwd"))
                    && !md5(room.pwd).equalsIgnoreCase(r.s("RoomPwd"))) throw fail(ERR, "房间密码错误");
            Map<String, Object> entered = enter(db, room, u, r.s("enterType"));
            // the room hears of the newcomer (the enter message with the card the member list keeps)
            Map<String, Object> card = db.card(u);
            card.putAll(m("DataType", "1", "ChatroomId", room.id, "SuperManager", "0", "IsRewardTopOne", b(isTop(room, u))));
            message(db, room, u.id, 633, card);
            return entered;
        });
        s.on("api/chatroom/leaveChatroom", r -> {
            leave(db, room(db, r), r.me());
            return true;
        });
        s.on("api/chatroom/closeChatroom", r -> {
            User u = r.me();
            Room room = room(db, r);
            if (!u.id.equals(room.ownerId)) throw fail(ERR, "只有房主可以关闭房间");
            room.status = 0;
            for (String id : new ArrayList<>(room.online)) leave(db, room, db.user(id));
            message(db, room, u.id, 302, m("ChatroomId", room.id, "CloseBy", u.id, "MasterUserId", u.id, "MasterNickName", u.nick, "SynchroStop", "1"));
            BackendServer.ImBridge im = db.server.im;
            if (im != null) im.roomClosed(room.id);
            return true;
        });
        s.on("api/chatroom/getChatroomSeatAndQueueInfo", r -> seatInfo(db, room(db, r)));
        s.on("api/chatroom/sendChatroomCommand", r -> command(db, room(db, r), r.me(), r));
        s.on("api/chatroom/getChatroomAnnouncement", r -> {
            Room room = room(db, r);
            return m("ChatroomId", room.id, "RoomName", room.name, "Announcement", room.announcement, "WelcomeMessage", room.welcome,
                    "UpSeatType", room.upSeatType, "SendMessageTimeGap", room.gap,
                    "WelcomeContentList", Arrays.asList("欢迎#NickName#来到" + room.name + "，#GenderName#快来聊聊吧", "#NickName#你好呀，欢迎#GenderName#"));
        });
        s.on("api/chatroom/updateChatroomInfo", r -> {
            Room room = managed(db, r);
            String name = r.s("RoomName");
            if (!name.isEmpty()) room.name = name;
            room.announcement = r.s("Announcement");
            room.welcome = r.s("WelcomeMessage");
            if (!r.s("UpSeatType").isEmpty()) room.upSeatType = r.s("UpSeatType");
            if (!r.s("SendMessageTimeGap").isEmpty()) room.gap = r.s("SendMessageTimeGap");
            notifyRoom(db, room, "23", m("RoomName", room.name));
            message(db, room, r.me().id, 634, m("ChatroomId", room.id, "UpSeatType", room.upSeatType, "SendMessageTimeGap", room.gap, "IsRecordCharm", "1"));
            return true;
        });
        s.on("api/chatroom/setChatroomPwd", r -> {
            Room room = managed(db, r);
            room.pwd = r.s("RoomPwd");
            message(db, room, r.me().id, 631, m("ChatroomId", room.id, "LockStatus", b(!room.pwd.isEmpty())));
            return true;
        });
        s.on("api/chatroom/collectChatroom", r -> {
            Room room = room(db, r);
            if (r.s("ActionType").equals("0")) room.collectors.remove(r.me().id);
            else room.collectors.add(r.me().id);
            return true;
        });
        s.on("api/chatroom/getChatroomRobots", r -> {
            room(db, r);
            return new ArrayList<>();
        });
        // admins, hosts, black list, kick
        s.on("api/chatroom/getChatroomAdminUserList", r -> {
            Room room = room(db, r);
            List<Object> out = new ArrayList<>();
            for (String id : room.admins) out.add(member(db, room, db.user(id)));
            return out;
        });
        s.on("api/chatroom/setChatroomAdminUser", r -> {
            User me = r.me();
            Room room = room(db, r);
            if (!me.id.equals(room.ownerId)) throw fail(ERR, "只有房主可以设置管理员");
            User t = db.target(r.s("UserId"));
            boolean add = !r.s("ActionType").equals("0") && !r.s("ActionType").equals("2");
            if (add && room.admins.size() >= 10 && !room.admins.contains(t.id)) throw fail(ERR, "管理员最多10人");
            if (add) room.admins.add(t.id);
            else room.admins.remove(t.id);
            message(db, room, me.id, 501, m("UserId", t.id, "ChatroomId", room.id, "Type", add ? "1" : "0"));
            return true;
        });
        s.on("api/chatroom/getChatroomHostUserList", r -> {
            Room room = room(db, r);
            List<Object> out = new ArrayList<>();
            for (String id : room.hosts) out.add(member(db, room, db.user(id)));
            return out;
        });
        s.on("api/chatroom/setChatroomHostUser", r -> {
            Room room = room(db, r);
            User me = r.me();
            if (!me.id.equals(room.ownerId) && !room.admins.contains(me.id)) throw fail(ERR, "没有权限");
            User t = db.target(r.s("UserId"));
            if (r.s("ActionType").equals("0")) {
                room.hosts.remove(t.id);
                if (t.id.equals(room.master)) room.master = "";
            } else room.hosts.add(t.id);
            message(db, room, me.id, 320, m("UserId", t.id, "ChatroomId", room.id, "Type", r.s("ActionType")));
            return true;
        });
        s.on("api/chatroom/getChatroomBlackUserList", r -> {
            Room room = room(db, r);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, String> e : room.blacks.entrySet()) {
                Map<String, Object> m = db.card(db.user(e.getKey()));
                m.put("Reason", e.getValue());
                out.add(m);
            }
            return out;
        });
        s.on("api/chatroom/getChatroomBlackReasonList", r -> List.of(BLACK_REASONS));
        s.on("api/chatroom/setChatroomBlackUser", r -> {
            Room room = managed(db, r);
            User t = db.target(r.s("UserId"));
            if (t.id.equals(room.ownerId)) throw fail(ERR, "不能拉黑房主");
            room.blacks.put(t.id, r.s("Reason"));
            leave(db, room, t);
            return true;
        });
        s.on("api/chatroom/cancelChatroomBlackUser", r -> {
            managed(db, r).blacks.remove(r.s("UserId"));
            return true;
        });
        s.on("api/chatroom/kickOutUser", r -> {
            Room room = managed(db, r);
            User t = db.target(r.s("TargetUserId"));
            if (t.id.equals(room.ownerId) || room.admins.contains(t.id) && !r.me().id.equals(room.ownerId)) throw fail(ERR, "没有权限");
            leave(db, room, t);
            return true;
        });
        s.on("api/user/getChatroomUserCard", r -> {
            User me = r.me(), t = db.target(r.s("TargetUserId"));
            Map<String, Object> m = db.card(t);
            StringBuilder skills = new StringBuilder();
            for (SkillApi.UserSkill k : SkillApi.mine(db, t))
                if (k.status.equals("1")) skills.append(skills.length() > 0 ? "、" : "").append(SkillApi.skill(k.skillId)[1]);
            m.putAll(m("MeFollowTa", b(db.follows(me, t)), "FansCount", str(db.fans(t).size()), "FollowCount", str(db.followed(t).size()),
                    "UserCardSkillNames", skills.toString(), "WellNoIcon", "", "Charm", str(t.totalCharm)));
            return m;
        });
        s.on("api/user/searchUserAndChatroom", r -> {
            r.me();
            User t = db.byNo(r.need("InputNo", "用户ID"));
            if (t == null) throw fail(ERR, "用户不存在");
            return m("UserInfo", db.card(t));
        });
        // ranks and charm
        s.on("api/chatroom/getChatroomCharmTopList", r -> rank(db, room(db, r), r.s("RankType"), false));
        s.on("api/chatroom/getChatroomConsumeTopList", r -> rank(db, room(db, r), r.s("RankType"), true));
        s.on("api/chatroom/getRoomWeeklyConsumeTopUsers", r -> {
            List<Map<String, Object>> l = rank(db, room(db, r), "2", true);
            return l.subList(0, Math.min(3, l.size()));
        });
        s.on("api/chatroom/getChatroomCurrentRoundCharm", r -> {
            Room room = room(db, r);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Long> e : room.roundCharm.entrySet()) {
                User u = db.user(e.getKey());
                out.add(m("UserId", e.getKey(), "Gender", u == null ? "" : u.gender, "Charm", str(e.getValue()), "CurrentCharm", str(e.getValue())));
            }
            return m("ChatroomId", room.id, "CurrentRoundCharmList", out);
        });
        s.on("api/chatroom/clearChatroomCharm", r -> {
            Room room = managed(db, r);
            if (r.s("ActionType").equals("2")) room.roundCharm.remove(r.s("TargetUserId"));
            else room.roundCharm.clear();
            message(db, room, r.me().id, 635, m("ChatroomId", room.id, "UserId", r.s("TargetUserId"), "ActionType", r.s("ActionType")));
            return "1";
        });
        // backgrounds
        s.on("api/chatroom/getRoomBackgroundImg", r -> {
            Room room = room(db, r);
            List<Object> out = new ArrayList<>();
            for (String[] g : BACKGROUNDS)
                out.add(m("BackgroundId", g[0], "BackgroundName", g[1], "BackgroundThumb", "",
                        "BackgroundImgUrl", "", "GetTypeName", "免费", "IsGot", "1", "IsUsing", b(g[0].equals(room.background)), "TagIcon", ""));
            return out;
        });
        s.on("api/chatroom/setRoomBackgroundImg", r -> {
            Room room = managed(db, r);
            String id = r.need("BackgroundId", "背景");
            boolean known = false;
            for (String[] g : BACKGROUNDS) known |= g[0].equals(id);
            if (!known) throw fail(ERR, "背景不存在");
            room.background = id;
            message(db, room, r.me().id, 415, m("ChatroomId", room.id, "BackgroundUrl", ""));
            return true;
        });
        // gifts
        s.on("api/data/getGiftList", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] g : GIFTS) out.add(gift(g[0]));
            return out;
        });
        s.on("api/account/getMyGiftBoxItemList", r -> {
            User u = r.me();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Long> e : box(db, u).entrySet()) {
                if (e.getValue() <= 0) continue;
                Map<String, Object> g = gift(e.getKey());
                g.putAll(m("BoxId", e.getKey(), "StockQty", str(e.getValue())));
                out.add(g);
            }
            return out;
        });
        s.on("api/trade/presentGiftFromChatRoom", r -> presentGift(db, r));
        s.on("api/chatroom/getChatroomActivity", r -> {
            List<Object> out = new ArrayList<>();
            if (r.s("ViewPosition").equals("GIFT_LUCK"))
                for (String[] a : LUCK) out.add(m("ActivityId", a[0], "ActivityName", a[1], "ActPrice", a[2], "ActivityImageUrl", "",
                        "ActivityScheme", "", "ActTagIcon", "", "ActionType", "1"));
            return out;
        });
        s.on("api/trade/presentActivityGiftFromChatRoom", r -> {
            User u = r.me();
            Room room = room(db, r);
            String[] act = null;
            for (String[] a : LUCK) if (a[0].equals(r.s("ActId"))) act = a;
            if (act == null) throw fail(ERR, "活动已结束");
            List<String> to = r.list("ReceiveUserIds");
            int count = Math.max(1, r.i("Count", 1));
            long cost = Long.parseLong(act[2]) * count * to.size();
            spend(db, u, cost, act[1]);
            for (String id : to) {
                User t = db.target(id);
                long won = Long.parseLong(act[2]) * count;
                credit(db, room, u, t, won, act[1]);
                message(db, room, u.id, 380, m("ChatroomId", room.id, "UserId", u.id, "NickName", u.nick, "ToUserId", t.id,
                        "ToUserNickName", t.nick, "ActivityName", act[1], "Count", str(count)));
            }
            return str(u.diamonds);
        });
        // emojis
        s.on("api/chatroom/getChatroomEmojiList", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] e : EMOJIS)
                out.add(m("EmojiId", e[0], "EmojiName", e[1], "EmojiPrice", e[2], "TimeSpan", e[3], "StaticImgUrl", "", "DynimacImgUrl", "",
                        "EmojiUrl", "", "EmojiType", e[4].equals("0") ? "1" : "2", "IsHaveResult", b(!e[4].equals("0")), "LimitChatroomIds", ""));
            return out;
        });
        s.on("api/chatroom/getChatroomUserPaidEmojiList", r -> {
            User u = r.me();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Long> e : paid(db, u).entrySet())
                if (e.getValue() > now()) out.add(m("EmojiId", e.getKey(), "UserId", u.id, "ExpireTime", time(e.getValue())));
            return out;
        });
        s.on("api/trade/buyChatroomEmoji", r -> {
            User u = r.me();
            String[] e = emoji(r.s("EmojiId"));
            if (e[2].isEmpty()) throw fail(ERR, "该表情免费");
            spend(db, u, Long.parseLong(e[2]), "解锁表情" + e[1]);
            long until = e[3].equals("永久") ? Long.MAX_VALUE : now() + 7L * 86400_000;
            paid(db, u).put(e[0], until);
            return m("EmojiId", e[0], "DiamondBalance", str(u.diamonds), "ExpireTime", until == Long.MAX_VALUE ? "" : time(until));
        });
        s.on("api/chatroom/useHaveRandResultEmoji", r -> {
            User u = r.me();
            Room room = room(db, r);
            String[] e = emoji(r.s("EmojiId"));
            int n = Integer.parseInt(e[4]);
            if (n == 0) throw fail(ERR, "该表情没有结果");
            if (!e[2].isEmpty() && paid(db, u).getOrDefault(e[0], 0L) < now()) throw fail(NO_DIAMOND, "请先解锁该表情");
            String result = str(1 + db.rnd.nextInt(n));
            Map<String, Object> data = db.card(u);
            data.putAll(m("ChatroomId", room.id, "EmojiId", e[0], "EmojiUrl", "", "EmojiType", "2", "GameType", e[0],
                    "ResultArray", List.of(result), "IsAdmin", b(room.admins.contains(u.id)), "IsHost", b(u.id.equals(room.master))));
            message(db, room, u.id, 316, data);
            return result;
        });
        // red envelopes
        s.on("api/red/envelope/getConfig", r -> m("Config", m("AmountMin", 100, "AmountMax", 100000, "AmountNotify", 10000,
                "QuantityMin", 1, "QuantityMax", 100, "QuantityDefault", 10, "IntervalList", "0,60,180,300", "OverdueTime", 300, "DescDefault", "恭喜发财，大吉大利")));
        s.on("api/red/envelope/handOut", r -> {
            User u = r.me();
            Room room = room(db, r);
            int amount = r.i("Amount", 0), count = r.i("Count", 0), interval = r.i("Interval", 0);
            if (amount < 100 || amount > 100000) throw fail(ERR, "红包金额需在100到100000钻之间");
            if (count < 1 || count > 100 || count > amount) throw fail(ERR, "红包个数不正确");
            spend(db, u, amount, "发红包");
            Envelope e = new Envelope();
            e.id = db.id();
            e.roomId = room.id;
            e.from = u.id;
            e.amount = amount;
            e.count = count;
            e.interval = Math.max(0, interval);
            e.desc = r.s("Desc").isEmpty() ? "恭喜发财，大吉大利" : r.s("Desc");
            e.at = now();
            // split: each part at least 1, the rest spread at random
            int rest = amount - count;
            for (int i = 0; i < count; i++) {
                int part = i == count - 1 ? rest : rest == 0 ? 0 : db.rnd.nextInt(Math.max(1, 2 * rest / (count - i)));
                part = Math.min(part, rest);
                rest -= part;
                e.left.add(part + 1);
            }
            Collections.shuffle(e.left, db.rnd);
            envelopes(db).put(e.id, e);
            Map<String, Object> env = envelope(db, e);
            message(db, room, u.id, 636, m("RedEnvelope", env));
            return m("RedEnvelope", env, "DiamondBalance", u.diamonds);
        });
        s.on("api/red/envelope/list/available", r -> {
            User u = r.me();
            Room room = room(db, r);
            List<Object> out = new ArrayList<>();
            for (Envelope e : envelopes(db).values())
                if (e.roomId.equals(room.id) && !e.left.isEmpty() && !e.got.containsKey(u.id) && !expired(e)) out.add(envelope(db, e));
            return m("AnchorId", "", "HaveMore", false, "DataList", out);
        });
        s.on("api/red/envelope/knock", r -> {
            User u = r.me();
            Envelope e = envelopes(db).get(r.s("RedEnvelopeId"));
            if (e == null) throw fail(ERR, "红包不存在");
            if (e.got.containsKey(u.id)) throw fail(ERR, "你已经抢过这个红包了");
            if (now() < e.at + e.interval * 1000L) throw fail(ERR, "红包还未开抢");
            if (e.left.isEmpty()) throw fail(ENVELOPE_OVER, "红包已被抢完");
            if (expired(e)) throw fail(ENVELOPE_PAST, "红包已过期");
            int got = e.left.remove(0);
            e.got.put(u.id, got);
            e.gotAt.put(u.id, now());
            db.diamonds(u, got, "抢红包");
            return m("DiamondBalance", u.diamonds, "Item", grab(db, e, u.id));
        });
        s.on("api/red/envelope/detail", r -> {
            r.me();
            Envelope e = envelopes(db).get(r.s("RedEnvelopeId"));
            if (e == null) throw fail(ERR, "红包不存在");
            List<Object> out = new ArrayList<>();
            for (String id : e.got.keySet()) out.add(grab(db, e, id));
            return m("RedEnvelope", envelope(db, e), "ItemList", out);
        });
        s.on("api/red/envelope/history/handOut", r -> {
            User u = r.me();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Envelope e : envelopes(db).values()) {
                if (!e.from.equals(u.id)) continue;
                Room room = db.rooms.get(e.roomId);
                all.add(0, m("Id", e.id, "Amount", e.amount, "Quantity", e.count, "QuantityGet", e.got.size(), "PositionName", room.name,
                        "ShowTime", time(e.at), "State", e.left.isEmpty() ? "已领完" : expired(e) ? "已过期" : "领取中"));
            }
            return anchored(r, all, "Id");
        });
        s.on("api/red/envelope/history/knock", r -> {
            User u = r.me();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Envelope e : envelopes(db).values()) {
                if (!e.got.containsKey(u.id)) continue;
                User from = db.user(e.from);
                all.add(0, m("RedEnvelopeId", e.id, "Amount", e.got.get(u.id), "Best", best(e, u.id), "FromUserName", from.nick,
                        "ShowTime", time(e.gotAt.get(u.id))));
            }
            return anchored(r, all, "RedEnvelopeId");
        });
        // golden eggs
        s.on("api/lucky/getHitEggPrizePool", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] g : GIFTS) out.add(m("GiftId", g[0], "GiftName", g[1], "GiftDiamond", g[2], "GiftImage", ""));
            return out;
        });
        s.on("api/lucky/hitEgg", r -> {
            User u = r.me();
            int n = r.i("HitCount", 1);
            if (n != 1 && n != 10 && n != 100) throw fail(ERR, "砸蛋次数不正确");
            spend(db, u, (long) EGG_PRICE * n, "砸金蛋");
            Map<String, Integer> won = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                int x = db.rnd.nextInt(1000);
                String id = x < 700 ? "1" : x < 930 ? "2" : x < 990 ? "3" : x < 999 ? "4" : "5";
                won.merge(id, 1, Integer::sum);
            }
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, Integer> w : won.entrySet()) {
                box(db, u).merge(w.getKey(), (long) w.getValue(), Long::sum);
                Map<String, Object> g = gift(w.getKey());
                g.put("GiftCount", str(w.getValue()));
                items.add(g);
                eggs(db).add(0, m("UserId", u.id, "GiftId", w.getKey(), "GiftName", g.get("GiftName"), "GiftImage", "", "GiftDiamond", g.get("GiftDiamond"),
                        "GiftCount", str(w.getValue()), "CreateTime", time(now()), "At", now()));
            }
            return m("DiamondBalance", str(u.diamonds), "GiftItemList", items);
        });
        s.on("api/lucky/getMyHitEggPrizeList", r -> {
            User u = r.me();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> e : eggs(db)) if (u.id.equals(e.get("UserId"))) mine.add(e);
            if (r.s("SortType").equals("2")) mine.sort((a, b2) -> Long.compare(Long.parseLong((String) b2.get("GiftDiamond")), Long.parseLong((String) a.get("GiftDiamond"))));
            return r.page(mine, 20);
        });
        // rock skewer
        s.on("api/chatroom/rockSkewerCheckStatus", r -> skewer(room(db, r), r.me()));
        s.on("api/chatroom/rockSkewer", r -> {
            User u = r.me();
            Room room = room(db, r);
            if (room.seatOf(u.id) == null) throw fail(ERR, "上麦后才能摇串");
            String[] res = new String[3];
            for (int i = 0; i < 3; i++) res[i] = SKEWERS[db.rnd.nextInt(SKEWERS.length)];
            room.skewer.put(u.id, res);
            return skewer(room, u);
        });
        s.on("api/chatroom/rockSkewerPublish", r -> {
            User u = r.me();
            Room room = room(db, r);
            String[] res = room.skewer.get(u.id);
            Seat seat = room.seatOf(u.id);
            if (res == null || seat == null) throw fail(ERR, "请先摇串");
            seat.skewer = String.join(",", res);
            Map<String, Object> data = db.card(u);
            data.putAll(m("DataType", "2", "ChatroomId", room.id, "RockSkewerResult", List.of(res), "SkewerIconUrl", "", "MsgContent", "摇出了" + seat.skewer));
            message(db, room, u.id, 632, data);
            room.skewer.remove(u.id);
            return true;
        });
        s.on("api/chatroom/rockSkewerDiscard", r -> {
            room(db, r).skewer.remove(r.me().id);
            return true;
        });
        // blind date
        s.on("api/chatroom/getFriendShipRoomRule", r -> {
            room(db, r);
            List<Object> female = new ArrayList<>(), male = new ArrayList<>();
            String[] levels = {"初级", "中级", "高级"};
            long[] charm = {520, 1314, 5200};
            for (int i = 0; i < 3; i++) {
                female.add(m("HatSample", "", "Charm", str(charm[i]), "LevelName", levels[i]));
                male.add(m("HatSample", "", "Charm", str(charm[i]), "LevelName", levels[i]));
            }
            return m("FemaleHatList", female, "MaleHatList", male,
                    "SceneList", List.of(m("SceneName", "牵手", "Charm", "0", "SceneThumb", ""), m("SceneName", "告白", "Charm", "520", "SceneThumb", "")));
        });
        // radio guards
        s.on("api/chatroom/getChatroomGuardConfig", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] g : GUARDS) out.add(m("ConfigId", g[0], "SeatType", g[1], "Price", g[2], "Days", g[3], "TimeSpan", g[3], "SeatName", GUARD_NAMES[Integer.parseInt(g[1])]));
            return out;
        });
        s.on("api/chatroom/chatroomBuyGuardSeat", r -> {
            User u = r.me();
            Room room = room(db, r);
            User host = db.target(r.s("HostUserId"));
            String[] cfg = null;
            for (String[] g : GUARDS) if (g[0].equals(r.s("ConfigId"))) cfg = g;
            if (cfg == null) throw fail(ERR, "守护配置不存在");
            if (u == host) throw fail(ERR, "不能守护自己");
            spend(db, u, Long.parseLong(cfg[2]), "购买" + GUARD_NAMES[Integer.parseInt(cfg[1])]);
            credit(db, room, u, host, Long.parseLong(cfg[2]), GUARD_NAMES[Integer.parseInt(cfg[1])]);
            Map<String, long[]> g = room.guards.computeIfAbsent(host.id, k -> new LinkedHashMap<>());
            long[] cur = g.get(u.id);
            long from = cur != null && cur[1] > now() ? cur[1] : now();
            long type = cur != null && cur[1] > now() ? Math.min(cur[0], Long.parseLong(cfg[1])) : Long.parseLong(cfg[1]);
            g.put(u.id, new long[]{type, from + Long.parseLong(cfg[3]) * 86400_000L, (cur == null ? 0 : cur[2]) + Long.parseLong(cfg[2])});
            message(db, room, u.id, 317, m("ChatroomId", room.id, "UserId", u.id, "NickName", u.nick, "HostUserId", host.id, "HostNickName", host.nick,
                    "SeatType", str(type), "SeatName", GUARD_NAMES[(int) type], "Action", "1", "VipLevel", str(u.vip)));
            return true;
        });
        s.on("api/chatroom/radio/exitUserGuard", r -> {
            User u = r.me();
            Room room = room(db, r);
            Map<String, long[]> g = room.guards.get(r.s("HostUserId"));
            if (g == null || g.remove(u.id) == null) throw fail(ERR, "你不是该主播的守护");
            message(db, room, u.id, 318, m("UserId", u.id, "Type", "0"));
            return true;
        });
        s.on("api/chatroom/radio/getChatroomOnlineGuardList", r -> {
            Room room = room(db, r);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, long[]> e : guards(db, r.s("HostUserId")).entrySet())
                if (room.online.contains(e.getKey())) out.put(e.getKey(), m("SeatType", str(e.getValue()[0])));
            return out;
        });
        s.on("api/chatroom/radio/getUserGuardSeat", r -> {
            User u = r.me();
            long[] g = guards(db, r.s("HostUserId")).get(u.id);
            List<Object> out = new ArrayList<>();
            for (String[] c : GUARDS) {
                boolean mine = g != null && g[0] == Long.parseLong(c[1]);
                out.add(m("SeatType", c[1], "Title", GUARD_NAMES[Integer.parseInt(c[1])], "Tab", GUARD_NAMES[Integer.parseInt(c[1])],
                        "Days", mine ? str((g[1] - now()) / 86400_000L + 1) : "0", "Icon", "", "IconText", "", "Reach", mine,
                        "Remark", c[2] + "钻/" + c[3] + "天", "ButtonText", mine ? "续费" : "开通"));
            }
            return out;
        });
        s.on("api/chatroom/radio/getHostGuardList", r -> guardRank(db, r, r.s("HostUserId")));
        s.on("api/chatroom/radio/getHostSpecificGuardList", r -> guardRank(db, r, r.s("HostUserId")));
    }

    // --- rooms ---

    static List<Object> tabs() {
        List<Object> out = new ArrayList<>();
        for (String[] t : TABS) out.add(m("TabId", t[0], "TabName", t[1], "ChatRoomTemplateId", t[2], "Schema", "enen://apppage/chatroomhome/list?tabId=" + t[0]));
        return out;
    }

    static String[] tab(String id) {
        for (String[] t : TABS) if (t[0].equals(id)) return t;
        throw fail(ERR, "房间类型不存在");
    }

    static Room own(Db db, User u) {
        return u.roomId == null ? null : db.rooms.get(u.roomId);
    }

    static Room room(Db db, Req r) {
        Room room = db.rooms.get(r.any("ChatroomId", "ChatRoomId", "RoomId"));
        if (room == null) throw fail(ERR, "房间不存在");
        return room;
    }

    /** The room of the request, which the caller must manage (owner, admin or the host on the master seat). */
    static Room managed(Db db, Req r) {
        Room room = room(db, r);
        if (!room.manager(r.me())) throw fail(ERR, "没有权限");
        return room;
    }

    static String scheme(Room room) {
        return "enen://apppage/chatroom/entry?enterType=1&chatRoomId=" + room.id;
    }

    static Room roomOf(Db db, User u) {
        for (Room room : db.rooms.values()) if (room.status == 1 && room.online.contains(u.id)) return room;
        return null;
    }

    static long income(Room room, long since) {
        long sum = 0;
        for (GiftEvent g : room.gifts) if (g.at >= since) sum += g.amount;
        return sum;
    }

    static long weekStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long hot(Room room) {
        return room.online.size() * 10L + income(room, weekStart());
    }

    /** A room as the lists show it (ChatRoomListModel and the search results). */
    static Map<String, Object> listItem(Db db, Room room) {
        User owner = db.user(room.ownerId), host = db.user(room.master);
        return m("ChatroomId", room.id, "RoomNo", room.no, "RoomName", room.name, "RoomAvatar", owner.avatar, "OwnerAvatar", owner.avatar,
                "OwnerUserId", owner.id, "OwnerNickName", owner.nick, "HostUserId", host == null ? "" : host.id,
                "HostNickName", host == null ? "" : host.nick, "HostIsAdmin", b(host != null && room.admins.contains(host.id)),
                "OnlineUserCount", str(room.online.size()), "MaxMemberCount", "1000", "Hot", str(hot(room)), "IsLocked", b(!room.pwd.isEmpty()),
                "RoomPwd", b(!room.pwd.isEmpty()), "TemplateId", room.templateId, "TabId", room.tabId, "Status", str(room.status),
                "TabTagIcon", "", "RoomTagIcon", "", "HomeTabTagIcon", "", "SchemeLink", scheme(room));
    }

    static Map<String, Object> enter(Db db, Room room, User u, String enterType) {
        Room old = roomOf(db, u);
        if (old != null && old != room) leave(db, old, u);
        room.online.add(u.id);
        User owner = db.user(room.ownerId);
        Seat seat = room.seatOf(u.id);
        return m("ChatroomId", room.id, "MessageRoomId", room.id, "RoomNo", room.no, "RoomName", room.name, "RoomAvatar", owner.avatar,
                "RoomOwner", db.card(owner), "RoomAnnouncement", room.announcement, "RoomWelcomeMessage", room.welcome,
                "UserVipConfig", vip(u), "IsSuperAdmin", "0", "IsRoomTopUser", b(isTop(room, u)), "IsCollect", b(room.collectors.contains(u.id)),
                "HiteggBtnIcon", db.server.baseUrl() + "files/icon/hitegg.png", "SkewerBtnIcon", db.server.baseUrl() + "files/icon/skewer.png", "OnlineUserCount", str(room.online.size()), "ToPrevRoomWeeklyRevenue", "0",
                "TotalIncome", str(income(room, 0)), "WeeklyTotalIncome", str(income(room, weekStart())), "RoomTag", tab(room.tabId)[1],
                "IsLocked", b(!room.pwd.isEmpty()), "UpSeatType", room.upSeatType, "SendMessageTimeGap", room.gap,
                "UserSeat", seat == null ? "" : str(seat.index), "GuestCanUseEmoji", "1", "RoomOnlineHidden", "0", "RobotCount", "0",
                "AvatarDecoration", "", "BackgroundImg", "", "AdminList", new ArrayList<>(room.admins), "AudioChannelType", "1",
                "AudioQualityLevel", "1", "TemplateId", room.templateId, "TabId", room.tabId, "Hot", str(hot(room)),
                "DispatchOrder", SkillApi.dispatchData(db, room), "EnterType", enterType);
    }

    /** Whether u has given the room the most (the top-one hat). */
    static boolean isTop(Room room, User u) {
        Map<String, Long> sum = new HashMap<>();
        for (GiftEvent g : room.gifts) sum.merge(g.from, g.amount, Long::sum);
        long mine = sum.getOrDefault(u.id, 0L);
        for (long v : sum.values()) if (v > mine) return false;
        return mine > 0;
    }

    static void leave(Db db, Room room, User u) {
        if (u == null) return;
        Seat seat = room.seatOf(u.id);
        room.queue.removeIf(w -> w.userId.equals(u.id));
        if (u.id.equals(room.master)) room.master = "";
        room.online.remove(u.id);
        if (seat != null) {
            seat.userId = "";
            seat.countDown = "";
        }
        notifyRoom(db, room, "00", m("UserId", u.id, "SeatIndex", seat == null ? "" : str(seat.index)));
    }

    static Map<String, Object> member(Db db, Room room, User u) {
        Map<String, Object> m = db.card(u);
        Seat seat = room.seatOf(u.id);
        m.putAll(m("IsOwner", b(u.id.equals(room.ownerId)), "IsAdmin", b(room.admins.contains(u.id)), "SuperManager", "0",
                "Charm", str(room.roundCharm.getOrDefault(u.id, 0L)), "UserSeat", seat == null ? "" : str(seat.index),
                "IsRewardTopOne", b(isTop(room, u)), "EnterTimeInterval", "0", "SeatFrameUrl", "", "SeatType", ""));
        return m;
    }

    static Map<String, Object> seatMap(Room room, Seat s) {
        return m("SeatIndex", str(s.index), "UserId", s.userId, "IsOpen", b(s.open), "IsMute", b(s.mute),
                "Charm", s.userId.isEmpty() ? "" : str(room.roundCharm.getOrDefault(s.userId, 0L)),
                "SelectedIndex", s.selectedIndex < 0 ? "" : str(s.selectedIndex), "SelectedUserId", s.selectedUserId,
                "Published", b(s.published), "CountDown", s.countDown, "AvatarDecoration", "", "TopOneHatIcon", "", "SkewerIcon", s.skewer);
    }

    static Map<String, Object> seatInfo(Db db, Room room) {
        List<Object> seats = new ArrayList<>(), queue = new ArrayList<>();
        for (Seat s : room.seats) seats.add(seatMap(room, s));
        for (Waiter w : room.queue) queue.add(m("UserId", w.userId, "SeatType", w.seatType));
        Seat master = new Seat();
        master.index = -1;
        master.userId = room.master;
        long left = room.section.equals("1") ? 0 : Math.max(0, 300 - (now() - room.sectionAt) / 1000);
        return m("ChatroomId", room.id, "RoomName", room.name, "TemplateId", room.templateId, "Version", room.version,
                "Section", room.section, "SurplusTime", (int) left, "MasterSeat", seatMap(room, master), "SeatList", seats, "WaitingUserQueue", queue);
    }

    // --- seat commands ---

    static final String[][] COMMANDS = {{"userLeave", "00"}, {"speakRequest", "01"}, {"cancelSpeakRequest", "02"}, {"speakAccept", "03"},
            {"speakReject", "04"}, {"masterMuteSeat", "05"}, {"masterCancelMuteSeat", "06"}, {"speakByMaster", "07"},
            {"speakFinishedByMaster", "08"}, {"speakFinished", "09"}, {"masterLockSeat", "10"}, {"masterOpenSeat", "11"},
            {"presideSet", "13"}, {"presideCancel", "14"}, {"muteUser", "16"}, {"cancelMuteUser", "17"}, {"changeToPrepareSection", "18"},
            {"changeToSelectSection", "19"}, {"select", "20"}, {"cancelSelect", "21"}, {"changeToPublishSection", "22"}, {"publish", "24"},
            {"clearWaitList", "25"}, {"startCountdown", "27"}, {"stopCountdown", "28"}};

    /**
     * One seat command. The body names it by {@code Command} (or {@code CmdCode}): the
     * ChatRoomCommandApi method name or its two-digit code; {@code UserId} is the target user,
     * {@code SeatIndex} the seat (−1: the first free one), {@code SeatType}, {@code Seconds}.
     */
    static Object command(Db db, Room room, User me, Req r) {
        String cmd = r.any("Command", "CmdCode");
        for (String[] c : COMMANDS) if (c[0].equalsIgnoreCase(cmd)) cmd = c[1];
        String target = r.any("UserId", "TargetUserId");
        int index = r.i("SeatIndex", -1);
        boolean manager = room.manager(me);
        User t = target.isEmpty() ? me : db.target(target);
        Map<String, Object> ext = new LinkedHashMap<>();
        switch (cmd) {
            case "00":
                leave(db, room, t == me || manager ? t : me);
                return true;
            case "01": {
                if (room.seatOf(me.id) != null) throw fail(ERR, "你已在麦上");
                if (room.upSeatType.equals("2") || manager) {
                    Seat s = free(room, index);
                    s.userId = me.id;
                    room.queue.removeIf(w -> w.userId.equals(me.id));
                    cmd = "03";
                    ext.put("SeatIndex", str(s.index));
                } else {
                    for (Waiter w : room.queue) if (w.userId.equals(me.id)) throw fail(ERR, "你已在排麦队列中");
                    Waiter w = new Waiter();
                    w.userId = me.id;
                    w.seatType = r.s("SeatType");
                    room.queue.add(w);
                    ext.put("SeatType", w.seatType);
                }
                t = me;
                break;
            }
            case "02":
                room.queue.removeIf(w -> w.userId.equals(me.id));
                t = me;
                break;
            case "03":
            case "07": {
                need(manager);
                if (!room.online.contains(t.id)) throw fail(ERR, "该用户不在房间内");
                if (room.seatOf(t.id) != null) throw fail(ERR, "该用户已在麦上");
                Seat s = free(room, index);
                s.userId = t.id;
                final String id = t.id;
                room.queue.removeIf(w -> w.userId.equals(id));
                ext.put("SeatIndex", str(s.index));
                break;
            }
            case "04": {
                need(manager);
                final String id = t.id;
                if (!room.queue.removeIf(w -> w.userId.equals(id))) throw fail(ERR, "该用户不在排麦队列中");
                break;
            }
            case "05":
            case "06":
                need(manager);
                seat(room, index).mute = cmd.equals("05");
                ext.put("SeatIndex", str(index));
                break;
            case "08":
            case "09": {
                if (cmd.equals("08")) need(manager);
                else t = me;
                Seat s = room.seatOf(t.id);
                if (s == null) throw fail(ERR, "不在麦上");
                s.userId = "";
                s.countDown = "";
                s.selectedIndex = -1;
                s.selectedUserId = "";
                s.published = false;
                ext.put("SeatIndex", str(s.index));
                break;
            }
            case "10":
            case "11": {
                need(manager);
                Seat s = seat(room, index);
                s.open = cmd.equals("11");
                if (!s.open) s.userId = "";
                ext.put("SeatIndex", str(index));
                break;
            }
            case "13":
                need(manager);
                if (!room.online.contains(t.id)) throw fail(ERR, "该用户不在房间内");
                if (!t.id.equals(room.ownerId) && !room.hosts.contains(t.id) && !room.admins.contains(t.id)) throw fail(ERR, "请先设置为主持");
                Seat was = room.seatOf(t.id);
                if (was != null) was.userId = "";
                room.master = t.id;
                break;
            case "14":
                if (!manager && !me.id.equals(room.master)) need(false);
                t = db.user(room.master) == null ? me : db.user(room.master);
                room.master = "";
                break;
            case "16":
            case "17":
                need(manager);
                if (cmd.equals("16")) room.muted.add(t.id);
                else room.muted.remove(t.id);
                break;
            case "18":
            case "19":
            case "22":
                need(manager);
                room.section = cmd.equals("18") ? "1" : cmd.equals("19") ? "2" : "3";
                room.sectionAt = now();
                if (cmd.equals("18")) for (Seat s : room.seats) {
                    s.selectedIndex = -1;
                    s.selectedUserId = "";
                    s.published = false;
                }
                t = me;
                break;
            case "20":
            case "21": {
                Seat mine = room.seatOf(me.id);
                if (mine == null) throw fail(ERR, "上麦后才能选择");
                if (!room.section.equals("2")) throw fail(ERR, "当前不是选择环节");
                Seat other = cmd.equals("20") ? room.seatOf(t.id) : null;
                if (cmd.equals("20") && other == null) throw fail(ERR, "对方不在麦上");
                mine.selectedIndex = other == null ? -1 : other.index;
                mine.selectedUserId = other == null ? "" : other.userId;
                ext.putAll(m("SeatIndex", str(mine.index), "SelectIndex", str(mine.selectedIndex), "SelectUserId", mine.selectedUserId));
                t = me;
                break;
            }
            case "24": {
                need(manager);
                Seat s = room.seatOf(t.id);
                if (s == null) throw fail(ERR, "对方不在麦上");
                s.published = true;
                Seat other = s.selectedIndex < 0 ? null : room.seats[s.selectedIndex];
                boolean love = other != null && other.selectedUserId.equals(s.userId);
                User sel = other == null ? null : db.user(other.userId);
                ext.putAll(m("SeatIndex", str(s.index), "SelectIndex", str(s.selectedIndex), "SelectUserId", s.selectedUserId,
                        "SelectNickName", sel == null ? "" : sel.nick, "SelectAvatar", sel == null ? "" : sel.avatar, "InLove", b(love)));
                break;
            }
            case "25":
                need(manager);
                room.queue.clear();
                t = me;
                break;
            case "27":
            case "28": {
                need(manager);
                Seat s = seat(room, index);
                s.countDown = cmd.equals("27") ? str(Math.max(1, r.i("Seconds", r.i("CountDown", 60)))) : "";
                ext.putAll(m("SeatIndex", str(index), "CountDown", s.countDown));
                break;
            }
            default:
                throw fail(ERR, "未知指令");
        }
        Map<String, Object> card = db.card(t);
        card.putAll(m("IsAdmin", b(room.admins.contains(t.id)), "SuperManager", "0", "Charm", str(room.roundCharm.getOrDefault(t.id, 0L)),
                "IsRewardTopOne", b(isTop(room, t))));
        card.putAll(ext);
        notifyRoom(db, room, cmd, card);
        return true;
    }

    static void need(boolean ok) {
        if (!ok) throw fail(ERR, "没有权限");
    }

    /** The password as the app checks it before entering (it compares the MD5 of what the user types). */
    static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                out.append(String.format("%02x", b));
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Seat seat(Room room, int index) {
        if (index < 0 || index >= room.seats.length) throw fail(ERR, "麦位不存在");
        return room.seats[index];
    }

    static Seat free(Room room, int index) {
        if (index >= 0) {
            Seat s = seat(room, index);
            if (!s.open) throw fail(ERR, "该麦位已锁定");
            if (!s.userId.isEmpty()) throw fail(ERR, "该麦位已有人");
            return s;
        }
        for (Seat s : room.seats) if (s.open && s.userId.isEmpty()) return s;
        throw fail(ERR, "没有空闲的麦位");
    }

    /** A seat command as the IM server passes it on: a room-info notification with the next version. */
    static void notifyRoom(Db db, Room room, String code, Map<String, Object> data) {
        room.version++;
        Map<String, Object> ext = new LinkedHashMap<>(data);
        ext.put("CmdCode", code);
        ext.put("Version", str(room.version));
        ext.put("ChatroomId", room.id);
        BackendServer.ImBridge im = db.server.im;
        if (im != null) im.roomNotify(room.id, ext);
        else System.out.println("IM room " + room.id + " notify: " + BackendServer.GSON.toJson(ext));
    }

    static void message(Db db, Room room, String from, int type, Map<String, Object> data) {
        BackendServer.ImBridge im = db.server.im;
        if (im != null) im.roomMessage(room.id, from, type, data);
        else System.out.println("IM room " + room.id + " message " + type + ": " + BackendServer.GSON.toJson(data));
    }

    // --- gifts and money ---

    static Map<String, Object> gift(String id) {
        for (String[] g : GIFTS)
            if (g[0].equals(id)) return m("Id", g[0], "GiftId", g[0], "GiftName", g[1], "GiftDiamond", g[2], "GiftRevenue", g[2], "GiftImage", "",
                    "AnimationGifUrl", "", "AnimationApngUrl", "", "SortNo", g[0], "Status", "1", "LimitTabId", "", "TagIconUrl", "",
                    "IsOrderGift", "0", "LimitLevel", "0", "IsFranchiseGift", "0");
        throw fail(ERR, "礼物不存在");
    }

    @SuppressWarnings("unchecked")
    static <T> T bag(Db db, String key, java.util.function.Supplier<T> make) {
        return (T) db.bags.computeIfAbsent(key, k -> make.get());
    }

    static Map<String, Long> box(Db db, User u) {
        return bag(db, "box:" + u.id, LinkedHashMap::new);
    }

    static Map<String, Long> paid(Db db, User u) {
        return bag(db, "emoji:" + u.id, LinkedHashMap::new);
    }

    static Map<String, Envelope> envelopes(Db db) {
        return bag(db, "envelopes", LinkedHashMap::new);
    }

    static List<Map<String, Object>> eggs(Db db) {
        return bag(db, "eggs", ArrayList::new);
    }

    static Map<String, long[]> guards(Db db, String hostId) {
        Map<String, long[]> out = new LinkedHashMap<>();
        for (Room room : db.rooms.values()) {
            Map<String, long[]> g = room.guards.get(hostId);
            if (g != null) for (Map.Entry<String, long[]> e : g.entrySet()) if (e.getValue()[1] > now()) out.put(e.getKey(), e.getValue());
        }
        return out;
    }

    static String[] emoji(String id) {
        for (String[] e : EMOJIS) if (e[0].equals(id)) return e;
        throw fail(ERR, "表情不存在");
    }

    /** Spends diamonds (8050 when short); spending raises the VIP level. */
    static void spend(Db db, User u, long amount, String what) {
        db.diamonds(u, -amount, what);
        u.totalConsume += amount;
        long[] levels = {0, 100, 1000, 5000, 20000, 100000, 500000};
        int v = 0;
        for (int i = 0; i < levels.length; i++) if (u.totalConsume >= levels[i]) v = i;
        u.vip = v;
    }

    /** What a receiver gets from a gift worth {@code amount} diamonds: charm income and the room's charm. */
    static void credit(Db db, Room room, User from, User to, long amount, String what) {
        db.revenue(to, amount, "收到" + what);
        room.roundCharm.merge(to.id, amount, Long::sum);
        GiftEvent g = new GiftEvent();
        g.from = from.id;
        g.to = to.id;
        g.amount = amount;
        g.at = now();
        room.gifts.add(g);
    }

    static Object presentGift(Db db, Req r) {
        User u = r.me();
        Room room = room(db, r);
        if (!room.online.contains(u.id)) throw fail(ERR, "请先进入房间");
        Map<String, Object> gift = gift(r.s("GiftId"));
        List<String> to = r.list("ReceiveUserIds");
        if (to.isEmpty()) throw fail(ERR, "请选择收礼人");
        int count = r.i("GiftCount", 1);
        if (count < 1 || count > 9999) throw fail(ERR, "礼物数量不正确");
        long price = Long.parseLong((String) gift.get("GiftDiamond"));
        List<User> receivers = new ArrayList<>();
        for (String id : to) {
            User t = db.target(id);
            if (t == u) throw fail(ERR, "不能给自己送礼物");
            receivers.add(t);
        }
        if (r.flag("IsFromGiftBox")) {
            Map<String, Long> box = box(db, u);
            long need = (long) count * receivers.size(), have = box.getOrDefault(r.any("BoxId", "GiftId"), 0L);
            if (have < need) throw fail(ERR, "背包礼物数量不足");
            box.put(r.any("BoxId", "GiftId"), have - need);
        } else spend(db, u, price * count * receivers.size(), "送出" + gift.get("GiftName"));
        User last = null;
        for (User t : receivers) {
            credit(db, room, u, t, price * count, (String) gift.get("GiftName"));
            t.giftsGot.merge((String) gift.get("GiftId"), (long) count, Long::sum);
            Map<String, Object> data = db.card(u);
            data.putAll(m("ChatroomId", room.id, "GiftId", gift.get("GiftId"), "GiftName", gift.get("GiftName"), "GiftCount", str(count),
                    "ComboHitCount", "1", "TotalDiamond", str(price * count), "GiftStaticUrl", "", "AnimationGifUrl", "", "AnimationApngUrl", "",
                    "ToUserId", t.id, "ToUserNickName", t.nick, "Charm", str(room.roundCharm.get(t.id)), "ToUserTotalCharm", str(t.totalCharm),
                    "ChatroomTotalIncome", str(income(room, 0)), "ToPrevRoomWeeklyRevenue", "0", "PresentId", db.id()));
            message(db, room, u.id, 303, data);
            last = t;
        }
        return m("DiamondBalance", str(u.diamonds), "VipLevel", str(u.vip), "GiftMsg", m("kGiftId", gift.get("GiftId"), "kUserId", u.id,
                "kToUserId", last.id, "kGiftCount", str(count), "kComboHitCount", "1", "kTotalDiamond", str(price * count), "kAnimationGifUrl", "",
                "kAnimationApngUrl", "", "kGiftStaticUrl", "", "kNickName", u.nick, "kToUserNickName", last.nick, "kAvatar", u.avatar));
    }

    /** RankType "1" today, "2" this week, else all time; charm ranks receivers, consume ranks senders. */
    static List<Map<String, Object>> rank(Db db, Room room, String type, boolean consume) {
        // the app's rank pages ask for "day", "week" and "month"
        long since = type.matches("1|day") ? java.sql.Date.valueOf(day(now())).getTime() : type.matches("2|week") ? weekStart()
                : type.equals("month") ? java.sql.Date.valueOf(day(now()).substring(0, 8) + "01").getTime() : 0;
        Map<String, Long> sum = new LinkedHashMap<>();
        for (GiftEvent g : room.gifts) if (g.at >= since) sum.merge(consume ? g.from : g.to, g.amount, Long::sum);
        List<Map.Entry<String, Long>> list = new ArrayList<>(sum.entrySet());
        list.sort((a, b2) -> Long.compare(b2.getValue(), a.getValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : list) {
            User u = db.user(e.getKey());
            Map<String, Object> m = db.card(u);
            m.putAll(m(consume ? "Consume" : "Charm", str(e.getValue()), "IsHidden", u.privacy.getOrDefault("RoomRankHidden", "0"), "ViewFlag", "-1"));
            out.add(m);
        }
        return out;
    }

    static Object guardRank(Db db, Req r, String hostId) {
        User me = r.me();
        db.target(hostId);
        List<Map.Entry<String, long[]>> list = new ArrayList<>(guards(db, hostId).entrySet());
        list.sort((a, b2) -> Long.compare(b2.getValue()[2], a.getValue()[2]));
        List<Object> rank = new ArrayList<>();
        Map<String, Object> current = m("GuardCount", list.size(), "Icon", "", "Days", 0, "Rank", -1, "OnRank", false, "RankDiffText", "", "Value", 0);
        for (int i = 0; i < list.size(); i++) {
            User u = db.user(list.get(i).getKey());
            long[] g = list.get(i).getValue();
            rank.add(m("GuardUserId", u.id, "GuardUserNickname", u.nick, "GuardUserAvatar", u.avatar, "GuardUserRemark", GUARD_NAMES[(int) g[0]],
                    "GuardUserValue", str(g[2]), "LevelName", GUARD_NAMES[(int) g[0]], "LevelIcon", ""));
            if (u == me) current.putAll(m("Days", (int) ((g[1] - now()) / 86400_000L + 1), "Rank", i, "OnRank", true, "Value", (int) g[2],
                    "RankDiffText", i == 0 ? "守护第一" : "距上一名还差" + (list.get(i - 1).getValue()[2] - g[2] + 1)));
        }
        return m("Current", current, "Rank", rank);
    }

    static Map<String, Object> envelope(Db db, Envelope e) {
        User from = db.user(e.from);
        Room room = db.rooms.get(e.roomId);
        long left = Math.max(0, e.at + e.interval * 1000L - now()) / 1000;
        return m("Id", e.id, "Amount", e.amount, "Quantity", e.count, "FromUserId", from.id, "FromUserName", from.nick,
                "FromUserAvatar", from.avatar, "Desc", e.desc, "Position", room.name, "PositionId", room.id, "SecsLeft", left,
                "SecsTotal", e.interval, "CreateTime", (int) (e.at / 1000));
    }

    static boolean expired(Envelope e) {
        return now() > e.at + (e.interval + 300) * 1000L;
    }

    static boolean best(Envelope e, String userId) {
        int max = 0;
        for (int v : e.got.values()) max = Math.max(max, v);
        return e.left.isEmpty() && e.got.get(userId) == max;
    }

    static Map<String, Object> grab(Db db, Envelope e, String userId) {
        User u = db.user(userId);
        return m("RedEnvelopeId", e.id, "UserId", userId, "UserName", u.nick, "Amount", e.got.get(userId), "Best", best(e, userId));
    }

    /** A page after {@code AnchorId} of {@code Limit} items, as BaseListBean. */
    static Map<String, Object> anchored(Req r, List<Map<String, Object>> all, String idKey) {
        int from = 0, limit = Math.max(1, r.i("Limit", r.i("PageSize", 20)));
        for (int i = 0; i < all.size(); i++) if (all.get(i).get(idKey).equals(r.s("AnchorId"))) from = i + 1;
        List<Map<String, Object>> page = all.subList(Math.min(from, all.size()), Math.min(all.size(), from + limit));
        return m("AnchorId", page.isEmpty() ? r.s("AnchorId") : page.get(page.size() - 1).get(idKey), "HaveMore", from + limit < all.size(),
                "DataList", new ArrayList<>(page));
    }

    static Map<String, Object> skewer(Room room, User u) {
        String[] res = room.skewer.get(u.id);
        return m("IsRocked", b(res != null), "DefaultSkewerIcon", "", "SkewerResult", res == null ? new ArrayList<>() : List.of(res));
    }
}
