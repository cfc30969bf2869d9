/*
 * Maps a logistics response: the top-level result and resultNote are the fields OkHttpHelper
 * checks for success, and bodyWuLiu holds the carrier reply with its list of tracking entries.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

import java.util.List;

/**
 * 物流信息：bodyWuLiu.data 为物流轨迹，按时间倒序
 */
public class WuLiuBean {

    public String result;
    public String resultNote;
    public BodyWuLiuBean bodyWuLiu;

    public BodyWuLiuBean getBodyWuLiu() {
        return bodyWuLiu;
    }

    public static class BodyWuLiuBean {

        public String message;
        public String nu;// 快递单号
        public String com;// 快递公司编码
        public String state;// 快递状态
        public String status;
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One tracking entry; time and ftime are kept as the strings received, with no parsing
         * here.
         */
        public static class DataBean {

            public String time;// 时间
            public String ftime;// 格式化时间
            public String context;// 物流描述
            public String location;

            public String getTime() {
                return time;
            }

            public String getFtime() {
                return ftime;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
