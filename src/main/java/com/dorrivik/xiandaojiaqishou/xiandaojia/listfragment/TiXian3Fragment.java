/*
 * Links a WeChat account for withdrawal through the Umeng social SDK. Tapping llView first checks
 * that the WeChat package is installed, then starts an authorization-only flow with
 * umOauthListener. When that completes, it requests the user's platform profile with
 * umAuthListener. The profile callback stores the nickname, avatar URL and openid, and for WeChat
 * it shows the name and avatar. getWeiXinId hands the stored openid to callers. Activity results
 * and saved state are forwarded to the SDK, and the SDK instance is released in onDestroy.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class TiXian3Fragment extends Fragment {

    private static final String TAG = "TiXian3Fragment";
    private LinearLayout llView;
    private CircleImageView circleImageView1;
    private TextView tvName;
    /**
     * Set to "1" for QQ, "2" for WeChat or "3" for Sina by the profile callback.
     */
    private String type;
    private String login_type;
    private String nickName;
    private String userIcon;
    private String thirdUid;
    /**
     * Assigned in onCreateView. The auth callback and onActivityResult dereference it, so both
     * rely on the view having been created first.
     */
    private UMShareAPI mShareAPI;

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(getActivity()).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
    }
    /**
     * 授权(只获取授权)回调*/
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: 授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Stage two of the flow: a successful authorization requests the profile for the same
            // platform. Platforms other than QQ, WeChat and Sina are ignored, so no profile
            // arrives for them.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                //授权成功后获取用户信息
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                //授权成功后获取用户信息
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                //授权成功后获取用户信息
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };

    /**
     * Only WXName is checked by the click handler.
     */
    String QQName="com.tencent.mobileqq";//QQ
    String WXName="com.tencent.mm";//微信
    String ZFBName="com.eg.android.AlipayGphone";//支付宝


    /**
     * 授权登录回调*/
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: 登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // 将授权拿到的参数信息打印
            Set<String> keySet=map.keySet();
            //map内容回复的      iconurl………头像路径      name……………………名字
            for (String key : keySet) {
                // Dumps every returned key and value to both standard output and the log.
                System.out.println("TiXian3Fragmentkey= 返回的昵称"+key+" and value= "+ map.get(key));
                Log.i(TAG, "onComplete: 三方登录key= 返回的昵称"+key+" and value= "+ map.get(key));
            }
            // Defaults to "1" before the platform branch, so a platform not listed below keeps
            // "1".
            login_type="1";
            // Keys are "name", "iconurl" and "openid". A missing key leaves the field null.
            nickName = map.get("name");
            Log.i(TAG, "onComplete: 返回的昵称"+nickName);
            userIcon = map.get("iconurl");
            thirdUid = map.get("openid");
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                //QQ
                login_type="1";
                Log.i(TAG, "onComplete: QQ三方ID      " + thirdUid);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                //微信
                login_type="2";
                Log.i(TAG, "onComplete: ---------" + nickName + "---" + userIcon+ "====" + thirdUid);
                // Only the WeChat branch updates the UI. QQ just logs and Sina only sets its type.
                tvName.setText(nickName);
                // imageerror is used both as the placeholder and as the error image, so the avatar
                // slot shows it while loading and when the load fails.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                        .error(R.mipmap.imageerror)).load(userIcon).into(circleImageView1);
                Log.i(TAG, "onComplete: 微信三方ID     " + thirdUid);

            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                login_type="3";
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };

    public static TiXian3Fragment newInstance() {
        return new TiXian3Fragment();
    }

    /**
     * Returns the openid from the last completed profile callback, or null if none has arrived
     * yet.
     */
    public String getWeiXinId(){
        return thirdUid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tixian3fragment_layout, null);
        llView = view.findViewById(R.id.llView);
        circleImageView1 = view.findViewById(R.id.circleImageView1);
        tvName = view.findViewById(R.id.tvName);

        mShareAPI = UMShareAPI.get(getActivity());

        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before authorization when the WeChat package is not found, leaving a toast
                // instead.
                if(!isAvilible(getActivity(),WXName)){
                    ToastUtil.show("请安装微信客户端");
                    return;
                }

                ToastUtil.show("正在跳转微信授权,请稍后...");
                // Stage one: starts an authorization-only request, whose completion is handled by
                // umOauthListener above.
                UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
            }
        });

        return view;
    }

    /**
     * Builds a list of the names of all packages returned by getInstalledPackages(0), then checks
     * whether packageName is among them. For example, passing WXName returns true only if that
     * exact package name is listed.
     */
    public static boolean isAvilible(Context context, String packageName){

        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，压入packageNames中
        if(packageInfos != null){
            // If the package list is null, the name list stays empty and the method returns false.
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the SDK instance stored in onCreateView.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
