/*
 * Shows the wallet balance and opens withdrawal and billing screens. On creation it fetches the
 * user profile. The reply puts balance into tvMoney and keeps totalEarnings and totalWithDraw in
 * fields. A single Bundle is reused for every navigation, so keys put by one tap stay in it for
 * later ones. The right title button copies the two totals into that bundle before opening the
 * billing screen.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MyTxjlFra;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MyZhangDanFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyMoneyFragment extends TitleFragment implements NaviRightListener {

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    /**
     * Both fields stay null until myProfileMe succeeds, and they are read only when the right
     * title button is tapped.
     */
    private String totalEarnings;
    private String totalWithDraw;
    /**
     * Created once per view and shared by every navigation below, so its contents build up across
     * taps.
     */
    private Bundle bundle;


    @Override
    public String getTitleName() {
        return "我的钱包";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.mymoneyfragment_layout, null);
        // The title bar's right text color is set before binding; act is used here, not the
        // inflated view.
        act.right.setTextColor(getResources().getColor(R.color.txt_lv2));
        ButterKnife.bind(this, inflate);


        bundle = new Bundle();

        // The profile request starts as soon as the view is built; the screens opened below do not
        // wait for it.
        myProfileMe(SPTool.getSessionValue("uid"));


        return inflate;
    }

    //用户数据
    private void myProfileMe(String uid) {

        Map<String, Object> post = new HashMap<>();


        post.put("uid", uid);


        // Only onSuccess acts on the reply; failure and error leave tvMoney and both totals
        // unchanged.
        mOkHttpHelper.post_json(getContext(), NetClassMethod.myProfile, post, new BaseCallback<CuiResultBean>() {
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
            public void onSuccess(Response response, CuiResultBean resultBean) {


                // The balance string is shown exactly as returned; the two totals are only kept
                // for the billing screen.
                tvMoney.setText(resultBean.balance);

                totalEarnings = resultBean.totalEarnings;
                totalWithDraw = resultBean.totalWithDraw;


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }




    @Override
    public String rightText() {
        return "提现账单";
    }

    @Override
    public void onRightClicked(View view) {
        // The totals are copied under "string1" and "string2" on each tap. If the profile reply
        // has not arrived, they are put as null.
        bundle.putString("string1", totalEarnings);
        bundle.putString("string2", totalWithDraw);
        ActivitySwitcher.startFragment(getActivity(), MyZhuangDanFragment.class, bundle);

    }


    @OnClick({R.id.relView1, R.id.relView2, R.id.relView3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relView1:

                // tiXianType "1" is written into the shared bundle, so it is still present when
                // relView3 later opens MyTxjlFra with the same bundle.
                bundle.putString("tiXianType", "1");
                ActivitySwitcher.startFragment(getActivity(), TiXianFragment.class, bundle);

                break;
            case R.id.relView2:

                // This screen is opened without the bundle, so it receives neither the totals nor
                // tiXianType.
                ActivitySwitcher.startFragment(getActivity(), MyZhangDanFragment.class);

                break;
            case R.id.relView3:

                // It passes whatever the shared bundle holds at this point. That can include the
                // totals from a right-button tap and tiXianType from an earlier relView1 tap.
                ActivitySwitcher.startFragment(getActivity(), MyTxjlFra.class, bundle);

                break;



            default:
                break;
        }
    }
}
