package com.dorrivik.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the merchant's order tabs (Home2XianFragment's OrderListFragment1-5), read through
 * the rider order list (NetClassMethod orderList) with state "4"-"8". The logged-in account's shop is the
 * shops row whose ownerUid is its uid; its orders are the rows of the customer table orders with that
 * shopId. state "4" all, "5" to ship (orderStatus 2/3), "6" shipped (6/7/8), "7" done (9/10),
 * "8" after-sale (refund "1" or orderStatus A/B/C); 5-7 leave out orders in after-sale.
 */
final class MerchantOrders {
    static final List<String> STATES = Arrays.asList("4", "5", "6", "7", "8");

    private MerchantOrders() {
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static boolean inTab(Map<String, Object> order, String state) {
        String status = str(order.get("orderStatus"));
        boolean afterSale = "1".equals(order.get("refund")) || Arrays.asList("A", "B", "C").contains(status);
        switch (state) {
            case "5":
                return !afterSale && Arrays.asList("2", "3").contains(status);
            case "6":
                return !afterSale && Arrays.asList("6", "7", "8").contains(status);
            case "7":
                return !afterSale && Arrays.asList("9", "10").contains(status);
            case "8":
                return afterSale;
            default:
                return true;
        }
    }

    /** One page of the shop's orders of the tab, newest first, with totalPage. */
    static Map<String, Object> list(Store store, Map<String, Object> rider, Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> shop = store.find("shops", "ownerUid", rider.get("uid"));
        if (shop == null) {
            throw new StubServer.Refused("您还没有店铺");
        }
        String state = str(body.get("state"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : store.table("orders")) {
            if (shop.get("id").equals(order.get("shopId")) && inTab(order, state)) {
                list.add(0, order);
            }
        }
        int pageNo = Math.max(1, (int) Double.parseDouble(str(body.get("pageNo")).isEmpty() ? "1" : str(body.get("pageNo"))));
        int pageSize = Math.max(1, (int) Double.parseDouble(str(body.get("pageSize")).isEmpty() ? "10" : str(body.get("pageSize"))));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            Map<String, Object> row = new HashMap<>(list.get(i));
            row.put("shopName", shop.get("name"));
            row.put("shopLocation", shop.get("location"));
            page.add(row);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("dataList", page);
        reply.put("totalPage", (list.size() + pageSize - 1) / pageSize);
        return reply;
    }
}
