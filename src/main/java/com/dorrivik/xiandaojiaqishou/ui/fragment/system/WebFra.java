/*
 * Shows a web page in a WebView created in code instead of inflated from a layout. The title and
 * URL come from the arguments "title" and "url", each defaulting to an empty string. With no
 * arguments, the title is empty and no page is loaded.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

/**
 * 网页（协议、公告等），参数 title、url
 */
public class WebFra extends TitleFragment {

    @Override
    public String getTitleName() {
        return getArguments() != null ? getArguments().getString("title", "") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString("url", ""));
        }
        // Stored in rootView, the field that TitleFragment declares for the fragment's view.
        rootView = webView;
        return rootView;
    }
}
