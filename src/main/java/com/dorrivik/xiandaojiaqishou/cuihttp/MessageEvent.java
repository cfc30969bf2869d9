/*
 * Immutable event object passed over EventBus: an integer type selects the meaning and up to
 * twelve string slots carry its arguments. Senders in this code post type 1 after saving an
 * address and type 2 after changing an order, with every string slot null, and the order detail
 * page reloads on type 2.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

/**
 * EventBus 通用消息：messageType 区分事件，keyWord1..12 携带参数
 * 1 刷新用户/地址/退款数据, 2 刷新订单列表(keyWord1 开始时间, keyWord2 结束时间, keyWord3 关键字),
 * 3 选择快递公司(keyWord1 id, keyWord2 code, keyWord3 name), 4/5 收藏编辑, 17 登录/退出
 */
public class MessageEvent {

    private int messageType;
    private String keyWord1;
    private String keyWord2;
    private String keyWord3;
    private String keyWord4;
    private String keyWord5;
    private String keyWord6;
    private String keyWord7;
    private String keyWord8;
    private String keyWord9;
    private String keyWord10;
    private String keyWord11;
    private String keyWord12;

    /**
     * All thirteen arguments are positional, so a sender must pass null for each unused slot to
     * keep keyWord1 to keyWord3 where receivers read them.
     */
    public MessageEvent(int messageType, String keyWord1, String keyWord2, String keyWord3,
                        String keyWord4, String keyWord5, String keyWord6, String keyWord7,
                        String keyWord8, String keyWord9, String keyWord10, String keyWord11,
                        String keyWord12) {
        this.messageType = messageType;
        this.keyWord1 = keyWord1;
        this.keyWord2 = keyWord2;
        this.keyWord3 = keyWord3;
        this.keyWord4 = keyWord4;
        this.keyWord5 = keyWord5;
        this.keyWord6 = keyWord6;
        this.keyWord7 = keyWord7;
        this.keyWord8 = keyWord8;
        this.keyWord9 = keyWord9;
        this.keyWord10 = keyWord10;
        this.keyWord11 = keyWord11;
        this.keyWord12 = keyWord12;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getKeyWord1() {
        return keyWord1;
    }

    public String getKeyWord2() {
        return keyWord2;
    }

    public String getKeyWord3() {
        return keyWord3;
    }
}
