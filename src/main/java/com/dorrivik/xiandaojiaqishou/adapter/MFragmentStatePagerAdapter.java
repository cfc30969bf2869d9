/*
 * Feeds a pager with prebuilt fragments and takes each tab title from the name of the category
 * bean at the same index, so the two lists are paired by position.
 */
package com.dorrivik.xiandaojiaqishou.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrivik.xiandaojiaqishou.bean.DataListBean;

import java.util.List;

/**
 * 商品分类页面适配器，标题取分类名称
 */
public class MFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<DataListBean> titles;

    public MFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<DataListBean> titles) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; neighbouring pages
        // are kept started but not resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or this throws IndexOutOfBoundsException.
        return titles.get(position).name;
    }
}
