package com.dorrivik.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in backend: the customer's earnings, withdrawals, addresses, collections and
 * coupons (CuiUrl), identity = the member id mid (memberInfo: LeaderApi). Members, collections and received coupons are the
 * shop tables (seed/shop.json); earnings (deals), the customer's withdrawals (rows of the table
 * withdrawals with mid) and addresses are seeded from seed/member.json.
 */
public class MemberApi {
    private static final String[] DEAL_TYPES = {"", "团员收益", "社区自提订单收益", "店铺收益"};
    private final Store store;

    MemberApi(StubServer server, Store store) {
        this.store = store;
        String m = StubServer.MEMBER;
        server.route(m + "dealList", this::dealList);
        server.route(m + "memberEarningsTypeList", this::memberEarningsTypeList);
        server.route(m + "applyWithdraw", this::applyWithdraw);
        server.route(m + "withdrawList", this::withdrawList);
        server.route(m + "addressList", this::addressList);
        server.route(m + "editAddress", this::editAddress);
        server.route(m + "defaultAddress", this::defaultAddress);
        server.route(m + "stickAddress", this::stickAddress);
        server.route(m + "deleteAddress", this::deleteAddress);
        server.route(m + "goodsCollectList", b -> collectList(b, "goodsCollections", "gid", "goods"));
        server.route(m + "shopCollectList", b -> collectList(b, "shopCollections", "sid", "shops"));
        server.route(m + "deleteGoodsCollect", b -> deleteCollect(b, "goodsCollections", "gid", "gids"));
        server.route(m + "deleteShopCollect", b -> deleteCollect(b, "shopCollections", "sid", "sids"));
        server.route(m + "couponList", this::couponList);
    }

    private Map<String, Object> member(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = store.find("members", "mid", ShopApi.str(body, "mid"));
        if (member == null) {
            throw new StubServer.Refused("会员不存在");
        }
        return member;
    }

    private List<Map<String, Object>> mine(String table, Map<String, Object> member) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (member.get("mid").equals(row.get("mid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Earnings records of one type ("" all) within the dates, newest first: title = the type, content = the order, price = the amount. */
    private Map<String, Object> dealList(Map<String, Object> body) throws StubServer.Refused {
        String type = ShopApi.str(body, "dealType");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> deal : newestFirst(within(mine("deals", member(body)), body))) {
            if (type.isEmpty() || type.equals(deal.get("dealType"))) {
                Map<String, Object> item = new HashMap<>(deal);
                item.put("title", DEAL_TYPES[Integer.parseInt((String) deal.get("dealType"))]);
                item.put("content", "订单号 " + deal.get("orderNo"));
                item.put("price", deal.get("amount"));
                items.add(item);
            }
        }
        return ShopApi.page(body, items);
    }

    /** The earnings types with the member's total of each. */
    private Map<String, Object> memberEarningsTypeList(Map<String, Object> body) throws StubServer.Refused {
        List<Map<String, Object>> deals = mine("deals", member(body));
        List<Map<String, Object>> types = new ArrayList<>();
        for (int t = 1; t < DEAL_TYPES.length; t++) {
            double total = 0;
            for (Map<String, Object> deal : deals) {
                if (String.valueOf(t).equals(deal.get("dealType"))) {
                    total += Double.parseDouble((String) deal.get("amount"));
                }
            }
            Map<String, Object> type = new HashMap<>();
            type.put("id", String.valueOf(t));
            type.put("name", DEAL_TYPES[t]);
            type.put("price", money(total));
            types.add(type);
        }
        return ShopApi.one("dataList", types);
    }

    /** Checks the amount against the balance, lowers it and records the withdrawal (channel 1 Alipay, 2 WeChat). */
    private Map<String, Object> applyWithdraw(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = member(body);
        double value;
        try {
            value = Double.parseDouble(ShopApi.str(body, "value"));
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("金额输入错误,请重新输入");
        }
        if (value <= 0) {
            throw new StubServer.Refused("金额输入错误,请重新输入");
        }
        double balance = Double.parseDouble((String) member.get("balance"));
        if (value > balance + 1e-9) {
            throw new StubServer.Refused("余额不足");
        }
        String channel = ShopApi.str(body, "withdrawChannel");
        Map<String, Object> record = new HashMap<>();
        if ("1".equals(channel)) {
            // 会员端把姓名放在 account、支付宝账号放在 accountName
            if (ShopApi.str(body, "account").isEmpty() || ShopApi.str(body, "accountName").isEmpty()) {
                throw new StubServer.Refused("请填写支付宝姓名和账号");
            }
            record.put("title", "提现到支付宝");
            record.put("content", ShopApi.str(body, "account") + " " + ShopApi.str(body, "accountName"));
        } else if ("2".equals(channel)) {
            if (ShopApi.str(body, "openid").isEmpty()) {
                throw new StubServer.Refused("请先授权微信");
            }
            record.put("title", "提现到微信");
            record.put("content", "微信");
        } else {
            throw new StubServer.Refused("请选择提现方式");
        }
        member.put("balance", money(balance - value));
        for (String key : new String[]{"mid", "withdrawChannel", "account", "accountName", "openid", "remarks"}) {
            record.put(key, ShopApi.str(body, key));
        }
        record.put("id", "mw" + (store.table("withdrawals").size() + 1) + "-" + System.nanoTime() % 100000);
        record.put("value", money(value));
        record.put("state", "审核中");
        record.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        store.table("withdrawals").add(record);
        return ShopApi.one("resultNote", "提现申请已提交");
    }

    /** The member's withdrawals within the dates, newest first (price = the amount). */
    private Map<String, Object> withdrawList(Map<String, Object> body) throws StubServer.Refused {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> record : newestFirst(within(mine("withdrawals", member(body)), body))) {
            Map<String, Object> item = new HashMap<>(record);
            item.put("price", record.get("value"));
            items.add(item);
        }
        return ShopApi.page(body, items);
    }

    /** Pinned addresses first, then in the order they were added. */
    private Map<String, Object> addressList(Map<String, Object> body) throws StubServer.Refused {
        List<Map<String, Object>> rows = mine("addresses", member(body));
        rows.sort(Comparator.comparing(r -> "1".equals(r.get("stick")) ? 0 : 1));
        return ShopApi.one("dataList", rows);
    }

    private Map<String, Object> address(Map<String, Object> body, String id) throws StubServer.Refused {
        for (Map<String, Object> row : mine("addresses", member(body))) {
            if (id.equals(row.get("id"))) {
                return row;
            }
        }
        throw new StubServer.Refused("地址不存在");
    }

    /** Adds an address (id empty; the first one becomes the default) or changes one. */
    private Map<String, Object> editAddress(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> member = member(body);
        String[][] fields = {{"name", "请输入收货人姓名"}, {"phone", "请输入手机号"}, {"district", "请输入所在地区"}, {"location", "请输入详细地址"}};
        for (String[] field : fields) {
            if (ShopApi.str(body, field[0]).trim().isEmpty()) {
                throw new StubServer.Refused(field[1]);
            }
        }
        if (!ShopApi.str(body, "phone").matches("1[3-9]\\d{9}")) {
            throw new StubServer.Refused("手机号格式不正确");
        }
        String id = ShopApi.str(body, "id");
        Map<String, Object> row;
        if (id.isEmpty()) {
            row = new HashMap<>();
            row.put("id", "ad" + (store.table("addresses").size() + 1) + "-" + System.nanoTime() % 100000);
            row.put("mid", member.get("mid"));
            row.put("stick", "0");
            row.put("isDefault", mine("addresses", member).isEmpty() ? "1" : "0");
            store.table("addresses").add(row);
        } else {
            row = address(body, id);
        }
        for (String[] field : fields) {
            row.put(field[0], ShopApi.str(body, field[0]).trim());
        }
        return new HashMap<>();
    }

    private Map<String, Object> defaultAddress(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> chosen = address(body, ShopApi.str(body, "id"));
        for (Map<String, Object> row : mine("addresses", member(body))) {
            row.put("isDefault", row == chosen ? "1" : "0");
        }
        return new HashMap<>();
    }

    /** stick "1" pins, "0" unpins. */
    private Map<String, Object> stickAddress(Map<String, Object> body) throws StubServer.Refused {
        String stick = ShopApi.str(body, "stick");
        if (!"0".equals(stick) && !"1".equals(stick)) {
            throw new StubServer.Refused("参数错误");
        }
        address(body, ShopApi.str(body, "id")).put("stick", stick);
        return new HashMap<>();
    }

    /** ids: a comma list of the member's addresses. */
    private Map<String, Object> deleteAddress(Map<String, Object> body) throws StubServer.Refused {
        List<Map<String, Object>> gone = new ArrayList<>();
        for (String id : ShopApi.str(body, "ids").split(",")) {
            gone.add(address(body, id.trim()));
        }
        store.table("addresses").removeIf(r -> gone.contains(r));
        return new HashMap<>();
    }

    /** The member's collected goods or shops; a row's id is the goods' or shop's id. */
    private Map<String, Object> collectList(Map<String, Object> body, String table, String key, String target) throws StubServer.Refused {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : mine(table, member(body))) {
            Map<String, Object> t = store.find(target, "id", c.get(key));
            if (t == null) {
                continue;
            }
            Map<String, Object> row = new HashMap<>();
            row.put("id", t.get("id"));
            row.put("name", t.get("name"));
            if ("goods".equals(target)) {
                row.put("image", t.get("image"));
                row.put("price", t.get("price"));
                row.put("shopId", t.get("sid"));
            } else {
                row.put("image", t.get("logo"));
                row.put("location", t.get("location"));
                row.put("shopId", t.get("id"));
            }
            rows.add(row);
        }
        return ShopApi.page(body, rows);
    }

    /** ids: a comma list of collected goods (gids) or shops (sids). */
    private Map<String, Object> deleteCollect(Map<String, Object> body, String table, String key, String idsKey) throws StubServer.Refused {
        Map<String, Object> member = member(body);
        List<String> ids = Arrays.asList(ShopApi.str(body, idsKey).split(","));
        if (ShopApi.str(body, idsKey).isEmpty()) {
            throw new StubServer.Refused("请选择");
        }
        store.table(table).removeIf(r -> member.get("mid").equals(r.get("mid")) && ids.contains(r.get(key)));
        return new HashMap<>();
    }

    /** The member's received coupons by status: 1 unused and valid, 2 used, 3 expired unused. */
    private Map<String, Object> couponList(Map<String, Object> body) throws StubServer.Refused {
        String status = ShopApi.str(body, "status");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> received : mine("receivedCoupons", member(body))) {
            Map<String, Object> coupon = store.find("shopCoupons", "id", received.get("couponId"));
            String used = "1".equals(received.get("used")) ? "1" : "0";
            String endDate = (String) coupon.get("endDate");
            String timeStatus = endDate != null && endDate.compareTo(today) < 0 ? "1" : "0";
            String state = "1".equals(used) ? "2" : "1".equals(timeStatus) ? "3" : "1";
            if (!state.equals(status)) {
                continue;
            }
            Map<String, Object> shop = store.find("shops", "id", coupon.get("sid"));
            Map<String, Object> row = new HashMap<>();
            row.put("id", coupon.get("id"));
            row.put("name", coupon.get("name"));
            row.put("price", coupon.get("amount"));
            row.put("content", endDate == null ? "长期有效" : "有效期至 " + endDate);
            row.put("shopId", coupon.get("sid"));
            row.put("shopName", shop.get("name"));
            row.put("used", used);
            row.put("timeStatus", timeStatus);
            rows.add(row);
        }
        return ShopApi.page(body, rows);
    }

    // helpers

    /** Rows whose createDate's day lies from beginTime to endTime (yyyy-MM-dd, both included; "" = open). */
    private static List<Map<String, Object>> within(List<Map<String, Object>> rows, Map<String, Object> body) {
        String begin = ShopApi.str(body, "beginTime"), end = ShopApi.str(body, "endTime");
        List<Map<String, Object>> in = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            String day = String.valueOf(row.get("createDate")).substring(0, 10);
            if ((begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                in.add(row);
            }
        }
        return in;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("createDate"))).reversed());
        return sorted;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
