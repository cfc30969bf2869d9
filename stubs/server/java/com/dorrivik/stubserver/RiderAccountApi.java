package com.dorrivik.stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in backend: the rider's account endpoints (NetClassMethod): SMS codes, register, image upload,
 * password reset and change, log out, feedback. An SMS code is "sent" by printing it on the server's
 * output and kept in the table authCodes {mobile, code} (one per phone; a new one replaces it, a use spends it).
 * The agreement pages (GET /apiService/common/protocol/ID) are HTML made from the table protocols {id, title, content}.
 */
public class RiderAccountApi {
    private final StubServer server;
    private final Store store;
    private final Random random = new Random();

    RiderAccountApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
        server.route(StubServer.RIDER + "mobileExist", this::mobileExist);
        server.route(StubServer.RIDER + "getAuthCode", this::getAuthCode);
        server.route(StubServer.RIDER + "register", this::register);
        server.route(StubServer.RIDER + "changePasswordByCode", this::changePasswordByCode);
        server.route(StubServer.RIDER + "updatePassword", this::updatePassword);
        server.route(StubServer.RIDER + "logout", this::logout);
        server.route(StubServer.RIDER + "feedback", this::feedback);
        server.socket("/apiService/common/protocol/", this::protocol);
    }

    private MockResponse protocol(String id) {
        Map<String, Object> page = store.find("protocols", "id", id);
        return page == null ? new MockResponse().setResponseCode(404) : new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h3>" + page.get("title") + "</h3><p>" + page.get("content") + "</p></body></html>");
    }

    /** state "1" when a rider has this phone, else "0". */
    private Map<String, Object> mobileExist(Map<String, Object> body) {
        return reply("state", store.find("riders", "mobile", body.get("mobile")) == null ? "0" : "1");
    }

    private Map<String, Object> getAuthCode(Map<String, Object> body) throws StubServer.Refused {
        String mobile = text(body, "mobile");
        if (mobile.isEmpty()) {
            throw new StubServer.Refused("手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        Map<String, Object> row = store.find("authCodes", "mobile", mobile);
        if (row == null) {
            row = new HashMap<>();
            row.put("mobile", mobile);
            store.table("authCodes").add(row);
        }
        row.put("code", code);
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return reply("resultNote", "验证码已发送");
    }

    /** Spends the phone's code if it matches, else refuses. */
    private void checkCode(Object mobile, Object code) throws StubServer.Refused {
        Map<String, Object> row = store.find("authCodes", "mobile", mobile);
        if (row == null || !row.get("code").equals(code)) {
            throw new StubServer.Refused("验证码错误");
        }
        store.table("authCodes").remove(row);
    }

    private Map<String, Object> register(Map<String, Object> body) throws StubServer.Refused {
        String mobile = text(body, "mobile");
        if (store.find("riders", "mobile", mobile) != null) {
            throw new StubServer.Refused("该手机号已注册");
        }
        checkCode(mobile, body.get("authCode"));
        Map<String, Object> rider = new HashMap<>();
        for (String key : new String[]{"mobile", "name", "age", "vehicleSource", "province", "city", "area", "district",
                "password", "payPassword", "avatar", "cardNo", "cert1", "cert2"}) {
            rider.put(key, text(body, key));
        }
        rider.put("uid", "r" + (store.table("riders").size() + 1));
        rider.put("autoOrder", "0");
        rider.put("tem", "");
        rider.put("balance", "0.00");
        store.table("riders").add(rider);
        return reply("resultNote", "注册成功");
    }

    private Map<String, Object> changePasswordByCode(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = store.find("riders", "mobile", body.get("mobile"));
        if (rider == null) {
            throw new StubServer.Refused("该手机号未注册");
        }
        checkCode(rider.get("mobile"), body.get("authCode"));
        rider.put("password", text(body, "password"));
        return reply("resultNote", "密码重置成功");
    }

    /** type "1" the login password, "2" the withdrawal password; the code is the one sent to the rider's phone. */
    private Map<String, Object> updatePassword(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        String type = text(body, "type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new StubServer.Refused("修改类型错误");
        }
        checkCode(rider.get("mobile"), body.get("authCode"));
        rider.put(type.equals("1") ? "password" : "payPassword", text(body, "password"));
        return reply("resultNote", "修改成功");
    }

    /** Ends the rider's login: the token given at login is no longer valid. */
    private Map<String, Object> logout(Map<String, Object> body) throws StubServer.Refused {
        rider(body).put("loginToken", "");
        return reply("resultNote", "已退出登录");
    }

    private Map<String, Object> feedback(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = rider(body);
        String content = text(body, "content").trim();
        if (content.isEmpty()) {
            throw new StubServer.Refused("反馈内容不能为空");
        }
        Map<String, Object> row = new HashMap<>();
        row.put("uid", rider.get("uid"));
        row.put("content", content);
        row.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.table("feedbacks").add(row);
        return reply("resultNote", "感谢您的反馈");
    }

    private Map<String, Object> rider(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = store.find("riders", "uid", body.get("uid"));
        if (rider == null) {
            throw new StubServer.Refused("请先登录");
        }
        return rider;
    }

    private static String text(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value == null ? "" : value.toString();
    }

    private static Map<String, Object> reply(String key, Object value) {
        Map<String, Object> reply = new HashMap<>();
        reply.put(key, value);
        return reply;
    }
}
