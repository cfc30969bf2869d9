/*
 * Base for home-page tab fragments that inflate and bind their layout only once and return the
 * same view on later onCreateView calls. Subclasses supply the layout id through rootLayout and
 * set up their views in initView, which therefore runs once per fragment instance.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiaqishou.biz.EventCenter;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;

import butterknife.ButterKnife;

/**
 * 首页各个 Tab：布局只创建一次，切换 Tab 回来时沿用
 */
public abstract class CachableFrg extends Fragment {
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    public EventCenter eventCenter = EventCenter.getInstance();
    public String userId;
    /**
     * The inflated root, kept for the life of the fragment instance so later onCreateView calls
     * can return it.
     */
    private View cachedView;

    protected abstract int rootLayout();

    protected abstract void initView();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onEvent(EventCenter.HcbEvent e) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds before initView so the bound fields are ready inside it. On later
        // calls the cached view is first removed from its old parent, because a View that still
        // has a parent cannot be added to another container.
        if (cachedView == null) {
            cachedView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, cachedView);
            initView();
        } else if (cachedView.getParent() != null) {
            ((ViewGroup) cachedView.getParent()).removeView(cachedView);
        }
        return cachedView;
    }
}
