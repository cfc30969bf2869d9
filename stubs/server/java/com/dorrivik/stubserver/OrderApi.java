package com.dorrivik.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the customer's orders and refunds (CuiUrl: orderList, orderDetail, cancelOrder,
 * deleteOrder, confirmOrder, orderComment, logisticsList, logisticsInfo, refundReasonList,
 * applyRefund, refundDetail, cancelRefund, refundSend, applyPlatformInto, refundNegotiate,
 * refundNegotiateList), identity = the member id mid. Orders are the rows of table "orders" (express
 * ones seeded from seed/orders.json, pickup ones from seed/leader.json with their community, and those
 * the cart's order placing writes); orderStatus as the app's lists read it (1 待支付, 2 待接单, 3 待发货,
 * 6 待收货, 8 待自提, 9 已完成, 10 已评价, 12 已取消), refundStatus as TuiKuanDetailFragment reads it.
 * Couriers, refund reasons and shipment traces are tables "couriers", "refundReasons" and
 * "logisticsTraces" (a trace is added for each return shipment); the negotiation history is table
 * "refundNegotiations"; evaluations go to the goods' "goodsComments".
 */
public class OrderApi {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Refund statuses while the refund is open (处理中, 同意, 商家拒绝, 退货中, 待确认, 客服介入). */
    private static final List<String> OPEN_REFUND = Arrays.asList("1", "2", "3", "4", "5", "8");
    private final Store store;

    OrderApi(StubServer server, Store store) {
        this.store = store;
        String m = StubServer.MEMBER;
        server.route(m + "orderList", this::orderList);
        server.route(m + "orderDetail", this::orderDetail);
        server.route(m + "cancelOrder", b -> move(b, "12", "订单当前状态不能取消", "1", "2"));
        server.route(m + "confirmOrder", b -> move(b, "9", "订单当前状态不能确认收货", "6", "7", "8"));
        server.route(m + "deleteOrder", this::deleteOrder);
        server.route(m + "orderComment", this::orderComment);
        server.route(m + "logisticsList", b -> ShopApi.one("dataList", store.table("couriers")));
        server.route(m + "logisticsInfo", this::logisticsInfo);
        server.route(m + "refundReasonList", b -> ShopApi.one("dataList", store.table("refundReasons")));
        server.route(m + "applyRefund", this::applyRefund);
        server.route(m + "refundDetail", this::refundDetail);
        server.route(m + "cancelRefund", this::cancelRefund);
        server.route(m + "refundSend", this::refundSend);
        server.route(m + "applyPlatformInto", this::applyPlatformInto);
        server.route(m + "refundNegotiate", this::refundNegotiate);
        server.route(m + "refundNegotiateList", this::refundNegotiateList);
    }

    private static String str(Map<String, Object> body, String key) {
        return ShopApi.str(body, key);
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** The member's order oid. */
    private Map<String, Object> order(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = store.find("orders", "id", str(body, "oid"));
        if (order == null || !str(body, "mid").equals(order.get("mid"))) {
            throw new StubServer.Refused("订单不存在");
        }
        return order;
    }

    /** The member's order oid with an open refund in one of the given refund statuses. */
    private Map<String, Object> refund(Map<String, Object> body, String refused, String... statuses) throws StubServer.Refused {
        Map<String, Object> order = order(body);
        if (!"1".equals(order.get("refund")) || !Arrays.asList(statuses).contains(str(order, "refundStatus"))) {
            throw new StubServer.Refused(refused);
        }
        return order;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Map<String, Object> order) {
        Object list = order.get("goodsList");
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    /** The list tab of an order: "" all, "0" refunds, else its order status. */
    private static boolean inTab(Map<String, Object> order, String status) {
        if (status.isEmpty()) {
            return true;
        }
        if (status.equals("0")) {
            return "1".equals(order.get("refund"));
        }
        return status.equals(order.get("orderStatus"));
    }

    private static boolean matches(Map<String, Object> order, String keywords, String begin, String end) {
        String day = str(order, "placeDate").length() >= 10 ? str(order, "placeDate").substring(0, 10) : "";
        if (!begin.isEmpty() && day.compareTo(begin) < 0 || !end.isEmpty() && day.compareTo(end) > 0) {
            return false;
        }
        if (keywords.isEmpty() || str(order, "orderNo").contains(keywords)) {
            return true;
        }
        for (Map<String, Object> g : goods(order)) {
            if (str(g, "name").contains(keywords)) {
                return true;
            }
        }
        return false;
    }

    /** The member's orders of one type, tab, keyword and date range, newest first, paged. */
    private Map<String, Object> orderList(Map<String, Object> body) {
        String mid = str(body, "mid"), type = str(body, "orderType"), status = str(body, "status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : store.table("orders")) {
            if (mid.equals(order.get("mid")) && type.equals(str(order, "orderType")) && inTab(order, status)
                    && matches(order, str(body, "keywords"), str(body, "beginTime"), str(body, "endTime"))) {
                rows.add(line(order));
            }
        }
        rows.sort((a, b) -> str(b, "placeDate").compareTo(str(a, "placeDate")));
        return ShopApi.page(body, rows);
    }

    /** A list row: the order's fields with its first goods and the count of pieces. */
    private static Map<String, Object> line(Map<String, Object> order) {
        Map<String, Object> row = new HashMap<>();
        for (String key : new String[]{"id", "orderNo", "placeDate", "realAmount", "refund", "received", "refundStatus",
                "orderStatus", "pickCode", "logisticsName", "logisticsCode", "logisticsNo"}) {
            row.put(key, str(order, key));
        }
        row.put("refund", refundFlag(order));
        List<Map<String, Object>> goods = goods(order);
        int count = 0;
        for (Map<String, Object> g : goods) {
            count += Integer.parseInt(str(g, "count").isEmpty() ? "1" : str(g, "count"));
        }
        row.put("goodsName", goods.isEmpty() ? "" : str(goods.get(0), "name"));
        row.put("goodsImage", goods.isEmpty() ? "" : str(goods.get(0), "image"));
        row.put("goodsCount", String.valueOf(count));
        return row;
    }

    /** "1" when the order has a refund, else "0". */
    private static String refundFlag(Map<String, Object> order) {
        return "1".equals(order.get("refund")) ? "1" : "0";
    }

    /** The order with its shop's and (pickup) community's fields. */
    private Map<String, Object> orderDetail(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = order(body);
        Map<String, Object> reply = new HashMap<>(order);
        for (String key : new String[]{"refund", "received", "refundStatus", "memberRemarks", "logisticsName", "logisticsCode", "logisticsNo"}) {
            reply.put(key, str(order, key));
        }
        reply.put("refund", refundFlag(order));
        reply.put("amount", str(order, "realAmount"));
        reply.putAll(shop(order));
        Map<String, Object> community = store.find("communities", "id", order.get("communityId"));
        if (community != null) {
            for (String key : new String[]{"headurl", "communityName", "mobile", "district", "location"}) {
                reply.put(key, community.get(key));
            }
            reply.put("leaderName", community.get("name") != null ? community.get("name") : community.get("leaderName"));
        }
        return reply;
    }

    private Map<String, Object> shop(Map<String, Object> order) {
        Map<String, Object> reply = new HashMap<>();
        Map<String, Object> shop = store.find("shops", "id", order.get("shopId"));
        if (shop != null) {
            reply.put("shopId", shop.get("id"));
            reply.put("shopName", shop.get("name"));
            reply.put("shopLogo", shop.get("logo"));
            reply.put("shopPhone", shop.get("phone"));
        }
        return reply;
    }

    /** Moves the member's order from one of the given statuses to the next one. */
    private Map<String, Object> move(Map<String, Object> body, String to, String refused, String... from) throws StubServer.Refused {
        Map<String, Object> order = order(body);
        if (!Arrays.asList(from).contains(str(order, "orderStatus"))) {
            throw new StubServer.Refused(refused);
        }
        order.put("orderStatus", to);
        if (to.equals("9")) {
            order.put("takeDate", now());
        }
        return new HashMap<>();
    }

    /** Only a finished, cancelled or refused order (or a closed refund) can be deleted. */
    private Map<String, Object> deleteOrder(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = order(body);
        if (!Arrays.asList("9", "10", "11", "12", "B", "C").contains(str(order, "orderStatus"))) {
            throw new StubServer.Refused("订单未完成，不能删除");
        }
        store.table("orders").remove(order);
        return new HashMap<>();
    }

    /** One comment per goods of a finished order; the order becomes 已评价. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> orderComment(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = order(body);
        if (!"9".equals(order.get("orderStatus"))) {
            throw new StubServer.Refused("订单当前状态不能评价");
        }
        List<Map<String, Object>> comments = (List<Map<String, Object>>) body.get("comments");
        if (comments == null || comments.isEmpty()) {
            throw new StubServer.Refused("请评价商品");
        }
        for (Map<String, Object> c : comments) {
            String score = str(c, "score");
            if (!Arrays.asList("1", "2", "3", "4", "5").contains(score)) {
                throw new StubServer.Refused("评分不正确");
            }
            Map<String, Object> row = new HashMap<>();
            row.put("id", "gm" + (store.table("goodsComments").size() + 1) + "-" + str(order, "id"));
            row.put("gid", str(c, "id"));
            row.put("mid", str(body, "mid"));
            row.put("oid", str(order, "id"));
            row.put("nick", str(order, "name"));
            row.put("score", score);
            row.put("content", str(c, "content"));
            row.put("image", str(c, "image"));
            row.put("createDate", now().substring(0, 10));
            store.table("goodsComments").add(row);
        }
        order.put("orderStatus", "10");
        return new HashMap<>();
    }

    /** The trace of a shipment the stand-in knows (newest first). */
    private Map<String, Object> logisticsInfo(Map<String, Object> body) throws StubServer.Refused {
        String code = str(body, "logisticsCode"), no = str(body, "logisticsNo");
        for (Map<String, Object> trace : store.table("logisticsTraces")) {
            if (code.equals(trace.get("code")) && no.equals(trace.get("no"))) {
                Map<String, Object> wuLiu = new HashMap<>();
                wuLiu.put("message", "ok");
                wuLiu.put("nu", no);
                wuLiu.put("com", code);
                wuLiu.put("state", trace.get("state"));
                wuLiu.put("status", "200");
                wuLiu.put("data", trace.get("data"));
                return ShopApi.one("bodyWuLiu", wuLiu);
            }
        }
        throw new StubServer.Refused("暂无物流信息");
    }

    /** A refund of the goods amount for an order paid and not yet refunded. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> applyRefund(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = order(body);
        if ("1".equals(order.get("refund")) && OPEN_REFUND.contains(str(order, "refundStatus"))) {
            throw new StubServer.Refused("已有退款申请在处理中");
        }
        if (!Arrays.asList("3", "6", "7", "8", "9").contains(str(order, "orderStatus"))) {
            throw new StubServer.Refused("订单当前状态不能退款");
        }
        if (str(body, "refundReason").isEmpty()) {
            throw new StubServer.Refused("退款原因不能为空");
        }
        String received = str(body, "received");
        if (!received.equals("0") && !received.equals("1")) {
            throw new StubServer.Refused("请选择货物状态");
        }
        double amount;
        try {
            amount = Double.parseDouble(str(body, "refundAmount"));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (amount <= 0 || amount > Double.parseDouble(str(order, "realAmount"))) {
            throw new StubServer.Refused("退款金额不正确");
        }
        order.put("statusBeforeRefund", order.get("orderStatus"));
        order.put("orderStatus", "A");
        order.put("refund", "1");
        order.put("refundStatus", "1");
        order.put("received", received);
        order.put("refundAmount", str(body, "refundAmount"));
        order.put("refundReason", str(body, "refundReason"));
        order.put("refundRemarks", str(body, "refundRemarks"));
        order.put("refundImage", split(str(body, "refundImage")));
        order.put("applyDate", now());
        order.put("refundIntoDate", "");
        store.table("refundNegotiations").removeIf(n -> order.get("id").equals(n.get("oid")));
        return new HashMap<>();
    }

    private static List<String> split(String images) {
        List<String> list = new ArrayList<>();
        for (String s : images.split("\\|")) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    private static final Map<String, String> PROMPT = new HashMap<>();

    static {
        PROMPT.put("1", "商家超时未处理，系统将自动退款");
        PROMPT.put("2", "请在规定时间内寄回商品，超时将自动撤销");
        PROMPT.put("3", "您可以修改申请或申请平台介入");
        PROMPT.put("4", "商家签收后将为您退款");
        PROMPT.put("5", "商家确认收货后将为您退款");
        PROMPT.put("8", "客服已介入，请等待处理结果");
    }

    /** The refund of an order, with the return shipment as logistics and the time left to act. */
    private Map<String, Object> refundDetail(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = order(body);
        if (!"1".equals(order.get("refund"))) {
            throw new StubServer.Refused("该订单没有退款");
        }
        Map<String, Object> reply = new HashMap<>();
        for (String key : new String[]{"orderNo", "refundStatus", "received", "refundReason", "refundRemarks", "refundAmount",
                "applyDate", "refundIntoDate", "shopRemarks", "realRefundAmount"}) {
            reply.put(key, str(order, key));
        }
        reply.put("refundImage", order.get("refundImage") == null ? new ArrayList<>() : order.get("refundImage"));
        reply.put("goodsList", goods(order));
        reply.putAll(shop(order));
        reply.put("logisticsName", str(order, "refundLogisticsName"));
        reply.put("logisticsCode", str(order, "refundLogisticsCode"));
        reply.put("logisticsNo", str(order, "refundLogisticsNo"));
        String status = str(order, "refundStatus");
        reply.put("prompt", PROMPT.containsKey(status) ? PROMPT.get(status) : "");
        // 申请后 7 天内处理
        long left = 0;
        try {
            left = (new SimpleDateFormat(TIME).parse(str(order, "applyDate")).getTime() + 7L * 24 * 3600 * 1000 - System.currentTimeMillis()) / 1000;
        } catch (java.text.ParseException e) {
            left = 0;
        }
        reply.put("secondTimeout", String.valueOf(Math.max(left, 0)));
        return reply;
    }

    /** The buyer withdraws an open refund; the order goes back to where it was. */
    private Map<String, Object> cancelRefund(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = refund(body, "退款当前状态不能撤销", "1", "2", "3");
        order.put("refundStatus", "7");
        order.put("orderStatus", order.get("statusBeforeRefund"));
        negotiate(order, "1", "买家撤销了退款申请", new ArrayList<>());
        return new HashMap<>();
    }

    /** The buyer sends the goods back with a known courier: the refund waits for the shop to sign. */
    private Map<String, Object> refundSend(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = refund(body, "商家同意退货后才能寄回", "2");
        if (!"1".equals(order.get("received"))) {
            throw new StubServer.Refused("仅退款无需寄回商品");
        }
        Map<String, Object> courier = store.find("couriers", "id", str(body, "logisticsId"));
        if (courier == null) {
            throw new StubServer.Refused("请先选择快递公司");
        }
        String no = str(body, "logisticsNo").trim();
        if (no.isEmpty()) {
            throw new StubServer.Refused("快递单号不能为空");
        }
        order.put("refundLogisticsName", courier.get("name"));
        order.put("refundLogisticsCode", courier.get("code"));
        order.put("refundLogisticsNo", no);
        order.put("refundStatus", "4");
        Map<String, Object> step = new HashMap<>();
        step.put("time", now());
        step.put("ftime", now());
        step.put("context", "【" + courier.get("name") + "】快件已揽收");
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(step);
        Map<String, Object> trace = new HashMap<>();
        trace.put("code", courier.get("code"));
        trace.put("no", no);
        trace.put("state", "0");
        trace.put("data", data);
        store.table("logisticsTraces").add(trace);
        negotiate(order, "1", "买家已退货：" + courier.get("name") + " " + no, new ArrayList<>());
        return new HashMap<>();
    }

    /** After the shop refused (or did not take back the goods) the buyer asks the platform. */
    private Map<String, Object> applyPlatformInto(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = refund(body, "退款当前状态不能申请平台介入", "2", "3", "10");
        order.put("refundStatus", "8");
        negotiate(order, "1", "买家申请平台介入", new ArrayList<>());
        return new HashMap<>();
    }

    /** A message (with photos) on an open refund. */
    private Map<String, Object> refundNegotiate(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = refund(body, "退款已结束，不能留言", OPEN_REFUND.toArray(new String[0]));
        if (str(body, "content").trim().isEmpty()) {
            throw new StubServer.Refused("情况说明不能为空");
        }
        negotiate(order, "1", str(body, "content"), split(str(body, "image")));
        return new HashMap<>();
    }

    private void negotiate(Map<String, Object> order, String role, String content, List<String> images) {
        Map<String, Object> row = new HashMap<>();
        List<Map<String, Object>> table = store.table("refundNegotiations");
        row.put("id", "rn" + (table.size() + 1) + "-" + order.get("id"));
        row.put("oid", order.get("id"));
        row.put("createDate", now());
        row.put("content", content);
        row.put("negotiateRole", role);
        row.put("imageaa", images);
        table.add(row);
    }

    /** The negotiation history of the order's refund, oldest first. */
    private Map<String, Object> refundNegotiateList(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = order(body);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table("refundNegotiations")) {
            if (order.get("id").equals(row.get("oid"))) {
                rows.add(row);
            }
        }
        return ShopApi.page(body, rows);
    }
}
