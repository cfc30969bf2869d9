/*
 * Asks for the login and withdrawal passwords under the title "身份验证". On confirm it checks the two
 * fields in order and stops with a toast at the first empty one. Only when both are filled does it
 * pass each trimmed value through MD5UtilCui.encrypt and hand both results to method.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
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
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.MD5UtilCui;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

/**
 * 身份验证
 */
public class ShenFenYanZFragment extends TitleFragment {

    @BindView(R.id.cearEditText1)
    ClearEditText cearEditText1;
    @BindView(R.id.cearEditText2)
    ClearEditText cearEditText2;
    @BindView(R.id.okID1)
    TextView okID1;

    @Override
    public String getTitleName() {
        return "身份验证";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.shenfenyanzfragment_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.okID1)
    public void onViewClicked() {
        // Trimming first means a field holding only spaces counts as empty. The login password is
        // checked before the withdrawal password, so only one message shows per tap.
        if (TextUtils.isEmpty(cearEditText1.getText().toString().trim())) {
            ToastUtil.show("登录密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(cearEditText2.getText().toString().trim())) {
            ToastUtil.show("提现密码不能为空");
            return;
        }
        // The login password goes first and the withdrawal password second, both encrypted from
        // their trimmed text.
        method(MD5UtilCui.encrypt(cearEditText1.getText().toString().trim()), MD5UtilCui.encrypt(cearEditText2.getText().toString().trim()));
    }

    private void method(String loginPassword, String payPassword) {
    }
}
