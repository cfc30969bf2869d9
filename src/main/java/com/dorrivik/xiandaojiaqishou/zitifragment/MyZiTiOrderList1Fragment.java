package com.dorrivik.xiandaojiaqishou.zitifragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 自提订单：按状态分页签，关键字和日期搜索
 */
public class MyZiTiOrderList1Fragment extends TitleFragment implements View.OnClickListener {
    private static final String TAG = "MyZiTiOrderList1Fragment";

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private final String[] mTitles = {
            "全部", "待付款", "待发货", "待提货", "已完成", "退款/售后"
    };
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TextView selectTime;
    private ClearEditText clearEditText;


    private String beginTime="";
    private String endTime="";
    private String keywords="";
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.myorderlist1_fragment_layout, null);
        TextView searchTv = view.findViewById(R.id.searchTv);
         slidingTabLayout = view.findViewById(R.id.slidingTabLayout
        );
        viewPager = view.findViewById(R.id.viewPager);
        selectTime = view.findViewById(R.id.selectTime);
        clearEditText = view.findViewById(R.id.clearEditText);

        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keywords = clearEditText.getText().toString().trim();
                EventBus.getDefault().post(new MessageEvent(2,beginTime,endTime, clearEditText.getText().toString().trim() ,null,null,null,null,null,null,null,null,null));
            }
        });
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ){
                    ((InputMethodManager) clearEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keywords = clearEditText.getText().toString().trim();
                    EventBus.getDefault().post(new MessageEvent(2,beginTime,endTime, clearEditText.getText().toString().trim() ,null,null,null,null,null,null,null,null,null));
                    return true;
                }
                return false;
            }
        });

        selectTime.setOnClickListener(this);


        ImageView finishBack = view.findViewById(R.id.finishBack);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
            }
        });
        act.hindNaviBar();

        mFragments.add(new ZiTi1Fragment());
        mFragments.add(new ZiTi2Fragment());
        mFragments.add(new ZiTi3Fragment());
        mFragments.add(new ZiTi4Fragment());
        mFragments.add(new ZiTi5Fragment());
        mFragments.add(new ZiTi6Fragment());

        mAdapter = new MyPagerAdapter(getChildFragmentManager ());
        viewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        return view;
    }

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


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.selectTime:

                TimeChooseDialogFra timeChooseDialogFra = new TimeChooseDialogFra();
                timeChooseDialogFra.setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String startTime, String endTimes) {
                        if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTimes)) {
                            selectTime.setText(startTime+" 至 "+endTimes + " ");
                        }

                        Log.i(TAG, "onConform: "+startTime+"-----"+endTimes);
                        beginTime=startTime;
                        endTime=endTimes;
                        EventBus.getDefault().post(new MessageEvent(2,beginTime,endTime, keywords ,null,null,null,null,null,null,null,null,null));

                    }
                });
                timeChooseDialogFra.show(getActivity().getSupportFragmentManager(), "Menu");

                break;
        }

    }
}
