package com.dorrivik.xiandaojiaqishou.bean;

/**
 * 发往 websocket 的消息（EventBus sticky 发送，由 socket 服务序列化后发出）
 * type: "load" 会话列表, "USERMESSAGE" 聊天记录, "SEND" 发送, "DELATE" 清空聊天, "DELATELIST" 删除会话
 */
public class SendmessageBean {

    public String type;
    public String pageNo;
    public String fromUserId;// 对方 id
    public String userId;// 自己 id
    public String from;
    public String to;
    public String msgType;// "0" 文字
    public String content;
}
