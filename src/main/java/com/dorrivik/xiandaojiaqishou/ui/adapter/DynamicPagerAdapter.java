/*
 * Serves ViewPager pages as plain Views. instantiateItem asks getView for a page, attaches it to
 * the container and returns the View itself as the page key. destroyItem removes that View, and
 * isViewFromObject matches it by identity.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 按页生成 View 的 PagerAdapter，子类给出每页的 View 和页数
 */
public abstract class DynamicPagerAdapter extends PagerAdapter {

    /**
     * Must return a View with no parent, because instantiateItem adds it to the container.
     */
    public abstract View getView(ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
