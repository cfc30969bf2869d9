package com.dorrivik.stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in backend: the rider endpoints (NetClassMethod), identity = the rider's uid.
 */
public class RiderApi {
    private final Store store;

    RiderApi(StubServer server, Store store) {
        this.store = store;
        server.route(StubServer.RIDER + "login", this::login);
    }

    /** mobile + MD5 password against the stored riders. */
    private Map<String, Object> login(Map<String, Object> body) throws StubServer.Refused {
        Map<String, Object> rider = store.find("riders", "mobile", body.get("mobile"));
        if (rider == null) {
            throw new StubServer.Refused("该手机号未注册");
        }
        if (!rider.get("password").equals(body.get("password"))) {
            throw new StubServer.Refused("密码错误");
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("uid", rider.get("uid"));
        rider.put("loginToken", "token-" + rider.get("uid") + "-" + System.currentTimeMillis());
        reply.put("loginToken", rider.get("loginToken"));
        return reply;
    }
}
