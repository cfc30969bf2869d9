/*
 * Shows the rider's profile. It inflates rideruserinfofragment_layout into the inherited rootView
 * and posts the stored uid to NetClassMethod.myProfile through the inherited mOkHttpHelper. It
 * then fills the name, the mobile number as passed through StringUtilCui.replacePhoneCui, the
 * order count, tem and avatar from the reply.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 骑手个人信息（头像、姓名、手机号、单量、体温）
 */
public class MyUserInfoFragment extends TitleFragment {

    @Override
    public String getTitleName() {
        return "个人信息";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with container's context, so the fragment must be added to a parent container.
        // The request starts before the view is returned, and its callback fills the views later.
        rootView = View.inflate(container.getContext(), R.layout.rideruserinfofragment_layout, null);
        myProfileMe();
        return rootView;
    }

    //我的信息
    private void myProfileMe() {
        Map<String, Object> params = new HashMap<>();
        // The stored uid is sent as it is, with no check before the request.
        params.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), NetClassMethod.myProfile, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            // A count of 12 shows as "12单"; tem is shown with no formatting.
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ((TextView) rootView.findViewById(R.id.tvName)).setText(resultBean.name);
                ((TextView) rootView.findViewById(R.id.userPhone)).setText(StringUtilCui.replacePhoneCui(resultBean.mobile));
                ((TextView) rootView.findViewById(R.id.tvNumber)).setText(resultBean.orderCount + "单");
                ((TextView) rootView.findViewById(R.id.tvTemp)).setText(resultBean.tem);
                // The texts were already set through rootView above this check. The Glide load
                // needs a live activity, so it is skipped once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                // The same imageerror picture stands in while the avatar loads and when it cannot
                // be loaded.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                        .load(resultBean.avatar).into((CircleImageView) rootView.findViewById(R.id.circleImageView1));
            }

            // Errors are ignored, so the layout's default texts and image stay in place.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
