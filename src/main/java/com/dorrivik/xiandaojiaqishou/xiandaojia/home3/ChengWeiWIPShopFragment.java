/*
 * Screen for applying as a member shop: a form of text fields and buttons plus a three-column
 * photo grid capped at IMAGE_SIZE images. mBannerSelectPath backs the grid and is kept with the
 * plusPath add-button entry last; select_number is recomputed from its size after every change. A
 * picker opened from the grid returns to onActivityResult, which splices the picked paths in
 * before the plus entry and calls uploadImage. uploadImage compresses the files with Luban, posts
 * them to CuiUrl.fileUpload, and stores the returned URLs joined by "|" in faImageUrls. The form
 * buttons only show toasts.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.imageloader.GlideEngine;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ListUtil;
import com.dorrivik.xiandaojiaqishou.utils.OnRecyclerItemClickListener;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

import top.zibin.luban.Luban;

//成为会员店铺的界面
public class ChengWeiWIPShopFragment extends TitleFragment {
    @BindView(R.id.addImage1)
    ImageView addImage1;
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.editShopAddress)
    EditText editShopAddress;
    @BindView(R.id.selectMapAddress)
    ImageView selectMapAddress;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;
    @BindView(R.id.clearEditText4)
    ClearEditText clearEditText4;
    @BindView(R.id.addImage2)
    ImageView addImage2;
    @BindView(R.id.clearEditText5)
    EditText clearEditText5;
    @BindView(R.id.recyclerViewPhoto)
    RecyclerView rcvImg;
    @BindView(R.id.duiHao)
    ImageView duiHao;
    @BindView(R.id.xieYiTv)
    TextView xieYiTv;
    @BindView(R.id.okID)
    TextView okID;

    private static final String TAG = "ChengWeiWIPShopFragment";
    PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Same list instance is shared with the adapter and MyCallBack, so it is changed in place and
     * then notifyDataSetChanged refreshes the grid; the last entry is plusPath.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Starts at 4 because the grid initially holds only the plus entry: 4 - (1 - 1) = 4.
     */
    private int select_number = IMAGE_SIZE;//标识当前还可以选择几张图片
    private String imageType;
    /**
     * Set only by a successful upload and overwritten by the next one.
     */
    private String faImageUrls;//上传后的图片路径
    private ItemTouchHelper itemTouchHelper;
    String plusPath;
    public static final int IMAGE_SIZE = 4;
    /**
     * Cleared and refilled with the server URLs on every successful upload.
     */
    private ArrayList<String> returnImageList = new ArrayList<>();
    int mediaType;

    @Override
    public String getTitleName() {
        return "成为会员店铺";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before rcvImg or any other bound field is used below.
        View view = View.inflate(container.getContext(), R.layout.chengweiwipshopfragment_layout, null);
        ButterKnife.bind(this, view);
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        // Three columns, scrolling vertically.
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        // itemTouchHelper is kept in a field so the long-press handler below can start drags
        // through it.
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int positiom) {
                mBannerSelectPath.remove(positiom);
                // Assumes plusPath is still in the list; for [a, b, plus], deleting b leaves size
                // 2, so 4 - (2 - 1) = 3 slots are free.
                postArticleImgAdapter.notifyDataSetChanged();
                // 非加号的标识总数
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist);
                Log.i(TAG, "onClick: " + imagelist.size());
            }

            @Override
            public void Onbig(int position) {
                imageType = "1";
                // Both branches open the same picker with request code CHOOSE_REQUEST, so the result always
                // lands in onActivityResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorageDeatil();
                } else {
                    pmsExternalStorageSuccess();
                }


            }
        });
        // Taps do nothing here; only a long press is handled.
        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // 最后一项是加号，不能拖动
                if (vh.getLayoutPosition() != mBannerSelectPath.size() - 1) {
                    // The plus entry is the last position, so it never starts a drag and stays at
                    // the end.
                    itemTouchHelper.startDrag(vh);

                }

            }
        });
        //监听拖动和删除状态
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            // All three drag callbacks are empty; drag and delete state are not acted on.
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
        // Built from a string resource prefix plus the package name; uploadImage recognises the
        // placeholder by that same prefix.
        plusPath = getString(R.string.glide_plus_icon_string)
                + AppUtils.getPackageInfo(mContext).packageName
                + "/mipmap/2131558501";
        // Added after the adapter is set; since the adapter shares the list, the first layout
        // shows just the add button.
        mBannerSelectPath.add(plusPath);
        return view;
    }

    @OnClick({R.id.addImage1, R.id.selectMapAddress, R.id.addImage2, R.id.duiHao, R.id.xieYiTv, R.id.okID})
    public void onViewClicked(View view) {
        // Every case only shows a toast; none reads the form fields or submits anything.
        switch (view.getId()) {
            case R.id.addImage1:
                ToastUtil.show("上传店铺照片");
                break;
            case R.id.selectMapAddress:
                ToastUtil.show("选择店铺地址");
                break;
            case R.id.addImage2:
                ToastUtil.show("上传营业执照");
                break;
            case R.id.duiHao:
                ToastUtil.show("同意协议");
                break;
            case R.id.xieYiTv:
                ToastUtil.show("会员协议");
                break;
            case R.id.okID:
                ToastUtil.show("立即提交");
                break;
            default:
                break;
        }
    }

    /**
     * 获得权限后打开相册
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Runs when permission request 1003 is granted. maxSelectNum(select_number) caps the pick
        // at the remaining slots, and forResult(CHOOSE_REQUEST) must match the check in onActivityResult.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 请求外部储存权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPmsExternalStorage() {
        // Requests three permissions under code 1003; on a grant the generated proxy calls
        // pmsExternalStorageSuccess.
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * 直接打开相册选择图片
     */
    private void checkPmsExternalStorageDeatil() {
        // Opens the same picker with the same settings as pmsExternalStorageSuccess, without
        // requesting permissions first.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is handled; a cancelled pick leaves the grid
        // unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<String> photoLists = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            // On versions above P paths come from getAndroidQToPath, otherwise from getPath; the
            // rest of both branches is the same.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                for (int i = 0; i < selectList.size(); i++) {
                    photoLists.add(selectList.get(i).getAndroidQToPath());

                }
                if (!photoLists.isEmpty()) {
                    // Only the first picked file's existence and MIME type are checked before the
                    // whole batch is added.
                    File file = new File(photoLists.get(0));
                    if (file.exists()) {
                        LocalMedia media = selectList.get(0);
                        String pictureType = media.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        //上移一位 默认为+号,展示图片选中张数 注意删除图片update adapter上移一位的问题。
                        if (mediaType != PictureConfig.TYPE_VIDEO) {
                            //正常图片
                            mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                            // The plus entry has just been removed, so nothing placeholder-like is
                            // uploaded; e.g. [a, plus] with picks [b, c] becomes [a, b, c], all
                            // three are uploaded again, then plus is re-added.
                            mBannerSelectPath.addAll(photoLists);
                            uploadImage(mBannerSelectPath);
                            mBannerSelectPath.add(plusPath);
                            Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                            // 剩下的总数
                            select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                            // For [a, b, c, plus], select_number = 4 - (4 - 1) = 1, so the next
                            // pick is capped at one image.
                            postArticleImgAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    photoLists.add(selectList.get(i).getPath());

                }

                if (!photoLists.isEmpty()) {
                    File file = new File(photoLists.get(0));
                    if (file.exists()) {
                        LocalMedia media = selectList.get(0);
                        String pictureType = media.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        //上移一位 默认为+号,展示图片选中张数 注意删除图片update adapter上移一位的问题。
                        if (mediaType != PictureConfig.TYPE_VIDEO) {
                            //正常图片
                            mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                            // Same splice, upload and re-add sequence as the branch above.
                            mBannerSelectPath.addAll(photoLists);
                            uploadImage(mBannerSelectPath);
                            mBannerSelectPath.add(plusPath);
                            Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                            // 剩下的总数
                            select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                            postArticleImgAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        }


    }

    /**
     * 上传图片
     */
    private void uploadImage(List<String> path) {
        // path is the caller's own list (mBannerSelectPath here), so entries containing the
        // plus-icon prefix are removed from it directly.
        for (int i = 0;i < path.size() ; i ++){
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }
        List<String> reason = new ArrayList<>();
        List<File> reasonFile = new ArrayList<>();
        // Copied into a separate list before handing the paths to Luban.
        reason.addAll(path);
        try {
            // Luban's get() compresses synchronously and returns the files; if it throws
            // IOException, reasonFile stays empty.
            reasonFile.addAll(Luban.with(getContext())
                    .load(reason)
                    .get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> files = new HashMap<>();
        // When there are no files, the map goes out empty, with no "file" key.
        if (!ListUtil.isEmpty(reasonFile)) {
            files.put("file", reasonFile);
        }
        // Multipart POST; SpotsCallBack delivers the parsed CuiResultBean to onSuccess.
        mOkHttpHelper.post_file(mContext, CuiUrl.fileUpload, files, new SpotsCallBack<CuiResultBean>(mContext) {


            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                // The URLs from this response replace the previous set rather than adding to it.
                String[] arrImage = resultBean.urls;
                returnImageList.clear();
                for (int i = 0; i < arrImage.length; i++) {
                    returnImageList.add(arrImage[i]);

                }

                // E.g. urls {u1, u2} give "u1|u2".
                faImageUrls = StringUtilCui.listToString3(returnImageList, "|");
                Log.i(TAG, "onSuccess: 上传的图片路径是---" + faImageUrls);

            }

            // Errors are ignored, so faImageUrls keeps its last value.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
