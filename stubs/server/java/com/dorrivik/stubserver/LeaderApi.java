package com.dorrivik.stubserver;

import static com.dorrivik.stubserver.ShopApi.one;
import static com.dorrivik.stubserver.ShopApi.page;
import static com.dorrivik.stubserver.ShopApi.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in backend: the customer's member and team-leader endpoints (CuiUrl: memberInfo, platformInfo,
 * leaderApply, leaderOrderList, leaderOrderDetail, leaderConfirmOrder, leaderSignOrder, superLeaderInfo,
 * teamShopList, teamLeaderList), identity = the member id mid. Members (seed/shop.json, seed/leader.json),
 * communities (one per leader) and the platform settings are seeded; pickup orders (orderType "2") reach the
 * leader of their communityId. Signing a pickup off pays the leader leaderRate of the goods amount
 * (balance and a "deals" row, dealType "2").
 */
public class LeaderApi {
    private final Store store;
    private final Random random = new Random();

    LeaderApi(StubServer server, Store store) {
        this.store = store;
        String m = StubServer.MEMBER;
        server.route(m + "memberInfo", this::memberInfo);
        server.route(m + "platformInfo", b -> new HashMap<>(store.table("platform").get(0)));
        server.route(m + "leaderApply", this::leaderApply);
        server.route(m + "leaderOrderList", this::leaderOrderList);
        server.route(m + "leaderOrderDetail", this::leaderOrderDetail);
        server.route(m + "leaderConfirmOrder", this::leaderConfirmOrder);
        server.route(m + "leaderSignOrder", this::leaderSignOrder);
        server.route(m + "superLeaderInfo", this::superLeaderInfo);
        // 邀请的店铺: id, name, image, phone, location, createDate
        server.route(m + "teamShopList", b -> page(b, rows(invited("shops", superLeader(b)), "logo", "phone", "location")));
        // 邀请的团长(团员): name 团长名, avatar 头像, phone 手机, location 社区名
        server.route(m + "teamLeaderList", b -> page(b, rows(invited("communities", superLeader(b)), "headurl", "mobile", "communityName")));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private Map<String, Object> member(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = store.find("members", "mid", str(body, "mid"));
        if (member == null) {
            throw new StubServer.Refused("会员不存在");
        }
        return member;
    }

    private Map<String, Object> leader(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = member(body);
        if (!"1".equals(member.get("leader"))) {
            throw new StubServer.Refused("您还不是团长");
        }
        return member;
    }

    private Map<String, Object> superLeader(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = member(body);
        if (!"1".equals(member.get("superLeader"))) {
            throw new StubServer.Refused("您还不是超级团长");
        }
        return member;
    }

    /** Shops or communities that joined with this member's invite code. */
    private List<Map<String, Object>> invited(String table, Map<String, Object> member) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (member.get("selfCode").equals(row.get("inviteCode"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** List rows in the fields of CuiDataListBean: id, name, image/avatar, phone, location, createDate. */
    private static List<Map<String, Object>> rows(List<Map<String, Object>> from, String image, String phone, String location) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : from) {
            Map<String, Object> row = one("id", r.get("id"));
            row.put("name", r.containsKey("leaderName") ? r.get("leaderName") : r.get("name"));
            row.put("image", r.get(image));
            row.put("avatar", r.get(image));
            row.put("phone", r.get(phone));
            row.put("location", r.get(location));
            row.put("createDate", r.get("createDate"));
            rows.add(row);
        }
        return rows;
    }

    private Map<String, Object> memberInfo(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = member(body);
        Map<String, Object> reply = new HashMap<>();
        for (String key : new String[]{"headurl", "nickname", "sex", "balance", "leader", "superLeader"}) {
            reply.put(key, member.get(key));
        }
        return reply;
    }

    /** The member becomes the leader of a new community (pickup point) at the chosen place. */
    private Map<String, Object> leaderApply(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = member(body);
        if ("1".equals(member.get("leader"))) {
            throw new StubServer.Refused("您已是团长，无需重复提交");
        }
        for (String key : new String[]{"leaderName", "mobile", "weixin", "communityName", "location", "lat", "lng", "idCards"}) {
            if (str(body, key).isEmpty()) {
                throw new StubServer.Refused("请填写完整的申请信息");
            }
        }
        String inviteCode = str(body, "inviteCode");
        if (!inviteCode.isEmpty() && store.find("members", "selfCode", inviteCode) == null) {
            throw new StubServer.Refused("邀请码不正确");
        }
        Map<String, Object> community = new HashMap<>();
        community.put("id", "cm" + (store.table("communities").size() + 1));
        community.put("leaderMid", member.get("mid"));
        for (String key : new String[]{"leaderName", "mobile", "weixin", "communityName", "district", "location", "lat", "lng",
                "remarks", "inviteCode", "idCards"}) {
            community.put(key, str(body, key));
        }
        community.put("headurl", member.get("headurl"));
        community.put("createDate", now());
        store.table("communities").add(community);
        member.put("leader", "1");
        member.put("communityId", community.get("id"));
        return new HashMap<>();
    }

    /** A pickup order routed to this leader's community, or a refusal. */
    private Map<String, Object> order(Map<String, Object> leader, String oid) throws StubServer.Refused {
        Map<String, Object> order = store.find("orders", "id", oid);
        if (order == null || !"2".equals(order.get("orderType")) || !leader.get("communityId").equals(order.get("communityId"))) {
            throw new StubServer.Refused("订单不存在");
        }
        return order;
    }

    /** status "" all, else one orderStatus; newest first. */
    private Map<String, Object> leaderOrderList(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> leader = leader(body);
        String status = str(body, "status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : store.table("orders")) {
            if (!"2".equals(order.get("orderType")) || !leader.get("communityId").equals(order.get("communityId"))
                    || (!status.isEmpty() && !status.equals(order.get("orderStatus")))) {
                continue;
            }
            Map<String, Object> row = new HashMap<>();
            for (String key : new String[]{"id", "orderNo", "placeDate", "orderStatus", "realAmount", "phone",
                    "logisticsName", "logisticsCode", "logisticsNo"}) {
                row.put(key, order.get(key));
            }
            List<?> goods = (List<?>) order.get("goodsList");
            int count = 0;
            for (Object g : goods) {
                count += Integer.parseInt(((Map<?, ?>) g).get("count").toString());
            }
            Map<?, ?> first = (Map<?, ?>) goods.get(0);
            row.put("goodsName", first.get("name"));
            row.put("goodsImage", first.get("image"));
            row.put("goodsCount", String.valueOf(count));
            rows.add(row);
        }
        rows.sort((a, b) -> ((String) b.get("placeDate")).compareTo((String) a.get("placeDate")));
        return page(body, rows);
    }

    private Map<String, Object> leaderOrderDetail(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = order(leader(body), str(body, "oid"));
        Map<String, Object> reply = new HashMap<>();
        for (String key : new String[]{"orderNo", "placeDate", "orderStatus", "phone", "goodsList", "goodsAmount", "couponValue",
                "carriage", "logisticsNo", "sendDate", "takeDate", "memberRemarks"}) {
            reply.put(key, order.get(key));
        }
        reply.put("amount", order.get("realAmount"));
        Map<String, Object> buyer = store.find("members", "mid", order.get("mid"));
        reply.put("nickname", buyer == null ? order.get("name") : buyer.get("nickname"));
        reply.put("headurl", buyer == null ? "" : buyer.get("headurl"));
        return reply;
    }

    /** The goods reached the leader: the order awaits pickup with its pickup code. */
    private Map<String, Object> leaderConfirmOrder(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = order(leader(body), str(body, "oid"));
        if (!"7".equals(order.get("orderStatus"))) {
            throw new StubServer.Refused("订单当前状态不能确认收货");
        }
        order.put("orderStatus", "8");
        if (str(order, "pickCode").isEmpty()) {
            order.put("pickCode", String.format("%06d", random.nextInt(1000000)));
        }
        return new HashMap<>();
    }

    /** The customer's pickup code hands the order over: completed, and the leader earns. */
    private Map<String, Object> leaderSignOrder(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> leader = leader(body);
        String pickCode = str(body, "pickCode");
        Map<String, Object> order = null;
        for (Map<String, Object> row : store.table("orders")) {
            if ("2".equals(row.get("orderType")) && leader.get("communityId").equals(row.get("communityId"))
                    && "8".equals(row.get("orderStatus")) && pickCode.equals(row.get("pickCode"))) {
                order = row;
            }
        }
        if (order == null) {
            throw new StubServer.Refused("提货码不正确");
        }
        order.put("orderStatus", "9");
        order.put("takeDate", now());
        double earning = Double.parseDouble(str(order, "goodsAmount"))
                * Double.parseDouble(str(store.table("platform").get(0), "leaderRate"));
        leader.put("balance", money(Double.parseDouble(str(leader, "balance")) + earning));
        Map<String, Object> deal = new HashMap<>();
        deal.put("id", "d" + (store.table("deals").size() + 1));
        deal.put("mid", leader.get("mid"));
        deal.put("dealType", "2");
        deal.put("title", "社区自提订单收益");
        deal.put("orderNo", order.get("orderNo"));
        deal.put("amount", money(earning));
        deal.put("createDate", order.get("takeDate"));
        store.table("deals").add(deal);
        return new HashMap<>();
    }

    private Map<String, Object> superLeaderInfo(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = superLeader(body);
        double earnings = 0;
        for (Map<String, Object> deal : store.table("deals")) {
            if (member.get("mid").equals(deal.get("mid"))) {
                earnings += Double.parseDouble(str(deal, "amount"));
            }
        }
        Map<String, Object> reply = one("headurl", member.get("headurl"));
        reply.put("leaderName", member.get("nickname"));
        reply.put("selfCode", member.get("selfCode"));
        reply.put("balance", member.get("balance"));
        reply.put("totalEarnings", money(earnings));
        reply.put("totalInviteShop", String.valueOf(invited("shops", member).size()));
        reply.put("totalInviteLeader", String.valueOf(invited("communities", member).size()));
        return reply;
    }
}
