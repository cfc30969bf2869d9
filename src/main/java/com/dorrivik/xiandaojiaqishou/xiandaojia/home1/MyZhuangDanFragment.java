/*
 * Shows a bill screen with two tabbed lists of withdrawal records, each tab having its own amount
 * label above it. onCreateView reads the two amounts from the fragment arguments, fills both
 * labels and registers a page listener that shows only the label for the current tab. It then
 * fills mFragments with the two list fragments and hands them to MyPagerAdapter, which the
 * ViewPager and the SlidingTabLayout both read. mFragments and mTitles are paired by index, so
 * page 0 gets the first title and page 1 the second.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.ZhangDanList1Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.ZhangDanList2Fragment;

import java.util.ArrayList;

public class MyZhuangDanFragment extends TitleFragment {

    @BindView(R.id.viewPager1TV)
    TextView viewPager1TV;
    @BindView(R.id.viewPager2TV)
    TextView viewPager2TV;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private final String[] mTitles = {"销售提现", "平台奖励提现"};
    /**
     * Kept as a field, so it outlives the fragment's view and is refilled on every onCreateView.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "我的账单";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so the view must be created with a non-null container.
        View view = View.inflate(container.getContext(), R.layout.myzhuangdanfragment_layout, null);
        ButterKnife.bind(this, view);

        // The caller must supply an arguments bundle with keys "string1" and "string2"; a missing
        // key yields null, which string concatenation shows as the text "null".
        String string1 = getArguments().getString("string1");
        String string2 = getArguments().getString("string2");

        viewPager1TV.setText("销售提现 ¥ " + string1);
        viewPager2TV.setText("平台奖励提现提现 ¥ " + string2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 change the labels; any other position leaves both as they
                // are.
                switch (position) {
                    case 0:
                        viewPager1TV.setVisibility(View.VISIBLE);
                        viewPager2TV.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewPager1TV.setVisibility(View.GONE);
                        viewPager2TV.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Cleared first so a second onCreateView, such as on return from the back stack, does not
        // append a duplicate pair of pages.
        mFragments.clear();
        mFragments.add(new ZhangDanList1Fragment());
        mFragments.add(new ZhangDanList2Fragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab strip takes its titles from the adapter's getPageTitle, so this must follow
        // setAdapter.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        return view;
    }

    /**
     * getCount follows mFragments while getPageTitle indexes mTitles, so both arrays must keep the
     * same length and order or a title lookup goes out of bounds.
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
}
