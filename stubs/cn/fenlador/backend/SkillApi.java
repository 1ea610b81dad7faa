/*
 * Registers request handlers on the given server that keep skills, skill orders and dispatch
 * orders in the shared Db, reading request fields through r and answering with string-valued maps.
 * A provider's skill starts at status "2" after apply or edit, review moves it to "1" or "4", and
 * only a "4" skill may be applied for again; price tiers open by counting the skill's orders at
 * status "4". Orders move through status codes by way of step, which first checks that the caller
 * is the buyer or the seller and that the current status is allowed: paying spends the buyer's
 * diamonds and sets "2", the seller's agreement sets "3", finishing sets "4" and credits the
 * seller, a refund request sets "5", a refused refund sets "6", and cancel, reject or an agreed
 * refund set "7", returning diamonds once the order was paid. Each room has at most one dispatch
 * at "1", new dispatches go to the front of the list kept in db.bags, and ending one sets "2" or
 * "3" with an end time.
 */
package cn.fenlador.backend;

import static cn.fenlador.backend.Db.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: skills (the catalogue, applications that the back office
 * reviews, service switch and price tiers unlocked by finished orders), provider lists and
 * details, skill orders paid in diamonds (pay, accept, reject, refund, finish, rate; the seller is
 * credited when the buyer finishes) and the dispatch orders of dispatch rooms.
 */
final class SkillApi {
    /** Skills: id, name, category, unit, levels. */
    static final String[][] SKILLS = {{"1", "王者荣耀", "游戏", "局", "青铜,白银,黄金,铂金,钻石,星耀,王者"},
            {"2", "和平精英", "游戏", "局", "青铜,白银,黄金,铂金,钻石,皇冠,王牌"}, {"3", "英雄联盟", "游戏", "局", "黑铁,青铜,白银,黄金,铂金,钻石,大师"},
            {"4", "声优聊天", "娱乐", "半小时", "萌新,进阶,专业"}, {"5", "唱歌", "娱乐", "首", "萌新,进阶,专业"}};
    /** Price tiers: price (diamonds), finished orders needed. */
    static final long[][] TIERS = {{10, 0}, {20, 10}, {30, 30}, {50, 100}};

    static final class UserSkill {
        String id, userId, skillId, level = "", gameRole = "", brief = "", audio = "", audioTime = "", cert = "", status = "2", service = "2";
        long price = 10, created;
    }

    static final class Order {
        String id, no, buyerId, sellerId, userSkillId, beginTime, memo, roomId = "", dispatchId = "", status = "1", sysMemo = "";
        long count, price, created;
        Map<String, Object> rate;
    }

    static final class Dispatch {
        String id, roomId, hostId, skillId, gender, priceRange, requirement, status = "1";
        long at, ended;
        final List<String> takers = new ArrayList<>();
    }

    static void register(BackendServer s) {
        Db db = s.db;
        s.on("api/skill/getAllSkillList", r -> {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (String[] k : SKILLS) groups.computeIfAbsent(k[2], x -> new ArrayList<>()).add(brief(k));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) out.add(m("CategoryName", g.getKey(), "SkillList", g.getValue()));
            return out;
        });
        s.on("api/skill/getRecommendSkillList", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] k : SKILLS) out.add(brief(k));
            return out;
        });
        s.on("api/skill/getSkillLevelList", r -> List.of(skill(r.need("SkillId", "技能")).clone()[4].split(",")));
        s.on("api/skill/getSkillSkuList", r -> {
            r.optMe();
            List<Map<String, Object>> all = new ArrayList<>();
            for (UserSkill k : db.userSkills.values()) {
                User u = db.user(k.userId);
                if (!k.status.equals("1") || !k.service.equals("1") || u == null || u.status != 1) continue;
                if (!r.s("SkillId").isEmpty() && !r.s("SkillId").equals(k.skillId)) continue;
                if (!r.s("Gender").isEmpty() && !r.s("Gender").equals(u.gender)) continue;
                if (!r.s("SkillLevel").isEmpty() && !r.s("SkillLevel").equals(k.level)) continue;
                if (r.flag("Online") && now() - u.lastActive > 600_000) continue;
                all.add(sku(db, k));
            }
            String sort = r.s("SortBy");
            if (sort.equals("2")) all.sort(Comparator.comparingLong(x -> Long.parseLong((String) x.get("Price"))));
            else if (sort.equals("3")) all.sort((a, b2) -> Long.compare(Long.parseLong((String) b2.get("TotalOrderCount")), Long.parseLong((String) a.get("TotalOrderCount"))));
            return RoomApi.anchored(r, all, "UserSkillId");
        });
        // my skills
        s.on("api/skill/getMyApplySkillList", r -> {
            User u = r.me();
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (String[] k : SKILLS) {
                UserSkill mine = null;
                for (UserSkill x : mine(db, u)) if (x.skillId.equals(k[0])) mine = x;
                Map<String, Object> m = brief(k);
                m.putAll(m("SkillBriefDesc", "", "OfficialBriefDesc", "", "UserSampleAvatar", "", "CertSampleImg", "",
                        "UserSkillStatus", mine == null ? "0" : mine.status, "UserSkillId", mine == null ? "" : mine.id,
                        "GameRoleList", List.of("法师", "射手", "辅助", "战士", "打野"), "LevelList", List.of(k[4].split(",")),
                        "IsNeedAudio", "1", "IsNeedCertImg", b(k[2].equals("游戏")), "IsNeedGameRole", b(k[2].equals("游戏"))));
                groups.computeIfAbsent(k[2], x -> new ArrayList<>()).add(m);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) out.add(m("CategoryName", g.getKey(), "ApplySkillDTOList", g.getValue()));
            return out;
        });
        s.on("api/skill/getMySkillList", r -> {
            User u = r.me();
            List<Object> out = new ArrayList<>();
            for (UserSkill k : mine(db, u)) out.add(manage(db, k));
            return out;
        });
        s.on("api/skill/skillApply", r -> {
            User u = r.me();
            String[] k = skill(r.need("SkillId", "技能"));
            UserSkill us = null;
            for (UserSkill x : mine(db, u)) if (x.skillId.equals(k[0])) us = x;
            if (us != null && !us.status.equals("4")) throw fail(ERR, us.status.equals("2") ? "该技能正在审核中" : "已申请过该技能");
            if (us == null) {
                us = new UserSkill();
                us.id = db.id();
                us.userId = u.id;
                us.skillId = k[0];
                us.created = now();
                db.userSkills.put(us.id, us);
            }
            fill(us, r, k);
            us.status = "2";
            return us.id;
        });
        s.on("api/skill/skillEdit", r -> {
            UserSkill us = own(db, r);
            fill(us, r, skill(us.skillId));
            us.status = "2";
            us.service = "2";
            return us.id;
        });
        s.on("api/skill/setSkillServiceStatus", r -> {
            UserSkill us = own(db, r);
            if (!us.status.equals("1")) throw fail(ERR, "技能审核通过后才能接单");
            us.service = r.s("ServiceStatus").equals("1") ? "1" : "2";
            return us.service;
        });
        s.on("api/skill/setSkillPrice", r -> {
            UserSkill us = own(db, r);
            long price = r.l("Price", -1);
            boolean ok = false;
            for (long[] t : TIERS) ok |= t[0] == price && finished(db, us) >= t[1];
            if (!ok) throw fail(ERR, "该价格尚未解锁");
            us.price = price;
            return str(price);
        });
        s.on("api/skill/getSkillPriceDescription", r -> {
            String[] k = skill(r.need("SkillId", "技能"));
            List<Object> out = new ArrayList<>();
            for (String level : k[4].split(",")) {
                List<Object> prices = new ArrayList<>();
                for (long[] t : TIERS) prices.add(m("Price", str(t[0]), "LimitOrderCount", str(t[1])));
                out.add(m("LevelName", level, "PriceList", prices));
            }
            return out;
        });
        s.on("api/user/getUserSkillDetail", r -> {
            UserSkill k = db.userSkills.get(r.s("UserSkillId"));
            if (k == null) throw fail(ERR, "技能不存在");
            return detail(db, k, r.optMe());
        });
        s.on("api/user/getUserSkillRateList", r -> {
            List<Object> all = new ArrayList<>();
            for (Order o : orders(db)) if (o.userSkillId.equals(r.s("UserSkillId")) && o.rate != null) all.add(o.rate);
            return r.page(all, 20);
        });
        // orders
        s.on("api/skill/getCreateOrderData", r -> {
            r.me();
            User t = db.target(r.need("TargetUserId", "用户"));
            List<Object> list = new ArrayList<>();
            for (UserSkill k : mine(db, t))
                if (k.status.equals("1") && k.service.equals("1")) {
                    String[] sk = skill(k.skillId);
                    list.add(m("UserSkillId", k.id, "SkillId", k.skillId, "SkillName", sk[1], "UserId", t.id, "Price", str(k.price), "UnitName", sk[3]));
                }
            return m("UserId", t.id, "NickName", t.nick, "Avatar", t.avatar, "CurrentServerTime", time(now()), "UserSkillList", list);
        });
        s.on("api/skill/createSkillOrder", r -> {
            User u = r.me();
            UserSkill k = db.userSkills.get(r.need("UserSkillId", "技能"));
            if (k == null || !k.status.equals("1") || !k.service.equals("1")) throw fail(ERR, "该技能暂不接单");
            if (k.userId.equals(u.id)) throw fail(ERR, "不能给自己下单");
            long count = r.l("OrderCount", 1);
            if (count < 1 || count > 99) throw fail(ERR, "下单数量不正确");
            Order o = new Order();
            o.id = db.id();
            o.no = "O" + day(now()).replace("-", "") + o.id;
            o.buyerId = u.id;
            o.sellerId = k.userId;
            o.userSkillId = k.id;
            o.beginTime = r.need("BeginTime", "服务时间");
            o.memo = r.s("BuyerMemo");
            o.count = count;
            o.price = k.price;
            o.roomId = r.s("ChatroomId");
            o.dispatchId = r.s("DispatchOrderId");
            o.created = now();
            db.orders.put(o.id, o);
            return o.id;
        });
        s.on("api/skill/getSkillOrderDetail", r -> {
            User u = r.me();
            Order o = order(db, r, u, null);
            return orderDetail(db, o);
        });
        // the app reads the answer as the buyer's new diamond balance
        s.on("api/skill/paySkillOrder", r -> {
            step(db, r, true, "1", o -> {
                RoomApi.spend(db, db.user(o.buyerId), o.price * o.count, "技能订单");
                o.status = "2";
                notice(db, o, o.sellerId, "你有新的订单，请及时接单");
            });
            return str(r.me().diamonds);
        });
        s.on("api/skill/cancelSkillOrder", r -> step(db, r, true, "1,2", o -> {
            if (o.status.equals("2")) db.diamonds(db.user(o.buyerId), o.price * o.count, "订单取消退款");
            o.status = "7";
            o.sysMemo = "买家取消了订单";
        }));
        s.on("api/skill/sellerAgreeSkillOrder", r -> step(db, r, false, "2", o -> {
            o.status = "3";
            notice(db, o, o.buyerId, "卖家已接单");
        }));
        s.on("api/skill/sellerRejectSkillOrder", r -> step(db, r, false, "2", o -> {
            db.diamonds(db.user(o.buyerId), o.price * o.count, "订单被拒退款");
            o.status = "7";
            o.sysMemo = "卖家拒绝了订单";
            notice(db, o, o.buyerId, "卖家拒绝了订单，钻石已退回");
        }));
        s.on("api/skill/buyerAskSkillOrderRefund", r -> step(db, r, true, "3", o -> {
            o.status = "5";
            o.sysMemo = "买家申请退款";
            notice(db, o, o.sellerId, "买家申请退款");
        }));
        s.on("api/skill/sellerAgreeSkillOrderRefund", r -> step(db, r, false, "5", o -> {
            db.diamonds(db.user(o.buyerId), o.price * o.count, "订单退款");
            o.status = "7";
            o.sysMemo = "卖家同意退款";
            notice(db, o, o.buyerId, "卖家同意退款，钻石已退回");
        }));
        s.on("api/skill/sellerRejectSkillOrderRefund", r -> step(db, r, false, "5", o -> {
            o.status = "6";
            o.sysMemo = "卖家拒绝退款，平台介入处理中";
            notice(db, o, o.buyerId, "卖家拒绝退款，平台介入处理中");
        }));
        s.on("api/skill/buyerFinishSkillOrder", r -> step(db, r, true, "3", o -> {
            o.status = "4";
            db.revenue(db.user(o.sellerId), o.price * o.count, "技能订单收入");
            notice(db, o, o.sellerId, "订单已完成，收入已到账");
        }));
        s.on("api/skill/buyerRateSkillOrder", r -> {
            User u = r.me();
            Order o = order(db, r, u, true);
            if (!o.status.equals("4") || o.rate != null) throw fail(ERR, "该订单不能评价");
            int score = r.i("RateScore", 0);
            if (score < 1 || score > 5) throw fail(ERR, "请选择评分");
            o.rate = m("RateId", db.id(), "OrderId", o.id, "UserSkillId", o.userSkillId, "BuyerUserId", u.id, "BuyerNickName", r.flag("IsHidden") ? "匿名用户" : u.nick,
                    "BuyerAvatar", r.flag("IsHidden") ? "" : u.avatar, "RateScore", str(score), "IsHidden", b(r.flag("IsHidden")),
                    "RateContent", r.s("RateContent"), "CreateTime", time(now()));
            return o.rate;
        });
        s.on("api/skill/buyerDeleteSkillOrder", r -> {
            User u = r.me();
            Order o = order(db, r, u, true);
            if (!o.status.equals("4") && !o.status.equals("7")) throw fail(ERR, "进行中的订单不能删除");
            db.orders.remove(o.id);
            return o.id;
        });
        s.on("api/skill/getBuyerSkillOrderList", r -> orderList(db, r, true));
        s.on("api/skill/getSellerSkillOrderList", r -> orderList(db, r, false));
        // dispatch orders
        s.on("api/skill/getDispatchOrderSkillList", r -> {
            RoomApi.room(db, r);
            List<Object> out = new ArrayList<>();
            for (String[] k : SKILLS) out.add(m("SkillId", k[0], "SkillName", k[1], "SkillIcon", "", "PriceRangeList", List.of("10-20", "20-50", "50以上")));
            return out;
        });
        s.on("api/skill/dispatchOrder", r -> {
            RoomApi.Room room = RoomApi.managed(db, r);
            if (!room.templateId.equals("5004")) throw fail(ERR, "只有派单房可以派单");
            Dispatch cur = current(db, room);
            if (cur != null) throw fail(DISPATCHING, "当前有正在进行的派单");
            Dispatch d = new Dispatch();
            d.id = db.id();
            d.roomId = room.id;
            d.hostId = r.me().id;
            d.skillId = skill(r.need("SkillId", "技能"))[0];
            d.gender = r.s("Gender");
            d.priceRange = r.s("PriceRange");
            d.requirement = r.s("CustomerRequirement");
            d.at = now();
            dispatches(db).add(0, d);
            RoomApi.message(db, room, d.hostId, 413, m("ChatroomId", room.id, "DispatchOrderId", d.id, "Status", d.status));
            for (UserSkill k : db.userSkills.values())
                if (k.skillId.equals(d.skillId) && k.status.equals("1") && !k.userId.equals(d.hostId)) {
                    db.notifyUser(k.userId, m("TypeCode", "107", "DispatchOrderId", d.id, "ChatroomId", room.id));
                    String[] sk = skill(d.skillId);
                    db.noticeMessage(DISPATCH_ACCOUNT, "派单中心", k.userId, 107, m("CreateTime", time(d.at), "CustomerRequirement", d.requirement, "Gender", d.gender,
                            "Scheme", RoomApi.scheme(room), "SkillIcon", "", "SkillName", sk[1], "Title", "派单：" + sk[1], "Status", d.status), "派单：" + sk[1]);
                }
            return d.id;
        });
        s.on("api/skill/dispatchOrderFinish", r -> endDispatch(db, r, "2"));
        s.on("api/skill/dispatchOrderDiscard", r -> endDispatch(db, r, "3"));
        s.on("api/skill/getChatroomDispatchOrderDetail", r -> {
            RoomApi.Room room = RoomApi.room(db, r);
            Dispatch d = current(db, room);
            if (d == null) return m("Status", "0");
            String[] k = skill(d.skillId);
            return m("DispatchOrderId", d.id, "Status", d.status, "PassedSeconds", str((now() - d.at) / 1000), "CustomerRequirement", d.requirement,
                    "PriceRange", d.priceRange, "SkillId", d.skillId, "SkillName", k[1], "OrderTime", time(d.at),
                    "DispatchUserCount", str(d.takers.size()), "Gender", d.gender);
        });
        s.on("api/skill/getChatroomMonthDispatchOrderData", r -> dispatchData(db, RoomApi.room(db, r)));
        s.on("api/skill/getDispatchOrderCenterDataList", r -> {
            User u = r.me();
            List<Object> all = new ArrayList<>();
            for (Dispatch d : dispatches(db)) {
                boolean mine = false;
                for (UserSkill k : mine(db, u)) mine |= k.skillId.equals(d.skillId) && k.status.equals("1");
                if (!mine) continue;
                String[] k = skill(d.skillId);
                all.add(m("DispatchOrderId", d.id, "Title", "派单：" + k[1], "SkillName", k[1], "SkillIcon", "", "Gender", d.gender,
                        "CustomerRequirement", d.requirement, "Status", d.status, "CreateTime", time(d.at),
                        "Scheme", RoomApi.scheme(db.rooms.get(d.roomId))));
            }
            return m("LastCreateTime", all.isEmpty() ? r.s("LastCreateTime") : ((Map<?, ?>) all.get(all.size() - 1)).get("CreateTime"),
                    "DispatchOrderList", r.page(all, 20));
        });
    }

    interface Step {
        void run(Order o);
    }

    static String[] skill(String id) {
        for (String[] k : SKILLS) if (k[0].equals(id)) return k;
        throw fail(ERR, "技能不存在");
    }

    static Map<String, Object> brief(String[] k) {
        return m("SkillId", k[0], "SkillName", k[1], "SkillIcon", "", "UnitName", k[3], "SchemeLink", "enen://apppage/skill/skulist?skillId=" + k[0]);
    }

    static List<UserSkill> mine(Db db, User u) {
        List<UserSkill> out = new ArrayList<>();
        for (UserSkill k : db.userSkills.values()) if (k.userId.equals(u.id)) out.add(k);
        return out;
    }

    static UserSkill own(Db db, Req r) {
        UserSkill k = db.userSkills.get(r.need("UserSkillId", "技能"));
        if (k == null || !k.userId.equals(r.me().id)) throw fail(ERR, "技能不存在");
        return k;
    }

    static void fill(UserSkill us, Req r, String[] k) {
        us.level = r.s("SkillLevel");
        if (!us.level.isEmpty() && !List.of(k[4].split(",")).contains(us.level)) throw fail(ERR, "段位不正确");
        us.gameRole = r.s("GameRole");
        us.brief = r.s("BriefDesc");
        us.audio = Storage.url(r.db, r.s("SkillAudioUrl"));
        us.audioTime = r.s("AudioTime");
        us.cert = Storage.url(r.db, r.s("SkillCertImg"));
        if (k[2].equals("游戏") && us.cert.isEmpty()) throw fail(ERR, "请上传技能截图");
    }

    static boolean review(Db db, String id, boolean pass) {
        UserSkill k = db.userSkills.get(id);
        if (k == null || !k.status.equals("2")) return false;
        k.status = pass ? "1" : "4";
        return true;
    }

    static List<Order> orders(Db db) {
        return new ArrayList<>(db.orders.values());
    }

    static long finished(Db db, UserSkill k) {
        long n = 0;
        for (Order o : orders(db)) if (o.userSkillId.equals(k.id) && o.status.equals("4")) n++;
        return n;
    }

    static Map<String, Object> stats(Db db, UserSkill k) {
        long rates = 0, sum = 0, good = 0;
        for (Order o : orders(db))
            if (o.userSkillId.equals(k.id) && o.rate != null) {
                int sc = Integer.parseInt((String) o.rate.get("RateScore"));
                rates++;
                sum += sc;
                if (sc >= 4) good++;
            }
        return m("TotalOrderCount", str(finished(db, k)), "RateCount", str(rates), "AvgRateScore", rates == 0 ? "5.0" : String.format("%.1f", sum / (double) rates),
                "RateScore", rates == 0 ? "5.0" : String.format("%.1f", sum / (double) rates), "GoodRate", rates == 0 ? "100%" : good * 100 / rates + "%");
    }

    static Map<String, Object> manage(Db db, UserSkill k) {
        String[] sk = skill(k.id == null ? "" : k.skillId);
        List<Object> prices = new ArrayList<>();
        for (long[] t : TIERS) prices.add(m("Price", str(t[0]), "CanSet", b(finished(db, k) >= t[1])));
        Map<String, Object> m = m("UserSkillId", k.id, "SkillId", k.skillId, "SkillName", sk[1], "SkillIcon", "", "UnitName", sk[3],
                "SkillStatus", k.status, "ServiceStatus", k.service, "SkillLevel", k.level, "Price", str(k.price), "PriceList", prices,
                "GameRole", k.gameRole, "BriefDesc", k.brief, "SkillBriefDesc", k.brief, "OfficialBriefDesc", "", "SkillAudioUrl", k.audio,
                "AudioTime", k.audioTime, "SkillCertImg", k.cert, "IsNeedCertImg", b(sk[2].equals("游戏")), "IsNeedGameRole", b(sk[2].equals("游戏")),
                "GameRoleList", List.of("法师", "射手", "辅助", "战士", "打野"), "LevelList", List.of(sk[4].split(",")), "SkillVideoUrl", "",
                "UserSampleAvatar", "", "CertSampleImg", "");
        m.putAll(stats(db, k));
        return m;
    }

    /** A provider's skill (UserSkillDetailModel, and the profile's skill list). */
    static Map<String, Object> detail(Db db, UserSkill k, User viewer) {
        User u = db.user(k.userId);
        String[] sk = skill(k.skillId);
        Map<String, Object> m = db.card(u);
        m.putAll(manage(db, k));
        m.putAll(m("MeFollowTa", b(db.follows(viewer, u)), "OnlineTime", ago(u.lastActive), "SkillLevelIcon", "", "SkillLevelBgColor", "#FF8FAFFF",
                "LevelBgColor", "#FF8FAFFF", "UnitName", sk[3]));
        return m;
    }

    static Map<String, Object> sku(Db db, UserSkill k) {
        Map<String, Object> m = detail(db, k, null);
        m.putAll(m("SmallIcon", "", "HornTagIcon", "", "NameTextColor", "", "LevelTextColor", "", "ColorFrom", "", "ColorTo", "", "SkuMedalList", new ArrayList<>()));
        return m;
    }

    static Order order(Db db, Req r, User u, Boolean buyer) {
        Order o = db.orders.get(r.need("OrderId", "订单"));
        boolean isBuyer = o != null && o.buyerId.equals(u.id), isSeller = o != null && o.sellerId.equals(u.id);
        if (o == null || (buyer == null ? !isBuyer && !isSeller : buyer ? !isBuyer : !isSeller)) throw fail(ERR, "订单不存在");
        return o;
    }

    /** An order action allowed to the buyer (or seller) in the given statuses. */
    static Object step(Db db, Req r, boolean buyer, String from, Step step) {
        Order o = order(db, r, r.me(), buyer);
        if (!List.of(from.split(",")).contains(o.status)) throw fail(ERR, "订单状态已变化，请刷新");
        step.run(o);
        return o.status;
    }

    /** The order assistant's and the dispatch centre's IM accounts (their sessions on the Messages tab list the notices). */
    static final String ORDER_ACCOUNT = "xcee02d852184c37b1656ada378b0789", DISPATCH_ACCOUNT = "x83b992dbb4e4dfca9c971200d797a86";

    static void notice(Db db, Order o, String to, String text) {
        db.notifyUser(to, m("TypeCode", "106", "OrderId", o.id, "OrderStatus", o.status, "Content", text));
        boolean seller = to.equals(o.sellerId);
        User other = db.user(seller ? o.buyerId : o.sellerId);
        String[] sk = skill(db.userSkills.get(o.userSkillId).skillId);
        db.noticeMessage(ORDER_ACCOUNT, "订单助手", to, 106, m("Title", text, "OrderId", o.id, "OrderNo", o.no, "UserAvatar", other.avatar,
                "UserType", seller ? "2" : "1", "SkillName", sk[1], "OrderCount", str(o.count), "UnitName", sk[3], "MsgCreateTime", time(now()),
                "BeginTime", o.beginTime, "OrderClientStatus", o.status), text);
    }

    static List<String> actions(Order o, boolean buyer) {
        switch (o.status) {
            case "1":
                return buyer ? List.of("PayOrder", "CancelOrder") : List.of();
            case "2":
                return buyer ? List.of("CancelOrder") : List.of("AgreeOrder", "RejectOrder");
            case "3":
                return buyer ? List.of("FinishOrder", "RequestRefund") : List.of();
            case "4":
                return buyer && o.rate == null ? List.of("RateOrder") : List.of();
            case "5":
                return buyer ? List.of() : List.of("AgreeRefund", "RejectRefund");
            default:
                return List.of();
        }
    }

    static Map<String, Object> row(Db db, Order o) {
        User b = db.user(o.buyerId), s = db.user(o.sellerId);
        UserSkill k = db.userSkills.get(o.userSkillId);
        String[] sk = skill(k.skillId);
        return m("OrderId", o.id, "OrderNo", o.no, "OrderAmount", str(o.price * o.count), "OrderPrice", str(o.price), "OrderCount", str(o.count),
                "IsRate", b(o.rate != null), "BeginTime", o.beginTime, "PayStatus", b(!o.status.equals("1") && !o.status.equals("7")),
                "OrderClientStatus", o.status, "RateScore", o.rate == null ? "" : o.rate.get("RateScore"), "BuyerMemo", o.memo,
                "BuyerUserId", b.id, "BuyerNickName", b.nick, "BuyerAvatar", b.avatar, "SellerUserId", s.id, "SellerNickName", s.nick,
                "SellerAvatar", s.avatar, "UnitName", sk[3], "SkillName", sk[1], "SkillIcon", "", "SkillId", sk[0], "UserSkillId", k.id,
                "CreateTime", time(o.created));
    }

    static Map<String, Object> orderDetail(Db db, Order o) {
        Map<String, Object> m = row(db, o);
        m.putAll(m("OrderRate", o.rate == null ? m() : o.rate, "SysMemo", o.sysMemo, "SellerUserDTO", db.card(db.user(o.sellerId)), "BuyerUserDTO", db.card(db.user(o.buyerId)),
                "SellerActionList", actions(o, false), "BuyerActionList", actions(o, true)));
        return m;
    }

    static Object orderList(Db db, Req r, boolean buyer) {
        User u = r.me();
        List<Object> all = new ArrayList<>();
        List<Order> list = orders(db);
        for (int i = list.size() - 1; i >= 0; i--) {
            Order o = list.get(i);
            if ((buyer ? o.buyerId : o.sellerId).equals(u.id)) all.add(row(db, o));
        }
        return r.page(all, 20);
    }

    @SuppressWarnings("unchecked")
    static List<Dispatch> dispatches(Db db) {
        return (List<Dispatch>) db.bags.computeIfAbsent("dispatches", k -> new ArrayList<Dispatch>());
    }

    static Dispatch current(Db db, RoomApi.Room room) {
        for (Dispatch d : dispatches(db)) if (d.roomId.equals(room.id) && d.status.equals("1")) return d;
        return null;
    }

    static Object endDispatch(Db db, Req r, String status) {
        RoomApi.Room room = RoomApi.managed(db, r);
        Dispatch d = current(db, room);
        if (d == null || !d.id.equals(r.s("DispatchOrderId"))) throw fail(ERR, "派单不存在或已结束");
        d.status = status;
        d.ended = now();
        RoomApi.message(db, room, r.me().id, 413, m("ChatroomId", room.id, "DispatchOrderId", d.id, "Status", d.status));
        return d.id;
    }

    /** A dispatch room's current order and this month's figures (DispatchOrderDataModel). */
    static Map<String, Object> dispatchData(Db db, RoomApi.Room room) {
        if (!"5004".equals(room.templateId)) return null;
        Dispatch cur = current(db, room);
        long month = java.sql.Date.valueOf(day(now()).substring(0, 8) + "01").getTime();
        long n = 0, ok = 0, secs = 0;
        for (Dispatch d : dispatches(db))
            if (d.roomId.equals(room.id) && d.at >= month && !d.status.equals("1")) {
                n++;
                if (d.status.equals("2")) ok++;
                secs += (d.ended - d.at) / 1000;
            }
        return m("CurrentOrderId", cur == null ? "" : cur.id, "PassedSeconds", cur == null ? "0" : str((now() - cur.at) / 1000),
                "OrderCount", str(n), "SuccessRate", n == 0 ? "0%" : ok * 100 / n + "%", "FailRate", n == 0 ? "0%" : (n - ok) * 100 / n + "%",
                "AvgRateScore", "5.0", "DispatchOrderDuration", n == 0 ? "0" : str(secs / n / 60));
    }
}
