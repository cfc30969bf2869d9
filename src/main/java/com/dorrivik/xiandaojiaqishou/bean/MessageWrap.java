/*
 * An immutable holder for one raw JSON text passed over the event bus. getInstance creates a new
 * object on every call.
 */
package com.dorrivik.xiandaojiaqishou.bean;

/**
 * EventBus 包装 websocket 收到的原始 JSON 文本
 */
public class MessageWrap {

    /**
     * The JSON is kept unparsed; each subscriber decodes it itself.
     */
    public final String message;

    public MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
