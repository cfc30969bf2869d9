/*
 * Hosts three order-list pages under a sliding tab strip and keeps per-tab count badges and an
 * auto-accept toggle in step with the server. Badge counts arrive as OrderNumEvent on the main
 * thread through EventBus. The toggle state comes from the profile request that onResume sends
 * whenever a session uid exists, and that response also caches distance and pay-password values in
 * SPTool. Tapping the toggle posts the opposite state and, on success, re-reads the profile so the
 * icon and label show what the server stored. The autoOrder field links these steps.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.event.OrderNumEvent;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.utils.LocationUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.LoginFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.NewOrderList1Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.NewOrderList2Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.NewOrderList3Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home01XianFragment extends CachableFrg {


    @BindView(R.id.openImage)
    ImageView openImage;
    @BindView(R.id.openTvState)
    TextView openTvState;
    @BindView(R.id.llViewOpen)
    LinearLayout llViewOpen;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvNum1)
    TextView tvNum1;
    @BindView(R.id.tvNum2)
    TextView tvNum2;
    @BindView(R.id.tvNum3)
    TextView tvNum3;
    /**
     * Empty until the first profile response arrives. While it is empty, onViewClicked matches
     * neither case and sends nothing.
     */
    private String autoOrder = "";
    /**
     * The adapter indexes titles and fragments by the same position, so this order must match the
     * order of mFragments.
     */
    private String[] mTitles = {"新任务", "已抢单", "已完成"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.home01xianfragment_layout;
    }

    @Override
    protected void initView() {

        // The guard keeps a repeated initView from registering twice, because EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mFragments.add(new NewOrderList1Fragment());
        mFragments.add(new NewOrderList2Fragment());
        mFragments.add(new NewOrderList3Fragment());

        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // A limit of 2 keeps all three pages alive from any selected tab, so switching tabs does
        // not rebuild a page's view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

    }


    //订单列表个数刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void senmessage(final OrderNumEvent event) {
        // Each badge follows the same rule. An empty count leaves the badge as it is, "0" hides
        // it, and any other value is shown. For example, num1 "3" shows 3, a later "0" hides it,
        // and a later "" changes nothing.
        if (!StringUtil.isEmpty(event.getNum1())) {
            if (!event.getNum1().equals("0")) {
                tvNum1.setText(event.getNum1());
                tvNum1.setVisibility(View.VISIBLE);
            } else {
                tvNum1.setVisibility(View.GONE);
            }
        }
        if (!StringUtil.isEmpty(event.getNum2())) {
            if (!event.getNum2().equals("0")) {
                tvNum2.setText(event.getNum2());
                tvNum2.setVisibility(View.VISIBLE);
            } else {
                tvNum2.setVisibility(View.GONE);
            }
        }
        if (!StringUtil.isEmpty(event.getNum3())) {
            if (!event.getNum3().equals("0")) {
                tvNum3.setText(event.getNum3());
                tvNum3.setVisibility(View.VISIBLE);
            } else {
                tvNum3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //定位，存 s_Jing / s_Wei
        LocationUtil.start(getActivity());
        // The profile is fetched only for a logged-in session. Without a uid the toggle keeps its
        // previous look.
        if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            myProfileMe(SPTool.getSessionValue("uid"));
        }
    }




    /**
     * Only onSuccess acts; before-request, failure, raw-response and error callbacks are empty, so
     * a failed request leaves cached values and the toggle unchanged.
     */
    private void myProfileMe(String uid) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        mOkHttpHelper.post_json(getContext(), NetClassMethod.myProfile, params, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                // The distances and pay-password flag are copied into the session map so other
                // screens can read them through SPTool.
                String distance1 = resultBean.distance1;
                String distance2 = resultBean.distance2;
                SPTool.addSessionMap("distance1", distance1);
                SPTool.addSessionMap("distance2", distance2);
                SPTool.addSessionMap("HasPayPassword", resultBean.hasPayPassword);

                autoOrder = resultBean.autoOrder;
                // "1" shows open1 with 接单 and "0" shows open0 with 休息. Any other value still
                // overwrites autoOrder but leaves the icon and label as they were.
                switch (autoOrder) {
                    case "1":
                        openImage.setImageResource(R.drawable.open1);
                        openTvState.setText("接单");
                        break;
                    case "0":
                        openImage.setImageResource(R.drawable.open0);
                        openTvState.setText("休息");
                        break;
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //自动接单的修改
    @OnClick(R.id.llViewOpen)
    public void onViewClicked() {
        // The request sends the opposite of the last server state. For example, autoOrder "1"
        // posts state "0", and the refreshed profile then shows 休息.
        if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            switch (autoOrder) {
                case "1":
                    editAutoOrderMe("0", SPTool.getSessionValue("uid"));
                    break;
                case "0":
                    editAutoOrderMe("1", SPTool.getSessionValue("uid"));
                    break;
            }
        } else {
            // Without a uid the user is sent to the login screen instead of sending a request.
            ToastUtil.show("请先登录");
            ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
        }
    }


    //修改自动接单
    private void editAutoOrderMe(String state, String uid) {

        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("uid", uid);

        // Uses the OkHttpHelper singleton with a SpotsCallBack bound to the activity; only success
        // and error are overridden here.
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.editAutoOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                //刷新个人资料
                myProfileMe(SPTool.getSessionValue("uid"));


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * getCount comes from mFragments while titles come from mTitles, so mTitles needs at least as
     * many entries as mFragments.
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
