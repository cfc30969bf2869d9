/*
 * Shows a product detail screen titled for product details and loads a fixed web page into the
 * WebView inside MyWebView. Three buttons share onViewClicked, which picks its action by the
 * clicked view's id and only shows a toast.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.MyWebView;

/**
 * 商品详情
 */

public class ProductDetailFragment extends TitleFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvXiaJia)
    TextView tvXiaJia;
    @BindView(R.id.tvShangJia)
    TextView tvShangJia;
    @BindView(R.id.okID1)
    TextView okID1;
    @BindView(R.id.webView)
    MyWebView webView;

    /**
     * The plain WebView taken from inside MyWebView, set once the views are bound.
     */
    private WebView webView1;

    @Override
    public String getTitleName() {
        return "商品详情";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs a non-null container, since its context is used to inflate the layout.
        View view = View.inflate(container.getContext(), R.layout.productdetailfragment_layout, null);
        ButterKnife.bind(this, view);

        // Must follow ButterKnife.bind, because webView is null until binding.
        webView1 = webView.getWebView();
        webView1.loadUrl("https://mbd.baidu.com/newspage/data/landingsuper?context=%7B%22nid%22%3A%22news_9277307321179554081%22%7D&n_type=0&p_from=1");

        return view;
    }

    /**
     * Ids other than these three never reach this method, so the switch needs no default branch.
     */
    @OnClick({R.id.okID1, R.id.tvShangJia, R.id.tvXiaJia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvXiaJia:
                ToastUtil.show("下架");
                break;
            case R.id.tvShangJia:
                ToastUtil.show("上架");
                break;
            case R.id.okID1:
                ToastUtil.show("查看评论");
                break;
        }
    }
}
