/*
 * Keeps the running Application in a static field for app-wide helpers, and on creation puts a
 * fixed member id into the session map under UID_SP.
 */
package com.dorrivik.xiandaojiaqishou;

import android.app.Application;

import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;

/**
 * 应用入口：保存全局 Context，供 Toast、会话存储等工具使用
 */
public class App extends Application {
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 用户端的会员 id（和“我的”页签记下的一样），从启动起就在会话中
        SPTool.addSessionMap("UID_SP", "0d974f21d4f94fa581f080585f77c881");
    }
}
