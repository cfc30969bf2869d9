/*
 * Lets the user write a return message for an order, attach pictures, and submit both to the
 * refund-negotiate endpoint. mBannerSelectPath holds the picked picture paths and ends with the
 * plusPath add-tile entry once onCreateView has run. The grid adapter and the drag callback share
 * this list. Picking and deleting both strip that entry, re-upload every remaining picture, then
 * put it back, and each upload replaces faImageUrls with the returned URLs. The OK button sends
 * the trimmed text plus faImageUrls; on success it posts EventBus events of types 1 and 2 and
 * closes the screen after 500 ms.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.MyCallBack;
import com.dorrivik.xiandaojiaqishou.adaptercui.PostArticleImgAdapter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.imageloader.GlideEngine;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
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

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 描述：退款留言
 */

public class TuiKuanLiuYanFragment extends TitleFragment implements View.OnClickListener {

    private static final String TAG = "TuiKuanLiuYanFragment";

    private EditText edit1;

    private RecyclerView rcvImg;

    private TextView okID;

    private String orderId, pinkage = "1";

    private String goodsCategory3Id, goodsClassifyId;
    /**
     * Local picture paths followed by plusPath, so the picture count is size minus one.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();//轮播提交路径
    private ArrayList<String> imagelist = new ArrayList<>();
    /**
     * Overwritten by every picker result; only the latest batch is kept here.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选择图片返回结果
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath = new ArrayList<>();

    // 创建ItemTouchHelper对象
    private ItemTouchHelper itemTouchHelper;
    private LinearLayout ll_ll;
    private String video;
    private String DeatileImage;
    /**
     * Stays null until an upload succeeds and is reset to null on each delete; it is sent
     * unchanged as the image parameter.
     */
    private String faImageUrls;
    int mediaType;

    private String carousel;
    private String imageType;
    /**
     * Cleared on every successful upload, so it holds only the URLs from the most recent response.
     */
    private ArrayList<String> returnImageList = new ArrayList<>();
    private List<String> lable = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery result started with request code CHOOSE_REQUEST is handled here.
        if (!(requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK)) {
            return;
        }
        List<String> photoLists = new ArrayList<>();
        selectList = PictureSelector.obtainMultipleResult(data);


        // Above API 28 the picker's Android Q path is read, otherwise getPath; the two branches
        // are otherwise the same.
        if (Build.VERSION.SDK_INT > 28) {
            for (int i = 0; i < selectList.size(); i++) {
                photoLists.add(selectList.get(i).getAndroidQToPath());
            }
            if (!photoLists.isEmpty()) {
                // Only the first picked file's existence and MIME type are checked, and they
                // decide for the whole batch; a missing file or a video first item skips
                // everything.
                File imgFile = new File(photoLists.get(0));
                if (imgFile.exists()) {
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();
                    mediaType = PictureMimeType.getMimeType(pictureType);
                    if (mediaType != PictureConfig.TYPE_VIDEO) {
                        //上传图片
                        mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                        // plusPath was just removed, so the list holds only pictures while
                        // uploadImage edits and uploads it; the whole set is re-uploaded, not just
                        // the new paths.
                        mBannerSelectPath.addAll(photoLists);
                        uploadImage(mBannerSelectPath);
                        mBannerSelectPath.add(plusPath);

                        Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                        // Example: with no pictures, picking two gives [a, b, plus], size 3, so
                        // select_number = 6 - (3 - 1) = 4.
                        select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                        postArticleImgAdapter.notifyDataSetChanged();
                    }
                }
            }
        }else {

            for (int i = 0; i < selectList.size(); i++) {
                photoLists.add(selectList.get(i).getPath());
            }
            if (!photoLists.isEmpty()) {
                File imgFile = new File(photoLists.get(0));
                if (imgFile.exists()) {
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();
                    mediaType = PictureMimeType.getMimeType(pictureType);
                    if (mediaType != PictureConfig.TYPE_VIDEO) {
                        //上传图片
                        mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                        mBannerSelectPath.addAll(photoLists);
                        uploadImage(mBannerSelectPath);
                        mBannerSelectPath.add(plusPath);

                        Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                        select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                        postArticleImgAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    @Override
    public String getTitleName() {
        return "退货留言";
    }

    /**
     * 图片选择器
     */
    private int select_number = IMAGE_SIZE;//初始选择可上传图片的数量
    /**
     * Upper limit on attached pictures; select_number is this minus the pictures already in the
     * list.
     */
    public final static int IMAGE_SIZE = 6;//可上传图片的数量

    /**
     * Called through the permission proxy when request 1003 is granted. It opens an image-only
     * picker capped at select_number, with the result returned as code CHOOSE_REQUEST.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {

        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(select_number)   // 最大图片选择数量 int
                .minSelectNum(1)  // 最小选择数量 int
                .imageSpanCount(3)   // 每行显示个数 int
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)  // 是否裁剪 true or false 开启裁剪必须是单图模式
                .freeStyleCropEnabled(true)  // 裁剪框是否可拖拽 true or false
                .showCropFrame(true)  // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Requests storage and camera access under code 1003; a grant reaches
     * pmsExternalStorageSuccess through the permission proxy.
     */
    private void checkPmsExternalStorage() {
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        MPermissions.requestPermissions(TuiKuanLiuYanFragment.this, 1003, perms);
    }

    /**
     * Opens the same image picker as pmsExternalStorageSuccess without asking for permissions
     * first; the result comes back as CHOOSE_REQUEST.
     */
    private void checkPmsExternalStorageDeatil() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(select_number)   // 最大图片选择数量 int
                .minSelectNum(1)  // 最小选择数量 int
                .imageSpanCount(3)   // 每行显示个数 int
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)  // 是否裁剪 true or false 开启裁剪必须是单图模式
                .freeStyleCropEnabled(true)  // 裁剪框是否可拖拽 true or false
                .showCropFrame(true)  // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void uploadImage(List<String> path) {

        for (int i = 0; i < path.size(); i++) {
            // Drops entries containing the add-tile prefix so the add tile is never compressed or
            // uploaded; this edits the caller's list in place.
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }

        List<String> reason = new ArrayList<>();
        List<File> reasonFile = new ArrayList<>();
        reason.addAll(path);
        try {
            // Luban's get() compresses synchronously on the calling thread; on IOException
            // reasonFile stays empty.
            reasonFile.addAll(Luban.with(getContext()).load(reason).get());
        } catch (IOException e) {
            e.printStackTrace();
        }


        Map<String, List<File>> files = new HashMap<>();
        // With nothing compressed, the request goes out with no "file" part.
        if (!ListUtil.isEmpty(reasonFile)) {
            files.put("file", reasonFile);
        }
        mOkHttpHelper.post_file(mContext, CuiUrl.fileUpload, files, new SpotsCallBack<CuiResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                String[] arrImage = resultBean.urls;
                // Cleared first so the list mirrors only this response's URLs, not earlier
                // uploads.
                returnImageList.clear();
                for (int i = 0; i < arrImage.length; i++) {
                    returnImageList.add(arrImage[i]);
                }
                // The URLs are joined by listToString3 with "|" as separator, and the result
                // replaces the previous value.
                faImageUrls = StringUtilCui.listToString3(returnImageList, "|");

                Log.i(TAG, "onSuccess: 上传的图片路径是---" + faImageUrls);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    PostArticleImgAdapter postArticleImgAdapter;
    String plusPath;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tuikuanliuyanfragment_layout, null);

        edit1 = (EditText) view.findViewById(R.id.edit1);
        rcvImg = (RecyclerView) view.findViewById(R.id.rcv_img);

        okID = (TextView) view.findViewById(R.id.okID);
        okID.setOnClickListener(this);


        // Needs arguments carrying "orderId"; the value is kept for refundNegotiateMethod.
        orderId = getArguments().getString("orderId");

        // The adapter and MyCallBack get the same list, so drags reorder mBannerSelectPath
        // directly.
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        // 自定义ItemTouchHelper.Callback接口的实现类的对象
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);

        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int positiom) {
                // Removes the tapped entry, uploads the pictures left so faImageUrls holds only
                // them, and recomputes the free slots with the same formula used after picking.
                mBannerSelectPath.remove(positiom);
                // After the tapped entry is gone, the last entry is plusPath; removing it leaves
                // only pictures for the upload. Example: [a, b, plus], tapping 0 gives [b, plus],
                // then [b]; b is uploaded, plus is re-added, and select_number = 6 - 1 = 5.
                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                returnImageList.clear();
                faImageUrls = null;
                // With no pictures left nothing is uploaded, and faImageUrls stays null.
                if (!mBannerSelectPath.isEmpty()) {
                    uploadImage(mBannerSelectPath);
                }
                mBannerSelectPath.add(plusPath);
                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist);
                Log.i(TAG, "onClick: " + imagelist.size());
            }

            @Override
            public void Onbig(int position) {
                imageType = "1";
                // From Android M onward the picker opens directly; below M the grant handler is
                // called directly, which opens the same picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDeatil();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });


        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // 最后一项是添加按钮，不可拖动
                if (vh.getLayoutPosition() != (mBannerSelectPath.size() - 1)) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {

            }

            @Override
            public void dragState(boolean start) {

            }

            @Override
            public void clearView() {

            }
        });


        // The add tile is a path made of the glide plus prefix, the package name, "/mipmap/" and
        // the resource id; uploadImage filters entries on that prefix.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName
                + "/mipmap/" + R.mipmap.icon_add_photo;
        // The list starts with only the add tile; the picker and delete paths assume it is the
        // last entry.
        mBannerSelectPath.add(plusPath);

        return view;
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.okID) {

            // The text is required, but pictures are optional, so image may be sent as null.
            if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                ToastUtil.show("情况说明不能为空");
                return;
            }

            refundNegotiateMethod(orderId, edit1.getText().toString().trim(), faImageUrls);
        }
    }

    private void refundNegotiateMethod(String oid, String content, String image) {

        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        params.put("content", content);
        params.put("image", image);

        // On success, events of types 1 and 2 are posted and the screen closes after 500 ms; an
        // error leaves the screen open with its input intact.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.refundNegotiate, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null, null, null, null, null));
                EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null, null, null, null, null));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.finishSelf();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
