package com.dorrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend (it has none here): a small HTTP server on 127.0.0.1 that does the
 * work of each endpoint the app calls over an in-memory {@link Store} seeded from the files of stubs/server/seed/.
 * Every call is a POST with a JSON body; the answer is {"result":"0", ...fields} on success and
 * {"result":"1","resultNote":message} when the server refuses. A GET of an uploaded file's url answers its bytes.
 * Start it with `mvn -q exec:java@server [-Dexec.args=PORT]`; point the app at it with the system
 * property xiandaojia.host=http://127.0.0.1:PORT.
 */
public class StubServer {
    /** The app's three API roots, as Url, CuiUrl and NetClassMethod build them. */
    public static final String RIDER = "/apiService/rider/";
    public static final String MEMBER = "/tuangou/api/service/member/";

    /** An endpoint: the request's JSON body in, the answer's fields out. */
    public interface Handler {
        Map<String, Object> handle(Map<String, Object> body) throws Refused;
    }

    /** A websocket or a page under a path prefix: the rest of the path (e.g. a member id) in, the upgrade or page out. */
    public interface SocketHandler {
        MockResponse open(String rest);
    }

    /** The server refuses the request with a message the app shows. */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, SocketHandler> sockets = new HashMap<>();
    public final Store store = new Store();

    public StubServer() {
        new RiderApi(this, store);
        new RiderAccountApi(this, store);
        new UploadApi(this, store);
        new ShopApi(this, store);
        new RiderWalletApi(this, store);
        new RiderTaskApi(this, store);
        new ChatApi(this, store);
        new OrderApi(this, store);
        new CartOrderApi(this, store);
        new MemberApi(this, store);
        new LeaderApi(this, store);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void socket(String prefix, SocketHandler handler) {
        sockets.put(prefix, handler);
    }

    public StubServer start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(port);
        return this;
    }

    /** The address to give the app as xiandaojia.host. */
    public String host() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** How many requests reached the server. */
    public int requests() {
        return server.getRequestCount();
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        for (Map.Entry<String, SocketHandler> socket : sockets.entrySet()) {
            if (path.startsWith(socket.getKey())) {
                return socket.getValue().open(path.substring(socket.getKey().length()));
            }
        }
        if (path.startsWith("/upload/")) {
            synchronized (store) {
                return UploadApi.download(store, path);
            }
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            return new MockResponse().setResponseCode(404).setBody("{\"result\":\"1\",\"resultNote\":\"接口不存在\"}");
        }
        Map<String, Object> reply;
        try {
            String type = request.getHeader("Content-Type");
            Map<String, Object> body = type != null && type.startsWith("multipart/") ? UploadApi.parts(request)
                    : gson.fromJson(request.getBody().readUtf8(), new TypeToken<Map<String, Object>>() {
            }.getType());
            synchronized (store) {
                reply = new HashMap<>(handler.handle(body == null ? new HashMap<>() : body));
            }
            reply.put("result", "0");
        } catch (Refused e) {
            reply = new HashMap<>();
            reply.put("result", "1");
            reply.put("resultNote", e.getMessage());
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(reply));
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend on " + stub.host() + " (run the app with -Dxiandaojia.host=" + stub.host() + ")");
    }
}
