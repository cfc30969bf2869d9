/*
 * Shows a refund request screen for one order. It loads the order's goods and amount, lets the
 * user pick a refund reason from a bottom popup and choose whether the goods were received,
 * attaches up to six images, and submits. Picked images are compressed with Luban and uploaded as
 * one batch, and the returned URLs are joined into faImageUrls, which the submit sends along with
 * the reason, remark and received flag. mBannerSelectPath is shared by the image adapter, the drag
 * callback and the picker result handler, and each change keeps a plus-tile path as its last
 * element. A successful refund posts a MessageEvent and finishes the host after 500 ms.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.KuaiDiInfoDetailAdapter;
import com.dorrivik.xiandaojiaqishou.adaptercui.MyCallBack;
import com.dorrivik.xiandaojiaqishou.adaptercui.PostArticleImgAdapter;
import com.dorrivik.xiandaojiaqishou.adaptercui.TuiKuanReasonListAdapter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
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

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * A titled fragment that handles its own clicks for the reason row, the submit button and the two
 * received options.
 */
public class ShenQingTuIKuanFragment extends TitleFragment implements View.OnClickListener {

    private static final String TAG = "ShenQingTuIKuanFragment";
    @Override
    public String getTitleName() {
        return "申请退款";
    }

    private EditText edit1;
    private TextView okID;
    private ImageView imageShou1;

    private TextView tv1;
    private PopupWindow popupWindow3;
    private View popupView3;
    private TranslateAnimation animation3;
    /**
     * Read from the "orderId" argument in onCreateView; it is sent as oid with both the detail
     * request and the refund request.
     */
    private String orderId;
    private RecyclerView recyclerView;
    /**
     * Stays null until getOrderDetail succeeds, and is then sent unchanged as refundAmount, so the
     * refund always asks for the full order amount.
     */
    private String goodsAmount;
    /**
     * Starts empty, so submit is refused until a reason is picked in the popup.
     */
    private String refundReason="";

    /**
     * Releases the ButterKnife binding made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code both picker launches pass to forResult, so only picker results
        // get here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Collects a path for each picked item, so a batch of any size is appended in one
            // step.
            ArrayList<String> photoLists = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            // On API levels above 28 the path from getAndroidQToPath is used; older levels use
            // getPath. Otherwise both branches are the same.
            if (Build.VERSION.SDK_INT > 28) {
                for (int i = 0; i < selectList.size(); i++) {
                    photoLists.add(selectList.get(i).getAndroidQToPath());
                }
                if (!photoLists.isEmpty()) {
                    // Only the first picked file is checked for existence, and only its MIME type
                    // decides the video test, so the whole batch is accepted or dropped together.
                    File file = new File(photoLists.get(0));
                    if (file.exists()) {
                        LocalMedia localMedia = selectList.get(0);
                        String pictureType = localMedia.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        if (mediaType != PictureConfig.TYPE_VIDEO) {
                            // Drops the plus tile, appends the new paths, uploads the whole list
                            // (old and new images alike), then re-adds the tile last. Example:
                            // with 2 images chosen and 3 more picked, the list holds 5 images plus
                            // the tile, size 6, so select_number = 6 - (6 - 1) = 1.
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
            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    photoLists.add(selectList.get(i).getPath());
                }
                if (!photoLists.isEmpty()) {
                    File file = new File(photoLists.get(0));
                    if (file.exists()) {
                        LocalMedia localMedia = selectList.get(0);
                        String pictureType = localMedia.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        if (mediaType != PictureConfig.TYPE_VIDEO) {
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
    }

    /**
     * Cap on attached images; the plus tile is not counted.
     */
    public static final int IMAGE_SIZE = 6;//选择图片的数量
    private static final int REQUEST_IMAGE = 2;
    /**
     * Recomputed after each change as IMAGE_SIZE minus the image count (list size minus the tile)
     * and passed to maxSelectNum on the next picker launch.
     */
    private int select_number = IMAGE_SIZE;//还可选择图片的数量
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Local image paths shown in rcvImg, with plusPath kept as the last element. The same instance
     * is held by PostArticleImgAdapter and MyCallBack, so edits made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist = new ArrayList<>();
    PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Set in onCreateView. uploadImage recognises the tile by the glide_plus_icon_string prefix it
     * starts with.
     */
    String plusPath;
    private List<String> lable = new ArrayList<>();
    private String pinkage = "1";
    private String detail = "";
    /**
     * URLs from the latest successful upload. It is cleared on each success and on each delete.
     */
    private ArrayList<String> returnImageList = new ArrayList<>();
    private LinearLayout ll_ll;

    /**
     * MIME category of the first item in the latest picker result.
     */
    int mediaType;
    /**
     * Called by the proxy when code 1003 is granted, and directly below API 23. It opens an
     * image-only gallery without the camera, allowing from one to select_number picks with
     * compression on, and the result comes back to onActivityResult as CHOOSE_REQUEST.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)//至少选择一个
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
     * Asks for storage read/write and camera under code 1003. MPermissions routes the grant
     * through the PermissionProxy to pmsExternalStorageSuccess.
     */
    private void checkPmsExternalStorage() {
        String[] Permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        MPermissions.requestPermissions(this, 1003, Permissions);
    }

    /**
     * Opens the same picker with the same options as pmsExternalStorageSuccess, without making a
     * permission request first.
     */
    private void checkPmsExternalStorageDeatil() {
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(select_number)
                    .minSelectNum(1)//至少选择一个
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
     * The last picker result; only its first item's MIME type is examined.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Removes plus-tile entries from the given list in place, compresses the rest with Luban, and
     * posts them in one multipart request under the "file" key. On success the returned urls
     * replace returnImageList and become faImageUrls.
     */
    private void uploadImage(List<String> path) {
        //去除加号本地图片
        for (int i = 0; i < path.size(); i++) {
            //判断是不是加号
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                // path is the caller's own list, so this removal also changes mBannerSelectPath.
                // The callers re-add plusPath after this call returns.
                path.remove(i);
            }
        }
        final List<String> reason = new ArrayList<>();
        final List<File> reasonFile = new ArrayList<>();
        reason.addAll(path);
        // Luban's get() compresses on the calling thread and returns the files. On IOException a
        // toast is shown and nothing is uploaded, leaving faImageUrls as it was.
        try {
            //压缩
            reasonFile.addAll(Luban.with(getContext()).load(reason).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        Map<String, List<File>> files = new HashMap<>();
        // With no files the map stays empty and the request is still posted.
        if (!ListUtil.isEmpty(reasonFile)) {
            files.put("file", reasonFile);
        }
        mOkHttpHelper.post_file(mContext, CuiUrl.fileUpload, files, new SpotsCallBack<CuiResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                String[] arrImage = cuiResultBean.urls;

                returnImageList.clear();
                for (int i = 0; i < arrImage.length; i++) {
                    returnImageList.add(arrImage[i]);
                }
                // Entries are joined with the "|" separator. This value is what submit sends as
                // refundImage.
                faImageUrls = StringUtilCui.listToString3(returnImageList, "|");
                Log.i(TAG, "onSuccess: 上传的图片路径是---" + faImageUrls);
            }

            // A failed upload changes nothing, so faImageUrls keeps its previous value (null after
            // a delete).
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * Null until the first successful upload, and reset to null on each delete. It is passed as
     * refundImage even when null.
     */
    private String faImageUrls;
    private String video;
    private RecyclerView rcvImg;
    private String beforehtml;
    private String html;
    private String carousel;
    private String goodsClassifyId;
    private String goodsCategory3Id;
    private String DeatileImage;
    private String imageList;
    private String gid;
   Unbinder unbinder;
    private String imageType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses container's context, so container must be non-null here.
        View view = View.inflate(container.getContext(), R.layout.shenqingtuikuanfragment_cui, null);
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView = view.findViewById(R.id.recyclerView);
        rcvImg = view.findViewById(R.id.rcv_img);
        tv1 = view.findViewById(R.id.tv1);
        edit1 = view.findViewById(R.id.edit1);
        okID = view.findViewById(R.id.okID);
        LinearLayout shouView1 = view.findViewById(R.id.shouView1);
        LinearLayout shouView2 = view.findViewById(R.id.shouView2);
        imageShou1 = view.findViewById(R.id.imageShou1);
        imageShou2 = view.findViewById(R.id.imageShou2);

        tv1.setOnClickListener(this);
        okID.setOnClickListener(this);
        shouView1.setOnClickListener(this);
        shouView2.setOnClickListener(this);

        // getArguments() must have been set by whoever created the fragment, or this throws.
        orderId = getArguments().getString("orderId");
        // goodsAmount is set only when this request succeeds; until then a submit is refused.
        getOrderDetail(orderId);

        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        // Both list arguments are the same mBannerSelectPath instance, so a drag reorders the list
        // the adapter shows.
        MyCallBack callBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(callBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int positiom) {
                // Removes the tapped image and then the tile, clears the old upload result, and
                // re-uploads what remains. If no image is left, no upload runs and faImageUrls
                // stays null. Example: 3 images plus the tile, one deleted, gives 2 images plus
                // the tile, so select_number = 6 - 2 = 4.
                mBannerSelectPath.remove(positiom);
                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                returnImageList.clear();
                faImageUrls = null;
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
                // On API 23 and later this calls checkPmsExternalStorageDeatil; older levels call
                // pmsExternalStorageSuccess. Both open the same picker to add images.
                imageType = "1";
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorageDeatil();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        // 设置长按拖拽事件，默认关闭，通过注册OnItemTouchListener来开启
        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {


            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position holds the plus tile, so only real images can start a drag.
                if (vh.getLayoutPosition() != mBannerSelectPath.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        // 拖拽监听
        callBack.setDragListener(new MyCallBack.DragListener() {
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
        // 拼接加号图片路径，作为列表最后一项
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName+"/mipmap/2131558501";
        mBannerSelectPath.add(plusPath);

        return view;
    }

    /**
     * Posts the session member id (UID_SP) and the order id. Success stores goodsAmount and lists
     * goodsList in recyclerView; errors are ignored, which leaves goodsAmount null so submit is
     * refused.
     */
    private void getOrderDetail(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderDetail, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean kuidiResultBean) {
                goodsAmount = kuidiResultBean.goodsAmount;
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                KuaiDiInfoDetailAdapter adapter = new KuaiDiInfoDetailAdapter(getActivity(), kuidiResultBean.goodsList);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The item click handler is empty, so tapping a listed item does nothing.
                adapter.setOnItemClickListener(new KuaiDiInfoDetailAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(String gidId) {

                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Updated by the two received options, but only received is sent with the refund.
     */
    private boolean isShouHuo = true;
    private ItemTouchHelper itemTouchHelper;
    private ImageView imageShou2;
    /**
     * Defaults to "1", the value shouView1 sets. Tapping shouView2 sets it to "0", and it goes out
     * as the received parameter.
     */
    private String received = "1";

    /**
     * Dims the whole window to 30% alpha while the reason popup is shown. lighton restores it to
     * 1, and the popup's dismiss listener calls lighton.
     */
    private void lightoff(){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lighton(){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                // Shows the reason popup, then dims the window behind it.
                fabuMethod3(tv1);
                lightoff();
                break;
            case R.id.okID:
                // The reason and the loaded order amount are required; the remark may be empty,
                // and refundImage stays null if no upload has succeeded.
                if (TextUtils.isEmpty(refundReason)) {
                    ToastUtil.show("退款原因不能为空");
                    return;
                }
                if (TextUtils.isEmpty(goodsAmount)) {
                    ToastUtil.show("订单信息加载失败");
                    return;
                }
                Log.e(TAG, "onClick:  http 退款原因"+refundReason + "----"+edit1.getText().toString().trim());
                // refundRemarks is the trimmed remark text. received is whichever option was
                // tapped last, or "1" by default.
                applyRefundMethod(orderId, goodsAmount, refundReason, edit1.getText().toString().trim(), faImageUrls, received);
                break;

            case R.id.shouView1:
                // The two received options behave as a pair: each highlights its own icon, greys
                // the other, and sets received.
                imageShou1.setImageResource(R.drawable.xuanze_se);
                imageShou2.setImageResource(R.drawable.xuanze_hui);
                isShouHuo = true;
                received = "1";
                break;

            case R.id.shouView2:
                imageShou1.setImageResource(R.drawable.xuanze_hui);
                imageShou2.setImageResource(R.drawable.xuanze_se);
                isShouHuo = false;
                received = "0";
                break;
            default:
                break;
        }

    }


    /**
     * Sends the session member id with the order id, amount, reason, remark, image URLs and
     * received flag as JSON. Errors are ignored, so the screen stays open.
     */
    private void applyRefundMethod(String oid, String refundAmount, String refundReason, String refundRemarks, String refundImage,String received) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        params.put("refundAmount", refundAmount);
        params.put("refundReason", refundReason);
        params.put("refundRemarks", refundRemarks);
        params.put("refundImage", refundImage);
        params.put("received", received);
        Log.e(TAG, "http     applyRefundMethod:received---- "+received );
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.applyRefund, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean kuidiResultBean) {
                // Event type 2 with every other field null, posted to EventBus subscribers before
                // the screen closes.
                EventBus.getDefault().post(new MessageEvent(2,null,null,null,null,
                        null, null,null,null,
                        null,null,null,null));
                // Waits 500 ms after posting the event before finishing the host.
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

    //退款原因PopWind
    private void fabuMethod3(TextView teamTextgone) {
        //设置contentView
        if (popupWindow3 == null) {
            // Built once. The first call inflates the popup, wires its listeners and requests the
            // reason list; later calls reuse it, so the list is not fetched again even if the
            // first request failed.
            popupView3 = View.inflate(getActivity(), R.layout.pop_layout_dao_layout, null);
            RecyclerView recyclerView = popupView3.findViewById(R.id.recyclerView);
            // Full screen width, height fitted to the list content.
            popupWindow3 = new PopupWindow(popupView3, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // The list fills in asynchronously, so the popup can first appear empty.
            getRefundReasonList(recyclerView, teamTextgone, popupWindow3);
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);
            //设置点击menu以外其他地方以及返回键退出
            //从底部滑入的动画
            animation3 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            // Moves from one parent height below to its final place (y from 1.0 to 0.0) over 200
            // ms, speeding up as it goes.
            animation3.setInterpolator(new AccelerateInterpolator());
            animation3.setDuration(200);


            //点击取消退出popwindow
            popupView3.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            //点击关闭图片退出popwindow
            popupView3.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
        }
        //如果窗口正在显示，则先关闭
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            lighton();
        }

        // Anchored to the activity's R.id.setting view at the bottom centre, so that view must
        // exist in the host layout.
        popupWindow3.showAtLocation((View) getActivity().findViewById(R.id.setting),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The slide animation is restarted on the content each time the popup is shown.
        popupView3.startAnimation(animation3);
    }

    /**
     * Posts the member id and fills the popup's list with dataList. The popup and the row to
     * update are passed in, so picking an item can close the popup and show the chosen reason.
     */
    private void getRefundReasonList(RecyclerView recyclerView, TextView tv1, PopupWindow popupWindow32) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), CuiUrl.refundReasonList, params, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean shoucangResultBean) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                TuiKuanReasonListAdapter adapter = new TuiKuanReasonListAdapter(getActivity(), shoucangResultBean.dataList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new TuiKuanReasonListAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(String bean) {
                        // Shows the chosen reason in the row, stores it for submit and dismisses
                        // the popup, whose dismiss listener restores the window brightness.
                        tv1.setText(bean);
                        refundReason = bean;
                        popupWindow32.dismiss();
                    }
                });
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored; the popup stays open with an empty list, and refundReason
            // keeps its previous value.
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

}
