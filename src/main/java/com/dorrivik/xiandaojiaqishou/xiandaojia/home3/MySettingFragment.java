/*
 * Settings screen where each row opens another screen or a protocol page, and one row dials the
 * stored service phone number after a CALL_PHONE permission check. The confirm button logs out
 * after a dialog. The phone number is read from the session once, when the view is built, and both
 * the click handler and the permission callback reuse it. Logout posts a request with the session
 * uid; on success it broadcasts an event, clears the uid and restarts at the login screen in a new
 * task.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiaqishou.utils.TellUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.LoginFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MySettingFragment extends TitleFragment {


    @BindView(R.id.relView0)
    RelativeLayout relView0;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    @BindView(R.id.relView4)
    RelativeLayout relView4;
    @BindView(R.id.okID)
    TextView okID;
    /**
     * Read once in onCreateView, so a number saved to the session later is not seen until the view
     * is recreated.
     */
    private String kefuPhone;

    @Override
    public String getTitleName() {
        return "我的设置";
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.mysettingfragment_layout, null);
        ButterKnife.bind(this, view);
        kefuPhone = SPTool.getSessionValue("kefuPhone");
        // relView7 is wired here by hand; it is not in the @OnClick list below.
        view.findViewById(R.id.relView7).setOnClickListener(v -> ActivitySwitcher.startFragment(getActivity(), ShenFenYanZFragment.class));//身份验证
        return view;
    }

    @OnClick({R.id.relView0, R.id.relView1, R.id.relView2, R.id.relView3, R.id.relView4, R.id.relView5, R.id.relView6, R.id.okID})
    public void onViewClicked(View view) {

        // A new bundle is made for each click, and only the two protocol rows fill it, with a
        // title and a URL built from Url.HOST.
        Bundle bundle = new Bundle();
        switch (view.getId()) {


            case R.id.relView0:
                ActivitySwitcher.startFragment(getActivity(), FeedBackFragment.class);
                // The host activity is finished right after the feedback screen starts, so going
                // back from feedback does not return here.
                act.finish();

                break;
            case R.id.relView1:

                // A null or empty number shows a toast instead of dialling.
                if (!TextUtils.isEmpty(kefuPhone)) {

                    callPhone();

                } else {

                    ToastUtil.show("暂无客服电话");

                }


                break;
            case R.id.relView2:

                ActivitySwitcher.startFragment(getActivity(), KeFuZhongXinFragment.class);

                break;
            case R.id.relView3:

                ActivitySwitcher.startFragment(getActivity(), XiuGaiMiMa1Fragment.class);

                break;
            case R.id.relView4:

                ActivitySwitcher.startFragment(getActivity(), XiuGaiMiMa2Fragment.class);
                break;
            case R.id.relView5:
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.HOST + "/apiService/common/protocol/10");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);

                break;
            case R.id.relView6:
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.HOST + "/apiService/common/protocol/11");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            //退出登录
            case R.id.okID:

                // The dialog is initialised with this fragment's context before each build. Only
                // its second button, labelled as the confirm action, logs out; the first button's
                // handler does nothing.
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r是否退出登录?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                        logoutMe(SPTool.getSessionValue("uid"));
                    }
                }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();

                break;

        }

    }

    /**
     * Sends the uid to the logout endpoint. Nothing changes locally unless the call succeeds, and
     * errors get no message.
     */
    private void logoutMe(String uid) {

        Map<String, Object> pars = new HashMap<>();
        pars.put("uid", uid);

        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.logout, pars, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Broadcasts a MessageEvent with code 17 and every other field null to EventBus
                // subscribers.
                EventBus.getDefault().post(new MessageEvent(17, null, null, null, null, null, null, null, null, null, null, null, null));

                // The stored uid is overwritten with an empty string rather than removed.
                SPTool.addSessionMap("uid", "");
                // The login screen opens in a fresh task, which closes the tabs under this host.
                startActivity(NaviActivity.intent(getActivity(), LoginFragment.class, null)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                act.finishSelf();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }


    /**
     * Runs when request 1004 is granted through the permission proxy, or directly from callPhone
     * below API 23; it dials kefuPhone through TellUtil.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {

        TellUtil.tell(mContext, kefuPhone);

    }

    private void callPhone() {
        if (kefuPhone != null) {
            // From API 23 the CALL_PHONE permission must be requested at runtime. The result
            // arrives later through the proxy, so this method returns before any call is placed.
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(this, 1004, android.Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }

}
