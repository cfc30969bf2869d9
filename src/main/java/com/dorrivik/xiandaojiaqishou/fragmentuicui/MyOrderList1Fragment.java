/*
 * Shows a tabbed order list: six child fragments sit in a ViewPager tied to a SlidingTabLayout,
 * under a keyword box and a time-range picker. Each filter change (a search tap, the keyboard's
 * search action, or a confirmed time range) posts a MessageEvent of type 2 on the default EventBus
 * with beginTime, endTime and the keyword, so any subscriber can reload with that filter. The
 * three filter fields are shared by all handlers, so each post carries the latest value of all
 * three, not only the one just changed. The page list lives in a field and outlives the view,
 * while the adapter is rebuilt on each onCreateView.
 */
package com.dorrivik.xiandaojiaqishou.fragmentuicui;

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
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDi1Fragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDi2Fragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDi3Fragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDi4Fragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDi5Fragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDi6Fragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderList1Fragment extends TitleFragment implements View.OnClickListener {
    private static final String TAG = "MyOrderList1Fragment";

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles are looked up by page position, so this array needs at least as many entries as
     * mFragments, in the same order as addPages.
     */
    protected String[] mTitles = {
            "全部", "待付款", "待发货", "待收货", "已完成", "退款/售后"
    };
    private MyPagerAdapter mAdapter;
    /**
     * Kept across onCreateView calls and filled only once by addPages, so recreating the view does
     * not add duplicate pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TextView selectTime;
    private ClearEditText clearEditText;


    /**
     * Filter state shared by the search and time handlers. All three start empty, so a keyword
     * search before any time pick posts empty begin and end times.
     */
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
                // Saved so that a later time-range confirm re-posts the same keyword. The event
                // itself reads the box again, trimmed, which gives the same text.
                keywords = clearEditText.getText().toString().trim();
                EventBus.getDefault().post(new MessageEvent(2,beginTime,endTime, clearEditText.getText().toString().trim() ,null,null,null,null,null,null,null,null,null));
            }
        });
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled: the keyboard is hidden, the filter
                // is posted, and true consumes the action. Any other action returns false so
                // default handling runs.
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

        // Stops the six pages from being added again when the view is recreated while this
        // fragment instance is kept.
        if (mFragments.isEmpty()) {
            addPages(mFragments);
        }

        // The child fragment manager scopes the pages to this fragment. The tab count follows
        // mFragments.size(), which is six here.
        mAdapter = new MyPagerAdapter(getChildFragmentManager ());
        viewPager.setAdapter(mAdapter);
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter.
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


    /**
     * 各个状态的订单列表页
     */
    protected void addPages(List<Fragment> mFragments) {
        // The order here fixes each tab's position: index 0 pairs with the first entry of mTitles
        // and index 5 with the last.
        mFragments.add(new KuaiDi1Fragment());
        mFragments.add(new KuaiDi2Fragment());
        mFragments.add(new KuaiDi3Fragment());
        mFragments.add(new KuaiDi4Fragment());
        mFragments.add(new KuaiDi5Fragment());
        mFragments.add(new KuaiDi6Fragment());
    }

    private void allOrderList() {
        slidingTabLayout.showMsg(0, 14);
        slidingTabLayout.showMsg(1, 1);
        slidingTabLayout.showMsg(2, 1);
        slidingTabLayout.showMsg(3, 14);
        slidingTabLayout.showMsg(4, 4);
        slidingTabLayout.showMsg(5, 3);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.selectTime:

                TimeChooseDialogFra timeChooseDialogFra = new TimeChooseDialogFra();
                timeChooseDialogFra.setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String startTime, String endTimes) {
                        // The label changes only when both ends were picked; for example, start s
                        // and end e show "s 至 e ". The fields below are set even when either end
                        // is empty, so an empty pick is still posted while the label keeps its old
                        // text.
                        if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTimes)) {
                            selectTime.setText(startTime+" 至 "+endTimes + " ");
                        }

                        Log.i(TAG, "onConform: "+startTime+"-----"+endTimes);
                        beginTime=startTime;
                        endTime=endTimes;
                        // Reuses the keyword saved by the last search rather than the box's
                        // current text, so typing that was never submitted is not sent.
                        EventBus.getDefault().post(new MessageEvent(2,beginTime,endTime, keywords ,null,null,null,null,null,null,null,null,null));

                    }
                });
                // Shown through the activity's fragment manager under the tag "Menu". The listener
                // set above runs on confirm.
                timeChooseDialogFra.show(getActivity().getSupportFragmentManager(), "Menu");

                break;
        }

    }
}
