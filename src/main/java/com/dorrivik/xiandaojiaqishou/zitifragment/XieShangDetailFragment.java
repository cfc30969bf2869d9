/*
 * Shows the refund negotiation history of one order as a list, built from two chained requests.
 * onCreateView reads the order id from the arguments, binds an adapter to allList and starts
 * refundDetail. When that succeeds, it turns the refund application (date, remarks, images) into a
 * first row and hands it to getDataListMe. getDataListMe fetches the negotiation records and
 * appends that row plus the records to the list the adapter shows. Tapping an image in a row opens
 * a full-screen XPopup viewer loaded through Glide by the inner ImageLoader, and any failed
 * request shows the no-data view instead of the list.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.XieShangDetailAdapter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean2;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean2;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class XieShangDetailFragment extends TitleFragment {

    Unbinder unbinder;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private XieShangDetailAdapter xieShangDetailAdapter;
    /**
     * Same list instance the adapter renders, so every change here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<CuiDataListBean2> allList;
    private String orderId;
    /**
     * Scratch list of image URLs for the row being viewed; showImage clears and refills it on
     * every tap.
     */
    private ArrayList<String> evaluatelist = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();


    @Override
    public String getTitleName() {
        return "协商详情";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.xieshangdetailfragment_layout_cui, null);
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        noDataLinView = inflate.findViewById(R.id.noDataLinView);
        // The fragment must be started with arguments holding "orderId"; both requests send this
        // value as "oid".
        orderId = getArguments().getString("orderId");

        allList = new ArrayList<>();
        // The adapter is given allList itself rather than a copy, which is why later additions to
        // allList show up after notifyDataSetChanged.
        xieShangDetailAdapter = new XieShangDetailAdapter(getActivity(), allList);
        //recyclerView设置布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(xieShangDetailAdapter);

        xieShangDetailAdapter.setOnItemCliCkListener(new XieShangDetailAdapter.OnItemCliCkListener() {
            @Override
            public void OnItemCliCkListener(int position, View view, String id) {

            }

            @Override
            public void OnOnlyImage(int position,int imageIndex) {
                //查看大图
                ImageView imageView = new ImageView(getActivity());
                showImage(imageView,position,imageIndex);
            }
        });



        // Starts the two-step load; the negotiation list is requested only from within this
        // request's success callback.
        refundDetail();
        return inflate;

    }

    /**
     * itemPosition picks the row and position is the image to open first. Example: tapping the
     * third image of the first row gives itemPosition 0 and position 2, so the viewer opens at
     * urls[2].
     */
    private void showImage(ImageView imageView,int itemPosition,int position) {
        evaluatelist.clear();
        CuiDataListBean2 cuiDataListBean2 = allList.get(itemPosition);
        //图片数据
        String[] imageaa = cuiDataListBean2.imageaa;
        // Copies the row's image URLs in order; the row's imageaa array must not be null here.
        for (int i = 0; i < imageaa.length; i++) {
            evaluatelist.add(imageaa[i]);
        }
        // The viewer takes a List<Object>, so the String URLs are copied into one.
        List<Object> urls = new ArrayList<>();
        urls.addAll(evaluatelist);


        new XPopup.Builder(getActivity())
                .asImageViewer(imageView, position,urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // Keeps the viewer's source view pointing at the same placeholder
                        // ImageView as the user pages between images.
                        popupView.updateSrcView(imageView);
                    }
                }, new ImageLoader())
                .show();
    }




    /**
     * 获取退款数据
     */
    private void getDataListMe(String oid, CuiDataListBean2 cuiDataListBean2) {
        // Requests the negotiation records for order oid. cuiDataListBean2 is the row built from
        // the refund application, and it is placed ahead of the server records.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.refundNegotiateList, params, new SpotsCallBack<CuiResultBean2>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean2 cuiResultBean2) {
                // A null dataList leaves both views and allList unchanged, so the application row
                // is not added either.
                if (cuiResultBean2.dataList != null) {
                    // Visibility follows only the number of server records, not the extra
                    // application row.
                    if (cuiResultBean2.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // The application row goes first so it sits at the top. Example: 3 server
                    // records give 4 rows.
                    allList.add(cuiDataListBean2);
                    allList.addAll(cuiResultBean2.dataList);
                    xieShangDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                recyclerView.setVisibility(View.GONE);
                noDataLinView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 退款 详情
     */
    private void refundDetail() {
        // First request: fetches the refund application for orderId through the helper the
        // superclass provides.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", orderId);
        mOkHttpHelper.post_json(getContext(), CuiUrl.refundDetail, params, new BaseCallback<CuiResultBean2>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                recyclerView.setVisibility(View.GONE);
                noDataLinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, CuiResultBean2 cuiResultBean2) {
                //自己 补充 数据,并赋值 进适配器
                CuiDataListBean2 cuiDataListBean2 = new CuiDataListBean2();
                cuiDataListBean2.createDate = cuiResultBean2.applyDate;
                cuiDataListBean2.content = cuiResultBean2.refundRemarks;
                cuiDataListBean2.negotiateRole = "1";
                cuiDataListBean2.imageaa = cuiResultBean2.refundImage;
                // Chains the second request, passing the built row along so it can be inserted
                // before the fetched records.
                getDataListMe(orderId, cuiDataListBean2);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                recyclerView.setVisibility(View.GONE);
                noDataLinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding created in onCreateView.
        unbinder.unbind();
    }

    /**
     * Image source for the XPopup viewer: loadImage draws into the viewer with Glide, and
     * getImageFile downloads the original file.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.imageerror).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // submit().get() blocks the calling thread until the download finishes. Any
                // exception is printed and null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }

    }

}
