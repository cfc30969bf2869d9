/*
 * Serves the shopping flow from tables held by Store. Each route handler takes the request body as
 * a map and returns a reply map, or throws StubServer.Refused with the message to show. A purchase
 * starts as lines: either the member's cart rows picked by cartIds, or one buy-now line built from
 * gid and skuId. bill prices those lines from the goods' skus and checks them against stock, and
 * both settle and placeOrder go through it. Of these handlers, only placeOrder lowers sku
 * inventory, and cart rows leave the table only through placeOrder or deleteCart. An order leaves
 * status "1" only through payNotify, which needs its orderNo, the exact realAmount string and
 * trade_status TRADE_SUCCESS.
 */
package com.dorrivik.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the customer's cart, settlement, orders and payment (Url: cartList, editCart,
 * deleteCart, cartSettle, goodsSettle, placeOrder, singlePlaceOrder, orderPay) and the pickup
 * communities (communityList, over LeaderApi's table "communities"). Cart lines are ShopApi's table
 * "carts"; orders go to the table "orders" that the rider tasks read. Payment: orderPay answers
 * the order string for the payment service, and the service's notice (payNotify, posted by the
 * payment service to the notify_url in that string) marks the order paid ("2" 待接单).
 */
public class CartOrderApi {
    private final StubServer server;
    private final Store store;

    CartOrderApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
        String m = StubServer.MEMBER;
        server.route(m + "cartList", this::cartList);
        server.route(m + "editCart", this::editCart);
        server.route(m + "deleteCart", this::deleteCart);
        server.route(m + "cartSettle", b -> settle(b, cartLines(b)));
        server.route(m + "goodsSettle", b -> settle(b, singleLine(b)));
        server.route(m + "placeOrder", b -> placeOrder(b, cartLines(b), true));
        server.route(m + "singlePlaceOrder", b -> placeOrder(b, singleLine(b), false));
        server.route(m + "orderPay", this::orderPay);
        server.route(m + "payNotify", this::payNotify);
        server.route(m + "communityList", this::communityList);
    }

    private static String str(Map<String, Object> body, String key) {
        return ShopApi.str(body, key);
    }

    private static Map<?, ?> sku(Map<String, Object> goods, Object skuId) {
        for (Object sku : (List<?>) goods.get("skus")) {
            if (((Map<?, ?>) sku).get("id").equals(skuId)) {
                return (Map<?, ?>) sku;
            }
        }
        return null;
    }

    private static int num(Object v) {
        return v == null || v.toString().isEmpty() ? 0 : (int) Double.parseDouble(v.toString());
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private Map<String, Object> line(String mid, String cartId) throws StubServer.Refused {
        Map<String, Object> line = store.find("carts", "id", cartId);
        if (line == null || !mid.equals(line.get("mid"))) {
            throw new StubServer.Refused("购物车商品不存在");
        }
        return line;
    }

    /** The member's cart grouped by shop: shop id/name, and its lines with price and stock. */
    private Map<String, Object> cartList(Map<String, Object> body) {
        Map<Object, Map<String, Object>> shops = new LinkedHashMap<>();
        for (Map<String, Object> line : store.table("carts")) {
            if (!str(body, "mid").equals(line.get("mid"))) {
                continue;
            }
            Map<String, Object> shop = shops.get(line.get("sid"));
            if (shop == null) {
                Map<String, Object> s = store.find("shops", "id", line.get("sid"));
                shop = new HashMap<>();
                shop.put("id", s.get("id"));
                shop.put("name", s.get("name"));
                shop.put("image", s.get("logo"));
                shop.put("cartList", new ArrayList<Map<String, Object>>());
                shops.put(line.get("sid"), shop);
            }
            Map<String, Object> g = store.find("goods", "id", line.get("gid"));
            Map<?, ?> sku = sku(g, line.get("skuId"));
            Map<String, Object> row = new HashMap<>();
            row.put("id", line.get("id"));
            row.put("goodsId", g.get("id"));
            row.put("skuId", sku.get("id"));
            row.put("name", g.get("name"));
            row.put("image", g.get("image"));
            row.put("specNames", sku.get("specNames"));
            row.put("price", sku.get("price"));
            row.put("count", line.get("count").toString());
            row.put("inventory", sku.get("inventory"));
            ((List<Map<String, Object>>) shop.get("cartList")).add(row);
        }
        return ShopApi.one("dataList", new ArrayList<>(shops.values()));
    }

    /** A new count for one line, from 1 to the sku's stock. */
    private Map<String, Object> editCart(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> line = line(str(body, "mid"), str(body, "cartId"));
        int count = num(str(body, "count"));
        if (count < 1) {
            throw new StubServer.Refused("数量不正确");
        }
        Map<?, ?> sku = sku(store.find("goods", "id", line.get("gid")), line.get("skuId"));
        if (count > num(sku.get("inventory"))) {
            throw new StubServer.Refused("库存不足");
        }
        line.put("count", String.valueOf(count));
        return new HashMap<>();
    }

    /** cartIds: a comma list (a trailing comma is allowed). */
    private Map<String, Object> deleteCart(Map<String, Object> body) throws StubServer.Refused {
        List<Map<String, Object>> lines = cartLines(body);
        store.table("carts").removeAll(lines);
        return new HashMap<>();
    }

    /** The member's cart lines named by cartIds, each as {gid, skuId, count, cartLine}. */
    private List<Map<String, Object>> cartLines(Map<String, Object> body) throws StubServer.Refused {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String id : str(body, "cartIds").split(",")) {
            if (!id.trim().isEmpty()) {
                lines.add(line(str(body, "mid"), id.trim()));
            }
        }
        if (lines.isEmpty()) {
            throw new StubServer.Refused("请选择商品");
        }
        return lines;
    }

    /** Buy-now: one sku of one goods item, as a line shaped like a cart line. */
    private List<Map<String, Object>> singleLine(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> line = new HashMap<>();
        Map<String, Object> g = store.find("goods", "id", str(body, "gid"));
        if (g == null) {
            throw new StubServer.Refused("商品不存在");
        }
        if (sku(g, str(body, "skuId")) == null) {
            throw new StubServer.Refused("请选择规格");
        }
        line.put("gid", g.get("id"));
        line.put("sid", g.get("sid"));
        line.put("skuId", str(body, "skuId"));
        line.put("count", str(body, "count"));
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(line);
        return lines;
    }

    /** The order's goods (priced from the skus, checked against stock), their amount and carriage. */
    private Map<String, Object> bill(List<Map<String, Object>> lines) throws StubServer.Refused {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        List<Object> shops = new ArrayList<>();
        double amount = 0, carriage = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> g = store.find("goods", "id", line.get("gid"));
            Map<?, ?> sku = sku(g, line.get("skuId"));
            int count = num(line.get("count"));
            if (count < 1) {
                throw new StubServer.Refused("数量不正确");
            }
            if (count > num(sku.get("inventory"))) {
                throw new StubServer.Refused(g.get("name") + "库存不足");
            }
            Map<String, Object> row = new HashMap<>();
            row.put("id", g.get("id"));
            row.put("skuId", sku.get("id"));
            row.put("name", g.get("name"));
            row.put("image", g.get("image"));
            row.put("specNames", sku.get("specNames"));
            row.put("price", sku.get("price"));
            row.put("count", String.valueOf(count));
            row.put("amount", String.valueOf(count));
            goodsList.add(row);
            amount += Double.parseDouble(sku.get("price").toString()) * count;
            if (!shops.contains(g.get("sid"))) {
                shops.add(g.get("sid"));
                carriage += Double.parseDouble(store.find("shops", "id", g.get("sid")).get("cartCarriage").toString());
            }
        }
        Map<String, Object> bill = new HashMap<>();
        bill.put("goodsList", goodsList);
        bill.put("goodsAmount", money(amount));
        bill.put("carriage", money(carriage));
        bill.put("shopId", shops.get(0));
        return bill;
    }

    /** The member's default address (isDefault "1", else the first), or null. */
    private Map<String, Object> defaultAddress(String mid) {
        Map<String, Object> first = null;
        for (Map<String, Object> a : store.table("addresses")) {
            if (mid.equals(a.get("mid"))) {
                if ("1".equals(a.get("isDefault"))) {
                    return a;
                }
                first = first == null ? a : first;
            }
        }
        return first;
    }

    /** The settlement: goods (dataList), goods amount, express carriage, default address. */
    private Map<String, Object> settle(Map<String, Object> body, List<Map<String, Object>> lines) throws StubServer.Refused {
        Map<String, Object> bill = bill(lines);
        Map<String, Object> reply = ShopApi.one("dataList", bill.get("goodsList"));
        reply.put("amount", bill.get("goodsAmount"));
        reply.put("cartCarriage", bill.get("carriage"));
        Map<String, Object> address = defaultAddress(str(body, "mid"));
        if (address != null) {
            reply.put("addressId", address.get("id"));
            for (String key : new String[]{"name", "phone", "district", "location"}) {
                reply.put(key, address.get(key));
            }
        }
        return reply;
    }

    /**
     * A new unpaid order ("1") of the lines: orderType "1" express to addressId (with the carriage),
     * "2" pickup at communityId (no carriage). The stock is taken; cart lines leave the cart.
     */
    private Map<String, Object> placeOrder(Map<String, Object> body, List<Map<String, Object>> lines, boolean fromCart) throws StubServer.Refused {
        String mid = str(body, "mid"), type = str(body, "orderType");
        Map<String, Object> bill = bill(lines);
        Map<String, Object> order = new HashMap<>();
        if ("1".equals(type)) {
            Map<String, Object> address = store.find("addresses", "id", str(body, "addressId"));
            if (address == null || !mid.equals(address.get("mid"))) {
                throw new StubServer.Refused("请选择收货地址");
            }
            order.put("name", address.get("name"));
            order.put("phone", address.get("phone"));
            order.put("location", str(address, "district") + str(address, "location"));
            order.put("lat", address.get("lat"));
            order.put("lng", address.get("lng"));
        } else if ("2".equals(type)) {
            Map<String, Object> community = store.find("communities", "id", str(body, "communityId"));
            if (community == null) {
                throw new StubServer.Refused("请选择自提点");
            }
            bill.put("carriage", "0.00");
            order.put("communityId", community.get("id"));
            for (String key : new String[]{"communityName", "leaderName", "mobile", "district", "headurl", "lat", "lng"}) {
                order.put(key, community.get(key));
            }
            order.put("name", community.get("leaderName"));
            order.put("phone", community.get("mobile"));
            order.put("location", str(community, "district") + str(community, "location"));
            order.put("pickCode", String.valueOf(100000 + (int) (System.nanoTime() % 900000 + 900000) % 900000));
        } else {
            throw new StubServer.Refused("请选择配送方式");
        }
        for (Map<String, Object> line : lines) {
            Map<String, Object> sku = (Map<String, Object>) sku(store.find("goods", "id", line.get("gid")), line.get("skuId"));
            sku.put("inventory", String.valueOf(num(sku.get("inventory")) - num(line.get("count"))));
        }
        if (fromCart) {
            store.table("carts").removeAll(lines);
        }
        Map<String, Object> shop = store.find("shops", "id", bill.get("shopId"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String id = "o" + (store.table("orders").size() + 1) + "-" + System.nanoTime() % 100000;
        order.put("id", id);
        order.put("orderNo", "XD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (store.table("orders").size() + 1));
        order.put("mid", mid);
        order.put("orderType", type);
        order.put("orderStatus", "1");
        order.put("shopId", shop.get("id"));
        order.put("shopName", shop.get("name"));
        order.put("shopLogo", shop.get("logo"));
        order.put("goodsList", bill.get("goodsList"));
        order.put("goodsAmount", bill.get("goodsAmount"));
        order.put("carriage", bill.get("carriage"));
        order.put("couponValue", "0.00");
        String real = money(Double.parseDouble((String) bill.get("goodsAmount")) + Double.parseDouble((String) bill.get("carriage")));
        order.put("amount", real);
        order.put("realAmount", real);
        order.put("placeDate", now);
        order.put("memberRemarks", str(body, "memberRemarks"));
        order.put("refund", "0");
        order.put("refundStatus", "");
        order.put("received", "0");
        store.table("orders").add(order);
        Map<String, Object> reply = ShopApi.one("id", id);
        reply.put("orderNo", order.get("orderNo"));
        reply.put("realAmount", real);
        return reply;
    }

    /** The order string for the payment service (payType "1" Alipay / "2" WeChat) of an unpaid order. */
    private Map<String, Object> orderPay(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = store.find("orders", "id", str(body, "oid"));
        if (order == null || !str(body, "mid").equals(order.get("mid"))) {
            throw new StubServer.Refused("订单不存在");
        }
        if (!"1".equals(order.get("orderStatus"))) {
            throw new StubServer.Refused("订单已支付或已取消");
        }
        order.put("payType", str(body, "payType"));
        return ShopApi.one("payInfo", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + order.get("realAmount")
                + "&subject=" + order.get("shopName") + "&notify_url=" + server.host() + StubServer.MEMBER + "payNotify");
    }

    /** The payment service's notice: a paid order (amount matching) becomes "2" 待接单. */
    private Map<String, Object> payNotify(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> order = store.find("orders", "orderNo", str(body, "out_trade_no"));
        if (order == null || !"1".equals(order.get("orderStatus"))
                || !order.get("realAmount").equals(str(body, "total_amount")) || !"TRADE_SUCCESS".equals(str(body, "trade_status"))) {
            throw new StubServer.Refused("fail");
        }
        order.put("orderStatus", "2");
        order.put("payDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return new HashMap<>();
    }

    /**
     * Communities (pickup points, the leaders' table of LeaderApi) of a city, the city read from the
     * district ("四川省成都市锦江区"); all when the city is empty or none lies there; by name if given.
     */
    private Map<String, Object> communityList(Map<String, Object> body) {
        String city = str(body, "city"), name = str(body, "name");
        boolean known = false;
        for (Map<String, Object> c : store.table("communities")) {
            known = known || (!city.isEmpty() && str(c, "district").contains(city));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : store.table("communities")) {
            if ((!known || str(c, "district").contains(city)) && str(c, "communityName").contains(name)) {
                rows.add(c);
            }
        }
        return ShopApi.page(body, rows);
    }
}
