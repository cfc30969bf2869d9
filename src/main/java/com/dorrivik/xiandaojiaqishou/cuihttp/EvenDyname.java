/*
 * Event object that wraps one VideoActionBean; subscribers read it back through
 * getVideoActionBean. The reference is kept exactly as it was passed in.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

/**
 * EventBus 订单状态变更事件，携带 VideoActionBean
 */
public class EvenDyname {

    private VideoActionBean videoActionBean;

    public EvenDyname(VideoActionBean videoActionBean) {
        this.videoActionBean = videoActionBean;
    }

    public VideoActionBean getVideoActionBean() {
        return videoActionBean;
    }
}
