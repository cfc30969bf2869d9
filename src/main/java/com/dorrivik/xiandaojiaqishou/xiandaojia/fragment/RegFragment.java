/*
 * Drives rider registration: a worker thread loads a three-level province, city and area list from
 * a JSON asset for a cascading picker, each ID-photo tap runs a storage-permission step, opens the
 * gallery and uploads the pick, the code button checks the phone is unregistered before requesting
 * a code, and the submit button validates every field and posts the registration. onCreateView
 * starts the list load, and showPickerView waits for isLoaded. imageType, set on the photo tap, is
 * read again in onActivityResult and in the upload callback, which stores the returned URL in
 * sfzImage1 or sfzImage2; submission needs both.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.AppTuBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.GetJsonDataUtil;
import com.dorrivik.xiandaojiaqishou.cuihttp.JsonBean;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.imageloader.GlideEngine;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiaqishou.utils.KeyboardUtil;
import com.dorrivik.xiandaojiaqishou.utils.MD5UtilCui;
import com.dorrivik.xiandaojiaqishou.utils.MyCountDownTimer;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 骑手注册
 */
public class RegFragment extends TitleFragment {
    /**
     * Message codes for mHandler: MSG_LOAD_DATA starts the background city-list load and
     * MSG_LOAD_SUCCESS marks it finished.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    /**
     * Posted by parseData when parsing the asset text throws.
     */
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Overrides the TitleFragment title hook with a fixed string.
     */
    @Override
    public String getTitleName() {
        return "注册";
    }

    private static final String TAG = "RegFragment";
    /**
     * Static, so one flag is shared by every RegFragment instance; it is reset to false when a
     * load thread starts, set true on MSG_LOAD_SUCCESS, and gates showPickerView.
     */
    private static boolean isLoaded = false;
    /**
     * Space-joined province, city and area from the picker, with a trailing space; it stays null
     * until a choice is made, and the submit checks test it to require a region.
     */
    private String allCityName;
    /**
     * Separate picker selections; registerMe receives these, with twon passed for both area and
     * district.
     */
    private String province;
    private String city;
    private String twon;
    @BindView(R.id.selectedAdd)
    TextView selectedAdd;
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;
    @BindView(R.id.clearEditText4)
    ClearEditText clearEditText4;
    @BindView(R.id.clearEditText5)
    ClearEditText clearEditText5;
    @BindView(R.id.clearEditText6)
    ClearEditText clearEditText6;
    @BindView(R.id.clearEditText7)
    ClearEditText clearEditText7;

    @Override
        @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context and binds every @BindView field, so the views are
        // usable only after ButterKnife.bind returns.
        View view = View.inflate(container.getContext(), R.layout.regfragment_layout, null);
        ButterKnife.bind(this, view);
        // Queues the city-list load on mHandler; the thread null check means at most one worker is
        // created per fragment instance.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // Reused by the agreement link to pass a title and url to WebFra.
        bundle = new Bundle();

        return view;
    }

    /**
     * Parallel picker data: options1Items[i] is province i, options2Items[i] its city names and
     * options3Items[i][c] the area names of city c; the indices must line up with the picker's
     * column positions.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Worker that runs initJsonData; keeping it prevents repeated MSG_LOAD_DATA messages from
     * starting a second load.
     */
    private Thread thread;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment; the worker posts MSG_LOAD_SUCCESS here, so isLoaded is flipped on
     * that thread rather than on the worker.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA: {
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        // Clears the ready flag before loading so showPickerView blocks until this
                        // load's success message arrives.
                        isLoaded = false;

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                }
                case MSG_LOAD_SUCCESS: {
                    isLoaded = true;
                    break;
                }
            }
        }
    };
    /**
     * Reads a JSON array and turns each element into a JsonBean by passing its string form to
     * Gson. On any exception it posts MSG_LOAD_FAILED and returns the entries parsed so far: if
     * element 3 is not an object, optJSONObject gives null, toString throws, and elements 0 to 2
     * are returned.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Runs on the worker thread. It replaces options1Items with the parsed list and appends one
     * city list and one list of area lists per province, so a province with 2 cities of 3 areas
     * each adds a size-2 entry to options2Items and a 2-by-3 entry to options3Items.
     * MSG_LOAD_SUCCESS is posted at the end even after a parse error, with whatever entries were
     * parsed.
     */
    private void initJsonData() {//解析数据
        // Reads provincecui.json from the app assets through GetJsonDataUtil, using the host
        // activity as context.
        String JsonData = new GetJsonDataUtil().getJson(getActivity(), "provincecui.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Copies the area names so each city gets its own list for the third picker
                // column.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private void showPickerView() {// 弹出选择器
        // Until MSG_LOAD_SUCCESS has set isLoaded, this only shows a still-loading toast and
        // returns without building the picker.
        if (!isLoaded) {
            ToastUtil.show("城市数据加载中，请稍后");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = "";
                // Each column is read only when its list is non-empty and left as an empty string
                // otherwise; for a province with no cities both lower lookups are skipped and
                // allCityName becomes the province name followed by three spaces.
                if (options1Items.size() > 0) {
                    opt1tx = options1Items.get(options1).getPickerViewText();
                }
                String opt2tx = "";
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    opt2tx = options2Items.get(options1).get(options2);
                }
                String opt3tx = "";
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    opt3tx = options3Items.get(options1).get(options2).get(options3);
                }
                // Joins the three columns with single spaces plus a trailing space, so A, B and C
                // give "A B C "; this text fills selectedAdd and satisfies the submit region
                // check.
                allCityName = opt1tx + " " + opt2tx + " " + opt3tx + " ";
                Log.i(TAG, "onOptionsSelect: 选择的是" + allCityName + "---" + opt1tx + "---" + opt2tx + "---" + opt3tx);
                //选中的省市  数据
                province = opt1tx;
                city = opt2tx;
                twon = opt3tx;

                selectedAdd.setText(allCityName);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Hands over the three parallel lists; the picker uses the first column's position to pick
        // the sublists shown in the second and third columns.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @BindView(R.id.addImage1)
    ImageView addImage1;
    @BindView(R.id.addImage2)
    ImageView addImage2;
    /**
     * Result of the last gallery pick, replaced in onActivityResult; only its first element is
     * used for the preview and upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Media kind of the first picked item from PictureMimeType.getMimeType; a video result leads
     * to no preview or upload.
     */
    int mediaType;
    /**
     * One-element list built by onlyTu for the multipart upload.
     */
    private List<File> files;
    /**
     * Picture chosen last; onActivityResult sets it and onlyTu uploads it.
     */
    private File file;
    /**
     * Set by the image tap before the gallery opens, then read in onActivityResult to choose the
     * preview view and in the upload callback to choose sfzImage1 or sfzImage2.
     */
    private String imageType; //身份证正面1 身份证反面2
    /**
     * URLs returned by the upload for the two ID sides; both must be non-empty before the submit
     * button registers.
     */
    private String sfzImage1;
    private String sfzImage2;
    /**
     * One click handler for all bound controls; each case reads or writes the fragment's shared
     * fields rather than passing values along.
     */
    @OnClick({R.id.addImage1, R.id.addImage2, R.id.selectedAdd, R.id.faCode, R.id.okID, R.id.xieYiTv ,R.id.duiHao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.duiHao:
                // Flips the agreement toggle and swaps the tick image to match; submission
                // requires it true.
                duiHaoBoolean = !duiHaoBoolean;
                if (duiHaoBoolean) {
                    duiHao.setImageResource(R.drawable.xuanze_se);
                } else {
                    duiHao.setImageResource(R.drawable.xuanze_hui);
                }
                break;
            // Front ID photo: records the side and limits the gallery to one image before the
            // permission step.
            case R.id.addImage1:
                imageType = "1"; // 1 身份证正面  2 反面
                select_number = 1;
                // Goes straight to the gallery path when READ_EXTERNAL_STORAGE is already held or
                // the stored "isDenied" flag equals "yes"; otherwise an explanation dialog comes
                // first.
                if (AndPermission.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE") // 判断权限和
                        || SPUtils.getInstance("EXTERNAL").getString("isDenied").equals("yes") // // 本地有过拒绝标识
                ) {
                    // From API 23 up checkPmsExternalStorageDeatil opens the gallery, below it
                    // pmsExternalStorageSuccess; both build the same single-image gallery request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsExternalStorageDeatil();
                    } else {
                        pmsExternalStorageSuccess();
                    }
                } else {
                    // Initialises the dialog library with this context before building the alert.
                    com.hss01248.dialog.StyledDialog.init(getContext());
                    com.hss01248.dialog.StyledDialog.buildIosAlert("存储权限使用说明",
                            "为了帮您实现分享照片、保存照片等功能。", new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {

                                    // Only the second dialog button starts the runtime request;
                                    // the rationale callback re-runs it, a grant opens the
                                    // gallery, and a denial changes nothing unless the permission
                                    // is permanently denied.
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                                            .rationale((context, data, executor) -> {
                                                // 如果你不想用AndPermission默认的对话框，可以在这里自己弹。
                                                // 重新执行请求：
                                                executor.execute();
                                            })
                                            .onGranted(permissions -> {
                                                // 权限申请成功回调。
                                                // 这里的permissions是权限数组，代表刚刚申请成功的n个权限。
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    checkPmsExternalStorageDeatil();
                                                } else {
                                                    pmsExternalStorageSuccess();
                                                }
                                            })
                                            .onDenied(permissions -> {
                                                // 进入这里代表一定有权限没有申请成功，下次申请还会继续弹框。
                                                // 这个permissions是没有申请成功的权限数组。
                                                // 是否有永远拒绝的权限，注意permissions中包含的是没有授权的权限。
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    // Persists the permanent denial so later taps skip
                                                    // the explanation dialog and take the direct gallery
                                                    // path.
                                                    SPUtils.getInstance("EXTERNAL").put("isDenied", "yes");
                                                }
                                            })
                                            .start();
                                }

                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "申请").show();
                }
                break;
            // Back ID photo: the same flow as the front, with imageType "2" so the result lands in
            // addImage2 and sfzImage2.
            case R.id.addImage2:
                imageType = "2"; // 1 身份证正面  2 反面
                select_number = 1;
                if (AndPermission.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE") // 判断权限和
                        || SPUtils.getInstance("EXTERNAL").getString("isDenied").equals("yes") // // 本地有过拒绝标识
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsExternalStorageDeatil();
                    } else {
                        pmsExternalStorageSuccess();
                    }
                } else {
                    com.hss01248.dialog.StyledDialog.init(getContext());
                    com.hss01248.dialog.StyledDialog.buildIosAlert("存储权限使用说明",
                            "为了帮您实现分享照片、保存照片等功能。", new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {

                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                                            .rationale((context, data, executor) -> {
                                                // 如果你不想用AndPermission默认的对话框，可以在这里自己弹。
                                                // 重新执行请求：
                                                executor.execute();
                                            })
                                            .onGranted(permissions -> {
                                                // 权限申请成功回调。
                                                // 这里的permissions是权限数组，代表刚刚申请成功的n个权限。
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    checkPmsExternalStorageDeatil();
                                                } else {
                                                    pmsExternalStorageSuccess();
                                                }
                                            })
                                            .onDenied(permissions -> {
                                                // 进入这里代表一定有权限没有申请成功，下次申请还会继续弹框。
                                                // 这个permissions是没有申请成功的权限数组。
                                                // 是否有永远拒绝的权限，注意permissions中包含的是没有授权的权限。
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    SPUtils.getInstance("EXTERNAL").put("isDenied", "yes");
                                                }
                                            })
                                            .start();
                                }

                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "申请").show();
                }
                break;
            case R.id.faCode:// 发送验证码
                // The phone must be non-empty after trimming and pass StringUtilCui.isMobileNOCui
                // before the server is asked; the code itself is requested only from
                // mobileExistMe's success callback.
                if (TextUtils.isEmpty(clearEditText4.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                } else if (!StringUtilCui.isMobileNOCui(clearEditText4.getText().toString())) {
                    ToastUtil.show("手机号码不正确");
                } else {
                    mobileExistMe(clearEditText4.getText().toString().trim());
                }
                break;
            case R.id.selectedAdd:// 选择城市
                // Hides the soft keyboard from the first three inputs before the picker opens.
                EditText view1 = clearEditText1;
                KeyboardUtil.hideKeyboard(view1);
                EditText view2 = clearEditText2;
                KeyboardUtil.hideKeyboard(view2);
                EditText view3 = clearEditText3;
                KeyboardUtil.hideKeyboard(view3);

                showPickerView();

                break;
            case R.id.okID:// 确认注册
                // Checks run in order and the first failure shows its toast and stops: name, age,
                // vehicle source, region, phone, code, login password of at least 6 characters,
                // withdrawal password of exactly 6, both ID photo URLs, then the agreement toggle.
                // When all pass, registerMe gets both passwords through MD5UtilCui.encrypt, empty
                // avatar and cardNo, and twon as both area and district.
                if (TextUtils.isEmpty(clearEditText1.getText().toString())) {
                    ToastUtil.show("骑手姓名不能为空");
                } else if (TextUtils.isEmpty(clearEditText2.getText().toString())) {
                    ToastUtil.show("骑手年龄不能为空");
                } else if (TextUtils.isEmpty(clearEditText3.getText().toString())) {
                    ToastUtil.show("车辆来源不能为空");
                } else if (TextUtils.isEmpty(allCityName)) {
                    ToastUtil.show("请先选择配送距离");
                } else if (TextUtils.isEmpty(clearEditText4.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                } else if (!StringUtilCui.isMobileNOCui(clearEditText4.getText().toString())) {
                    ToastUtil.show("手机号码不正确");
                } else if (TextUtils.isEmpty(clearEditText5.getText().toString())) {
                    ToastUtil.show("验证码不能为空");
                } else if (TextUtils.isEmpty(clearEditText6.getText().toString())) {
                    ToastUtil.show("登录密码不能为空");
                } else if (clearEditText6.getText().toString().length() < 6) {
                    ToastUtil.show("登录密码不能少于6位");
                } else if (TextUtils.isEmpty(clearEditText7.getText().toString())) {
                    ToastUtil.show("提现密码不能为空");
                } else if (clearEditText7.getText().toString().length() != 6) {
                    ToastUtil.show("请输入6位提现密码");
                } else if (TextUtils.isEmpty(sfzImage1)) {
                    ToastUtil.show("请先上传身份证正面照片");
                } else if (TextUtils.isEmpty(sfzImage2)) {
                    ToastUtil.show("请先上传身份证反面照片");
                }else if (!duiHaoBoolean){
                    ToastUtil.show("请先勾选协议");
                } else {
                    //注册上传  city 配送距离  age 年龄  authCode 验证码   avatar 头像 cardNo 身份证号码 cert1/cert2 身份证照片
                    //  area/district 市/区  mobile 手机号 name 姓名  password 密码 payPassword 提现密码 province 省份 vehicleSource 车辆来源
                    registerMe(city, clearEditText2.getText().toString(), clearEditText5.getText().toString(), "", "",
                            sfzImage1, sfzImage2, twon, twon, clearEditText4.getText().toString().trim(),
                            clearEditText1.getText().toString(), MD5UtilCui.encrypt(clearEditText6.getText().toString()),
                            MD5UtilCui.encrypt(clearEditText7.getText().toString()), province, clearEditText3.getText().toString());

                }
                break;
            case R.id.xieYiTv:// 骑手入驻协议
                // Reuses the fragment's bundle so WebFra receives a title and a URL built from
                // Url.HOST.
                bundle.putString("title", "骑手入驻协议");
                bundle.putString("url", Url.HOST + "/apiService/common/protocol/13");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }
    }

    /**
     * Puts every argument into a map under its own key and posts it as JSON to
     * NetClassMethod.register. On success it shows the server's resultNote and finishes the host
     * activity 500 ms later; a network failure shows a retry toast and onError does nothing.
     */
    private void registerMe(String city, String age, String authCode, String avatar, String cardNo, String cert1, String cert2,
                            String area, String district, String mobile, String name, String password,
                            String payPassword, String province, String vehicleSource) {

        Map<String, Object> params = new HashMap<>();

        params.put("city", city);
        params.put("age", age);
        params.put("authCode", authCode);
        params.put("avatar", avatar);
        params.put("cardNo", cardNo);
        params.put("cert1", cert1);
        params.put("cert2", cert2);
        params.put("area", area);
        params.put("district", district);
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("password", password);
        params.put("payPassword", payPassword);
        params.put("province", province);
        params.put("vehicleSource", vehicleSource);

        mOkHttpHelper.post_json(getContext(), NetClassMethod.register, params, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络异常，注册失败，请稍后重试");
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        act.finish();
                    }
                }, 500);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Asks NetClassMethod.mobileExist whether the number is registered; state "1" shows an
     * already-exists toast, and any other state requests the code through getAuthCodeMe with the
     * same number.
     */
    private void mobileExistMe(String mobile) {

        Map<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);

        mOkHttpHelper.post_json(getContext(), NetClassMethod.mobileExist, params, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络异常，验证码发送失败，请稍后重试");
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
//                0 未注册: 获取验证码   1 已注册
                if (resultBean.state.equals("1")) {
                    ToastUtil.show("手机号码已存在");

                } else {
                    getAuthCodeMe(mobile);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Requests the verification code from NetClassMethod.getAuthCode with a SpotsCallBack tied to
     * the activity; on success it shows resultNote and starts MyCountDownTimer on faCode with
     * 60000 ms total and 1000 ms steps.
     */
    private void getAuthCodeMe(String mobile) {

        Map<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);

        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.getAuthCode, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);

                new MyCountDownTimer(mContext, faCode, 60000, 1000).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Passed to maxSelectNum; both image taps set it to 1 before the gallery opens.
     */
    private int select_number;// 最多可选择的图片数量

    @BindView(R.id.xieYiTv)
    TextView xieYiTv;

    /**
     * Created in onCreateView; the agreement link writes title and url into it.
     */
    private Bundle bundle;

    @BindView(R.id.faCode)
    TextView faCode;

    @BindView(R.id.setting)
    NestedScrollView setting;

    @BindView(R.id.duiHao)
    ImageView duiHao;

    @BindView(R.id.okID)
    TextView okID;

    /**
     * Opens an image-only gallery allowing between 1 and select_number picks, with no camera
     * button, three per row, compression on and cropping disabled; the pick comes back under
     * PictureConfig.CHOOSE_REQUEST, which onActivityResult handles.
     */
    final void checkPmsExternalStorageDeatil() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(select_number)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)//一行的图片数量
                .isCamera(false)//是否显示拍照按钮
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isCompress(true)//是否压缩
                .enableCrop(false)
                .freeStyleCropEnabled(true)  //自由裁剪
                .showCropFrame(true)
                .synOrAsy(true)//同步/异步
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调  requestCode
    }

    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(select_number)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)//一行的图片数量
                .isCamera(false)//是否显示拍照按钮
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(false)
                .isCompress(true)//是否压缩
                .freeStyleCropEnabled(true)  //自由裁剪
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调  requestCode
    }

    /**
     * Bitmap decoded from the picked file by StringUtilCui.getLoacalBitmap and shown in addImage1
     * or addImage2.
     */
    private Bitmap loacalBitmap;


    @Override//在activity的回调方法中接受选择结果
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PictureConfig.CHOOSE_REQUEST with RESULT_OK is handled; a cancelled pick or another
        // request code leaves every field unchanged.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    //选择结果回调
                    // 图片、视频、音频选择结果回调
                    ArrayList<String> photoLists = new ArrayList<>();// 所有选择的图片集合
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Both branches of this API 28 test run the same steps; inside them, above API
                    // 28 the path comes from getAndroidQToPath, otherwise from getPath, or
                    // getRealPath when getPath is empty.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        // Collects a path for every selected item into photoLists, chosen per item
                        // by the same rule.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                photoLists.add(selectList.get(i).getAndroidQToPath());// 适配Android Q
                            } else {
                                if (StringUtil.isEmpty(selectList.get(i).getPath())) {// 是否压缩
                                    photoLists.add(selectList.get(i).getRealPath());// 实际路径
                                } else {
                                    photoLists.add(selectList.get(i).getPath());
                                }
                            }
                        }
                        // Uses only the first item, which the gallery's minimum of one selection
                        // supplies; its MIME type decides between image and video.
                        LocalMedia media = selectList.get(0);
                        String pictureType = media.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        if (mediaType == PictureConfig.TYPE_VIDEO) {// 视频
                        } else {// 图片
                            // imageType, set by the tap that opened the gallery, picks the
                            // ImageView for the preview; file and loacalBitmap come from the same
                            // path, and onlyTu then uploads file.
                            switch (imageType) {
                                case "1":// 身份证正面
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        file = new File(selectList.get(0).getAndroidQToPath());
                                        loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getAndroidQToPath());
                                    } else {
                                        // 是否压缩
                                        if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                            file = new File(selectList.get(0).getRealPath());
                                            loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getRealPath());
                                        } else {
                                            file = new File(selectList.get(0).getPath());
                                            loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getPath());
                                        }
                                    }
                                    addImage1.setImageBitmap(loacalBitmap);
                                    // Uploads at once, so sfzImage1 is filled only when the server
                                    // answers, not when the preview appears.
                                    onlyTu();
                                    break;
                                case "2":// 身份证反面
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        file = new File(selectList.get(0).getAndroidQToPath());
                                        loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getAndroidQToPath());
                                    } else {
                                        // 是否压缩
                                        if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                            file = new File(selectList.get(0).getRealPath());
                                            loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getRealPath());
                                        } else {
                                            file = new File(selectList.get(0).getPath());
                                            loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getPath());
                                        }
                                    }
                                    addImage2.setImageBitmap(loacalBitmap);
                                    onlyTu();
                                    break;
                            }
                        }
                    } else {
                        // Same steps as the branch above: collect paths, take the first item, then
                        // preview and upload by imageType.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                photoLists.add(selectList.get(i).getAndroidQToPath());// 适配Android Q
                            } else {
                                if (StringUtil.isEmpty(selectList.get(i).getPath())) {// 是否压缩
                                    photoLists.add(selectList.get(i).getRealPath());// 实际路径
                                } else {
                                    photoLists.add(selectList.get(i).getPath());
                                }
                            }
                        }
                        LocalMedia media = selectList.get(0);
                        String pictureType = media.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        if (mediaType == PictureConfig.TYPE_VIDEO) {// 视频
                        } else {// 图片
                            switch (imageType) {
                                case "1":// 身份证正面
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        file = new File(selectList.get(0).getAndroidQToPath());
                                        loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getAndroidQToPath());
                                    } else {// 是否压缩
                                        if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                            file = new File(selectList.get(0).getRealPath());
                                            loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getRealPath());
                                        } else {
                                            file = new File(selectList.get(0).getPath());
                                            loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getPath());
                                        }
                                    }
                                    addImage1.setImageBitmap(loacalBitmap);
                                    onlyTu();
                                    break;
                                case "2":// 身份证反面
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        file = new File(selectList.get(0).getAndroidQToPath());
                                        loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getAndroidQToPath());
                                    } else {// 是否压缩
                                        if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                            file = new File(selectList.get(0).getRealPath());
                                            loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getRealPath());
                                        } else {
                                            file = new File(selectList.get(0).getPath());
                                            loacalBitmap = StringUtilCui.getLoacalBitmap(selectList.get(0).getPath());
                                        }
                                    }
                                    addImage2.setImageBitmap(loacalBitmap);
                                    onlyTu();
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Wraps file in a one-element list under the multipart field "file", posts it to
     * NetClassMethod.uploadImage with a SpotsCallBack, and on success stores the first returned
     * URL in sfzImage1 or sfzImage2 by imageType; onError does nothing, so any earlier URL stays.
     */
    private void onlyTu() {
        files = new ArrayList<>();
        files.add(file);


        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("file", files);

        mOkHttpHelper.post_file(mContext, NetClassMethod.uploadImage, filesParams, new SpotsCallBack<AppTuBean>(mContext) {

            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {

                // One file is sent, and only the first returned URL is read for either side.
                List<String> dataList = resultBean.getUrls();

                Log.i(TAG, "onSuccess:  集合长度--- " + dataList.size());

                switch (imageType) {
                    case "1":// 身份证正面

                        sfzImage1 = dataList.get(0);
                        Log.i(TAG, "onSuccess: " + sfzImage1);
                        break;
                    case "2":// 身份证反面
                        sfzImage2 = dataList.get(0);
                        Log.i(TAG, "onSuccess: " + sfzImage2);
                        break;
                }

                // Logs both URLs; the side not yet uploaded still shows null.
                Log.e(TAG, "onSuccess: http  身份证照片1" + sfzImage1 + "---身份证照片2--" + sfzImage2);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Agreement toggle: starts false, is flipped by the duiHao tap, and must be true for
     * registration to be sent.
     */
    private boolean  duiHaoBoolean = false;
}
