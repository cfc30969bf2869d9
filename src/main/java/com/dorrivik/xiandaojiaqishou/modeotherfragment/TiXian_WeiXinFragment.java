/*
 * Binds a WeChat account through the UMeng social SDK and shows the returned nickname and avatar.
 * A click checks that the WeChat client is installed, then starts authorization with
 * umOauthListener. When that completes, it asks for the user's profile through umAuthListener,
 * which stores the name, icon URL and uid and, for WeChat, fills the TextView and ImageView.
 * getWeiXinId hands the stored uid to callers. The lifecycle overrides pass saved state and
 * activity results to the SDK and release it on destroy.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class TiXian_WeiXinFragment extends Fragment {
    private static final String TAG = "TiXian_WeiXinFragment";


    private UMShareAPI mShareAPI;
    /**
     * Set in umAuthListener.onComplete from the platform that answered.
     */
    private String login_type;//登陆方式  微信2  QQ1  微博3
    private String nickName;
    private String userIcon;
    private String thirdUid;
    private String type;


    private TextView weiXinOkId;
    private ImageView weixinImage;


    public static TiXian_WeiXinFragment newInstance() {

        return new TiXian_WeiXinFragment();
    }

    /**
     * Returns null until a profile has been received; after that it holds the value the SDK
     * returned under "uid".
     */
    public String getWeiXinId() {
        return thirdUid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container must be non-null, because its context is used to inflate the layout.
        View view = View.inflate(container.getContext(), R.layout.tixian_weixinfragment_layout, null);


//        初始化登录SDK
        mShareAPI = UMShareAPI.get(getActivity());
        weiXinOkId = view.findViewById(R.id.weiXinOkId);
        weixinImage = view.findViewById(R.id.weixinImage);
        LinearLayout weiXinLogin = view.findViewById(R.id.weiXinLogin);


        weiXinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                跳转微信进行登录

//                先判断一下微信是否存在
                boolean installAli = isAvilible(getActivity(), WXName);

                if (!installAli) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                } else {
//                    有客户端
                    ToastUtil.show("正在跳转微信授权,请稍后...");
//                    直接执行绑定操作进行微信授权
                    UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                }
            }
        });


        return view;
    }


    //跳转微信获得openID
    private UMAuthListener umOauthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i(TAG, "onStart: 授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {


            if (SHARE_MEDIA.QQ.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, umAuthListener);
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };


    //    获取三方用户信息
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            Log.i(TAG, "onStart: 登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {


            // Only the key names are written to the logs, not their values.
            Set<String> set = data.keySet();
//      获取key值
            for (String key : set) {
                // values may hold access tokens, so only the keys are logged
                System.out.println(TAG + "key= 返回的昵称" + key);

                Log.i(TAG, "onComplete: 三方登录key= 返回的昵称" + key);
            }
            // Set to "1" first and then overwritten by the matching branch, so a platform that
            // matches no branch keeps "1".
            login_type = "1";
            // Map.get returns null for a key the SDK did not include, so nickName, userIcon and
            // thirdUid can each be null.
            nickName = data.get("name");
            Log.i(TAG, "onComplete: 返回的昵称" + nickName);

            userIcon = data.get("iconurl");
            thirdUid = data.get("uid");


            if (SHARE_MEDIA.QQ.equals(platform)) {
                login_type = "1";
                Log.i(TAG, "onComplete: QQ三方ID      " + thirdUid);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                login_type = "2";

                Log.i(TAG, "onComplete: ---------" + nickName + "---" + userIcon + "====" + thirdUid);
                // Only the WeChat branch updates the views; the QQ and Sina branches only set
                // login_type.
                weiXinOkId.setText(nickName);
                // The imageerror drawable is shown while the avatar loads and again if loading
                // fails.
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                        .load(userIcon)
                        .into(weixinImage);


                Log.i(TAG, "onComplete: 微信三方ID     " + thirdUid);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                login_type = "3";

            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };


    /**
     * Package names that isAvilible compares against the names of installed packages.
     */
    String QQName = "com.tencent.mobileqq";
    String WXName = "com.tencent.mm";
    String ZFBName = "com.eg.android.AlipayGphone";


    /**
     * 检测手机是否安装了指定的应用
     *
     * @param context     应用上下文
     * @param packageName 字符串：com.tencent.mobileqq  com.tencent.mm    com.eg.android.AlipayGphone
     * @return 是否安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从packageInfos中将包名字逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the SDK instance tied to this activity once the fragment is destroyed.
        UMShareAPI.get(getActivity()).release();

        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Passes the saved state to the SDK so it can store what it needs alongside the fragment's
        // own state.
        UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes results from activities the SDK started on to mShareAPI, so it can deliver them
        // to the listeners above.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
