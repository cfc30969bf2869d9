/*
 * Shows the login screen and signs the user in. When the view is created it binds the widgets with
 * ButterKnife, starts JPush and saves its registration ID in the session map. Every tap goes
 * through onViewClicked: it can toggle the agreement tick, open the register, forgot-password or
 * protocol pages, toggle password visibility, or check the form and call loginMe. loginMe posts
 * the phone number, the MD5 of the password and the registration ID. On success it posts an
 * EventBus event, stores uid and token, and opens MainActivity. onCreateView must run before a
 * login, because it sets registrationID and bundle.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiaqishou.utils.MD5UtilCui;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginFragment extends TitleFragment {
    private static final String TAG = "LoginFragment";
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.okID1)
    TextView okID1;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tvButton2)
    TextView tvButton2;
    @BindView(R.id.okID2)
    TextView okID2;
    @BindView(R.id.duiHao)
    ImageView duiHao;
    @BindView(R.id.xieYiTv1)
    TextView xieYiTv1;
    @BindView(R.id.xieYiTv2)
    TextView xieYiTv2;
    @BindView(R.id.yanImage)
    ImageView yanImage;
    /**
     * Created once in onCreateView and reused. Protocol taps put "title" and "url" into it, and
     * the same object is later passed to MainActivity, so it carries whatever keys the last
     * protocol tap set.
     */
    private Bundle bundle;
    /**
     * Read from JPush in onCreateView and sent as "rid" with each login request.
     */
    private String registrationID;
    /**
     * True while the password text is shown in plain form; flipped only by yanImage taps.
     */
    boolean eyeOpen = false;

    /**
     * Whether the agreement is ticked. It starts false, so login is refused until duiHao has been
     * tapped an odd number of times.
     */
    private boolean duiHaoBoolean = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with the container's context and no parent attached.
        View view = View.inflate(container.getContext(), R.layout.loginfragment_layout, null);
        ButterKnife.bind(this, view);
        bundle = new Bundle();
        // The merchant-entry button is wired here, not in the @OnClick list below.
        view.findViewById(R.id.okID3).setOnClickListener(v -> ActivitySwitcher.startFragment(getActivity(), ShopJiaRuZhuFragment.class));//商家入驻
        JPushInterface.setDebugMode(true);
        // JPush is initialised before the registration ID is read, and that ID is stored under
        // "registrationID" for other code.
        JPushInterface.init(getActivity());
        registrationID = JPushInterface.getRegistrationID(getActivity());
        SPTool.addSessionMap("registrationID", registrationID);
        Log.e(TAG, "onCreate:极光信息 http" + registrationID);
        return view;
    }

    /**
     * A single handler for all eight ids, which ButterKnife wires when bind runs. The switch picks
     * the action from the clicked view's id.
     */
    @OnClick({R.id.duiHao, R.id.tvButton1, R.id.okID1, R.id.xieYiTv1, R.id.xieYiTv2, R.id.okID2, R.id.tvButton2, R.id.yanImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.duiHao:
                // Each tap flips the flag and shows the matching tick image, so the image always
                // matches duiHaoBoolean.
                duiHaoBoolean = !duiHaoBoolean;
                if (duiHaoBoolean) {
                    duiHao.setImageResource(R.drawable.xuanze_se);
                } else {
                    duiHao.setImageResource(R.drawable.xuanze_hui);
                }
                break;
            case R.id.tvButton1://注册
            // The register text and okID2 both open RegFragment.
            case R.id.okID2:
                ActivitySwitcher.startFragment(getActivity(), RegFragment.class);
                break;
            case R.id.tvButton2://忘记密码
                ActivitySwitcher.startFragment(getActivity(), ZhaoHuiMiMaFragment.class);
                break;
            case R.id.okID1://登录
                // The checks run in order: empty phone, invalid phone, empty password, agreement
                // not ticked. The first one that fails shows its toast and returns. For example, a
                // valid phone with password "   " trims to empty and shows the empty-password
                // toast.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                    return;
                } else if (!StringUtilCui.isMobileNOCui(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号码不正确");
                    return;
                } else if (TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    ToastUtil.show("密码不能为空");
                    return;
                } else if (!duiHaoBoolean) {
                    ToastUtil.show("请先勾选注册协议");
                    return;
                } else {
                    // The password is trimmed and then hashed with MD5UtilCui, so loginMe only
                    // ever receives the hash.
                    loginMe(clearEditText1.getText().toString().trim(),
                            MD5UtilCui.encrypt(clearEditText2.getText().toString().trim()), registrationID);
                }
                break;
            case R.id.xieYiTv1://用户协议
                bundle.putString("title", "用户协议");
                // Both protocol pages share the WebFra screen. They differ only in the title and
                // the last path segment (10 or 11) after Url.HOST.
                bundle.putString("url", Url.HOST + "/apiService/common/protocol/10");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.xieYiTv2://隐私政策
                bundle.putString("title", "隐私政策");
                bundle.putString("url", Url.HOST + "/apiService/common/protocol/11");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.yanImage:
                // Nothing happens when the password field is empty; eyeOpen and the icon stay as
                // they were.
                if (!TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    if (eyeOpen) {
                        clearEditText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        yanImage.setImageResource(R.drawable.zheng);
                        // Setting the input type moves the cursor. This puts it back at the
                        // trimmed text's length, which is the end unless the text has trailing
                        // spaces.
                        clearEditText2.setSelection(clearEditText2.getText().toString().trim().length());
                        eyeOpen = false;
                    } else {
                        clearEditText2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        yanImage.setImageResource(R.drawable.bi);
                        clearEditText2.setSelection(clearEditText2.getText().toString().trim().length());
                        eyeOpen = true;
                    }
                }
                break;
        }
    }

    //登录
    private void loginMe(String mobile, String pwd, String rid) {
        // The server receives three keys: the trimmed mobile number, the hashed password and the
        // JPush registration ID.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("password", pwd);
        paramsMap.put("rid", rid);
        // The request is sent as JSON through OkHttpHelper. SpotsCallBack is built with the
        // activity, and its onSuccess receives the parsed CuiResultBean.
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.login, paramsMap, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Tells EventBus subscribers that a login has succeeded, using event code 17 with
                // all other fields null.
                EventBus.getDefault().post(new MessageEvent(17, null, null, null, null,
                        null, null, null, null, null, null, null, null));
                String uid = resultBean.uid;//登陆id
                // Uses the server uid as the JPush alias, with sequence 1, so pushes can be aimed
                // at this user.
                JPushInterface.setAlias(mContext, 1, uid);//进行设置别名
                SPTool.addSessionMap("uid", uid);
                // A token is saved only if the response contains one.
                if (resultBean.loginToken != null) {
                    SPTool.addSessionMap("token", resultBean.loginToken);
                }
                // Opens MainActivity with the shared bundle and then calls finishSelf on the host
                // activity.
                ActivitySwitcher.start(act, MainActivity.class, bundle);
                act.finishSelf();
            }

            // Nothing is done on error in this fragment.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


}
