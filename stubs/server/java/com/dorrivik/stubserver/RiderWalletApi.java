package com.dorrivik.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in backend: the rider's "mine" tab and wallet (NetClassMethod): profile, temperature, ranking,
 * messages, withdrawals, bills. Tables: riders, riderBills (one earnings record per completed order),
 * withdrawals, riderMessages, service (seed/wallet.json).
 */
public class RiderWalletApi {
    private final Store store;

    RiderWalletApi(StubServer server, Store store) {
        this.store = store;
        server.route(StubServer.RIDER + "myProfile", this::myProfile);
        server.route(StubServer.RIDER + "editTem", this::editTem);
        server.route(StubServer.RIDER + "editAutoOrder", this::editAutoOrder);
        server.route(StubServer.RIDER + "myRank", this::myRank);
        server.route(StubServer.RIDER + "rankList", this::rankList);
        server.route(StubServer.RIDER + "msgList", this::msgList);
        server.route(StubServer.RIDER + "delMsg", this::delMsg);
        server.route(StubServer.RIDER + "applyWithdraw", this::applyWithdraw);
        server.route(StubServer.RIDER + "billList", this::billList);
        server.route(StubServer.RIDER + "withdrawRecordList", this::withdrawRecordList);
    }

    private Map<String, Object> rider(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = store.find("riders", "uid", body.get("uid"));
        if (rider == null) {
            throw new StubServer.Refused("请先登录");
        }
        return rider;
    }

    /** The rider's row (without passwords) plus the counts and sums computed from the store. */
    private Map<String, Object> myProfile(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        Map<String, Object> reply = new HashMap<>(rider);
        reply.remove("password");
        reply.remove("payPassword");
        reply.put("hasPayPassword", isEmpty(rider.get("payPassword")) ? "0" : "1");
        reply.put("orderCount", String.valueOf(rows("riderBills", rider.get("uid")).size()));
        reply.put("rank", String.valueOf(rankOf(ranking("1"), rider.get("uid"))));
        reply.put("totalEarnings", money(sum(rows("riderBills", rider.get("uid")), "amount")));
        reply.put("totalWithDraw", money(sum(rows("withdrawals", rider.get("uid")), "value")));
        Map<String, Object> config = store.table("riderConfig").get(0);
        reply.put("distance1", config.get("distance1"));
        reply.put("distance2", config.get("distance2"));
        reply.put("servicePhone", config.get("servicePhone"));
        return reply;
    }

    /** A temperature in degrees: a number from 34 to 43. */
    private Map<String, Object> editTem(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        double tem;
        try {
            tem = Double.parseDouble(String.valueOf(body.get("tem")));
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("体温输入错误,请重新输入");
        }
        if (tem < 34 || tem > 43) {
            throw new StubServer.Refused("体温输入错误,请重新输入");
        }
        rider.put("tem", String.valueOf(body.get("tem")));
        return new HashMap<>();
    }

    /** Work toggle: state "1" takes orders, "0" rests. */
    private Map<String, Object> editAutoOrder(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        if (!"0".equals(body.get("state")) && !"1".equals(body.get("state"))) {
            throw new StubServer.Refused("状态错误");
        }
        rider.put("autoOrder", body.get("state"));
        return new HashMap<>();
    }

    /** Riders by completed orders (riderBills) in the type's period: 1 all, 2 this month, 3 the last 7 days. */
    private List<Map<String, Object>> ranking(String type) {
        String from = "";
        Calendar c = Calendar.getInstance();
        if ("2".equals(type)) {
            from = new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime()) + "-01";
        } else if ("3".equals(type)) {
            c.add(Calendar.DAY_OF_MONTH, -6);
            from = day(c.getTime());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rider : store.table("riders")) {
            int count = within(rows("riderBills", rider.get("uid")), from, "").size();
            Map<String, Object> row = new HashMap<>();
            row.put("uid", rider.get("uid"));
            row.put("name", rider.get("name"));
            row.put("avatar", rider.get("avatar"));
            row.put("orderCount", String.valueOf(count));
            list.add(row);
        }
        list.sort(Comparator.comparing((Map<String, Object> r) -> -Integer.parseInt((String) r.get("orderCount")))
                .thenComparing(r -> String.valueOf(r.get("uid"))));
        return list;
    }

    private int rankOf(List<Map<String, Object>> ranking, Object uid) {
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i).get("uid").equals(uid)) {
                return i + 1;
            }
        }
        return 0;
    }

    private Map<String, Object> myRank(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        List<Map<String, Object>> ranking = ranking(String.valueOf(body.get("type")));
        int rank = rankOf(ranking, rider.get("uid"));
        Map<String, Object> reply = new HashMap<>(ranking.get(rank - 1));
        reply.put("rank", String.valueOf(rank));
        return reply;
    }

    private Map<String, Object> rankList(Map<String, Object> body) throws StubServer.Refused {
        rider(body);
        return page(ranking(String.valueOf(body.get("type"))), body);
    }

    /** The rider's messages, newest first. */
    private Map<String, Object> msgList(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        return page(newestFirst(rows("riderMessages", rider.get("uid"))), body);
    }

    /** msgIds: comma-separated ids of the rider's messages, or "" for all of them. */
    private Map<String, Object> delMsg(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        String ids = isEmpty(body.get("msgIds")) ? "" : String.valueOf(body.get("msgIds"));
        List<String> wanted = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(id.trim());
                if (!rows("riderMessages", rider.get("uid")).contains(store.find("riderMessages", "id", id.trim()))) {
                    throw new StubServer.Refused("消息不存在");
                }
            }
        }
        Iterator<Map<String, Object>> it = store.table("riderMessages").iterator();
        while (it.hasNext()) {
            Map<String, Object> msg = it.next();
            if (msg.get("uid").equals(rider.get("uid")) && (wanted.isEmpty() || wanted.contains(msg.get("id")))) {
                it.remove();
            }
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("resultNote", "删除成功");
        return reply;
    }

    /** Checks the withdrawal password (sent as typed; stored as MD5) and the balance, lowers it, records the withdrawal. */
    private Map<String, Object> applyWithdraw(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        if (isEmpty(rider.get("payPassword"))) {
            throw new StubServer.Refused("请先设置提现密码");
        }
        if (!rider.get("payPassword").equals(Md5.hex(String.valueOf(body.get("payPassword"))))) {
            throw new StubServer.Refused("提现密码错误");
        }
        double value;
        try {
            value = Double.parseDouble(String.valueOf(body.get("value")));
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("金额输入错误,请重新输入");
        }
        if (value <= 0) {
            throw new StubServer.Refused("金额输入错误,请重新输入");
        }
        double balance = Double.parseDouble(String.valueOf(rider.get("balance")));
        if (value > balance + 1e-9) {
            throw new StubServer.Refused("余额不足");
        }
        String channel = String.valueOf(body.get("withdrawChannel"));
        String[] names = {"", "支付宝", "微信", "银行卡"};
        int c = "1".equals(channel) || "2".equals(channel) || "3".equals(channel) ? Integer.parseInt(channel) : 0;
        if (c == 0) {
            throw new StubServer.Refused("请选择提现方式");
        }
        rider.put("balance", money(balance - value));
        Map<String, Object> record = new HashMap<>(body);
        record.remove("payPassword");
        record.put("id", "w" + (store.table("withdrawals").size() + 1) + "-" + System.nanoTime() % 100000);
        record.put("value", money(value));
        record.put("title", "提现到" + names[c]);
        record.put("content", "2".equals(channel) ? "微信" : body.get("accountName") + " " + body.get("account")
                + (isEmpty(body.get("accountBank")) ? "" : " " + body.get("accountBank")));
        record.put("state", "审核中");
        record.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        store.table("withdrawals").add(record);
        Map<String, Object> reply = new HashMap<>();
        reply.put("resultNote", "提现申请已提交");
        return reply;
    }

    /** The rider's earnings records within the dates, newest first, with the totals over the whole range. */
    private Map<String, Object> billList(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        List<Map<String, Object>> bills = within(rows("riderBills", rider.get("uid")), body.get("beginDate"), body.get("endDate"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> bill : newestFirst(bills)) {
            Map<String, Object> item = new HashMap<>(bill);
            item.put("title", "配送收入");
            item.put("price", bill.get("amount"));
            items.add(item);
        }
        Map<String, Object> reply = page(items, body);
        reply.put("totalEarnings", money(sum(bills, "amount")));
        reply.put("totalOrders", String.valueOf(bills.size()));
        return reply;
    }

    /** The rider's withdrawals within the dates, newest first, with their total. */
    private Map<String, Object> withdrawRecordList(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        List<Map<String, Object>> records = within(rows("withdrawals", rider.get("uid")), body.get("beginDate"), body.get("endDate"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> record : newestFirst(records)) {
            Map<String, Object> item = new HashMap<>(record);
            item.put("price", record.get("value"));
            items.add(item);
        }
        Map<String, Object> reply = page(items, body);
        reply.put("totalValue", money(sum(records, "value")));
        return reply;
    }

    // helpers

    private List<Map<String, Object>> rows(String table, Object uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (uid != null && uid.equals(row.get("uid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Rows whose createDate's day lies from begin to end (yyyy-MM-dd, both included; "" = open). */
    private static List<Map<String, Object>> within(List<Map<String, Object>> rows, Object begin, Object end) {
        List<Map<String, Object>> in = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            String day = String.valueOf(row.get("createDate")).substring(0, 10);
            if ((isEmpty(begin) || day.compareTo(String.valueOf(begin)) >= 0) && (isEmpty(end) || day.compareTo(String.valueOf(end)) <= 0)) {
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

    /** One page (pageNo from 1, pageSize) as dataList, with totalPage. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> body) {
        int pageNo = Math.max(1, (int) Double.parseDouble(String.valueOf(body.getOrDefault("pageNo", "1"))));
        int pageSize = Math.max(1, (int) Double.parseDouble(String.valueOf(body.getOrDefault("pageSize", "10"))));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        Map<String, Object> reply = new HashMap<>();
        reply.put("dataList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        reply.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
        return reply;
    }

    private static double sum(List<Map<String, Object>> rows, String field) {
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += Double.parseDouble(String.valueOf(row.get(field)));
        }
        return sum;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }

    /** MD5 hex, as the app hashes passwords. */
    static final class Md5 {
        static String hex(String text) {
            try {
                byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
