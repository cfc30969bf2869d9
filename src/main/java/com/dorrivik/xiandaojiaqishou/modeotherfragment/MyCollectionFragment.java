/*
 * Shows the user's favorites in two tabs, "商品" and "店铺". Each tab is a child fragment in a
 * ViewPager linked to a TabLayout. The selected page index is tracked in type. The title bar's
 * right button ("编辑") posts an EventBus MessageEvent whose type depends on that page, so the
 * matching child can react. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.fragmenttypecui.MyCollection1Fragment;
import com.dorrivik.xiandaojiaqishou.fragmenttypecui.MyCollection2Fragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏
 */
public class MyCollectionFragment extends TitleFragment implements NaviRightListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;
    /**
     * Both arrays have two slots and are index-aligned: page i shows mFragmentArrays[i] under the
     * title mTabTitles[i].
     */
    private Fragment[] mFragmentArrays = new Fragment[2];
    private String[] mTabTitles = new String[2];

    private static final String TAG = "MyCollectionFragment";

    /**
     * Updated in onPageSelected. It starts at 0 to match setCurrentItem(0).
     */
    private int type = 0;//定位索引

    /**
     * Flipped on every right-button press, independent of which page is shown.
     */
    private boolean isXianDiBuView = false;


    @Override
    public String getTitleName() {
        return "我的收藏";
    }

    @Override
    public String rightText() {
        return "编辑";
    }

    @Override
    public void onRightClicked(View v) {
        // Page 0 posts message type 4 and page 1 posts type 5; any other value posts nothing. Only
        // the type is set, and every other constructor argument is null.
        if (type == 0) {
            EventBus.getDefault().post(new MessageEvent(4, null, null, null, null, null, null, null, null, null, null, null, null));


        } else if (type == 1) {
            EventBus.getDefault().post(new MessageEvent(5, null, null, null, null, null, null, null, null, null, null, null, null));
        }
        isXianDiBuView = !isXianDiBuView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.mycollectionfragment_layout_cui, null);

        unbinder = ButterKnife.bind(this, view);
        mTabTitles[0] = "商品";
        mTabTitles[1] = "店铺";
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mFragmentArrays[0] = MyCollection1Fragment.newInstance();
        mFragmentArrays[1] = MyCollection2Fragment.newInstance();

        // The child fragment manager scopes the two pages to this fragment instead of the host
        // activity.
        PagerAdapter pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter's page titles, so their labels come from mTabTitles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither page is destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                Log.i(TAG, "onPageScrolled: 执行 111111111");
            }

            @Override
            public void onPageSelected(int position) {
                type = position;
                Log.i(TAG, "onPageScrolled: 执行 2222");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i(TAG, "onPageScrolled: 执行 333");
            }
        });
        return view;
    }

    /**
     * viewpager的管理类
     */
    final class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
    }

}
