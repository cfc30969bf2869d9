/*
 * Shows the signed-in user's profile page and lets them change their temperature and their
 * auto-order state. On each onResume, when the session holds a uid, myProfileMe posts it, and its
 * success callback fills the views, writes the phone numbers into the session and stores
 * autoOrder. The temperature dialog and the auto-order toggle each post a change through editTemMe
 * or editAutoOrderMe. Both success paths call myProfileMe again so the page shows the server's new
 * values. Every navigation click first checks the session uid and opens the login screen when it
 * is empty.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.MyDialog;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.LoginFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.MessageFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.MyMoneyFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MySettingFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MyUserInfoFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.PaiHangBangActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * *我的
 */

public class Home3XianFragment extends CachableFrg {
    @BindView(R.id.imageTemp)
    ImageView imageTemp;
    @BindView(R.id.tvTemp)
    TextView tvTemp;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.imageOpen)
    ImageView imageOpen;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    @BindView(R.id.relView4)
    RelativeLayout relView4;
    @BindView(R.id.relView5)
    RelativeLayout relView5;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    LinearLayout relView2;
    @BindView(R.id.llView0)
    LinearLayout llView0;

    /**
     * Last auto-order state from the profile response: "1" is shown as 接单 and "0" as 休息. It starts
     * empty, so the relView2 toggle sends nothing until a profile load has filled it.
     */
    private String autoOrder = "";
    /**
     * Kept in a field so the anonymous callbacks in editTemMe can close the dialog that
     * updateUserInfoTan opened; each new dialog replaces the reference.
     */
    private MyDialog mMyDialog;


    @Override
    protected int rootLayout() {
        return R.layout.home3xianfragment_layout;
    }

    @Override
    protected void initView() {

    }

    //联网操作
    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, not only on first creation, so values changed
        // on the screens opened below show up on return. With no uid nothing is requested and the
        // views keep their current text.
        if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            myProfileMe(SPTool.getSessionValue("uid"));
        }
    }

    /**
     * Posts the uid to the profile endpoint. Only onSuccess acts, so on failure or error the page
     * keeps whatever it showed before.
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
                tvName.setText(resultBean.name);
                userPhone.setText(StringUtilCui.replacePhoneCui(resultBean.mobile));
                // Count and rank are joined to fixed text, e.g. orderCount 12 gives "12单" and rank
                // 3 gives "排名 3".
                tvNumber.setText(resultBean.orderCount + "单");
                // An empty tem leaves the previous temperature text in place instead of blanking
                // it.
                if (!StringUtil.isEmpty(resultBean.tem)) {
                    tvTemp.setText(resultBean.tem);
                }
                tvState.setText("排名 " + resultBean.rank);
                //添加用户手机号到Session
                SPTool.addSessionMap("user_phone", resultBean.mobile);
                // The service phone is saved alongside the user's phone so both can be read from
                // the session. These writes come before the activity check below, so they still
                // run when the fragment has been detached.
                SPTool.addSessionMap("kefuPhone", resultBean.servicePhone);
                // Glide.with needs a live activity. When the fragment is detached the callback
                // returns here and skips both the avatar and the autoOrder update.
                if (getActivity() == null) {
                    return;
                }
                //加载头像
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).
                        load(resultBean.avatar).into(circleImageView1);

                autoOrder = resultBean.autoOrder;
                // Only "1" and "0" change the icon and label; any other value is still stored in
                // autoOrder but leaves the previous icon showing.
                switch (autoOrder) {
                    case "1":
                        imageOpen.setImageResource(R.drawable.open1);
                        tvOpen.setText("接单");
                        break;
                    case "0":
                        imageOpen.setImageResource(R.drawable.open0);
                        tvOpen.setText("休息");
                        break;
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * Counts occurrences of c by scanning every character of str, e.g. counter("36.5", '.')
     * returns 1. A null str throws NullPointerException at str.length().
     */
    public int counter(String str, char c) {
        int re = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                re++;
            }
        }
        return re;
    }

    //更改体温弹窗
    private void updateUserInfoTan() {
        // The dialog is made non-cancelable, so back presses and outside taps don't close it. Only
        // the cancel text, the close image, or a request started from the OK button dismiss it.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_goutong5, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, dialogView, R.style.DialogTheme2);
        mMyDialog.setCancelable(false);
        mMyDialog.show();
        EditText clearEditText1 = (EditText) dialogView.findViewById(R.id.clearEditText1);
        dialogView.findViewById(R.id.quxiaoTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed before each check. Without a dot, a leading zero is rejected
                // and the field cleared, e.g. "036" shows the error toast; otherwise the text is
                // sent as is, e.g. "37".
                if (!clearEditText1.getText().toString().trim().contains(".")) {
                    if (clearEditText1.getText().toString().trim().startsWith("0")) {
                        ToastUtil.show("体温输入错误,请重新输入");
                        clearEditText1.setText("");
                    } else {
                        editTemMe(clearEditText1.getText().toString().trim(), "", "");
                    }
                } else {
                    // A trailing dot is removed before sending, e.g. "37." is sent as "37", while
                    // "36.5" goes out unchanged.
                    if (clearEditText1.getText().toString().trim().endsWith(".")) {
                        editTemMe(clearEditText1.getText().toString().trim().replace(".", ""), "", "");
                    } else {
                        editTemMe(clearEditText1.getText().toString().trim(), "", "");
                    }
                }
            }
        });
    }

    /**
     * Sends only tem and the session uid. The dialog is dismissed as soon as the request starts
     * and again in each later callback. A success reloads the profile so tvTemp shows the stored
     * value.
     */
    private void editTemMe(String tem, String remark, String memo) {
        Map<String, Object> params = new HashMap<>();
        params.put("tem", tem);
        params.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), NetClassMethod.editTem, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
                mMyDialog.dismiss();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mMyDialog.dismiss();
            }

            @Override
            public void onResponse(Response response) {
                mMyDialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                mMyDialog.dismiss();
                myProfileMe(SPTool.getSessionValue("uid"));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mMyDialog.dismiss();
            }
        });
    }


    /**
     * One handler serves all the clickable rows. Every branch except imageTemp checks the session
     * uid first and, when it is empty, shows a login toast and opens LoginFragment instead of the
     * target.
     */
    @OnClick({R.id.imageTemp, R.id.tvButton1, R.id.relView3, R.id.relView4, R.id.relView5, R.id.relView1, R.id.relView2, R.id.llView0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The temperature dialog is the only action here that opens without checking the
            // session uid.
            case R.id.imageTemp:
                updateUserInfoTan();
                break;
            case R.id.tvButton1:
                if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    // The ranking screen is a plain Activity started with an Intent, while the
                    // other targets are fragments opened through ActivitySwitcher.
                    startActivity(new Intent(getActivity(), PaiHangBangActivity.class));
                } else {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                }
                break;
            case R.id.relView3:
                if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ActivitySwitcher.startFragment(getActivity(), MyMoneyFragment.class);
                } else {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                }

                break;
            case R.id.relView4:
                if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ActivitySwitcher.startFragment(getActivity(), MySettingFragment.class);
                } else {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                }
                break;
            case R.id.relView5:
                if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ActivitySwitcher.startFragment(getActivity(), MessageFragment.class);
                } else {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                }
                break;
            // relView1 and llView0 both lead to MyUserInfoFragment; their uid check is written
            // with the branches in reverse order to the others but has the same effect.
            case R.id.relView1:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), MyUserInfoFragment.class);
                }

                break;
            case R.id.relView2:
                if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    //切换autoOrder
                    switch (autoOrder) {
                        // Sends the opposite of the current state, e.g. "1" posts state "0".
                        // autoOrder itself is not changed here; it is only updated when the
                        // profile reload after a success returns.
                        case "1":
                            editAutoOrderMe("0", SPTool.getSessionValue("uid"));

                            break;
                        case "0":
                            editAutoOrderMe("1", SPTool.getSessionValue("uid"));

                            break;
                    }

                } else {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                }
                break;
            case R.id.llView0:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), MyUserInfoFragment.class);
                }

                break;

        }
    }

    //更改autoOrder
    private void editAutoOrderMe(String state, String uid) {
        // Posts the new state with the uid through the shared OkHttpHelper instance. A success
        // reloads the profile, which updates autoOrder, the icon and the label, while an error
        // leaves all of them unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("uid", uid);
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.editAutoOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                myProfileMe(SPTool.getSessionValue("uid"));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Trims typed text by how many digits already follow the dot in dest. With afterPoint 1, sub
     * is the number of decimals beyond one, and that many characters are cut from the end of
     * source, e.g. dest "36.5" gives sub = 1 + 1 - 2 = 0, so nothing is cut. When dest has no dot,
     * or source is empty, null keeps the input unchanged.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            String num = dest.toString();
            String[] splits = num.split("\\.");
            if (splits.length > 1) {
                // 小数点保留的位数
                int afterPoint = 1;
                //  小数点后多余的位数
                String point = splits[1];
                int sub = point.length() + 1 - (afterPoint + 1);
                if (sub > 0) {
                    return source.subSequence(start, end - sub);
                }
            }
            return null;
        }
    };

}
