/*
 * Registers request handlers on the BackendServer that keep social state in the Db: follows, the
 * block list, reports, intimate relations and timeline posts. Each handler reads request fields
 * through Req and changes in-memory collections: the User maps, db.posts, and the applies, bonds
 * and intimacy collections that are created lazily in db.bags. It then returns a map built with
 * m(), a list, or a page of rows. Intimacy between two users is keyed by their two ids in sorted
 * order, and giveGift raises it by the gift's diamond value times the count. sendRelationRequest
 * requires mutual follows, enough intimacy, the allowed gender pair and a free slot under
 * RELATIONS, and answer checks the existing relation and the slots again before it adds a Bond.
 * Timeline handlers look posts up by TimelineId, drop authors whose status is not 1 and any block
 * in either direction, and render results through post and reply; a top-level comment carries at
 * most its first two children.
 */
package cn.fenlador.backend;

import static cn.fenlador.backend.Db.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: relations (follow, fans, block list, contact search, the chat
 * relation), reports and feedback, intimate relations (friends, intimacy from stored gifts,
 * invitations accepted or refused), and the timeline: posts with images or a video, likes,
 * comments and replies, the home and category feeds, and the upload tokens (the files themselves
 * go to the storage service: Storage).
 */
final class SocialApi {
    static final String[][] CATEGORIES = {{"1", "推荐"}, {"2", "附近"}, {"3", "关注"}};
    /**
     * Intimate relations, in the order of the app's affinity pages (lover, gay buddy, bosom friend, sworn follower): id, name,
     * max slots, intimacy needed, allowed pair (the app's AllowType: ALL, OPPOSITE sex, two GIRLS, two BOYS).
     */
    static final String[][] RELATIONS = {{"1", "恋人", "1", "520", "OPPOSITE"}, {"4", "基友", "3", "100", "BOYS"}, {"2", "闺蜜", "3", "100", "GIRLS"}, {"3", "死党", "3", "100", "ALL"}};

    static final class Post {
        String id, userId, text = "", type = "0", city = "", address = "", userSkillId = "", lat = "", lng = "";
        final List<String[]> imgs = new ArrayList<>();
        String[] video;
        long at;
        int views;
        final Map<String, Long> likes = new LinkedHashMap<>();
        final Map<String, Reply> replies = new LinkedHashMap<>();
    }

    static final class Reply {
        String id, postId, userId, content, parentId = "", toSubId = "", toUserId = "";
        long at;
        final Map<String, Long> likes = new LinkedHashMap<>();
    }

    static final class Apply {
        String id, from, to, relationId, message, state = "0";
        long at;
    }

    static final class Bond {
        String id, a, b, relationId;
        long at;
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // follow and fans
        s.on("api/relation/followUser", r -> {
            User me = r.me(), t = db.target(r.any("TargetUserId", "UserId"));
            if (t == me) throw fail(ERR, "不能关注自己");
            if (db.blocked(t, me)) throw fail(ERR, "对方已将你拉黑");
            if (!me.follows.containsKey(t.id)) {
                me.follows.put(t.id, now());
                db.notifyUser(t.id, m("TypeCode", "600", "BizData", m("FromUserId", me.id), "Content", me.nick + "关注了你"));
            }
            return true;
        });
        s.on("api/relation/unFollowUser", r -> {
            r.me().follows.remove(r.any("TargetUserId", "UserId"));
            return true;
        });
        s.on("api/relation/getFollowUserList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (User u : db.followed(me)) out.add(row(db, me, u));
            return r.page(out, 20);
        });
        s.on("api/relation/getFanUserList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (User u : db.fans(me)) out.add(row(db, me, u));
            return r.page(out, 20);
        });
        s.on("api/relation/searchFollowUser", r -> {
            User me = r.me();
            String k = r.any("Keyword", "KeyWord", "SearchKey", "InputNo"), type = r.any("SearchType", "Type");
            List<User> pool = new ArrayList<>(db.followed(me));
            if (!type.equalsIgnoreCase("FOLLOW")) for (User u : db.fans(me)) if (!pool.contains(u)) pool.add(u);
            List<Object> out = new ArrayList<>();
            for (User u : pool) if (k.isEmpty() || u.nick.contains(k) || u.no.equals(k)) out.add(row(db, me, u));
            return out;
        });
        s.on("api/relation/getUserRalation", r -> {
            User me = r.me(), t = db.target(r.any("TargetUserId", "UserId"));
            boolean a = db.follows(me, t), c = db.follows(t, me);
            boolean blocked = db.blocked(t, me) || db.blocked(me, t);
            return m("RelationLevel", blocked ? "D" : a || c ? "C" : "A", "MeFollowTa", b(a), "TaFollowMe", b(c),
                    "AllowTalk", b(!blocked), "IsBlack", b(db.blocked(me, t)), "StopTalkMsg", blocked ? "你们之间存在拉黑关系，无法发送消息" : "");
        });
        // block list
        s.on("api/user/getBlackUserList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            List<String> ids = new ArrayList<>(me.blacks.keySet());
            for (int i = ids.size() - 1; i >= 0; i--) out.add(db.card(db.user(ids.get(i))));
            return out;
        });
        s.on("api/relation/addToBlackList", r -> {
            User me = r.me(), t = db.target(r.any("TargetUserId", "UserId"));
            if (t == me) throw fail(ERR, "不能拉黑自己");
            me.blacks.put(t.id, now());
            me.follows.remove(t.id);
            t.follows.remove(me.id);
            return true;
        });
        s.on("api/relation/removeFromBlackList", r -> {
            r.me().blacks.remove(r.any("TargetUserId", "UserId"));
            return true;
        });
        // reports
        for (String what : new String[]{"reportUser", "reportChatroom", "reportTimeline"})
            s.on("api/report/" + what, r -> {
                User me = r.me();
                Map<String, Object> rep = BackendServer.GSON.fromJson(r.body, Map.class);
                rep.remove("AccessToken");
                rep.putAll(m("Kind", what, "ReporterId", me.id, "Time", time(now())));
                db.reports.add(rep);
                return true;
            });
        // intimate relations
        s.on("api/relation/getRelationList", r -> {
            User me = r.me();
            List<Object> rel = new ArrayList<>(), goods = new ArrayList<>();
            for (String[] x : RELATIONS) {
                List<Object> users = new ArrayList<>();
                for (Bond bd : bonds(db)) {
                    if (!bd.relationId.equals(x[0]) || !bd.a.equals(me.id) && !bd.b.equals(me.id)) continue;
                    User o = db.user(bd.a.equals(me.id) ? bd.b : bd.a);
                    users.add(m("UserRelationId", bd.id, "UserId", o.id, "Avatar", o.avatar, "Nickname", o.nick, "Gender", o.gender,
                            "Intimacy", str(intimacy(db, me, o))));
                }
                rel.add(m("RelationId", x[0], "Name", x[1], "Max", x[2], "Top", x[2], "Min", x[3], "AllowType", x[4], "UserList", users));
            }
            for (Map.Entry<String, Long> e : RoomApi.box(db, me).entrySet()) {
                if (e.getValue() <= 0) continue;
                Map<String, Object> g = RoomApi.gift(e.getKey());
                goods.add(m("UserStoreId", e.getKey(), "GoodsId", e.getKey(), "GoodsName", g.get("GiftName"), "GoodsIcon", "", "PropIcon", "",
                        "PropValue", g.get("GiftDiamond"), "StockQty", str(e.getValue())));
            }
            int unread = 0;
            for (Apply a : applies(db)) if (a.to.equals(me.id) && a.state.equals("0")) unread++;
            return m("RelationList", rel, "GoodsList", goods, "UnreadMessageCount", str(unread));
        });
        s.on("api/relation/getFriendList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (User u : db.followed(me))
                if (db.follows(u, me)) {
                    // CAN_INVITE: no relation yet, no invitation of mine waiting, intimacy enough for the least relation (100, RELATIONS)
                    String state = bond(db, me, u) != null || intimacy(db, me, u) < 100 ? "CANNOT_INVITE" : "CAN_INVITE";
                    for (Apply a : applies(db)) if (a.from.equals(me.id) && a.to.equals(u.id) && a.state.equals("0")) state = "INVITED";
                    out.add(m("RelationFriendId", u.id, "UserId", u.id, "Avatar", u.avatar, "Nickname", u.nick, "Gender", u.gender,
                            "Intimacy", str(intimacy(db, me, u)), "State", state));
                }
            return r.page(out, 20);
        });
        s.on("api/relation/giveGift", r -> {
            User me = r.me(), t = db.target(r.s("TargetUserId"));
            long count = r.l("Count", 1);
            Map<String, Long> box = RoomApi.box(db, me);
            String id = r.s("UserStoreId");
            if (count < 1 || box.getOrDefault(id, 0L) < count) throw fail(ERR, "礼物数量不足");
            box.put(id, box.get(id) - count);
            long value = Long.parseLong((String) RoomApi.gift(id).get("GiftDiamond")) * count;
            RoomApi.box(db, t);
            intimacies(db).merge(pair(me, t), value, Long::sum);
            db.revenue(t, value, "收到亲密礼物");
            t.giftsGot.merge(id, count, Long::sum);
            return str(intimacy(db, me, t));
        });
        s.on("api/relation/sendRelationRequest", r -> {
            User me = r.me(), t = db.target(r.s("TargetUserId"));
            String[] rel = relation(r.s("RelationId"));
            if (!db.follows(me, t) || !db.follows(t, me)) throw fail(ERR, "互相关注后才能邀请");
            if (bond(db, me, t) != null) throw fail(ERR, "你们已经有亲密关系了");
            if (intimacy(db, me, t) < Long.parseLong(rel[3])) throw fail(ERR, "亲密度达到" + rel[3] + "才能邀请");
            boolean boy = "1".equals(me.gender), boys = boy && "1".equals(t.gender), girls = !boy && !"1".equals(t.gender);
            if (rel[4].equals("OPPOSITE") && (boys || girls) || rel[4].equals("BOYS") && !boys || rel[4].equals("GIRLS") && !girls)
                throw fail(ERR, "你们不能结成" + rel[1]);
            if (count(db, me, rel[0]) >= Integer.parseInt(rel[2]) || count(db, t, rel[0]) >= Integer.parseInt(rel[2])) throw fail(ERR, rel[1] + "位置已满");
            for (Apply a : applies(db)) if (a.from.equals(me.id) && a.to.equals(t.id) && a.state.equals("0")) throw fail(ERR, "已发送过邀请，请等待对方处理");
            Apply a = new Apply();
            a.id = db.id();
            a.from = me.id;
            a.to = t.id;
            a.relationId = rel[0];
            a.message = r.s("Message");
            a.at = now();
            applies(db).add(0, a);
            db.notifyUser(t.id, m("TypeCode", "702", "ApplyId", a.id, "FromUserId", me.id, "Content", me.nick + "邀请你成为" + rel[1]));
            return a.id;
        });
        s.on("api/relation/getApplyStatus", r -> answer(db, r, true));
        s.on("api/relation/getApplyResult", r -> answer(db, r, false));
        s.on("api/relation/ignoreApply", r -> {
            User me = r.me();
            Apply a = apply(db, r.s("ApplyId"));
            if (!a.from.equals(me.id) && !a.to.equals(me.id)) throw fail(ERR, "邀请不存在");
            applies(db).remove(a);
            return a.id;
        });
        s.on("api/relation/deleteRelation", r -> {
            User me = r.me();
            Bond bd = null;
            for (Bond x : bonds(db)) if (x.id.equals(r.s("UserRelationId")) && (x.a.equals(me.id) || x.b.equals(me.id))) bd = x;
            if (bd == null) throw fail(ERR, "关系不存在");
            bonds(db).remove(bd);
            db.notifyUser(bd.a.equals(me.id) ? bd.b : bd.a, m("TypeCode", "702", "Content", me.nick + "解除了与你的" + relation(bd.relationId)[1] + "关系"));
            return bd.id;
        });
        s.on("api/relation/getNotificationList", r -> notifications(db, r, true));
        s.on("api/relation/getNotificationPage", r -> notifications(db, r, false));
        // timeline
        s.on("api/timeline/getTimelineCategoryList", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] c : CATEGORIES) out.add(m("CategoryId", c[0], "CategoryName", c[1]));
            return out;
        });
        s.on("api/timeline/getTimelineListByCategory", r -> {
            User me = r.optMe();
            List<Post> all = visible(db, me);
            String c = r.s("CategoryId");
            if (c.equals("3")) all.removeIf(p -> me == null || !me.follows.containsKey(p.userId));
            if (c.equals("2")) {
                double lat = r.l("Lat", 0), lng = r.l("Lng", 0);
                all.removeIf(p -> p.lat.isEmpty());
                all.sort((a, b2) -> Double.compare(dist(a, lat, lng), dist(b2, lat, lng)));
            }
            return posts(db, r.page(all, 20), me);
        });
        s.on("api/timeline/getUserTimelineList", r -> {
            User me = r.optMe(), t = db.target(r.any("TargetUserId", "UserId"));
            return posts(db, r.page(postsOf(db, t), 20), me);
        });
        s.on("api/user/getUserTimeLineList", r -> {
            User me = r.optMe(), t = db.target(r.any("TargetUserId", "UserId"));
            return posts(db, r.page(postsOf(db, t), 20), me);
        });
        s.on("api/home/getAppHomePageTimeLine", r -> {
            User me = r.optMe();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Post p : visible(db, me)) all.add(post(db, p, me));
            Map<String, Object> page = RoomApi.anchored(r, all, "TimelineId");
            return page;
        });
        s.on("api/timeline/getTimelineDetail", r -> {
            User me = r.optMe();
            Post p = post(db, r);
            p.views++;
            return post(db, p, me);
        });
        s.on("api/timeline/createTimeline", r -> {
            create(db, r, r.me());
            return true;
        });
        s.on("api/user/createTimeline", r -> post(db, create(db, r, r.me()), r.me()));
        BackendServer.Handler delete = r -> {
            User me = r.me();
            Post p = post(db, r);
            if (!p.userId.equals(me.id)) throw fail(ERR, "只能删除自己的动态");
            db.posts.remove(p.id);
            return p.id;
        };
        s.on("api/timeline/deleteTimeline", delete);
        s.on("api/user/deleteTimeline", delete);
        s.on("api/timeline/praiseTimeline", r -> {
            User me = r.me();
            Post p = post(db, r);
            if (p.likes.putIfAbsent(me.id, now()) == null && !p.userId.equals(me.id))
                interaction(db, p, me, p.userId, "赞了你的动态");
            return true;
        });
        s.on("api/timeline/cancelPraiseTimeline", r -> {
            post(db, r).likes.remove(r.me().id);
            return true;
        });
        s.on("api/timeline/getPraiseUserList", r -> {
            Post p = post(db, r);
            List<Object> out = new ArrayList<>();
            List<String> ids = new ArrayList<>(p.likes.keySet());
            for (int i = ids.size() - 1; i >= 0; i--) {
                User u = db.user(ids.get(i));
                if (u != null) out.add(m("UserId", u.id, "NickName", u.nick, "Avatar", u.avatar, "Gender", u.gender, "Birthday", u.birthday, "VipConfig", vip(u)));
            }
            return r.page(out, 100);
        });
        s.on("api/timeline/replyTimeline", r -> {
            User me = r.me();
            Post p = post(db, r);
            String text = r.need("ReplyContent", "评论内容");
            if (text.length() > 500) throw fail(ERR, "评论不能超过500字");
            if (db.blocked(db.user(p.userId), me)) throw fail(ERR, "对方已将你拉黑");
            Reply x = new Reply();
            x.id = db.id();
            x.postId = p.id;
            x.userId = me.id;
            x.content = text;
            x.at = now();
            Reply to = p.replies.get(r.s("ToReplyId"));
            if (to != null) {
                x.parentId = to.parentId.isEmpty() ? to.id : to.parentId;
                x.toSubId = to.parentId.isEmpty() ? "" : to.id;
                x.toUserId = to.userId;
            }
            p.replies.put(x.id, x);
            String owner = to != null ? to.userId : p.userId;
            if (!owner.equals(me.id))
                interaction(db, p, me, owner, "评论了你：" + text);
            return reply(db, x, me);
        });
        s.on("api/timeline/getTimelineReplyList", r -> {
            User me = r.optMe();
            Post p = post(db, r);
            List<Object> out = new ArrayList<>();
            List<Reply> top = new ArrayList<>();
            for (Reply x : p.replies.values()) if (x.parentId.isEmpty()) top.add(0, x);
            for (Reply x : r.page(top, 20)) out.add(reply(db, x, me));
            return out;
        });
        s.on("api/timeline/getTimelineReplyChildren", r -> {
            User me = r.optMe();
            Reply parent = reply(db, r.s("ReplyId"));
            List<Reply> kids = children(db.posts.get(parent.postId), parent.id);
            List<Object> out = new ArrayList<>();
            for (Reply x : r.page(kids, 20)) out.add(reply(db, x, me));
            return out;
        });
        s.on("api/timeline/deleteReply", r -> {
            User me = r.me();
            Reply x = reply(db, r.s("ReplyId"));
            Post p = db.posts.get(x.postId);
            if (!x.userId.equals(me.id) && !p.userId.equals(me.id)) throw fail(ERR, "只能删除自己的评论");
            p.replies.remove(x.id);
            p.replies.values().removeIf(k -> k.parentId.equals(x.id));
            return x.id;
        });
        s.on("api/timeline/praiseReply", r -> {
            reply(db, r.s("ReplyId")).likes.putIfAbsent(r.me().id, now());
            return true;
        });
        s.on("api/timeline/cancelPraiseReply", r -> {
            reply(db, r.s("ReplyId")).likes.remove(r.me().id);
            return true;
        });
        for (String kind : new String[]{"Photo", "Audio", "Video"}) {
            BackendServer.Handler token = r -> {
                // a new user's avatar is uploaded before the account exists (profile completion): no sign-in needed
                r.optMe();
                return m("UploadToken", Storage.token(3600, kind.equals("Photo") ? Storage.PHOTO_RETURN : null), "ExpireTime", time(now() + 3600_000));
            };
            s.on("api/data/get" + kind + "UploadToken", token);
        }
    }

    // --- relations ---

    /** A user as the follow, fan and contact lists show them (SimpleUserModel). */
    static Map<String, Object> row(Db db, User me, User u) {
        Map<String, Object> m = db.card(u);
        RoomApi.Room room = RoomApi.roomOf(db, u);
        boolean hidden = "1".equals(u.privacy.get("RoomInUserPageHidden"));
        m.putAll(m("IsFollowTa", b(db.follows(me, u)), "TaFollowMe", b(db.follows(u, me)), "ActiveTimeHint", ago(u.lastActive),
                "InRoomSchema", room == null || hidden ? "" : RoomApi.scheme(room)));
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Apply> applies(Db db) {
        return (List<Apply>) db.bags.computeIfAbsent("applies", k -> new ArrayList<Apply>());
    }

    @SuppressWarnings("unchecked")
    static List<Bond> bonds(Db db) {
        return (List<Bond>) db.bags.computeIfAbsent("bonds", k -> new ArrayList<Bond>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Long> intimacies(Db db) {
        return (Map<String, Long>) db.bags.computeIfAbsent("intimacy", k -> new LinkedHashMap<String, Long>());
    }

    static String pair(User a, User b) {
        return a.id.compareTo(b.id) < 0 ? a.id + ":" + b.id : b.id + ":" + a.id;
    }

    static long intimacy(Db db, User a, User b) {
        return intimacies(db).getOrDefault(pair(a, b), 0L);
    }

    static String[] relation(String id) {
        for (String[] x : RELATIONS) if (x[0].equals(id)) return x;
        throw fail(ERR, "关系类型不存在");
    }

    static Bond bond(Db db, User a, User b) {
        for (Bond x : bonds(db)) if (x.a.equals(a.id) && x.b.equals(b.id) || x.a.equals(b.id) && x.b.equals(a.id)) return x;
        return null;
    }

    static int count(Db db, User u, String relationId) {
        int n = 0;
        for (Bond x : bonds(db)) if (x.relationId.equals(relationId) && (x.a.equals(u.id) || x.b.equals(u.id))) n++;
        return n;
    }

    static Apply apply(Db db, String id) {
        for (Apply a : applies(db)) if (a.id.equals(id)) return a;
        throw fail(ERR, "邀请不存在");
    }

    /** The invited user accepts (getApplyStatus) or refuses (getApplyResult) an invitation. */
    static Object answer(Db db, Req r, boolean accept) {
        User me = r.me();
        Apply a = apply(db, r.s("ApplyId"));
        if (!a.to.equals(me.id)) throw fail(ERR, "邀请不存在");
        if (!a.state.equals("0")) throw fail(ERR, "邀请已处理");
        User from = db.user(a.from);
        String[] rel = relation(a.relationId);
        if (accept) {
            if (bond(db, me, from) != null) throw fail(ERR, "你们已经有亲密关系了");
            if (count(db, me, rel[0]) >= Integer.parseInt(rel[2]) || count(db, from, rel[0]) >= Integer.parseInt(rel[2])) throw fail(ERR, rel[1] + "位置已满");
            Bond bd = new Bond();
            bd.id = db.id();
            bd.a = from.id;
            bd.b = me.id;
            bd.relationId = rel[0];
            bd.at = now();
            bonds(db).add(bd);
        }
        a.state = accept ? "1" : "2";
        String text = accept ? "你和" + from.nick + "成为了" + rel[1] : "你拒绝了" + from.nick + "的邀请";
        db.notifyUser(from.id, m("TypeCode", "702", "ApplyId", a.id, "Content", me.nick + (accept ? "接受了" : "拒绝了") + "你的" + rel[1] + "邀请"));
        return text;
    }

    static Object notifications(Db db, Req r, boolean received) {
        User me = r.me();
        List<Object> all = new ArrayList<>();
        for (Apply a : applies(db)) {
            if (!(received ? a.to : a.from).equals(me.id)) continue;
            User o = db.user(received ? a.from : a.to);
            String[] rel = relation(a.relationId);
            String[] states = {"待处理", "已接受", "已拒绝"};
            String content = received ? o.nick + "邀请你成为" + rel[1] + (a.message.isEmpty() ? "" : "：" + a.message) : "你邀请" + o.nick + "成为" + rel[1];
            // a pending invitation received is of type INVITE (accept / ignore); the text comes as coloured parts
            all.add(m("Id", a.id, "Type", received && a.state.equals("0") ? "INVITE" : "RESULT", "RelationId", rel[0], "Avatar", o.avatar,
                    "Gender", o.gender, "Title", o.nick, "Content", content, "ContentWithColor", List.of(m("Text", content, "Color", "#FF333333")),
                    "CreateAt", time(a.at), "CreateTimestamp", str(a.at / 1000), "Intimacy", str(intimacy(db, me, o)), "Max", rel[3],
                    "State", a.state, "StateText", states[Integer.parseInt(a.state)]));
        }
        return m("List", r.page(all, 20));
    }

    // --- timeline ---

    static Post post(Db db, Req r) {
        Post p = db.posts.get(r.s("TimelineId"));
        if (p == null) throw fail(ERR, "动态不存在或已删除");
        return p;
    }

    static Reply reply(Db db, String id) {
        for (Post p : db.posts.values()) if (p.replies.containsKey(id)) return p.replies.get(id);
        throw fail(ERR, "评论不存在或已删除");
    }

    static List<Reply> children(Post p, String parentId) {
        List<Reply> out = new ArrayList<>();
        for (Reply x : p.replies.values()) if (x.parentId.equals(parentId)) out.add(x);
        return out;
    }

    /** Posts newest first, without those of users who block the viewer or whom the viewer blocks. */
    static List<Post> visible(Db db, User me) {
        List<Post> out = new ArrayList<>();
        for (Post p : db.posts.values()) {
            User u = db.user(p.userId);
            if (u.status == 1 && !db.blocked(u, me) && !db.blocked(me, u)) out.add(0, p);
        }
        return out;
    }

    static List<Post> postsOf(Db db, User u) {
        List<Post> out = new ArrayList<>();
        for (Post p : db.posts.values()) if (p.userId.equals(u.id)) out.add(0, p);
        return out;
    }

    static double dist(Post p, double lat, double lng) {
        double a = Double.parseDouble(p.lat) - lat, b = Double.parseDouble(p.lng) - lng;
        return a * a + b * b;
    }

    static Post create(Db db, Req r, User me) {
        Post p = new Post();
        p.text = r.s("TextContent");
        p.type = r.s("ContentType").isEmpty() ? "0" : r.s("ContentType");
        JsonElement imgs = parse(r.raw("ImgList"));
        if (imgs != null && imgs.isJsonArray())
            for (JsonElement e : (JsonArray) imgs) {
                JsonObject o = e.getAsJsonObject();
                p.imgs.add(new String[]{Storage.url(db, field(o, "ImgPhotoKey")), field(o, "Width"), field(o, "Height")});
            }
        for (String url : r.list("ImgUrls")) p.imgs.add(new String[]{url, "", ""});
        JsonElement video = parse(r.raw("VideoDTO"));
        if (video != null && video.isJsonObject()) {
            JsonObject o = video.getAsJsonObject();
            p.video = new String[]{field(o, "VideoKey"), field(o, "Width"), field(o, "Height"), field(o, "Duration")};
        }
        if (p.imgs.isEmpty() && p.video == null) throw fail(ERR, "请选择您要发布的图片或视频");
        if (p.text.length() > 1000) throw fail(ERR, "内容不能超过1000字");
        if (p.imgs.size() > 9) throw fail(ERR, "最多9张图片");
        if (!r.s("UserSkillId").isEmpty()) {
            SkillApi.UserSkill k = db.userSkills.get(r.s("UserSkillId"));
            if (k == null || !k.userId.equals(me.id)) throw fail(ERR, "技能不存在");
            p.userSkillId = k.id;
        }
        p.id = db.id();
        p.userId = me.id;
        p.city = r.s("CityName");
        p.address = r.s("AddressName");
        p.lat = r.s("Latitude").matches("-?[\\d.]+") ? r.s("Latitude") : "";
        p.lng = r.s("Longitude").matches("-?[\\d.]+") ? r.s("Longitude") : "";
        p.at = now();
        db.posts.put(p.id, p);
        return p;
    }

    static JsonElement parse(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            String t = e.getAsString().trim();
            return t.isEmpty() ? null : JsonParser.parseString(t);
        }
        return e;
    }

    static String field(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<Object> posts(Db db, List<Post> list, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Post p : list) out.add(post(db, p, viewer));
        return out;
    }

    static final String INTERACTION_ACCOUNT = "xa3cc7185d0b60908d38f616b8aad8c8";

    /**
     * A like or comment told to the one it is for: the IM notice (TypeCode 108), and the interaction account's message
     * (attachment 108) that the 互动消息 list reads.
     */
    static void interaction(Db db, Post p, User me, String to, String text) {
        db.notifyUser(to, m("TypeCode", "108", "TimelineId", p.id, "FromUserId", me.id, "Content", me.nick + text));
        db.noticeMessage(INTERACTION_ACCOUNT, "互动消息", to, 108, m("TimelineId", p.id, "UserId", me.id, "UserAvatar", me.avatar,
                "UserNickName", me.nick, "CreateTimeStr", String.valueOf(now()), "ContentText", text,
                "TimelineCoverImg", p.imgs.isEmpty() ? "" : p.imgs.get(0)[0], "TimelineType", p.video == null ? "1" : "2",
                "Title", me.nick + text, "NameColor", ""), me.nick + text);
    }

    /** A post as TimelineItem. */
    static Map<String, Object> post(Db db, Post p, User viewer) {
        User u = db.user(p.userId);
        List<Object> imgs = new ArrayList<>();
        List<String> urls = new ArrayList<>(), sizes = new ArrayList<>();
        for (String[] i : p.imgs) {
            imgs.add(m("ImgUrl", i[0], "Width", i[1], "Height", i[2]));
            urls.add(i[0]);
            sizes.add(i[1] + "*" + i[2]);
        }
        SkillApi.UserSkill k = db.userSkills.get(p.userSkillId);
        return m("TimelineId", p.id, "UserId", u.id, "NickName", u.nick, "Avatar", u.avatar, "Gender", u.gender, "Birthday", u.birthday,
                "VipConfig", vip(u), "UserLastActiveTime", ago(u.lastActive), "TextContent", p.text, "ContentType", p.type,
                "ImgUrls", String.join(",", urls), "ImgSizes", String.join(",", sizes), "ImgDTOList", imgs,
                "VideoDTO", p.video == null ? null : m("VideoUrl", p.video[0], "VideoCoverImgUrl", "", "Width", p.video[1], "Height", p.video[2],
                        "Duration", p.video[3], "VideoGifUrl", "", "VideoWaterUrl", ""),
                "CityName", p.city, "AddressName", p.address, "CreateTime", time(p.at), "CreateTimeStr", ago(p.at),
                "ReplyCount", str(p.replies.size()), "LoveCount", str(p.likes.size()), "IsPraised", b(viewer != null && p.likes.containsKey(viewer.id)),
                "IsFollowed", b(db.follows(viewer, u)), "ViewCount", str(p.views), "Status", "1",
                "UserSkillId", k == null ? "" : k.id, "SkillName", k == null ? "" : SkillApi.skill(k.skillId)[1],
                "PriceStr", k == null ? "" : k.price + "钻/" + SkillApi.skill(k.skillId)[3],
                "ShareData", m("ShareTitle", u.nick + "的动态", "ShareDescription", p.text,
                        "ShareLink", "https://static.service.example/Basic/Share/index.html?timelineId=" + p.id, "ShareIconUrl", u.avatar));
    }

    /** A comment as TimelineComment (top-level ones carry their first replies). */
    static Map<String, Object> reply(Db db, Reply x, User viewer) {
        User u = db.user(x.userId), to = db.user(x.toUserId);
        Post p = db.posts.get(x.postId);
        Map<String, Object> m = m("ReplyId", x.id, "TimelineId", x.postId, "ReplierId", u.id, "ReplierName", u.nick, "ReplierAvatar", u.avatar,
                "ReplyContent", x.content, "ToReplyId", x.parentId, "ToSubReplyId", x.toSubId, "ToReplierId", to == null ? "" : to.id,
                "ToReplierName", to == null ? "" : to.nick, "CreateTime", time(x.at), "CreateTimeStr", ago(x.at),
                "IsPraised", b(viewer != null && x.likes.containsKey(viewer.id)), "PraisedCount", str(x.likes.size()));
        if (x.parentId.isEmpty()) {
            List<Reply> kids = children(p, x.id);
            List<Object> first = new ArrayList<>();
            for (int i = 0; i < Math.min(2, kids.size()); i++) first.add(reply(db, kids.get(i), viewer));
            m.putAll(m("SubReplyCount", str(kids.size()), "SubReplyList", first));
        }
        return m;
    }
}
