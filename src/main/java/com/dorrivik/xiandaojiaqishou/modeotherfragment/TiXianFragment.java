/*
 * Handles a withdrawal of the member's balance, either to WeChat or to Alipay. The balance comes
 * from the fragment arguments. Two child pages in a ViewPager collect the account details, and the
 * two buttons above them mirror the pager. The field type holds the selected channel, and both
 * button taps and swipes update it before setState styles the buttons. On submit, the amount and
 * the selected page's details are checked, then posted to the withdrawal endpoint. On success a
 * MessageEvent with code 1 is posted and the screen closes.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TiXianFragment extends TitleFragment {

    private static final String TAG = "TiXianFragment";

    /**
     * The ButterKnife fields are bound in onCreateView and released in onDestroyView, so they are
     * only usable between those two calls.
     */
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.quanBuTv)
    TextView quanBuTv;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvYuJiTime)
    TextView tvYuJiTime;
    /**
     * Holds the two pages in pager order, WeChat at index 0 and Alipay at 1. This order must match
     * the values of type.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TiXian_WeiXinFragment type1Fragment;
    private TiXian_ZhiFuBaoFragment type2Fragment;
    Unbinder unbinder;

    /**
     * Read as a string from the arguments. It is shown in the header and copied into the amount
     * field when "all" is tapped.
     */
    private String balance;

    // 0 微信 1 支付宝
    private int type = 0;

    /**
     * Name, account and remark, filled from the last parse of the Alipay form in onClick.
     */
    private String zhiFuBaoInfo1, zhiFuBaoInfo2, zhiFuBaoInfo3;

    @Override
    public String getTitleName() {
        return "提现";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.tixianfragment_layout_cui, null);
        unbinder = ButterKnife.bind(this, inflate);
        // 获取余额
        balance = getArguments().getString("balance");

        tvAllMoney.setText("可提现金额¥ " + balance);
        // Called once before the pager is set up, so the initial type 0 already has its button
        // selected and bold.
        setState();

        type1Fragment = TiXian_WeiXinFragment.newInstance();
        type2Fragment = TiXian_ZhiFuBaoFragment.newInstance();

        // Clearing first keeps the list at exactly two pages if the view is created again for the
        // same fragment instance.
        fragments.clear();
        fragments.add(type1Fragment);
        fragments.add(type2Fragment);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates type and the button styling, so the buttons follow the visible
                // page.
                type = position;
                setState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Marks the selected channel's button as selected and bold, and the other as unselected and
     * normal. Any value of type other than 0 or 1 changes nothing.
     */
    private void setState() {
        switch (type) {
            case 0:
                btn1.setSelected(true);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btn2.setSelected(false);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                btn1.setSelected(false);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setSelected(true);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;

        }
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.okID, R.id.quanBuTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quanBuTv:   //全部
                edit1.setText(balance);
                break;
            case R.id.btn1:
                // The guard skips work when the tab is already selected. setCurrentItem then fires
                // onPageSelected, which sets the same type again.
                if (type != 0) {
                    type = 0;
                    setState();
                    viewPager.setCurrentItem(type);
                }
                break;
            case R.id.btn2:
                if (type != 1) {
                    type = 1;
                    setState();
                    viewPager.setCurrentItem(type);
                }
                break;
            case R.id.okID:
                // WeChat requires an id from the child page, and then a non-empty amount. It is
                // sent with channel "2".
                if (type == 0) {
                    Log.i(TAG, "type   0 微信 1 支付宝 " + type);
                    String weiXinId = type1Fragment.getWeiXinId();
                    if (TextUtils.isEmpty(weiXinId)) {
                        ToastUtil.show("请先授权微信");
                        return;
                    }
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastUtil.show("提现金额不能为空");
                        return;
                    }

                    tiXianMethod(edit1.getText().toString().trim(), "2", zhiFuBaoInfo1, zhiFuBaoInfo2, weiXinId, zhiFuBaoInfo3);

                } else if (type == 1) {
                    // getZhiFuBaoInfo returns "3" when the name is missing and "4" when the
                    // account is missing. Otherwise it returns the name, account and optional
                    // remark joined by commas.
                    String center = type2Fragment.getZhiFuBaoInfo();
                    switch (center) {
                        case "3":
                            ToastUtil.show("姓名不能为空");
                            break;
                        case "4":
                            ToastUtil.show("支付宝账号不能为空");
                            break;
                        default:
                            //    center  =>    0 姓名 1 支付宝账号 2 备注
                            String[] split = center.split(",");
                            if (split.length == 2) {      //两个值
                                zhiFuBaoInfo1 = split[0];
                                zhiFuBaoInfo2 = split[1];
                                zhiFuBaoInfo3 = "";
                                Log.i(TAG, "type   0 微信 1 支付宝 ----" + type + "----姓名--" + split[0] + "----支付宝账号----" + split[1] + "----备注----" + "");
                                // type is 1 inside this branch, so only case 1 sends the request.
                                switch (type) {
                                    case 1:
                                        if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                                            ToastUtil.show("提现金额不能为空");
                                            return;
                                        }
                                        // split[0] 姓名     split[1] 支付宝账号   ""   openid参数
                                        tiXianMethod(edit1.getText().toString().trim(), "1", split[0], split[1], "", "");
                                        break;
                                    case 0:
                                        break;
                                }
                            } else if (split.length == 3) {  //三个值
                                zhiFuBaoInfo1 = split[0];
                                zhiFuBaoInfo2 = split[1];
                                zhiFuBaoInfo3 = split[2];
                                Log.i(TAG, "type   0 微信 1 支付宝---- " + type + "----姓名------" + split[0] + "----支付宝账号----" + split[1] + "----备注----" + split[2]);
                                switch (type) {
                                    case 1:
                                        if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                                            ToastUtil.show("提现金额不能为空");
                                            return;
                                        }
                                        // split[0] 姓名     split[1] 支付宝账号   ""   openid参数 split[2] 备注
                                        tiXianMethod(edit1.getText().toString().trim(), "1", split[0], split[1], "", split[2]);
                                        break;
                                    case 0:
                                        break;
                                }
                            }
                            break;
                    }
                }
                break;
        }
    }

    /*
       提现 1支付宝提现 2微信提现
        value   提现金额
        accountName  支付宝提现 姓名
        account      支付宝提现 账号
        openid       微信提现  openID
   * */
    private void tiXianMethod(String value, String withdrawChannel, String accountName, String account, String openid, String remarks) {
        // withdrawChannel is "1" for Alipay and "2" for WeChat, as passed by onClick.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("value", value);
        params.put("withdrawChannel", withdrawChannel);
        params.put("account", accountName);
        params.put("accountName", account);
        params.put("openid", openid);
        params.put("remarks", remarks);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.applyWithdraw, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // MessageEvent code 1 with every other field null tells subscribers that a
                // withdrawal went through, before the screen closes.
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null, null, null, null, null));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Serves the pages straight from the shared fragments list, so getCount is 2 once onCreateView
     * has filled it.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
