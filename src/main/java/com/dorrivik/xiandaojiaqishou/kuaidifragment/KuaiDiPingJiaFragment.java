/*
 * Shows the goods of one order for rating, lets the user attach photos to each goods item, and
 * submits all ratings in one request. onCreateView reads orderId from the arguments and calls
 * getOrderDetail, which fills allList for the adapter and commentBeans with one default entry per
 * goods item, in the same order, so one adapter position indexes both lists. Adapter callbacks
 * write score, text or removed images into the matching entry. onAdd stores the position and, once
 * permission is granted, opens the picker; onActivityResult compresses the picked files and
 * uploadImage stores the returned URLs on that entry. The confirm button joins each entry's URLs
 * and posts them, then broadcasts an event and closes the screen.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.KuaiDiPingJiaAdapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiGoodsListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.utils.ListUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.view.ImageItem;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 *  评价
 */
public class KuaiDiPingJiaFragment extends TitleFragment implements View.OnClickListener, KuaiDiPingJiaAdapter.AddImageListener {

    private RecyclerView recyclerView;
    private KuaiDiPingJiaAdapter kuaiDiPingJiaAdapter;
    private TextView tv1, tv2;
    private String orderId;
    /**
     * One entry per goods item, kept in the same order as allList; this is what gets submitted.
     */
    private List<OrderCommentBean> commentBeans;//评论内容
    private Bundle bundle;


    private static final int REQUEST_IMAGE = 2;//上传图片
    private int select_number = 6;
    private ArrayList<String> mSelectPath = new ArrayList<>();//返回路径
    private ArrayList<ImageItem> evaluateSelectPath = new ArrayList<>();//评价上传图片
    /**
     * Index of the goods item whose photos are being picked, set in onAdd and read both when the
     * picker returns and when the upload succeeds, so it must not change between those steps.
     */
    private int positon;//当前图片的位置

    /**
     * Paths of the compressed files from the latest pick, rebuilt on every picker result.
     */
    ArrayList<String> YaSouList = new ArrayList<>();//压缩图片集合
    List<String> listUrl1 = new ArrayList<>();
    /**
     * The uploaded URLs joined with "|"; only written to the log.
     */
    private String faImageUrls;//上传完成之后的图片集合路径
    private ArrayList<String> returnImageList = new ArrayList<>();//返回图片集合

    /**
     * Handed to the adapter at construction, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<CuiGoodsListBean> allList;//所有产品评论的集合
    private static final String TAG = "KuaiDiPingJiaFragment";


    @Override
    public String getTitleName() {
        return "评价";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.kuaidipingjiafragment_cui, null);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        recyclerView = view.findViewById(R.id.recyclerView);
        TextView okID = view.findViewById(R.id.okID);
        bundle = new Bundle();//设置产品详情的传参
        okID.setOnClickListener(this);
        commentBeans = new ArrayList<>();
        // Requires arguments carrying "orderId"; getArguments() must not be null here.
        orderId = getArguments().getString("orderId");
        getOrderDetail(orderId);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        kuaiDiPingJiaAdapter = new KuaiDiPingJiaAdapter(mContext, allList, this);
        recyclerView.setAdapter(kuaiDiPingJiaAdapter);
        //点击评价的回调
        kuaiDiPingJiaAdapter.setOnEvaluateListener(new KuaiDiPingJiaAdapter.EvaluateListener() {
            @Override
            public void onEvaluate(int position, String point, String content) {
                if (null != commentBeans) {
                    if (point != null) {
                        // Keeps only the first character of the score text, so a point of "4.0" is
                        // stored as "4".
                        commentBeans.get(position).setScore(point.substring(0, 1));
                    }
                    if (content != null) {
                        commentBeans.get(position).setContent(content);
                    }
                }
            }
        });
        kuaiDiPingJiaAdapter.setOnItemClickListener(new KuaiDiPingJiaAdapter.OnItemClickListener(){
            @Override
            public void OnItemClickListener(String gid) {
                // The same bundle is reused for each click, and each click overwrites gid with the
                // tapped item's id.
                bundle.putString("gid",gid);
                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class,bundle);
            }
        });
        return view;
    }


    private void getOrderDetail(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderDetail, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                tv1.setText(new StringBuilder().append("订单编号：").append(resultBean.orderNo).toString());
                tv2.setText(resultBean.placeDate);
                // Each goods item starts with score "5" and placeholder text, so items the user
                // never touches are still submitted with a complete comment.
                for (int i = 0; i < resultBean.goodsList.size(); i++) {
                    OrderCommentBean orderCommentBean = new OrderCommentBean();
                    orderCommentBean.setId(resultBean.goodsList.get(i).id);
                    orderCommentBean.setScore("5");
                    orderCommentBean.setContent("此用户没有评价");
                    commentBeans.add(orderCommentBean);
                }
                // Cleared before refilling, so a repeated fetch replaces the goods rather than
                // duplicating them.
                allList.clear();
                allList.addAll(resultBean.goodsList);
                kuaiDiPingJiaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 检查权限
     */
    private void checkPmsExternalStorage() {
        // Request code 1003 must match the @PermissionGrant value below and the case in the
        // permission proxy, or the grant will not reach pmsExternalStorageSuccess.
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Opens a multi-select picker limited to 3 images, without the camera, with the current
        // paths preselected; it starts from the host activity using REQUEST_IMAGE, the code
        // onActivityResult checks.
        MultiImageSelector.create(mContext)
                .showCamera(false)
                .count(3)
                .multi()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    //添加图片的回调
    @Override
    public void onAdd(int position, ArrayList<String> mSelectPath) {
        positon = position;
        this.mSelectPath = mSelectPath;
        // Runtime permission prompts exist only from API 23; on older versions the permissions are
        // granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPmsExternalStorage();
        } else {
            pmsExternalStorageSuccess();
        }
    }

    //删除图片的回调
    @Override
    public void onRemove(int positon, int childPosition) {
        // Removes by index from that entry's uploaded URLs; an index outside the list is ignored.
        List<String> list = commentBeans.get(positon).upLoadImages;
        if (childPosition >= 0 && childPosition < list.size()) {
            list.remove(childPosition);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okID:
                addOrderComment(orderId, commentBeans);
                break;
        }
    }

    //选中回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {//判断回调过来的值
            List<File> listImages = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK) {//读取选中的图片路径
                // The "select_result" extra holds the full set of chosen paths, which replaces
                // mSelectPath.
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                Log.i(TAG, "onActivityResult: " + positon);
                // Cleared so the adapter receives only this pick: choosing 2 images after an
                // earlier pick of 3 shows 2, not 5.
                evaluateSelectPath.clear();
                for (String p : mSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(p);
                    sb.append(p);
                    sb.append("\n");
                    evaluateSelectPath.add(imageItem);
                }
            }
            //这里需要上传图片
            kuaiDiPingJiaAdapter.setImageData(positon, evaluateSelectPath);
            try {
                if (mSelectPath.size() > 0) {
                    listUrl1.clear();
                }
                // Luban's get() compresses synchronously and returns the output files; an
                // IOException skips the upload and shows a toast.
                listImages = Luban.with(getActivity()).load(mSelectPath).get();
                //获取压缩后的图片集合
                YaSouList.clear();
                for (int i = 0; i < listImages.size(); i++) {
                    YaSouList.add(listImages.get(i).toString());
                }
                Log.i(TAG, "onActivityResult: " + "集合" + YaSouList.size());
                // Uploads only if compression produced at least one file.
                if (YaSouList.size() != 0) {
                    //上传图片
                    uploadImage(YaSouList);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "图片压缩失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void uploadImage(List<String> path) {
        for (int i = 0; i < path.size(); i++) {
            // Drops any path containing the plus-icon placeholder string, so the add-button tile
            // is never uploaded.
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }
        List<String> reason = new ArrayList<>();
        List<File> reasonFile = new ArrayList<>();
        reason.addAll(path);
        try {
            // If compression fails, reasonFile stays empty and the request is sent without a
            // "file" part.
            reasonFile.addAll(Luban.with(getContext()).load(reason).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> files = new HashMap<>();
        if (!ListUtil.isEmpty(reasonFile)) {
            files.put("file", reasonFile);
        }
        mOkHttpHelper.post_file(mContext, CuiUrl.fileUpload, files, new SpotsCallBack<CuiResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The server returns one URL per uploaded file in urls.
                String[] arrImage = resultBean.urls;
                returnImageList.clear();
                for (int i = 0; i < arrImage.length; i++) {
                    returnImageList.add(arrImage[i]);
                }
                faImageUrls = StringUtilCui.listToString3(returnImageList, "|");
                // Replaces rather than appends, so the entry holds only the URLs from its latest
                // upload.
                commentBeans.get(positon).upLoadImages.clear();
                commentBeans.get(positon).upLoadImages.addAll(returnImageList);
                Log.i(TAG, "onSuccess: 上传的图片路径是---" + faImageUrls);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 评价
     */
    private void addOrderComment(String oid, List<OrderCommentBean> comment) {
        // Each entry's image list is flattened into a single "|"-separated string in its image
        // field before sending.
        for (int i = 0; i < comment.size(); i++) {
            List<String> upLoadImages = comment.get(i).upLoadImages;
            comment.get(i).setImage(StringUtilCui.listToString3(upLoadImages, "|"));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        params.put("comments", comment);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderComment, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Event code 2 with all other fields null tells subscribers that the order has
                // been rated.
                EventBus.getDefault().post(new MessageEvent(
                        2,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                        ));
                // Closes the screen after a 500 ms delay instead of immediately.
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
