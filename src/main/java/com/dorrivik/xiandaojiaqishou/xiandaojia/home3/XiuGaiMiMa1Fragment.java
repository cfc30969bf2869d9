/*
 * Changes the login password under the title "修改登录密码". onCreateView reads the session phone number
 * into user_phone and displays it. faCode requests an auth code for that number and, on success,
 * starts a 60-second countdown on faCode. okID checks the fields in a fixed order, then posts the
 * raw code, the encrypted new password, type "1" and the session uid to updatePassword. A
 * successful reply shows the server's resultNote and finishes the hosting activity half a second
 * later.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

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
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.MD5UtilCui;
import com.dorrivik.xiandaojiaqishou.utils.MyCountDownTimer;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 修改登录密码
 */
public class XiuGaiMiMa1Fragment extends TitleFragment {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.faCode)
    TextView faCode;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;
    @BindView(R.id.okID)
    TextView okID;
    /**
     * Read once per view creation and reused by every code request from this screen.
     */
    private String user_phone;

    @Override
    public String getTitleName() {
        return "修改登录密码";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.xiugaimima1fragment_layout, null);
        ButterKnife.bind(this, view);
        user_phone = SPTool.getSessionValue("user_phone");
        tv1.setText("手机号码：" + user_phone);
        return view;
    }


    @OnClick({R.id.faCode, R.id.okID})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.faCode:
                sendPhoneCode(user_phone);
                break;
            case R.id.okID:
                // Checks run in this order: code, new password, confirm password, length of the
                // confirm password, then equality. Only the first failure is reported.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    ToastUtil.show("新密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText3.getText().toString().trim())) {
                    ToastUtil.show("确认密码不能为空");
                    return;
                }
                // The length is tested on the confirm field only, but the equality check that
                // follows makes the new password the same length. For example, "12345" twice fails
                // here. "123456" with "1234567" passes this check and then fails the next one.
                if (clearEditText3.getText().toString().trim().length() < 6) {
                    ToastUtil.show("密码不能小于6位");
                    return;
                }
                if (!clearEditText2.getText().toString().trim().equals(clearEditText3.getText().toString().trim())) {
                    ToastUtil.show("两次密码不一致,请重新输入");
                    // On a mismatch only the confirm field is cleared, and the other inputs are
                    // kept.
                    clearEditText3.setText("");
                    return;
                }
                // The auth code is sent as typed, trimmed. Only the new password is passed through
                // MD5UtilCui.encrypt.
                method(clearEditText1.getText().toString().trim(), MD5UtilCui.encrypt(clearEditText2.getText().toString().trim()));
                break;
        }
    }

    private void method(String authCode, String password) {
        Map<String, Object> params = new HashMap<>();
        //验证码
        params.put("authCode", authCode);
        //新密码
        params.put("password", password);
        //修改类型
        params.put("type", "1");
        //用户ID
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.updatePassword, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // The Handler delays act.finish() by 500 ms after the toast. act comes from the
                // parent class.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.finish();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取手机验证码
    private void sendPhoneCode(String mobile) {

        Map<String, Object> params = new HashMap<>();
        //接收验证码的手机号
        params.put("mobile", mobile);
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.getAuthCode, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Runs 60000 ms with 1000 ms ticks, about 60 updates on faCode. It starts only
                // after a successful reply, so a failed request leaves faCode unchanged.
                new MyCountDownTimer(mContext, faCode, 60000, 1000).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
