package com.dorrivik.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the customer's shop endpoints (Url: home, categories, shops, goods, coupons,
 * collections, cart count, announcements), identity = the member id mid. Shops, goods,
 * categories and announcements are seeded from seed/shop.json; carts, collections and received
 * coupons are kept per member.
 */
public class ShopApi {
    private final Store store;

    ShopApi(StubServer server, Store store) {
        this.store = store;
        String m = StubServer.MEMBER;
        server.route(m + "home", this::home);
        server.route(m + "countCart", b -> one("count", String.valueOf(cartCount(str(b, "mid"), null))));
        server.route(m + "goodsCategoryList", b -> one("dataList", categoryTree("")));
        server.route(m + "shopCategoryList", b -> one("dataList", store.table("shopCategories")));
        server.route(m + "shopList", this::shopList);
        server.route(m + "goodsList", this::goodsList);
        server.route(m + "goodsDetail", this::goodsDetail);
        server.route(m + "goodsCommentList", b -> page(b, where("goodsComments", "gid", str(b, "gid"))));
        server.route(m + "goodsSkuDetail", this::goodsSkuDetail);
        server.route(m + "collectGoods", b -> collect(b, "goodsCollections", "gid", "goods"));
        server.route(m + "collectShop", b -> collect(b, "shopCollections", "sid", "shops"));
        server.route(m + "shopDetail", this::shopDetail);
        server.route(m + "shopCouponList", this::shopCouponList);
        server.route(m + "receiveShopCoupon", this::receiveShopCoupon);
        server.route(m + "addCart", this::addCart);
        server.route(m + "announcementList", b -> page(b, store.table("announcements")));
        server.route(m + "/api/productCategoryList", b -> one("dataList", where("shopGoodsClassify", "sid", str(b, "shopId"))));
    }

    static String str(Map<String, Object> body, String key) {
        Object v = body.get(key);
        if (v instanceof Double && (Double) v == Math.floor((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : v.toString();
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> reply = new HashMap<>();
        reply.put(key, value);
        return reply;
    }

    /** One page of rows (pageNo from 1, pageSize; an empty pageNo answers all) with totalPage. */
    static Map<String, Object> page(Map<String, Object> body, List<Map<String, Object>> rows) {
        String no = str(body, "pageNo");
        String size = str(body, "pageSize");
        int pageNo = no.isEmpty() ? 1 : Integer.parseInt(no);
        int pageSize = size.isEmpty() || no.isEmpty() ? Math.max(rows.size(), 1) : Integer.parseInt(size);
        int from = Math.min((pageNo - 1) * pageSize, rows.size());
        Map<String, Object> reply = one("dataList", new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size()))));
        reply.put("totalPage", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
        return reply;
    }

    private List<Map<String, Object>> where(String table, String field, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (value.equals(row.get(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private Map<String, Object> need(String table, String id, String what) throws StubServer.Refused {
        Map<String, Object> row = store.find(table, "id", id);
        if (row == null) {
            throw new StubServer.Refused(what + "不存在");
        }
        return row;
    }

    private List<Map<String, Object>> categoryTree(String parent) {
        List<Map<String, Object>> level = new ArrayList<>();
        for (Map<String, Object> c : where("goodsCategories", "parent", parent)) {
            Map<String, Object> node = new HashMap<>();
            node.put("id", c.get("id"));
            node.put("name", c.get("name"));
            node.put("children", categoryTree((String) c.get("id")));
            level.add(node);
        }
        return level;
    }

    private List<Map<String, Object>> categories(List<?> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : ids) {
            list.add(store.find("goodsCategories", "id", id));
        }
        return list;
    }

    private Map<String, Object> home(Map<String, Object> body) {
        Map<String, Object> config = store.table("homeConfig").get(0);
        Map<String, Object> member = store.find("members", "mid", str(body, "mid"));
        Map<String, Object> reply = new HashMap<>();
        reply.put("leader", member == null ? "0" : member.get("leader"));
        reply.put("carouselList", store.table("carousels"));
        reply.put("homeGoodsCategoryList", categories((List<?>) config.get("homeCategories")));
        reply.put("featuredGoodsCategoryList", categories((List<?>) config.get("featured")));
        for (String key : new String[]{"joinImage", "leaderImage", "teamImage", "image2Url"}) {
            reply.put(key, config.get(key));
        }
        reply.put("announcementList", store.table("announcements"));
        return reply;
    }

    /** How many pieces this member has in the cart (of one shop when sid is given). */
    private int cartCount(String mid, String sid) {
        int count = 0;
        for (Map<String, Object> line : where("carts", "mid", mid)) {
            if (sid == null || sid.equals(line.get("sid"))) {
                count += Integer.parseInt(line.get("count").toString());
            }
        }
        return count;
    }

    private int shopSales(String sid) {
        int sales = 0;
        for (Map<String, Object> g : where("goods", "sid", sid)) {
            sales += Integer.parseInt((String) g.get("totalSales"));
        }
        return sales;
    }

    /** Great-circle distance in km, or -1 when the member's position is unknown. */
    private static double distance(Map<String, Object> body, Map<String, Object> shop) {
        String lat = str(body, "lat"), lng = str(body, "lng");
        if (lat.isEmpty() || lng.isEmpty() || "null".equals(lat)) {
            return -1;
        }
        double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(Double.parseDouble((String) shop.get("lat")));
        double dLng = Math.toRadians(Double.parseDouble((String) shop.get("lng")) - Double.parseDouble(lng));
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static double num(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? 0 : Double.parseDouble(v.toString());
    }

    /** orderBy: 1/2 distance near/far first, 3/4 rating high/low first, 5/6 sales high/low first. */
    private Map<String, Object> shopList(Map<String, Object> body) {
        String scid = str(body, "scid"), name = str(body, "name");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> shop : store.table("shops")) {
            if ((!scid.isEmpty() && !scid.equals(shop.get("scid"))) || !((String) shop.get("name")).contains(name)) {
                continue;
            }
            Map<String, Object> row = new HashMap<>();
            for (String key : new String[]{"id", "name", "location", "score", "opening"}) {
                row.put(key, shop.get(key));
            }
            row.put("image", shop.get("logo"));
            row.put("totalSales", String.valueOf(shopSales((String) shop.get("id"))));
            double d = distance(body, shop);
            row.put("distance", d < 0 ? "" : String.format("%.1f", d));
            row.put("km", d);
            rows.add(row);
        }
        Comparator<Map<String, Object>> order = null;
        switch (str(body, "orderBy")) {
            case "1": order = Comparator.comparingDouble(r -> num(r, "km")); break;
            case "2": order = Comparator.comparingDouble(r -> -num(r, "km")); break;
            case "3": order = Comparator.comparingDouble(r -> -num(r, "score")); break;
            case "4": order = Comparator.comparingDouble(r -> num(r, "score")); break;
            case "5": order = Comparator.comparingDouble(r -> -num(r, "totalSales")); break;
            case "6": order = Comparator.comparingDouble(r -> num(r, "totalSales")); break;
            default: break;
        }
        if (order != null) {
            rows.sort(order);
        }
        rows.forEach(r -> r.remove("km"));
        return page(body, rows);
    }

    /** orderBy (as ClassProductFra labels them): 1/2 sales high/low first, 3/4 price high/low first, 5 rating high first. */
    private Map<String, Object> goodsList(Map<String, Object> body) {
        String cid3 = str(body, "cid3"), sid = str(body, "sid"), scid = str(body, "scid"), name = str(body, "name");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : store.table("goods")) {
            if ((!cid3.isEmpty() && !cid3.equals(g.get("cid3"))) || (!sid.isEmpty() && !sid.equals(g.get("sid")))
                    || (!scid.isEmpty() && !scid.equals(g.get("scid"))) || !((String) g.get("name")).contains(name)) {
                continue;
            }
            Map<String, Object> row = new HashMap<>();
            for (String key : new String[]{"id", "name", "image", "price", "totalSales", "score"}) {
                row.put(key, g.get(key));
            }
            row.put("shopId", g.get("sid"));
            List<?> skus = (List<?>) g.get("skus");
            // 只有一个规格时可直接加购
            row.put("skuId", skus.size() == 1 ? ((Map<?, ?>) skus.get(0)).get("id") : "");
            rows.add(row);
        }
        Comparator<Map<String, Object>> order = null;
        switch (str(body, "orderBy")) {
            case "1": order = Comparator.comparingDouble(r -> -num(r, "totalSales")); break;
            case "2": order = Comparator.comparingDouble(r -> num(r, "totalSales")); break;
            case "3": order = Comparator.comparingDouble(r -> -num(r, "price")); break;
            case "4": order = Comparator.comparingDouble(r -> num(r, "price")); break;
            case "5": order = Comparator.comparingDouble(r -> -num(r, "score")); break;
            default: break;
        }
        if (order != null) {
            rows.sort(order);
        }
        return page(body, rows);
    }

    private boolean collected(String table, String key, String mid, String id) {
        for (Map<String, Object> row : where(table, "mid", mid)) {
            if (id.equals(row.get(key))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> goodsDetail(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> g = need("goods", str(body, "gid"), "商品");
        Map<String, Object> shop = need("shops", (String) g.get("sid"), "店铺");
        Map<String, Object> reply = new HashMap<>();
        for (String key : new String[]{"name", "price", "maxPrice", "totalSales", "label", "detailUrl", "video", "carousel"}) {
            reply.put(key, g.get(key));
        }
        Map<String, Object> s = new HashMap<>();
        for (String key : new String[]{"id", "name", "intro", "score", "phone"}) {
            s.put(key, shop.get(key));
        }
        reply.put("shop", s);
        reply.put("cartCount", String.valueOf(cartCount(str(body, "mid"), null)));
        reply.put("collected", collected("goodsCollections", "gid", str(body, "mid"), str(body, "gid")) ? "1" : "0");
        return reply;
    }

    private Map<String, Object> goodsSkuDetail(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> g = need("goods", str(body, "gid"), "商品");
        Map<String, Object> reply = one("skus", g.get("skus"));
        reply.put("specs", g.get("specs"));
        return reply;
    }

    /** status 1 collects, 0 uncollects. */
    private Map<String, Object> collect(Map<String, Object> body, String table, String key, String target) throws StubServer.Refused {
        String mid = str(body, "mid"), id = str(body, key);
        need(target, id, "goods".equals(target) ? "商品" : "店铺");
        store.table(table).removeIf(r -> mid.equals(r.get("mid")) && id.equals(r.get(key)));
        if ("1".equals(str(body, "status"))) {
            Map<String, Object> row = new HashMap<>();
            row.put("mid", mid);
            row.put(key, id);
            store.table(table).add(row);
        }
        return new HashMap<>();
    }

    private Map<String, Object> shopDetail(Map<String, Object> body) throws StubServer.Refused {
        String mid = str(body, "mid"), sid = str(body, "sid");
        Map<String, Object> shop = need("shops", sid, "店铺");
        shop.put("totalView", String.valueOf(Integer.parseInt((String) shop.get("totalView")) + 1));
        Map<String, Object> reply = new HashMap<>(shop);
        reply.put("couponCount", String.valueOf(where("shopCoupons", "sid", sid).size()));
        reply.put("totalSales", String.valueOf(shopSales(sid)));
        reply.put("cartCount", String.valueOf(cartCount(mid, sid)));
        reply.put("goodsClassifyList", where("shopGoodsClassify", "sid", sid));
        reply.put("collected", collected("shopCollections", "sid", mid, sid) ? "1" : "0");
        // 本店的购物车
        List<Map<String, Object>> lines = new ArrayList<>();
        double amount = 0;
        for (Map<String, Object> line : where("carts", "mid", mid)) {
            if (!sid.equals(line.get("sid"))) {
                continue;
            }
            Map<String, Object> g = store.find("goods", "id", line.get("gid"));
            String price = skuOf(g, (String) line.get("skuId")).get("price").toString();
            Map<String, Object> row = new HashMap<>();
            row.put("id", line.get("id"));
            row.put("name", g.get("name"));
            row.put("image", g.get("image"));
            row.put("price", price);
            row.put("amount", line.get("count").toString());
            amount += Double.parseDouble(price) * Integer.parseInt(line.get("count").toString());
            lines.add(row);
        }
        reply.put("shopGoodsCartList", lines);
        reply.put("amount", String.format("%.2f", amount));
        return reply;
    }

    private static Map<?, ?> skuOf(Map<String, Object> goods, String skuId) {
        for (Object sku : (List<?>) goods.get("skus")) {
            if (((Map<?, ?>) sku).get("id").equals(skuId)) {
                return (Map<?, ?>) sku;
            }
        }
        return null;
    }

    private Map<String, Object> shopCouponList(Map<String, Object> body) {
        String mid = str(body, "mid");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> coupon : where("shopCoupons", "sid", str(body, "sid"))) {
            Map<String, Object> row = new HashMap<>(coupon);
            row.put("received", collected("receivedCoupons", "couponId", mid, (String) coupon.get("id")) ? "1" : "0");
            rows.add(row);
        }
        return page(body, rows);
    }

    private Map<String, Object> receiveShopCoupon(Map<String, Object> body) throws StubServer.Refused {
        String mid = str(body, "mid"), couponId = str(body, "couponId");
        need("shopCoupons", couponId, "优惠券");
        if (collected("receivedCoupons", "couponId", mid, couponId)) {
            throw new StubServer.Refused("已领取过该优惠券");
        }
        Map<String, Object> row = new HashMap<>();
        row.put("mid", mid);
        row.put("couponId", couponId);
        store.table("receivedCoupons").add(row);
        return new HashMap<>();
    }

    /** Adds count pieces of a sku to the member's cart, within the sku's stock. */
    private Map<String, Object> addCart(Map<String, Object> body) throws StubServer.Refused {
        String mid = str(body, "mid"), gid = str(body, "gid"), skuId = str(body, "skuId");
        Map<String, Object> g = need("goods", gid, "商品");
        Map<?, ?> sku = skuOf(g, skuId);
        if (sku == null) {
            throw new StubServer.Refused("请选择规格");
        }
        int count = Integer.parseInt(str(body, "count"));
        if (count < 1) {
            throw new StubServer.Refused("数量不正确");
        }
        Map<String, Object> line = null;
        for (Map<String, Object> row : where("carts", "mid", mid)) {
            if (skuId.equals(row.get("skuId"))) {
                line = row;
            }
        }
        int had = line == null ? 0 : Integer.parseInt(line.get("count").toString());
        if (had + count > Integer.parseInt(sku.get("inventory").toString())) {
            throw new StubServer.Refused("库存不足");
        }
        if (line == null) {
            line = new HashMap<>();
            line.put("id", "cart" + (store.table("carts").size() + 1) + "-" + System.nanoTime() % 100000);
            line.put("mid", mid);
            line.put("gid", gid);
            line.put("skuId", skuId);
            line.put("sid", g.get("sid"));
            store.table("carts").add(line);
        }
        line.put("count", String.valueOf(had + count));
        return new HashMap<>();
    }
}
