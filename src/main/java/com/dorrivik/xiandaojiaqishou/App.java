package com.dorrivik.xiandaojiaqishou;

import android.app.Application;

/**
 * 应用入口：保存全局 Context，供 Toast、会话存储等工具使用
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
