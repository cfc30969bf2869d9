/*
 * Keeps one chat WebSocket per process. startConnect opens a socket to a URL built from the HTTP
 * server address and the stored member id, and registers for EventBus. Sticky SendmessageBean
 * events are turned into JSON with Gson and sent, or held in pending until onOpen flushes them.
 * Each listener callback compares its socket with mWebSocket, so events from a replaced or stopped
 * socket change nothing. All status, socket and queue state is guarded by the instance lock, and
 * stopConnect unregisters, drops queued messages and closes the socket.
 */
package com.dorrivik.xiandaojiaqishou.socket;

import com.dorrivik.xiandaojiaqishou.bean.MessageWrap;
import com.dorrivik.xiandaojiaqishou.bean.SendmessageBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 聊天 websocket：用会员 id 连接服务器；页面发出的 SendmessageBean 转成 JSON 发给服务器，
 * 收到的每一条消息包成 MessageWrap 发给页面。由 MainActivity 随应用启动和关闭
 */
public class WsManager implements IWsManager {
    /**
     * mCurrentStatus only ever holds one of these three values.
     */
    public static final int DISCONNECTED = -1;
    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;

    private static WsManager instance;

    /**
     * The client pings every 30 seconds; if the peer stops answering, OkHttp fails the socket and
     * onFailure resets the state.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();
    // 连接建立前发出的消息，连上后依次发送
    private final List<String> pending = new ArrayList<>();
    private WebSocket mWebSocket;
    private int mCurrentStatus = DISCONNECTED;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized WsManager getInstance() {
        if (instance == null) {
            instance = new WsManager();
        }
        return instance;
    }

    // 地址与 HTTP 接口同一服务器：http://host/... -> ws://host/.../websocket/会员id
    private String wsUrl() {
        return Url.IP.replaceFirst("^http", "ws") + "websocket/" + SPTool.getSessionValue("UID_SP");
    }

    private final WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (WsManager.this) {
                // A socket that stopConnect has already dropped may still open; returning here
                // keeps it from setting CONNECTED or taking the queue.
                if (webSocket != mWebSocket) {
                    return;
                }
                setCurrentStatus(CONNECTED);
                // The queue is flushed in arrival order while the lock is held, so a message from
                // onSendmessage cannot go out ahead of older ones.
                for (String msg : pending) {
                    webSocket.send(msg);
                }
                pending.clear();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // 已断开的旧连接上收到的不再转发
            if (webSocket == getWebSocket()) {
                // Posted from OkHttp's reader thread; with EventBus's default mode, subscribers
                // also run on that thread.
                EventBus.getDefault().post(MessageWrap.getInstance(text));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are decoded as UTF-8 and then handled like text frames.
            onMessage(webSocket, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close with normal code 1000; onClosed follows and clears the
            // state.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            disconnected(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            disconnected(webSocket);
        }
    };

    /**
     * State is cleared only when the ended socket is still the current one, so a late close from
     * an old socket cannot mark a newer connection as disconnected.
     */
    private synchronized void disconnected(WebSocket webSocket) {
        if (webSocket == mWebSocket) {
            mWebSocket = null;
            setCurrentStatus(DISCONNECTED);
        }
    }

    @Override
    public synchronized WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        mCurrentStatus = currentStatus;
    }

    @Override
    public synchronized void startConnect() {
        // A new socket is opened only from DISCONNECTED; while CONNECTING or CONNECTED, the call
        // only makes sure of the EventBus registration.
        if (mCurrentStatus == DISCONNECTED) {
            setCurrentStatus(CONNECTING);
            mWebSocket = client.newWebSocket(new Request.Builder().url(wsUrl()).build(), listener);
        }
        // 注册后先收到页面已发出的 sticky 消息
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public synchronized void stopConnect() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Messages still queued are dropped, not sent on a later connect.
        pending.clear();
        if (mWebSocket != null) {
            mWebSocket.close(1000, "stop");
            // mWebSocket is nulled at once, so the close callbacks that follow fail the identity
            // checks and change nothing.
            mWebSocket = null;
        }
        setCurrentStatus(DISCONNECTED);
    }

    @Override
    public synchronized boolean sendMessage(String msg) {
        // Returns false when not connected; OkHttp's send also returns false when the socket is
        // closing or its outgoing queue is full, and onSendmessage then queues the message.
        return isWsConnected() && mWebSocket.send(msg);
    }

    @Override
    public synchronized boolean sendMessage(ByteString byteString) {
        return isWsConnected() && mWebSocket.send(byteString);
    }

    /**
     * 页面以 sticky 方式发出；取到后移除，未连接时先保存，连上再发
     */
    @Subscribe(sticky = true)
    public void onSendmessage(SendmessageBean sendmessageBean) {
        // Removing the sticky event first keeps a later register from delivering the same message
        // again.
        EventBus.getDefault().removeStickyEvent(sendmessageBean);
        String msg = gson.toJson(sendmessageBean);
        synchronized (this) {
            if (!sendMessage(msg)) {
                pending.add(msg);
                // 连接断开后有新消息时重新连接
                if (mCurrentStatus == DISCONNECTED) {
                    // startConnect is synchronized too; Java locks are reentrant, so calling it
                    // while this lock is held does not block.
                    startConnect();
                }
            }
        }
    }
}
