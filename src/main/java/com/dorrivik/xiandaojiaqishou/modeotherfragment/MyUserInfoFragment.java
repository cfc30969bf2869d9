/*
 * Loads the signed-in user's profile from memberInfo and shows the avatar, nickname and sex. The
 * request starts in onCreateView, and its callback fills the ButterKnife-bound views. The nickname
 * field cannot take focus by touch, so it only displays the value. The views are unbound in
 * onDestroyView.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的个人资料
 */
public class MyUserInfoFragment extends TitleFragment {


    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.llView1)
    RelativeLayout llView1;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.llView3)
    RelativeLayout llView3;
    @BindView(R.id.okID)
    TextView okID;
    Unbinder unbinder;

    private static final String TAG = "MyUserInfoFragment";

    @Override
    public String getTitleName() {
        return "我的资料";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.myuserinfofragment_layout, null);

        unbinder = ButterKnife.bind(this, view);

        // The request runs asynchronously, so the views are filled later in onSuccess, not before
        // this method returns.
        getUserInfo();

        // Touch cannot focus the field, so tapping it neither places a cursor nor brings up the
        // keyboard.
        edit1.setFocusableInTouchMode(false);
        return view;
    }

    /**
     * 获取个人资料
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        Log.e(TAG, "getUserInfo:  http 更新了个人中心");
        // Posts mid to memberInfo. Only onSuccess updates the screen; failures and errors leave
        // the placeholders in place.
        mOkHttpHelper.post_json(getContext(), CuiUrl.memberInfo, map, new BaseCallback<CuiResultBean>() {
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
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Stops when the fragment is no longer attached, since Glide.with needs a live
                // activity.
                if (getActivity() == null) {
                    return;
                }
                // The same image is used as placeholder while loading and as the error image if
                // the headurl load fails.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(cuiResultBean.headurl).into(circleImageView);
                edit1.setText(cuiResultBean.nickname);
                // Maps sex codes to labels: "1" to 男, "2" to 女 and "0" to 未知. Any other code
                // leaves tv1 unchanged.
                switch (cuiResultBean.sex) {
                    case "1":
                        tv1.setText("男");
                        break;
                    case "2":
                        tv1.setText("女");
                        break;
                    case "0":
                        tv1.setText("未知");
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }


    @OnClick({R.id.llView1, R.id.llView3, R.id.okID})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
