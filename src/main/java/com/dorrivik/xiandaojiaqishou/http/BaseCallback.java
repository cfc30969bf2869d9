/*
 * Base for request callbacks that records its response type at construction, so OkHttpHelper can
 * parse into it. Calls arrive as onBeforeRequest first. After that comes either onFailure, or
 * onResponse followed by exactly one of onSuccess or onError.
 */
package com.dorrivik.xiandaojiaqishou.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调，T 为返回的 JSON 对应的实体类。回调都在主线程执行
 */
public abstract class BaseCallback<T> {
    public Type mType;

    public BaseCallback() {
        // Walks up the class chain to the first parameterized superclass; for new
        // SpotsCallBack<CuiResultBean>(...){...} that is SpotsCallBack<CuiResultBean>, giving
        // mType CuiResultBean. A subclass must therefore fix T to a concrete type.
        Type superclass = getClass().getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public abstract void onBeforeRequest(Request request);

    /**
     * 网络不通等，请求没有得到响应
     */
    public abstract void onFailure(Request request, Exception e);

    /**
     * 得到响应，在 onSuccess / onError 之前调用
     */
    public abstract void onResponse(Response response);

    /**
     * result 为 "0" 时
     */
    public abstract void onSuccess(Response response, T t);

    /**
     * 服务器返回失败（resultNote 已经提示），或响应无法解析
     */
    public abstract void onError(Response response, int code, Exception e);
}
