/*
 * Holds mutable static strings shared across screens: a share link and text, and two chat avatars
 * that stay null until assigned.
 */
package com.dorrivik.xiandaojiaqishou;

/**
 * 全局常量：分享内容、聊天头像
 */
public class AppConsts {
    // 分享链接和描述
    public static String SHAREURL = "https://xiandaojia.example/share";
    public static String SHAREDES = "鲜到家：社区团购，新鲜到家";
    // 聊天对方头像
    public static String liaotianduifangtouxiang;
    // 自己的头像
    public static String liaotiantouxiang;
}
