/*
 * Shows the team leader's avatar, nickname and balance from the member-info endpoint for the
 * stored member id. It also wires six order entries that each open MyTuanOrderListFragment,
 * passing the entry's position as the index argument. The listeners are set in onCreateView before
 * the request, so the entries work even when the info request fails.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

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
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 团长中心：团长信息，按状态进入我的团单
 */
public class TuanZhangCenterFragment extends TitleFragment {
    private CircleImageView circleImageView;
    private TextView tv1;
    private TextView tv2;
    /**
     * 团单各个入口，下标即 MyTuanOrderListFragment 的 index
     */
    private static final int[] ORDER_IDS = {R.id.tvOrder0, R.id.tvOrder1, R.id.tvOrder2, R.id.tvOrder3, R.id.tvOrder4, R.id.tvOrder5};

    @Override
    public String getTitleName() {
        return "团长中心";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuanzhangcenterfragment_layout, container, false);
        circleImageView = view.findViewById(R.id.circleImageView);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        for (int i = 0; i < ORDER_IDS.length; i++) {
            // i changes on each pass, so it is copied into a final local that the anonymous
            // listener can capture; each entry keeps its own index.
            final int index = i;
            // findViewById returns null for an id not in tuanzhangcenterfragment_layout and this
            // line would then throw, so all six ids must be in that layout.
            view.findViewById(ORDER_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", index);
                    ActivitySwitcher.startFragment(getActivity(), MyTuanOrderListFragment.class, bundle);
                }
            });
        }
        // Runs each time the view is created, so the info is fetched again whenever the view is
        // rebuilt.
        getUserInfo();
        return view;
    }

    /**
     * 团长的头像、昵称、余额
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), CuiUrl.memberInfo, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The response can arrive after the fragment has left its activity; Glide.with
                // needs a live activity, so nothing is shown then.
                if (getActivity() == null) {
                    return;
                }
                // imageerror is shown while the image loads and stays if the URL fails to load.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                        .load(resultBean.headurl).into(circleImageView);
                tv1.setText(resultBean.nickname);
                // Example: a balance of 12.5 is shown as 余额: 12.5 元.
                tv2.setText("余额: " + resultBean.balance + " 元");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
