/*
 * One incoming websocket message, where command decides which DataBean fields are filled: paging
 * fields for the session list and the chat history, or flat single-message fields for a new
 * message. The other fields stay null.
 */
package com.dorrivik.xiandaojiaqishou.bean;

import java.util.List;

/**
 * websocket 收到的消息
 * command: "20" 会话列表, "21" 聊天记录分页, "11" 一条新消息(字段平铺在 data 中)
 */
public class SocketBean {

    /**
     * A string compared as text against "20", "21" or "11".
     */
    public String command;
    public DataBean data;

    /**
     * Shared by all commands; read only the fields that match command.
     */
    public static class DataBean {

        // "20" / "21" 分页
        public List<DataListBean> dataList;
        /**
         * Text; parse it before comparing it with the requested page.
         */
        public String totalPage;
        public String unreadCount;// 未读会话数
        public String unreadMsgCount;// 未读消息数
        public String avatar;// 对方头像
        public String selfAvatar;// 自己头像

        // "11" 单条消息
        public String id;
        public String fromId;
        public String toId;
        public String content;
        public String msgType;
        public String chatDate;
        public String createTime;
    }
}
