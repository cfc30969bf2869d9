/*
 * An order screen with five order-status pages under a sliding tab strip and a filter bar above
 * them. A date range confirmed in TimeChooseDialogFra is stored in beginTime and endTime and
 * echoed in tv1. The date filter button requires a chosen begin time. Both filter buttons report
 * their criteria with a toast.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.OrderListFragment1;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.OrderListFragment2;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.OrderListFragment3;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.OrderListFragment4;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.OrderListFragment5;

import java.util.ArrayList;

public class Home2XianFragment extends CachableFrg {
    private static final String TAG = "Home2XianFragment";
    /**
     * Titles are matched to mFragments by position, so both lists must keep the same order and
     * length.
     */
    private String[] mTitles = {"全部订单", "待发货", "已发货", "已完成", "售后退款"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tvButton2)
    TextView tvButton2;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Empty until the dialog is confirmed; tvButton1 checks beginTime before using either value.
     */
    private String beginTime = "";
    private String endTime = "";

    @Override
    protected int rootLayout() {

        return R.layout.home2xianfragment_layout;
    }


    @Override
    protected void initView() {

        mFragments.add(new OrderListFragment1());
        mFragments.add(new OrderListFragment2());
        mFragments.add(new OrderListFragment3());
        mFragments.add(new OrderListFragment4());
        mFragments.add(new OrderListFragment5());

        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // No offscreen limit is set, so the ViewPager default applies. Pages more than one step
        // from the current tab may have their views destroyed and rebuilt.
        viewPager.setCurrentItem(0);


    }



    @OnClick({R.id.tv1, R.id.tvButton1, R.id.tvButton2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv1:
                // A new dialog is created on each tap and shown through the activity's support
                // fragment manager under the tag "Menu".
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String startTime, String endTimes) {

                        // The label changes only when both ends are non-empty, but both fields are
                        // always overwritten. Confirming an empty range therefore clears beginTime
                        // and blocks tvButton1 while tv1 still shows the old range.
                        if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTimes)) {
                            tv1.setText(startTime + " ~ " + endTimes + " ");
                        }
                        Log.i(TAG, "onConform: " + startTime + "-----" + endTimes);
                        beginTime = startTime;
                        endTime = endTimes;
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");

                break;
            case R.id.tvButton1:
                // Returning here skips the filter toast when no range has been chosen.
                if (TextUtils.isEmpty(beginTime)) {
                    ToastUtil.show("请先选择时间");
                    return;
                }
                ToastUtil.show("手机号码筛选" + beginTime + "---" + endTime);
                break;
            case R.id.tvButton2:
                // Surrounding whitespace is trimmed from the typed text before it is shown. An
                // empty field is not rejected.
                ToastUtil.show("手机号码筛选" + clearEditText.getText().toString().trim());
                break;
        }


    }

    /**
     * Every page fragment is created once in initView, and getItem returns that same instance for
     * its position.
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
