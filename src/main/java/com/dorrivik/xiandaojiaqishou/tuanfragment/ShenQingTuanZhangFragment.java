/*
 * Form screen for applying as a group leader: name, phone, WeChat ID, community name, a pickup
 * location chosen on a map, remarks, an invite code and up to IMAGE_SIZE identity photos. Picked
 * photos live in mBannerSelectPath, with the add-photo placeholder kept as its last entry. Each
 * pick or delete compresses and re-uploads the remaining photos, and the returned URLs are turned
 * into faImageUrls with a "|" separator. The map picker and the gallery both report back through
 * onActivityResult, under request code 101 and PictureConfig.CHOOSE_REQUEST respectively.
 * Submitting first validates the fields in order, then posts the application, and on success
 * closes the screen shortly after.
 */
package com.dorrivik.xiandaojiaqishou.tuanfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.MyCallBack;
import com.dorrivik.xiandaojiaqishou.adaptercui.PostArticleImgAdapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.imageloader.GlideEngine;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.MapSelectedAddressFra;
import com.dorrivik.xiandaojiaqishou.utils.ListUtil;
import com.dorrivik.xiandaojiaqishou.utils.OnRecyclerItemClickListener;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 描述：申请成为团长
 */
public class ShenQingTuanZhangFragment extends TitleFragment {
    private static final String TAG = "TuiKuanLiuYanFragment";
    private String pinkage = "1";

    private String goodsCategory3Id;
    private String goodsClassifyId;
    /**
     * Shared backing list for the photo grid adapter and the drag callback: local photo paths
     * followed by plusPath, so the photo count is size() - 1.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist =new ArrayList<>();
    PostArticleImgAdapter postArticleImgAdapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Media type of the first picked item; a video result adds nothing.
     */
    int mediaType;
    private static final int REQUEST_IMAGE = 2;
    private String DeatileImage;
    private String imageType;
    /**
     * How many more photos the picker may return, recomputed as IMAGE_SIZE minus the photo count.
     * It starts at IMAGE_SIZE because the list then holds only the placeholder.
     */
    private int select_number = IMAGE_SIZE;
    /**
     * Maximum number of identity photos, also used as the column count of the photo grid.
     */
    public static final int IMAGE_SIZE = 3;
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Drives drag reordering in the grid; a long press starts a drag for any cell except the
     * placeholder.
     */
    private ItemTouchHelper itemTouchHelper;
    private String carousel;
    private String video;
    private List<String> lable = new ArrayList<>();
    private LinearLayout ll_ll;
    /**
     * Path of the add-photo cell, built in onCreateView. It contains the glide_plus_icon_string
     * text, which uploadImage uses to filter it out.
     */
    String plusPath;
    @BindView(R.id.rcv_img)
    RecyclerView rcvImg;
    //姓名
    @BindView(R.id.edit1)
    EditText edit1;
    //手机号
    @BindView(R.id.edit2)
    EditText edit2;
    //微信号
    @BindView(R.id.edit3)
    EditText edit3;
    //社区名称
    @BindView(R.id.edit4)
    EditText edit4;
    //详细地址
    @BindView(R.id.edit5)
    EditText edit5;
    //备注
    @BindView(R.id.edit6)
    EditText edit6;
    //邀请码
    @BindView(R.id.edit7)
    EditText edit7;
    //提货地址
    @BindView(R.id.tv1)
    TextView tv1;
    //提货地址区县信息
    private String provinceMe,cityMe,townMe,province_city_townMe;
    //确定
    @BindView(R.id.okID)
    TextView okID;
    //返回后的所有图片的路径集合，请求的参数
    private String faImageUrls;
    /**
     * URLs from the latest successful upload. faImageUrls is built from them and is set to null on
     * compression failure, upload failure or photo deletion; submit requires it to be non-empty.
     */
    private ArrayList<String> returnImageList = new ArrayList<>();
    @BindView(R.id.llViewLocation)
    LinearLayout llViewLocation;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Two results land here: gallery picks, which are merged into mBannerSelectPath and uploaded,
     * and the map picker, which fills the pickup fields and coordinates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code used by both picker launches.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            ArrayList<String> photoLists=new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            // Above API 28 each item's getAndroidQToPath is used, otherwise its getPath; both
            // branches then run the same steps.
            if (Build.VERSION.SDK_INT>28){
                for (int i = 0; i < selectList.size(); i++) {
                    photoLists.add(selectList.get(i).getAndroidQToPath());
                }
                if (!photoLists.isEmpty()) {  // 图片/视频
                    // Only the first path is checked for existence and only the first item's MIME
                    // type picks the branch; if that file is missing, nothing is added.
                    File file = new File(photoLists.get(0));
                    if (file.exists()) { // 图片
                        LocalMedia localMedia = selectList.get(0);
                        String pictureType = localMedia.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        switch (mediaType) {
                            case PictureConfig.TYPE_VIDEO:
                                //视频
                                break;
                            default:
                                // Drop the placeholder, append the picks, upload, then put the
                                // placeholder back last. For example, [a, plus] with pick [b]
                                // becomes [a, b], is uploaded, then becomes [a, b, plus]. The live
                                // list is passed, so uploadImage's placeholder filter acts on it
                                // directly.
                                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                mBannerSelectPath.addAll(photoLists);
                                uploadImage(mBannerSelectPath);
                                mBannerSelectPath.add(plusPath);
                                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                // With [a, b, plus] this gives 3 - (3 - 1) = 1 further photo
                                // allowed.
                                select_number= IMAGE_SIZE-(mBannerSelectPath.size()-1);
                                postArticleImgAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }else {
                // Same steps as the branch above, using getPath.
                for (int i = 0; i < selectList.size(); i++) {
                    photoLists.add(selectList.get(i).getPath());
                }
                if (!photoLists.isEmpty()) {  // 图片/视频
                    File file = new File(photoLists.get(0));
                    if (file.exists()) { // 图片
                        LocalMedia localMedia = selectList.get(0);
                        String pictureType = localMedia.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        switch (mediaType) {
                            case PictureConfig.TYPE_VIDEO:
                                //视频
                                break;
                            default:
                                // The placeholder must be removed before addAll so that the new
                                // photos come before it and the add cell stays last.
                                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                mBannerSelectPath.addAll(photoLists);
                                uploadImage(mBannerSelectPath);
                                mBannerSelectPath.add(plusPath);
                                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                select_number= IMAGE_SIZE-(mBannerSelectPath.size()-1);
                                postArticleImgAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }

        }
        //拿到选择的地址信息
        if (requestCode == 101 && resultCode == 1 && data != null) {
            // Request code 101 matches the launch in onClick, and result code 1 is what this
            // screen accepts from the map picker, so RESULT_OK is not used here.
            String poiName = data.getStringExtra("poiName");
            provinceMe = data.getStringExtra("province");
            cityMe = data.getStringExtra("city");
            townMe = data.getStringExtra("town");
            province_city_townMe = data.getStringExtra("province_city_town");
            String addressMe = data.getStringExtra("address");
            tv1.setText(poiName);
            edit5.setText(addressMe);
            // lat and lng are set only here; submit treats a non-empty lat as proof that a
            // location was picked and sends both values.
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
            Log.i(TAG, "onActivityResult: "+provinceMe+"--"+cityMe+"--"+townMe+"--"+province_city_townMe+"--"+lat+"--"+lng+addressMe+"---"+poiName);
        }
    }



    /**
     * 权限获取成功 执行
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Limits the pick to select_number so the total stays within IMAGE_SIZE; the result
        // arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题样式风格 看源码 本 demo中使用的是默认
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎  demo中使用的是glide及图片压缩引擎  看源码 内部实现方式
                .maxSelectNum(select_number)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(false)//是否显示拍照按钮    默认为true
                .sizeMultiplier(0.5f)// glide 加载图片大小  0~100; 必须写 不写图片不显示
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .enableCrop(false)// 裁剪
                .freeStyleCropEnabled(true)// 裁剪框可拖拽
                .showCropFrame(true)// 是否显示裁剪框 默认true
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * 检查存储权限
     */
    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }
 /**
  * Opens the picker directly, with the same settings and request code CHOOSE_REQUEST as
  * pmsExternalStorageSuccess, so onActivityResult treats both alike. Keep the two setups
  * identical.
  */
 private void checkPmsExternalStorageDeatil() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Compresses the given paths and posts them in one multipart request under the key "file". On
     * success faImageUrls is rebuilt from the returned URLs; on failure it becomes null.
     */
    private void uploadImage(List<String> path) {
        // Removes entries containing the placeholder text, which changes the caller's list in
        // place. Callers pass either the list with its placeholder already taken out or a copy.
        for (int i = 0; i < path.size(); i++) {
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }
        List<String> reason = new ArrayList<>();
        List<File> reasonFile = new ArrayList<>();
        reason.addAll(path);
        try {
            // Luban compression runs synchronously through get() before the request is sent. On
            // IOException the upload is abandoned and faImageUrls is cleared, so submit stays
            // blocked.
            reasonFile.addAll(Luban.with(getContext()).load(reason).get());
        } catch (IOException e) {
            e.printStackTrace();
            faImageUrls = null;
            ToastUtil.show("图片压缩失败，请重新选择");
            return;
        }
        Map<String, List<File>> files = new HashMap<>();
        // If nothing was compressed, the map stays empty and the request carries no file part.
        if (!ListUtil.isEmpty(reasonFile)) files.put("file", reasonFile);
        mOkHttpHelper.post_file(mContext, CuiUrl.fileUpload, files, new SpotsCallBack<CuiResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The returned urls replace returnImageList in full, so faImageUrls reflects only
                // this upload's set, combined by StringUtilCui.listToString3 with "|".
                String[] arrImage = resultBean.urls;
                returnImageList.clear();
                for (int i = 0; i < arrImage.length; i++) {
                    returnImageList.add(arrImage[i]);
                }
                faImageUrls = StringUtilCui.listToString3(returnImageList, "|");
                Log.i(TAG, "onSuccess: 上传的图片路径是---"+faImageUrls);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Clearing faImageUrls makes submit refuse until a later upload succeeds.
                returnImageList.clear();
                faImageUrls = null;
                ToastUtil.show("图片上传失败，请重新上传");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings now that the view is gone.
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        return "申请成为团长";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container.getContext() assumes a non-null container.
        View view = View.inflate(container.getContext(), R.layout.shenqingtuanzhangfragment_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // The platform-info request starts before the grid is set up; its callback checks that the
        // view still exists before loading the image.
        getPlatformInfo();
        // The adapter and MyCallBack both receive mBannerSelectPath itself, so changes to the list
        // appear after notifyDataSetChanged.
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(IMAGE_SIZE, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        //事件回调
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int positiom) {
                // Removes the tapped photo and discards earlier upload results. If photos remain
                // (size above 1 counting the placeholder), a copy is re-uploaded so that the
                // placeholder filter leaves the adapter's list alone. For example, [a, b, plus]
                // minus a becomes [b, plus], [b] is uploaded, and select_number becomes 3 - 1 = 2.
                mBannerSelectPath.remove(positiom);
                faImageUrls = null;
                returnImageList.clear();
                if (mBannerSelectPath.size() > 1) uploadImage(new ArrayList<>(mBannerSelectPath));
                postArticleImgAdapter.notifyDataSetChanged();
                select_number= IMAGE_SIZE-(mBannerSelectPath.size()-1);
                Log.i(TAG, "delImageAtPostion: "+String.valueOf(imagelist));
                Log.i(TAG, "onClick: "+imagelist.size());
            }

            @Override
            public void Onbig(int position) {
                imageType = "1";
                // From Android M the picker opens through checkPmsExternalStorageDeatil, below M
                // through pmsExternalStorageSuccess; both build the same picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDeatil();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        //点击事件的监听
        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last cell is the placeholder, so it is never dragged.
                if (vh.getLayoutPosition() != mBannerSelectPath.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        //拖动的监听
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {


            }

            @Override
            public void clearView() {

            }

            @Override
            public void dragState(boolean start) {
            }
        });
        //先设置默认图片
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131558501";
        mBannerSelectPath.add(plusPath);
        return view;
    }

    private void getPlatformInfo() {
        Map<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), CuiUrl.platformInfo, params, new BaseCallback<CuiResultBean>() {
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
                // The request may finish after the view is destroyed; in that case the image load
                // is skipped.
                if (getActivity() == null || getView() == null || imageLogo == null) return;
                // Shows resultBean.leaderFormImage in imageLogo, using imageerror as both the
                // placeholder and the error image.
                Glide.with(getActivity()).applyDefaultRequestOptions((new RequestOptions()).placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                        .load(resultBean.leaderFormImage).into(imageLogo);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //确定
    @OnClick({R.id.okID, R.id.tv1,  R.id.llViewLocation, R.id.imageLogo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okID://
                // Checks run in order and stop at the first failure with a toast: name, phone
                // present, phone format, WeChat ID, community name, picked location, detail
                // address, then uploaded photo URLs. Remarks and invite code are optional.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastUtil.show("团长名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    ToastUtil.show("手机号码不能为空");
                    return;
                }
                if (!StringUtilCui.isMobileNOCui(edit2.getText().toString().trim())) {
                    ToastUtil.show("手机号码不正确");
                    return;
                }
                if (TextUtils.isEmpty(edit3.getText().toString().trim())) {
                    ToastUtil.show("微信号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edit4.getText().toString().trim())) {
                    ToastUtil.show("社区名称不能为空");
                    return;
                }

                // lat is set only by the map picker result, so this requires a location to have
                // been chosen.
                if (TextUtils.isEmpty(lat)) {
                    ToastUtil.show("提货位置不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edit5.getText().toString().trim())) {
                    ToastUtil.show("详细位置不能为空");
                    return;
                }
                // Tests the uploaded URL string, not the selected photos, so a failed or cleared
                // upload blocks the request.
                if (TextUtils.isEmpty(faImageUrls)) {
                    ToastUtil.show("请上传身份信息照片");
                    return;
                }
                // district is the province_city_town text returned by the map picker.
                leaderApplyMethod(edit1.getText().toString().trim(), edit2.getText().toString().trim(),
                        edit3.getText().toString().trim(), edit4.getText().toString().trim(),
                        province_city_townMe, edit5.getText().toString().trim(), lng, lat,
                        edit6.getText().toString().trim(), edit7.getText().toString().trim(), faImageUrls);
                break;
            case R.id.tv1:
            case R.id.llViewLocation://提货地址
                // Opens the map picker under request code 101; its result arrives in
                // onActivityResult.
                ActivitySwitcher.startFrgForResult(getActivity(), MapSelectedAddressFra.class, 101);
                break;
            case R.id.imageLogo:

                break;
        }
    }
/**
 * 描述：成为团长申请-接口
 * 参数：mid,leaderName,mobile:手机号,weixin:微信号,communityName:小区名称,district:所属行政区域(省市区),location:小区/详细地址,lng,lat:经纬度坐标,remarks:备注,inviteCode:	邀请码,idCards:身份证正反面照片
 */
    private void leaderApplyMethod(String leaderName, String mobile, String weixin, String communityName, String district,
                                   String location, String lng, String lat, String remarks, String inviteCode, String idCards) {
        Map<String, Object> params = new HashMap<>();
        // The applicant id mid is read from the UID_SP session value.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("leaderName", leaderName);
        params.put("mobile", mobile);
        params.put("weixin", weixin);
        params.put("communityName", communityName);
        params.put("district", district);
        params.put("location", location);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("remarks", remarks);
        params.put("inviteCode", inviteCode);
        params.put("idCards", idCards);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderApply, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Posts a MessageEvent with code 1 and every other field null; the same event is
                // posted on error.
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null, null, null, null, null));
                // Closes the screen 500 ms after success instead of immediately.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        act.finishSelf();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error only the event is posted, and the screen stays open.
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null, null, null, null, null));
            }
        });
    }
}
