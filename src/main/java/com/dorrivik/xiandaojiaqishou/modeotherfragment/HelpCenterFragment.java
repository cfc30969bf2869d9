/*
 * Builds the help-center page: it inflates the layout, keeps the phone text view, and right away
 * posts an empty JSON body to the platform-info endpoint. On success the returned phone number is
 * shown after a fixed prefix. The request is sent again each time onCreateView runs, so a
 * recreated view fetches the number afresh.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 帮助中心：常见问题，客服电话
 */
public class HelpCenterFragment extends TitleFragment {
    /**
     * Set in onCreateView before the request is sent, so the success callback always has a view to
     * write into.
     */
    private TextView tvPhone;

    @Override
    public String getTitleName() {
        return "帮助中心";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.helpcenterfragment_layout, container, false);
        tvPhone = view.findViewById(R.id.tvPhone);
        // 客服电话取平台信息
        mOkHttpHelper.post_json(getContext(), CuiUrl.platformInfo, new HashMap<>(), new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // If phone is null, Java string concatenation shows the word null after the
                // prefix.
                tvPhone.setText("其他问题请联系客服: " + resultBean.phone);
            }

            // Errors are ignored, so the view keeps the text it has in the layout.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
        return view;
    }
}
