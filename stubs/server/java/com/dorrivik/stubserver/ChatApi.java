package com.dorrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in backend: the customer chat and the system messages.
 * The chat is a websocket at MEMBER + "websocket/{memberId}" (members: the customer and the shops). A frame
 * in is a SendmessageBean as JSON ({type, ...}); a frame out is {command, data}, and every data carries the
 * member's unreadCount (conversations with unread messages) and unreadMsgCount (unread system messages).
 * "load" → 20 (conversations, paged), "USERMESSAGE" → 21 (one conversation's history, page 1 = newest; marks
 * the other side's messages read), "SEND" → stored and relayed as 11 to the receiver (and to the sender's
 * other sockets), "DELATE" clears a conversation's messages for the member, "DELATELIST" also drops it from
 * the member's list. messageList (HTTP) pages the member's system messages and marks those it returns read.
 * Tables: chatMembers {id, nick, avatar}, chatConversations {userId, peerId}, chatMessages {id, fromId, toId,
 * content, msgType, chatDate, createDate, read, clearedBy[]}, systemMessages {id, mid, title, content,
 * messageType, createDate, read}.
 */
public class ChatApi {
    public static final String SOCKET = StubServer.MEMBER + "websocket/";
    private static final int PAGE_SIZE = 10;

    private final Store store;
    private final Gson gson = new Gson();
    /** Open sockets by member id. */
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();

    ChatApi(StubServer server, Store store) {
        this.store = store;
        server.route(StubServer.MEMBER + "messageList", this::messageList);
        server.socket(SOCKET, this::open);
    }

    private MockResponse open(String memberId) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (sockets) {
                    sockets.computeIfAbsent(memberId, k -> new ArrayList<>()).add(webSocket);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Map<String, Object> frame = gson.fromJson(text, new TypeToken<Map<String, Object>>() {
                }.getType());
                synchronized (store) {
                    command(memberId, webSocket, frame);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(memberId, webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(memberId, webSocket);
            }
        });
    }

    private void closed(String memberId, WebSocket webSocket) {
        synchronized (sockets) {
            List<WebSocket> open = sockets.get(memberId);
            if (open != null) {
                open.remove(webSocket);
            }
        }
    }

    private void command(String me, WebSocket webSocket, Map<String, Object> frame) {
        String type = str(frame.get("type"));
        String peer = str(frame.get("fromUserId"));
        switch (type) {
            case "load":
                send(webSocket, me, "20", conversations(me, intOf(frame.get("pageNo"), 1)));
                break;
            case "USERMESSAGE":
                send(webSocket, me, "21", history(me, peer, intOf(frame.get("pageNo"), 1)));
                break;
            case "SEND":
                sendMessage(me, webSocket, str(frame.get("to")), str(frame.get("msgType")), str(frame.get("content")));
                break;
            case "DELATE":
                clear(me, peer);
                break;
            case "DELATELIST":
                clear(me, peer);
                store.table("chatConversations").removeIf(c -> me.equals(c.get("userId")) && peer.equals(c.get("peerId")));
                break;
            default:
                break;
        }
    }

    /** Command 20: the member's conversations, latest first. */
    private Map<String, Object> conversations(String me, int pageNo) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : store.table("chatConversations")) {
            if (me.equals(c.get("userId"))) {
                all.add(c);
            }
        }
        all.sort((a, b) -> lastIndex(me, str(b.get("peerId"))) - lastIndex(me, str(a.get("peerId"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : page(all, pageNo)) {
            String peer = str(c.get("peerId"));
            List<Map<String, Object>> visible = visible(me, peer);
            Map<String, Object> last = visible.isEmpty() ? null : visible.get(visible.size() - 1);
            Map<String, Object> row = new HashMap<>();
            row.put("userId", peer);
            row.put("nick", member(peer).get("nick"));
            row.put("avatar", member(peer).get("avatar"));
            row.put("selfAvatar", member(me).get("avatar"));
            row.put("content", last == null ? "" : last.get("content"));
            row.put("chatDate", last == null ? "" : last.get("chatDate"));
            row.put("unreadCount", String.valueOf(unread(me, peer)));
            rows.add(row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("dataList", rows);
        data.put("totalPage", String.valueOf(totalPage(all.size())));
        data.put("selfAvatar", member(me).get("avatar"));
        return data;
    }

    /** Command 21: one page of a conversation, oldest first within the page; page 1 holds the newest. */
    private Map<String, Object> history(String me, String peer, int pageNo) {
        for (Map<String, Object> m : store.table("chatMessages")) {
            if (peer.equals(m.get("fromId")) && me.equals(m.get("toId"))) {
                m.put("read", "1");
            }
        }
        List<Map<String, Object>> visible = visible(me, peer);
        int end = Math.max(0, visible.size() - (pageNo - 1) * PAGE_SIZE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : visible.subList(Math.max(0, end - PAGE_SIZE), end)) {
            rows.add(message(m));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("dataList", rows);
        data.put("totalPage", String.valueOf(totalPage(visible.size())));
        data.put("avatar", member(peer).get("avatar"));
        data.put("selfAvatar", member(me).get("avatar"));
        return data;
    }

    /** SEND: stored, both sides get the conversation, the receiver gets it as 11. */
    private void sendMessage(String me, WebSocket from, String to, String msgType, String content) {
        if (to.isEmpty() || content.trim().isEmpty()) {
            return;
        }
        List<Map<String, Object>> messages = store.table("chatMessages");
        Date now = new Date();
        Map<String, Object> m = new HashMap<>();
        m.put("id", "m" + (messages.size() + 1));
        m.put("fromId", me);
        m.put("toId", to);
        m.put("content", content);
        m.put("msgType", msgType.isEmpty() ? "0" : msgType);
        m.put("chatDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        m.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        m.put("read", "0");
        m.put("clearedBy", new ArrayList<String>());
        messages.add(m);
        conversation(me, to);
        conversation(to, me);
        for (String member : new String[]{to, me}) {
            Map<String, Object> data = message(m);
            data.put("createTime", m.get("createDate"));
            data.put("avatar", member(member.equals(me) ? to : me).get("avatar"));
            data.put("selfAvatar", member(member).get("avatar"));
            List<WebSocket> open;
            synchronized (sockets) {
                open = new ArrayList<>(sockets.getOrDefault(member, new ArrayList<>()));
            }
            for (WebSocket socket : open) {
                if (socket != from) {
                    send(socket, member, "11", data);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void clear(String me, String peer) {
        for (Map<String, Object> m : between(me, peer)) {
            List<Object> clearedBy = (List<Object>) m.computeIfAbsent("clearedBy", k -> new ArrayList<>());
            if (!clearedBy.contains(me)) {
                clearedBy.add(me);
            }
        }
    }

    /** Url.messageList {mid, pageNo, pageSize}: the member's system messages, newest first. */
    private Map<String, Object> messageList(Map<String, Object> body) {
        String mid = str(body.get("mid"));
        int pageSize = intOf(body.get("pageSize"), PAGE_SIZE);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : store.table("systemMessages")) {
            if (mid.equals(m.get("mid"))) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> str(b.get("createDate")).compareTo(str(a.get("createDate"))));
        int from = Math.min(mine.size(), (intOf(body.get("pageNo"), 1) - 1) * pageSize);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : mine.subList(from, Math.min(mine.size(), from + pageSize))) {
            m.put("read", "1");
            Map<String, Object> row = new HashMap<>(m);
            row.remove("read");
            rows.add(row);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("dataList", rows);
        reply.put("totalPage", String.valueOf(Math.max(1, (mine.size() + pageSize - 1) / pageSize)));
        return reply;
    }

    private void send(WebSocket socket, String member, String command, Map<String, Object> data) {
        int unreadConversations = 0;
        for (Map<String, Object> c : store.table("chatConversations")) {
            if (member.equals(c.get("userId")) && unread(member, str(c.get("peerId"))) > 0) {
                unreadConversations++;
            }
        }
        int unreadSystem = 0;
        for (Map<String, Object> m : store.table("systemMessages")) {
            if (member.equals(m.get("mid")) && "0".equals(m.get("read"))) {
                unreadSystem++;
            }
        }
        data.put("unreadCount", String.valueOf(unreadConversations));
        data.put("unreadMsgCount", String.valueOf(unreadSystem));
        Map<String, Object> frame = new HashMap<>();
        frame.put("command", command);
        frame.put("data", data);
        socket.send(gson.toJson(frame));
    }

    private void conversation(String userId, String peerId) {
        for (Map<String, Object> c : store.table("chatConversations")) {
            if (userId.equals(c.get("userId")) && peerId.equals(c.get("peerId"))) {
                return;
            }
        }
        Map<String, Object> c = new HashMap<>();
        c.put("userId", userId);
        c.put("peerId", peerId);
        store.table("chatConversations").add(c);
    }

    private List<Map<String, Object>> between(String me, String peer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : store.table("chatMessages")) {
            if ((me.equals(m.get("fromId")) && peer.equals(m.get("toId"))) || (peer.equals(m.get("fromId")) && me.equals(m.get("toId")))) {
                rows.add(m);
            }
        }
        return rows;
    }

    /** The conversation's messages the member has not cleared, oldest first. */
    private List<Map<String, Object>> visible(String me, String peer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : between(me, peer)) {
            Object clearedBy = m.get("clearedBy");
            if (!(clearedBy instanceof List && ((List<?>) clearedBy).contains(me))) {
                rows.add(m);
            }
        }
        return rows;
    }

    private int unread(String me, String peer) {
        int count = 0;
        for (Map<String, Object> m : visible(me, peer)) {
            if (peer.equals(m.get("fromId")) && "0".equals(m.get("read"))) {
                count++;
            }
        }
        return count;
    }

    /** Position of the conversation's latest message in the store (-1 without messages): orders the list. */
    private int lastIndex(String me, String peer) {
        List<Map<String, Object>> rows = between(me, peer);
        return rows.isEmpty() ? -1 : store.table("chatMessages").indexOf(rows.get(rows.size() - 1));
    }

    private Map<String, Object> message(Map<String, Object> m) {
        Map<String, Object> row = new HashMap<>();
        for (String key : new String[]{"id", "fromId", "toId", "content", "msgType", "chatDate", "createDate"}) {
            row.put(key, m.get(key));
        }
        return row;
    }

    /** A member's nick and avatar (an unknown id shows as itself). */
    private Map<String, Object> member(String id) {
        Map<String, Object> member = store.find("chatMembers", "id", id);
        if (member == null) {
            member = new HashMap<>();
            member.put("id", id);
            member.put("nick", id);
            member.put("avatar", "");
        }
        return member;
    }

    private static <T> List<T> page(List<T> all, int pageNo) {
        int from = Math.min(all.size(), (pageNo - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static int totalPage(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private static String str(Object value) {
        return value == null ? "" : value.toString();
    }

    private static int intOf(Object value, int otherwise) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Math.max(1, Integer.parseInt(str(value).trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
