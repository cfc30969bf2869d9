package com.dorrivik.xiandaojiaqishou;

/**
 * 全局常量和聊天用的头像
 */
public class AppConsts {
    // 聊天对方头像（进入聊天页前设置）
    public static String liaotianduifangtouxiang;
    // 自己的聊天头像（会话列表返回）
    public static String liaotiantouxiang;
}
