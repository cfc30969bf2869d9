/*
 * Runs a password-reset form in two stages: requesting a verification code for a phone number,
 * then submitting that code with a new password. Tapping faCode first checks that the phone field
 * is filled and well formed. It then calls mobileExistMe, and only a success reply whose state is
 * not "0" goes on to getAuthCodeMe, which starts a 60-second countdown on faCode. Tapping okID
 * validates all four fields and sends the phone, the code and the MD5 of the new password to
 * changePasswordByCode. On success it closes the host activity after a short delay.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.MD5UtilCui;
import com.dorrivik.xiandaojiaqishou.utils.MyCountDownTimer;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ZhaoHuiMiMaFragment extends TitleFragment {

    /**
     * From the validation messages below, the four inputs are, in order: phone number,
     * verification code, new password, and confirmation of the new password.
     */
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.faCode)
    TextView faCode;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;
    @BindView(R.id.clearEditText4)
    ClearEditText clearEditText4;
    @BindView(R.id.okID)
    TextView okID;


    @Override
    public String getTitleName() {
        return "找回密码";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so it is not attached here. ButterKnife.bind then
        // fills the @BindView fields and wires the @OnClick handler. Every handler and callback
        // below reads those fields, so binding must happen before the view is returned.
        View inflate = View.inflate(container.getContext(), R.layout.zhaohuimimafragment_layout, null);
        ButterKnife.bind(this,inflate);

        return inflate;
    }

    @OnClick({R.id.faCode, R.id.okID})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.faCode:

                // The phone is read trimmed, so a field holding only spaces counts as empty. The
                // emptiness check runs before the format check, so each case shows its own
                // message.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号码不能为空");
                    return;
                } else if (!StringUtilCui.isMobileNOCui(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号码格式不正确");
                    return;
                }



                // No code is requested directly here; the existence check runs first and chains
                // into getAuthCodeMe on its own success path.
                mobileExistMe(clearEditText1.getText().toString().trim());


                break;
            case R.id.okID:

                // The checks run top to bottom, and the first failing one shows its message and
                // returns, so no request is sent until every field passes. For example, an empty
                // code with both password fields filled only ever reports the code.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号码不能为空");
                    return;
                } else if (!StringUtilCui.isMobileNOCui(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("手机号码格式不正确");
                    return;
                } else if (TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    ToastUtil.show("验证码不能为空");
                    return;
                } else if (TextUtils.isEmpty(clearEditText3.getText().toString().trim())) {
                    ToastUtil.show("新密码不能为空");
                    return;
                } else if (TextUtils.isEmpty(clearEditText4.getText().toString().trim())) {
                    ToastUtil.show("确认密码不能为空");
                    return;
                } else if (!clearEditText3.getText().toString().trim().equals(clearEditText4.getText().toString().trim())) {
                    ToastUtil.show("两次密码不一致,请重新输入");
                    clearEditText4.setText("");
                    return;
                }



                // Phone and code go out as trimmed text, while the new password is replaced by
                // MD5UtilCui.encrypt of its trimmed value before it is sent.
                method(clearEditText1.getText().toString().trim(),
                        clearEditText2.getText().toString().trim(),
                        MD5UtilCui.encrypt(clearEditText3.getText().toString().trim()));


                break;
        }
    }


    /**
     * Builds a JSON body with the keys mobile, authCode and password and posts it through the
     * shared OkHttpHelper. It uses a SpotsCallBack tied to the current activity.
     */
    private void method(String mobile,String authCode,String password) {

        Map<String, Object> post = new HashMap<>();

        post.put("mobile", mobile);
        post.put("authCode", authCode);
        post.put("password", password);

        OkHttpHelper.getInstance().post_json(getContext(),NetClassMethod.changePasswordByCode, post, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);

                // The Handler is created on the thread running onSuccess and uses that thread's
                // looper. It calls act.finish() 500 ms after the server's resultNote has been
                // toasted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.finish();
                    }
                },500);

            }

            // This override is empty, so after an error the form stays as filled and this fragment
            // adds no message of its own.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }



    //监测手机号码是否存在
    private void mobileExistMe(String mobileStr) {

        // The body carries only the phone number and is posted through mOkHttpHelper with a plain
        // BaseCallback, so no SpotsCallBack is involved in this request.
        Map<String, Object> post = new HashMap<>();

        post.put("mobile", mobileStr);


        mOkHttpHelper.post_json(getContext(), NetClassMethod.mobileExist, post, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Of the callbacks in this request, only a transport failure shows a "network
                // error, try later" message here.
                ToastUtil.show("网络异常,请稍后重试");
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // A state of "0" is reported as "phone number does not exist" and stops the flow.
                // Any other state value moves on to requesting the code for the same number.
                if (resultBean.state.equals("0")) {
                    ToastUtil.show("手机号码不存在");
                    return;
                } else {
                    getAuthCodeMe(mobileStr);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }




    //获取验证码
    private void getAuthCodeMe(String mobileStr) {

        Map<String, Object> post = new HashMap<>();

        post.put("mobile", mobileStr);


        // Posts the phone number to getAuthCode. The countdown starts only on success, so a failed
        // request leaves faCode as it was.
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.getAuthCode, post, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);

                //倒计时
                MyCountDownTimer myCountDownTimer = new MyCountDownTimer(mContext, faCode, 60000L, 1000L);
                myCountDownTimer.start();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }



}
