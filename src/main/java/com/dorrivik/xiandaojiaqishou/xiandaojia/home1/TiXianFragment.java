/*
 * Withdrawal screen: the user enters an amount and an optional remark, then picks a payout channel
 * with one of three buttons or by swiping a three-page ViewPager, and confirms. The field type
 * links the buttons, the visible page and the child fragment whose details are read, and setState
 * redraws the buttons from it. Confirming checks the amount first. tiXianPreMethod then reads the
 * chosen page's details, stores them in shared preferences, requires a pay password to have been
 * set and asks for it in a dialog. Only the dialog's success callback calls applyWithdrawMe, and a
 * success response replaces this screen with the success page.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.xiandaojiaqishou.utils.SharePrefUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.XiuGaiMiMa2Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.TiXian1Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.TiXian2Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.TiXian3Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class TiXianFragment extends TitleFragment {
    private static final String TAG = "TiXianFragment";
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pager pages in order Alipay, bank card, WeChat, so a page index equals the value of type.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TiXian1Fragment type1Fragment;
    private TiXian2Fragment type2Fragment;
    private TiXian3Fragment type3Fragment;
    //0是支付宝 1是银行卡  2是微信
    private int type = 0;
    @BindView(R.id.clearEditText2)
    EditText clearEditText2;
    @BindView(R.id.okID)
    TextView okID;
    /**
     * Read from the fragment arguments and sent to the server as the type parameter of the
     * withdrawal request.
     */
    private String tiXianType;
    /**
     * Counts how often character a occurs in str; the input filter uses it to allow one decimal
     * point at most, e.g. counter("1.2.", '.') returns 2.
     */
    public  int  counter(String str,char a){

        int count=0;

        for(int i=0;i<str.length();i++){

            if(str.charAt(i)==a)//对字符串中的某个字符进行检查

                count++;

        }

       return count;

    }

    @Override
    public String getTitleName() {
        return "提现";
    }

    // 定义输入规则
    private InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A deletion has an empty source and is always accepted.
            if (TextUtils.isEmpty(source))
                return null;
            // kept is the text that would survive the edit; if its points plus the inserted points
            // exceed one, the edit is rejected, e.g. typing '.' into "12.5" counts 1 + 1 = 2.
            String kept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
            if (counter(kept, '.') + counter(source.subSequence(start, end).toString(), '.') > 1)
                return "";
            // Only edits placed after an existing point are trimmed, and diff is the current
            // number of fractional digits minus one. For "12.3" plus "4", diff is 0 and "12.34" is
            // accepted; for "12.34" plus "5", diff is 1, the insertion shrinks to nothing and the
            // text stays "12.34". Text ending in the point splits into one part, so the first
            // fractional digit always passes.
            String[] splitArray = dest.toString().split("\\.");
            if (splitArray.length > 1 && dstart > dest.toString().indexOf('.')) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;
                if (diff > 0) {
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, then binds the @BindView fields; every later use of the
        // buttons, fields and pager depends on this bind.
        View view = View.inflate(container.getContext(), R.layout.tixianfragment_layout, null);
        ButterKnife.bind(this, view);

        // Limits keys to digits and the point; the filter then limits how many points and decimals
        // the text may hold.
        clearEditText1.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        clearEditText1.setFilters(new InputFilter[]{inputFilter});

        tiXianType = getArguments().getString("tiXianType");
        Log.i(TAG, "onCreateView: "+tiXianType);
        // type is still 0 here, so the Alipay button starts selected, matching the pager's first
        // page.
        setState();

        type1Fragment = TiXian1Fragment.newInstance();
        type2Fragment = TiXian2Fragment.newInstance();
        type3Fragment = TiXian3Fragment.newInstance();

        fragments.add(type1Fragment);
        fragments.add(type2Fragment);
        fragments.add(type3Fragment);

        // The adapter keeps this same list, so it must be filled before this call.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update type and the buttons, so the selected channel always matches the
                // visible page.
                type = position;
                setState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    /**
     * Selects and bolds the button for the current type and clears the other two; a type outside 0
     * to 2 changes nothing.
     */
    private void setState() {
        switch (type) {
            case 0:
                btn1.setSelected(true);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btn2.setSelected(false);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(false);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                btn1.setSelected(false);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(false);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setSelected(true);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                btn1.setSelected(false);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setSelected(false);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(true);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }



    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.okID})
    public void onViewClicked(View view) {
        // A channel button acts only when it is not already current; setCurrentItem also fires
        // onPageSelected, which sets the same type again.
        switch (view.getId()) {
            case R.id.btn1:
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
            case R.id.btn3:
                if (type != 2) {
                    type = 2;
                    setState();
                    viewPager.setCurrentItem(type);
                }
                break;
            case R.id.okID:
                // An empty amount is refused. An amount with a point goes on. An amount without a
                // point is refused and cleared when it starts with 0, so "0" and "05" fail while
                // "0.5" and "50" pass.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())){

                    ToastUtil.show("提现金额不能为空");
                }else {

                    if (clearEditText1.getText().toString().trim().contains(".")){
                        if (clearEditText1.getText().toString().trim().endsWith(".")){
                            // 判断状态
                            tiXianPreMethod();
                        }else {
                            tiXianPreMethod();
                        }

                    }else {
                        if (clearEditText1.getText().toString().trim().startsWith("0")){
                            ToastUtil.show("金额输入错误,请重新输入");
                            clearEditText1.setText("");
                        }else {
                            // 判断状态
                            tiXianPreMethod();
                        }
                    }
                }
                break;
        }
    }

    // 提现最前方的筛选
    private void tiXianPreMethod() {
        // The page getter returns either a short code naming the empty field or the details joined
        // by commas: Alipay as name,account and bank card as name,account,bank.
        if (type == 0) {//支付宝
            String zhiFuBaoInfo = type1Fragment.getZhiFuBaoInfo();
            switch (zhiFuBaoInfo) {
                case "3":
                    //支付宝姓名不能为空
                    ToastUtil.show("支付宝姓名不能为空");
                    break;
                case "4":
                    //支付宝账号不能为空
                    ToastUtil.show("支付宝账号不能为空");
                    break;
                default:
                    // The name goes to zfbName and the account to zfbAccount before the password
                    // check, so they are stored even when the user is then sent off to set a
                    // password.
                    String[] zhifubao = zhiFuBaoInfo.split(",");
                    String zhbStr1 = zhifubao[0];
                    String zhbStr2 = zhifubao[1];
                    Log.e(TAG, "onViewClicked: 支付宝提现  http" + zhbStr1 + "---" + zhbStr2);
                    SharePrefUtil.saveString(mContext, "zfbAccount", zhbStr2);
                    SharePrefUtil.saveString(mContext, "zfbName", zhbStr1);

                    //判断是否设置过提款密码
                    if (!SPTool.getSessionValue("HasPayPassword").equals("1")) {
                        // Unless HasPayPassword equals "1", the user is sent to set a pay password
                        // and the withdrawal stops; it must be confirmed again afterwards.
                        ActivitySwitcher.startFragment(act, XiuGaiMiMa2Fragment.class);
                        return;
                    }

                    // The request is sent only from the dialog's success callback. The amount and
                    // remark are read when the callback fires, so edits made while the dialog is
                    // open are the ones sent. Channel code "1" marks Alipay.
                    new InputPswDialogFra()
                            .setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                                @Override
                                public void onSuccess(String payWord) {
                                    applyWithdrawMe(payWord, tiXianType, SPTool.getSessionValue("uid"), clearEditText1.getText().toString().trim(), "1", zhbStr1, "", zhbStr2, "", clearEditText2.getText().toString().trim());
                                }
                            }).show(getActivity().getSupportFragmentManager(), "Menu");
                    break;
            }
        } else if (type == 1) {
            //银行卡
            String bankInfo = type2Fragment.getBankInfo();
            switch (bankInfo) {
                case "0":
                    //持卡人姓名不能为空
                    ToastUtil.show("持卡人姓名不能为空");
                    break;
                case "1":
                    //银行卡号不能为空
                    ToastUtil.show("银行卡号不能为空");
                    break;
                case "2":
                    //开户行不能为空
                    ToastUtil.show("开户行不能为空");
                    break;
                default:
                    // Splits name,account,bank into three parts and stores them as bankUserName,
                    // bankAccount and bankName.
                    String[] bankInfoStr = bankInfo.split(",");
                    String zhbStr1 = bankInfoStr[0];
                    String zhbStr2 = bankInfoStr[1];
                    String zhbStr3 = bankInfoStr[2];

                    SharePrefUtil.saveString(mContext, "bankAccount", zhbStr2);
                    SharePrefUtil.saveString(mContext, "bankUserName", zhbStr1);
                    SharePrefUtil.saveString(mContext, "bankName", zhbStr3);

                    Log.e(TAG, "onViewClicked: 银行卡提现  http" + zhbStr1 + "---" + zhbStr2 + "---" + zhbStr3);
                    //判断是否设置过提款密码
                    if (!SPTool.getSessionValue("HasPayPassword").equals("1")) {
                        ActivitySwitcher.startFragment(act, XiuGaiMiMa2Fragment.class);
                        return;
                    }

                    // Same password dialog as the Alipay branch, sending channel "3" with the bank
                    // name as accountBank.
                    new InputPswDialogFra()
                            .setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                                @Override
                                public void onSuccess(String payWord) {
                                    applyWithdrawMe(payWord, tiXianType, SPTool.getSessionValue("uid"), clearEditText1.getText().toString().trim(), "3", zhbStr1, zhbStr3, zhbStr2, "", clearEditText2.getText().toString().trim());
                                }
                            }).show(getActivity().getSupportFragmentManager(), "Menu");
                    break;
            }
        } else if (type == 2) {
            //微信
            String weiXinId = type3Fragment.getWeiXinId();
            // WeChat needs only the id from the third page; an empty id means the user has not
            // authorised yet.
            if (TextUtils.isEmpty(weiXinId)) {
                ToastUtil.show("请先授权微信");
                return;
            }
            Log.e(TAG, "onViewClicked: 微信提现  http" + weiXinId);
            //判断是否设置过提款密码
            if (!SPTool.getSessionValue("HasPayPassword").equals("1")) {
                ActivitySwitcher.startFragment(act, XiuGaiMiMa2Fragment.class);
                return;
            }

            // Sends channel "2" with the WeChat id as openid and empty account fields.
            new InputPswDialogFra()
                    .setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                        @Override
                        public void onSuccess(String payWord) {
                            applyWithdrawMe(payWord, tiXianType, SPTool.getSessionValue("uid"), clearEditText1.getText().toString().trim(), "2", "", "", "", weiXinId, clearEditText2.getText().toString().trim());
                        }
                    }).show(getActivity().getSupportFragmentManager(), "Menu");
        }
    }

    // 申请提现接口
    private void applyWithdrawMe(String payPassword,String type,String uid,String value,String withdrawChannel,String account,String accountBank,String accountName,String openid,String remarks){
        // Builds the JSON body from the arguments and posts it to NetClassMethod.applyWithdraw;
        // the type key carries tiXianType, not the channel index.
        Map<String, Object> params = new HashMap<>();
        params.put("payPassword",payPassword);
        params.put("type",type);
        params.put("uid",uid);
        params.put("value",value);
        params.put("withdrawChannel",withdrawChannel);// 1：支付宝 2：微信 3：银行卡
        params.put("account",accountName);
        params.put("accountBank",accountBank);
        params.put("accountName",account);
        params.put("openid",openid);
        params.put("remarks",remarks); //备注。。。
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.applyWithdraw, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // On success, shows the server's note, opens the success page and closes this one.
                ToastUtil.show(resultBean.resultNote);
                ActivitySwitcher.startFragment(act, TiXianSuccessFragment.class);
                act.finishSelf();
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }});
    }

    // viewpager
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in onCreateView by index instead of creating new ones.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
