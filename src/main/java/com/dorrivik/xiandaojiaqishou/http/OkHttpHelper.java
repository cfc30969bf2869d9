/*
 * Lazily created singleton that sends JSON or multipart POST requests through one shared OkHttp
 * client and reports back through a BaseCallback. onBeforeRequest runs on the calling thread
 * before the call is queued. The body is read on OkHttp's background thread, then delivery moves
 * to the main thread. There the JSON is parsed both as a generic object and as the callback's
 * type. Success needs an HTTP 2xx status and a result field equal to "0".
 */
package com.dorrivik.xiandaojiaqishou.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：JSON 提交和文件上传。
 * 返回的 JSON 中 result 为 "0" 时回调 onSuccess，否则提示 resultNote 并回调 onError
 */
public class OkHttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper mInstance;
    private final OkHttpClient mHttpClient;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        // Connect and read time out after 10 seconds each; writing the request body, as in a file
        // upload, may take up to 30.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    public <T> void post_json(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        // The whole parameter map becomes one JSON object body, e.g. {"mid":...,"oid":...} for an
        // order request.
        RequestBody body = RequestBody.create(JSON, mGson.toJson(params));
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    /**
     * 上传文件，每个键是一个表单字段名（如 "file"），可带多个文件
     */
    public <T> void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            // Each file becomes its own form part under the entry's key, so a key with three files
            // sends three parts of that name.
            for (File file : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private <T> void request(final Request request, final BaseCallback<T> callback) {
        callback.onBeforeRequest(request);
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once here on OkHttp's thread; a missing body becomes an empty
                // string.
                final String json = response.body() != null ? response.body().string() : "";
                mHandler.post(() -> deliver(response, json, callback));
            }
        });
    }

    /**
     * onResponse runs first, so SpotsCallBack closes its dialog before onSuccess or onError; a
     * parse failure for either target type ends in onError carrying the exception.
     */
    private <T> void deliver(Response response, String json, BaseCallback<T> callback) {
        callback.onResponse(response);
        T bean;
        JsonObject obj;
        try {
            obj = mGson.fromJson(json, JsonObject.class);
            bean = mGson.fromJson(json, callback.mType);
        } catch (RuntimeException e) {
            callback.onError(response, response.code(), e);
            return;
        }
        // Example: HTTP 200 with {"result":"1","resultNote":"x"} toasts x and calls onError with
        // code 200 and no exception; an empty body parses to null and reaches onError without a
        // toast.
        if (response.isSuccessful() && obj != null && obj.has("result") && "0".equals(obj.get("result").getAsString())) {
            callback.onSuccess(response, bean);
        } else {
            if (obj != null && obj.has("resultNote")) {
                ToastUtil.show(obj.get("resultNote").getAsString());
            }
            callback.onError(response, response.code(), null);
        }
    }
}
