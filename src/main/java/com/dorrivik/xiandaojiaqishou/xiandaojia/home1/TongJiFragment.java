/*
 * Statistics screen with three tabs, for orders, product sales and turnover, each backed by a
 * child fragment in a pager that a SlidingTabLayout drives. onCreateView restyles the host
 * activity's bar, builds the fragment list, attaches the adapter, links the tab strip to the pager
 * and shows the first tab. The back image finishes the activity.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.view.NoTouchViewPager;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.TongJi1Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.TongJi2Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.TongJi3Fragment;

import java.util.ArrayList;

public class TongJiFragment extends TitleFragment implements View.OnClickListener {
    private  ImageView fanHuiImage;
    private TextView tv1,tv2;
    private SlidingTabLayout slidingTabLayout;
    private NoTouchViewPager viewPager;
    /**
     * Tab titles by position; they must keep the same order and count as mFragments, because
     * getPageTitle indexes this array with the pager position.
     */
    private final String[] mTitles = {"订单", "商品销量", "营业额"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @Override
    public String getTitleName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = View.inflate(container.getContext(), R.layout.tongjifragment_layout, null);
        // Calls hindNaviBar, sets barColor to mainColor, turns the title white, swaps the back
        // icon and sets the navi colour to translate, so this screen sets up its own header look.
        act.hindNaviBar();
        barColor = R.color.mainColor;
        act.titleTv.setTextColor(getResources().getColor(R.color.white));
        act.navi_left.setImageResource(R.drawable.fanhuibaicui);
        act.setNaviColor(R.color.translate);


        fanHuiImage = (ImageView) view.findViewById(R.id.fanHuiImage);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.slidingTabLayout);
        viewPager = (NoTouchViewPager) view.findViewById(R.id.viewPager);

        fanHuiImage.setOnClickListener(this);

        // mFragments is a field, so without the clear a second onCreateView on the same instance
        // would add a second set of three pages.
        mFragments.clear();
        mFragments.add(new TongJi1Fragment());
        mFragments.add(new TongJi2Fragment());
        mFragments.add(new TongJi3Fragment());

        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter must be set
        // first.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);


        return view;

    }

    /**
     * Inner class so it can read mFragments and mTitles directly; the page count comes from the
     * list and the titles from the array.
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

            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Only the back image uses this listener; tapping it finishes the host activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanHuiImage:
                act.finish();
                break;

        }

    }


}
