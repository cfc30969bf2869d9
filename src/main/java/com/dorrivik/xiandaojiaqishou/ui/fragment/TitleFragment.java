/*
 * Base for pages hosted in a NaviActivity, with a title from getTitleName and shared fields for
 * the host activity, the HTTP helper and the root view. onAttach fills in the host references, and
 * permission results are routed to MPermissions.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.zhy.m.permission.MPermissions;

/**
 * 带标题栏的页面，由 NaviActivity 承载
 */
public class TitleFragment extends Fragment {
    /**
     * 承载页面的 NaviActivity（标题栏）
     */
    public NaviActivity act;
    public Activity mContext;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    public View rootView;
    public String lat;
    public String lng;
    public LinearLayout ll;
    /**
     * 页面自己设置的标题栏颜色
     */
    public int barColor;

    /**
     * 标题栏文字
     */
    public String getTitleName() {
        // Empty unless a subclass overrides it.
        return "";
    }

    /**
     * 权限申请的结果交给 MPermissions，由它调用页面的 @PermissionGrant / @PermissionDenied 方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is set whatever the host is. act stays null when the host is not a
        // NaviActivity, so code that uses act must allow for that.
        mContext = getActivity();
        if (mContext instanceof NaviActivity) {
            act = (NaviActivity) mContext;
        }
    }
}
