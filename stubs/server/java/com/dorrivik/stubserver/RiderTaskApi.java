package com.dorrivik.stubserver;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the rider's tasks (NetClassMethod orderList, dealOrder,
 * getPrivacyPhone, orderDetail). Tasks are the rows of table riderOrders (seeded from riderorders.json)
 * plus every paid customer order of table orders (orderStatus "2"/"3"), which becomes a new task the
 * first time a rider list is asked for. A task's riderState: "0" available, "1" grabbed, "2" picked up,
 * "3" delivered. Coordinates are kept as true latitude/longitude; the rider app pairs the rider's
 * longitude (s_Jing) with shopLat/lat (distance check, map intents, dealOrder's lat key), so answers
 * carry the longitude in shopLat/lat and the latitude in shopLng/lng, and dealOrder's lat/lng are read
 * the same way round.
 */
public class RiderTaskApi {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final double EARTH_RADIUS = 6378.137;
    private final Store store;

    RiderTaskApi(StubServer server, Store store) {
        this.store = store;
        server.route(StubServer.RIDER + "orderList", this::orderList);
        server.route(StubServer.RIDER + "dealOrder", this::dealOrder);
        server.route(StubServer.RIDER + "getPrivacyPhone", this::getPrivacyPhone);
        server.route(StubServer.RIDER + "orderDetail", this::orderDetail);
    }

    private Map<String, Object> rider(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = store.find("riders", "uid", body.get("uid"));
        if (rider == null) {
            throw new StubServer.Refused("请先登录");
        }
        return rider;
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private Map<String, Object> config() {
        return store.table("riderConfig").get(0);
    }

    private static String money(Object value) {
        return new BigDecimal(str(value).isEmpty() ? "0" : str(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Paid express orders not yet handed to riders become available tasks (pickup orders go to the community leader). */
    private void takeCustomerOrders() {
        for (Map<String, Object> order : store.table("orders")) {
            String status = str(order.get("orderStatus"));
            if (!(status.equals("2") || status.equals("3")) || "2".equals(order.get("orderType"))
                    || store.find("riderOrders", "customerOrderId", order.get("id")) != null) {
                continue;
            }
            Map<String, Object> shop = store.find("shops", "id", order.get("shopId"));
            if (shop == null) {
                shop = new HashMap<>();
            }
            Map<String, Object> task = new HashMap<>();
            task.put("id", "c" + order.get("id"));
            task.put("customerOrderId", order.get("id"));
            task.put("orderNo", order.get("orderNo"));
            task.put("shopName", shop.get("name"));
            task.put("shopLocation", shop.get("location"));
            task.put("shopPhone", shop.get("phone"));
            task.put("shopLat", shop.get("lat"));
            task.put("shopLng", shop.get("lng"));
            for (String key : new String[]{"name", "phone", "location", "lat", "lng", "goodsList", "goodsAmount",
                    "carriage", "couponValue", "realAmount", "placeDate", "memberRemarks"}) {
                task.put(key, order.get(key));
            }
            task.put("riderIncome", config().get("riderIncome"));
            task.put("riderState", "0");
            task.put("riderId", "");
            store.table("riderOrders").add(task);
        }
    }

    /** Tasks of a list: "2" available (not to the rider who handed it on), "1" the rider's open ones, "3" the rider's delivered ones. */
    private List<Map<String, Object>> tasks(Object uid, String state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> task : store.table("riderOrders")) {
            String riderState = str(task.get("riderState"));
            boolean mine = uid.equals(task.get("riderId"));
            if (state.equals("2") ? riderState.equals("0") && !uid.equals(task.get("transferFrom"))
                    : state.equals("1") ? mine && (riderState.equals("1") || riderState.equals("2"))
                    : state.equals("3") && mine && riderState.equals("3")) {
                list.add(task);
            }
        }
        return list;
    }

    private int count(Object uid, String state) {
        return tasks(uid, state).size();
    }

    /** The task as the rider app reads it (see the class comment for the coordinates). */
    private static Map<String, Object> view(Map<String, Object> task) {
        Map<String, Object> row = new HashMap<>(task);
        row.put("shopLat", str(task.get("shopLng")));
        row.put("shopLng", str(task.get("shopLat")));
        row.put("lat", str(task.get("lng")));
        row.put("lng", str(task.get("lat")));
        return row;
    }

    /** state "2" new tasks (none while resting), "1" grabbed, "3" done; paged, with the three counts ("4"-"8": the merchant's orders, MerchantOrders). */
    private Map<String, Object> orderList(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        if (MerchantOrders.STATES.contains(str(body.get("state")))) {
            return MerchantOrders.list(store, rider, body);
        }
        takeCustomerOrders();
        Object uid = rider.get("uid");
        String state = str(body.get("state"));
        List<Map<String, Object>> list = "0".equals(rider.get("autoOrder")) && state.equals("2") ? new ArrayList<>() : tasks(uid, state);
        int pageNo = Math.max(1, (int) Double.parseDouble(str(body.get("pageNo")).isEmpty() ? "1" : str(body.get("pageNo"))));
        int pageSize = Math.max(1, (int) Double.parseDouble(str(body.get("pageSize")).isEmpty() ? "10" : str(body.get("pageSize"))));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            page.add(view(list.get(i)));
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("dataList", page);
        reply.put("totalPage", (list.size() + pageSize - 1) / pageSize);
        reply.put("newCount", String.valueOf("0".equals(rider.get("autoOrder")) ? 0 : count(uid, "2")));
        reply.put("grabCount", String.valueOf(count(uid, "1")));
        reply.put("finishCount", String.valueOf(count(uid, "3")));
        return reply;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1) - Math.toRadians(lat2);
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2))) * EARTH_RADIUS;
    }

    /** The rider (dealOrder's lng key holds the latitude) must be within distance2 km of the point. */
    private void near(Map<String, Object> body, Object lat, Object lng, String message) throws StubServer.Refused {
        try {
            double km = distance(Double.parseDouble(str(body.get("lng"))), Double.parseDouble(str(body.get("lat"))),
                    Double.parseDouble(str(lat)), Double.parseDouble(str(lng)));
            if (km < Double.parseDouble(str(config().get("distance2")))) {
                return;
            }
        } catch (NumberFormatException e) {
            // 没有定位
        }
        throw new StubServer.Refused(message);
    }

    /** type 1 grab, 2 return (within 5 minutes), 3 pick up, 4 delivered (credits the rider), 5 transfer. */
    private Map<String, Object> dealOrder(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        Object uid = rider.get("uid");
        Map<String, Object> task = store.find("riderOrders", "id", body.get("oid"));
        if (task == null) {
            throw new StubServer.Refused("订单不存在");
        }
        String state = str(task.get("riderState"));
        String type = str(body.get("type"));
        if (!type.equals("1") && !uid.equals(task.get("riderId"))) {
            throw new StubServer.Refused("不是您的订单");
        }
        switch (type) {
            case "1":
                if (!"1".equals(rider.get("autoOrder"))) {
                    throw new StubServer.Refused("休息中,不能抢单");
                }
                if (!state.equals("0") || uid.equals(task.get("transferFrom"))) {
                    throw new StubServer.Refused("订单已被抢");
                }
                task.put("riderId", uid);
                task.put("riderState", "1");
                task.put("riderReceiveDate", now());
                task.remove("transferFrom");
                break;
            case "2":
            case "5":
                if (!state.equals("1")) {
                    throw new StubServer.Refused("已取餐,不能" + (type.equals("2") ? "退单" : "转单"));
                }
                if (type.equals("2") && overFiveMinutes(task)) {
                    throw new StubServer.Refused("接单时间超过5分钟,不能退单了");
                }
                task.put("riderId", "");
                task.put("riderState", "0");
                task.put("riderReceiveDate", "");
                if (type.equals("5")) {
                    task.put("transferFrom", uid);
                }
                break;
            case "3":
                if (!state.equals("1")) {
                    throw new StubServer.Refused("订单不是待取餐状态");
                }
                near(body, task.get("shopLat"), task.get("shopLng"), "您不在取餐地址位置附近");
                task.put("riderState", "2");
                task.put("takeDate", now());
                customerStatus(task, "6");
                break;
            case "4":
                if (!state.equals("2")) {
                    throw new StubServer.Refused("订单不是配送中状态");
                }
                near(body, task.get("lat"), task.get("lng"), "您不在送货地址位置附近");
                task.put("riderState", "3");
                task.put("sendDate", now());
                customerStatus(task, "9");
                String income = money(task.get("riderIncome"));
                rider.put("balance", new BigDecimal(money(rider.get("balance"))).add(new BigDecimal(income)).toPlainString());
                Map<String, Object> bill = new HashMap<>();
                bill.put("id", "b" + (store.table("riderBills").size() + 1));
                bill.put("uid", rider.get("uid"));
                bill.put("orderNo", task.get("orderNo"));
                bill.put("amount", income);
                bill.put("createDate", now());
                store.table("riderBills").add(bill);
                break;
            default:
                throw new StubServer.Refused("操作类型错误");
        }
        return new HashMap<>();
    }

    private static boolean overFiveMinutes(Map<String, Object> task) {
        try {
            return System.currentTimeMillis() >= new SimpleDateFormat(TIME).parse(str(task.get("riderReceiveDate"))).getTime() + 5 * 60 * 1000;
        } catch (ParseException e) {
            return true;
        }
    }

    /** A task taken from a customer order moves that order on (6 待收货, 9 已完成). */
    private void customerStatus(Map<String, Object> task, String status) {
        Map<String, Object> order = store.find("orders", "id", task.get("customerOrderId"));
        if (order != null) {
            order.put("orderStatus", status);
        }
    }

    /** A virtual number that connects the rider to the customer of one of the rider's open tasks. */
    private Map<String, Object> getPrivacyPhone(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        String toMobile = str(body.get("toMobile"));
        boolean ownCustomer = false;
        for (Map<String, Object> task : tasks(rider.get("uid"), "1")) {
            ownCustomer |= toMobile.equals(task.get("phone"));
        }
        if (toMobile.isEmpty() || !ownCustomer) {
            throw new StubServer.Refused("只能联系配送中订单的顾客");
        }
        List<Map<String, Object>> bindings = store.table("privacyPhones");
        Map<String, Object> binding = new HashMap<>();
        binding.put("phone", String.format("170%08d", bindings.size() + 1));
        binding.put("uid", rider.get("uid"));
        binding.put("toMobile", toMobile);
        bindings.add(binding);
        Map<String, Object> reply = new HashMap<>();
        reply.put("phone", binding.get("phone"));
        return reply;
    }

    /** One task with its goods, amounts and times; state = riderState. */
    private Map<String, Object> orderDetail(Map<String, Object> body) throws StubServer.Refused {
        rider(body);
        takeCustomerOrders();
        Map<String, Object> task = store.find("riderOrders", "id", body.get("oid"));
        if (task == null) {
            throw new StubServer.Refused("订单不存在");
        }
        Map<String, Object> reply = view(task);
        reply.put("state", task.get("riderState"));
        return reply;
    }
}
