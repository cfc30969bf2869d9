/*
 * Callback base that shows a progress dialog while a request runs, closes it on any response or
 * failure, and toasts on failure; subclasses supply onSuccess and onError.
 */
package com.dorrivik.xiandaojiaqishou.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求期间显示加载框的回调
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {
    private final Context mContext;
    private ProgressDialog mDialog;

    public SpotsCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void onBeforeRequest(Request request) {
        // No dialog is shown when the context is not an Activity, is null, or is finishing;
        // dismiss then does nothing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.show();
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismiss();
        ToastUtil.show("网络连接失败");
    }

    @Override
    public void onResponse(Response response) {
        dismiss();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
