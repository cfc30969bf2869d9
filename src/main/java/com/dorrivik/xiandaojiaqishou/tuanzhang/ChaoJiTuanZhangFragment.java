/*
 * Shows the super team leader profile. When its view is created it posts the session user id to
 * the superLeaderInfo endpoint, then fills the avatar and text fields from the result and keeps
 * selfCode and balance for later clicks. A click either copies selfCode to the clipboard or opens
 * a sub-screen, and the earnings screen gets the current balance in a bundle. The view binding is
 * created in onCreateView and released in onDestroyView.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyShouYiFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChaoJiTuanZhangFragment extends TitleFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    private Bundle bundle;
    /**
     * selfCode and balance stay null until the info request succeeds, so clicks made before then
     * pass null values along.
     */
    private String selfCode;
    private String balance;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.llView1)
    LinearLayout llView1;
    @BindView(R.id.llView2)
    LinearLayout llView2;
    @BindView(R.id.llView3)
    LinearLayout llView3;
    @BindView(R.id.llView4)
    RelativeLayout llView4;
    @BindView(R.id.tvFuZhi)
    TextView tvFuZhi;
    @BindView(R.id.tv6)
    TextView tv6;

    @Override
    public String getTitleName() {
        return "超级团长";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views back to null, which is why the network callback checks
        // tv1 before touching any view.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.chaojituanzhangfragment_layout, null);
        unbinder = ButterKnife.bind(this, inflate);
        // One Bundle is created per view and reused by both earnings clicks; each click overwrites
        // the "balance" key with the latest value.
        bundle = new Bundle();
        getChaoTuanInfo();
        return inflate;
    }

    private void getChaoTuanInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        // The before-request, failure, error and response callbacks are empty, so when a request
        // does not succeed the views keep their layout defaults.
        mOkHttpHelper.post_json(getContext(), CuiUrl.superLeaderInfo, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The response can arrive after the view was destroyed (tv1 already nulled by
                // unbind) or after the fragment left its activity; returning here keeps the code
                // from touching cleared views.
                if (tv1 == null || getActivity() == null) {
                    return;
                }
                // The same image is used as the placeholder while loading and as the fallback when
                // loading headurl fails.
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error
                                (R.mipmap.imageerror))
                        .load(resultBean.headurl)
                        .into(circleImageView);
                tv1.setText(resultBean.leaderName);
                selfCode = resultBean.selfCode;
                tv2.setText(resultBean.selfCode);
                balance = resultBean.balance;
                // tv3 shows total earnings, while balance is stored apart and shown in tv6 with a
                // " 元" suffix, for example "12.50 元".
                tv3.setText(resultBean.totalEarnings);
                tv4.setText(resultBean.totalInviteShop);
                tv5.setText(resultBean.totalInviteLeader);
                tv6.setText(resultBean.balance + " 元");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @OnClick({R.id.llView1, R.id.llView2, R.id.llView3, R.id.llView4, R.id.tvFuZhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFuZhi:
                // The toast is shown before the copy is made, so it appears even if the clipboard
                // step fails.
                ToastUtil.show("复制成功");
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", selfCode);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                break;
            case R.id.llView1:
                // llView1 and llView4 lead to the same earnings screen with the same balance
                // argument.
                bundle.putString("balance", balance);
                ActivitySwitcher.startFragment(getActivity(), MyShouYiFragment.class, bundle);
                break;
            case R.id.llView2:  //我的店长
                ActivitySwitcher.startFragment(getActivity(), MyDianZhangFragment.class);
                break;
            case R.id.llView3:     //我的团员
                ActivitySwitcher.startFragment(getActivity(), MyTuanYuanFragment.class);
                break;
            case R.id.llView4:  //累计收益
                bundle.putString("balance", balance);
                ActivitySwitcher.startFragment(getActivity(), MyShouYiFragment.class, bundle);
                break;
        }
    }
}
