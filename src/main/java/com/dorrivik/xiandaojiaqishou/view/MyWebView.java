/*
 * Wraps a WebView created in code inside a FrameLayout that it fills, with JavaScript enabled;
 * callers load pages through getWebView.
 */
package com.dorrivik.xiandaojiaqishou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * 包着一个 WebView 的容器，页面在里面打开
 */
public class MyWebView extends FrameLayout {
    private WebView webView;

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The WebView is created with the container's own context and added below, filling the
        // container.
        webView = new WebView(context);
        // 链接在本页打开，不跳浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }
}
