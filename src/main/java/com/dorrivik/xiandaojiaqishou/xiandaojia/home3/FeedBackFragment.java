/*
 * Collects free-text feedback and posts it, with the session uid, to the feedback endpoint. A
 * click on the submit view checks the trimmed text first. The request's success callback then
 * shows the server's note and closes the host activity after a short delay.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FeedBackFragment extends TitleFragment {




    @BindView(R.id.clearEditText1)
    EditText clearEditText1;
    @BindView(R.id.okID)
    TextView okID;


    @Override
    public String getTitleName() {
        return "意见反馈";
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and needs a non-null container; ButterKnife then fills the
        // bound fields, so they can be used only after this returns.
        View view = View.inflate(container.getContext(), R.layout.feedbackfragment_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick(R.id.okID)
    public void onViewClicked() {

        // Because of the trim, input made only of spaces or line breaks counts as empty and is
        // rejected here with a toast, before any request is made.
        if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
            ToastUtil.show("反馈内容不能够为空");
            return;

        }
        // The trimmed text is what gets sent, so leading and trailing whitespace never reaches the
        // server.
        method(clearEditText1.getText().toString().trim());


    }


    private void method(String feedbackContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", feedbackContent);
        // The uid is read from the session store when the request is sent, not kept in the
        // fragment.
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.feedback, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                ToastUtil.show(resultBean.resultNote);
                // The host activity finishes 500 ms after success; on error nothing is shown and
                // the screen stays open with the typed text.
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


}
