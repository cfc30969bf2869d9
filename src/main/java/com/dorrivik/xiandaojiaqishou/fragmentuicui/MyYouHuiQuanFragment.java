/*
 * Titled page that hosts three coupon list fragments in a ViewPager with matching tabs. Each time
 * the view is created, it builds fresh fragment instances and hands them to a FragmentPagerAdapter
 * on the child fragment manager. It then links the TabLayout, so the tab labels come from the
 * adapter's page titles.
 */
package com.dorrivik.xiandaojiaqishou.fragmentuicui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.fragmenttypecui.YouHuiQuan1Fragment;
import com.dorrivik.xiandaojiaqishou.fragmenttypecui.YouHuiQuan2Fragment;
import com.dorrivik.xiandaojiaqishou.fragmenttypecui.YouHuiQuan3Fragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

/**
 * 我的优惠券：未使用 / 已使用 / 已过期
 */
public class MyYouHuiQuanFragment extends TitleFragment {

    /**
     * Index i of this array and of mTabTitles describe the same page, so both must keep three
     * entries in the same order.
     */
    private Fragment[] mFragmentArrays = new Fragment[3];
    private String[] mTabTitles = new String[]{"未使用", "已使用", "已过期"};

    @Override
    public String getTitleName() {
        return "我的优惠券";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs a non-null container, since the container's context inflates the layout.
        View view = View.inflate(container.getContext(), R.layout.myyouhuiquanfragment_layout, null);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        mFragmentArrays[0] = YouHuiQuan1Fragment.newInstance();
        mFragmentArrays[1] = YouHuiQuan2Fragment.newInstance();
        mFragmentArrays[2] = YouHuiQuan3Fragment.newInstance();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The child fragment manager ties the pages to this fragment's lifecycle; the adapter
        // reads both arrays on demand by position.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentArrays[position];
            }

            @Override
            public int getCount() {
                return mFragmentArrays.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }
        });
        // 三页都保留，切换时不重新加载
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
