/*
 * Shows a two-tab pager titled "平台奖励". onCreateView inflates the layout and sends clicks on the
 * three text views to onClick, which only shows a toast for each one. It then refills mFragments
 * with two child fragments and gives them to MyPagerAdapter, which reads mFragments and mTitles by
 * the same position, and links the tab strip to the pager. mTitles must have at least as many
 * entries as mFragments, because getPageTitle indexes it with every position below getCount().
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.ZhongZi1Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.ZhongZi2Fragment;

import java.util.ArrayList;

/**
 * 平台奖励
 */
public class PingTaiJiangLiFragment extends TitleFragment implements View.OnClickListener {

    /**
     * Shared by onCreateView and MyPagerAdapter. The field outlives the view, so onCreateView
     * clears it before refilling it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab labels, matched by index to the order of pages in mFragments: position 0 is
     * ZhongZi1Fragment and position 1 is ZhongZi2Fragment.
     */
    private final String[] mTitles = {"种子", "收成"};
    private TextView tvStateTime, tvEndTime, tvSearch;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    @Override
    public String getTitleName() {
        return "平台奖励";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Dereferences container, so the fragment must be inflated into a non-null parent. The
        // null root means the layout is not attached here.
        View view = View.inflate(container.getContext(), R.layout.pingtaijianglifragment_layout, null);

        tvStateTime = (TextView) view.findViewById(R.id.tvStateTime);
        tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);
        slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        tvStateTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        // Without this, a second view creation would leave four fragments in the list. getCount()
        // would then return 4, and getPageTitle(2) would read past the two-entry mTitles.
        mFragments.clear();
        mFragments.add(new ZhongZi1Fragment());
        mFragments.add(new ZhongZi2Fragment());
        // The pages are nested inside this fragment, so they are managed by the child fragment
        // manager.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab strip builds its tabs from the pager's adapter and page titles, so the adapter
        // is set first.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);


        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed in the cases fall through with no effect.
        switch (v.getId()) {
            case R.id.tvStateTime:
                ToastUtil.show("开始时间");
                break;
            case R.id.tvEndTime:
                ToastUtil.show("结束时间");
                break;
            case R.id.tvSearch:
                ToastUtil.show("开始搜索");
                break;
        }
    }

    /**
     * Inner class, so it reads the outer fragment's current mFragments and mTitles and does not
     * hold its own copies.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1 and indexes mTitles directly.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
