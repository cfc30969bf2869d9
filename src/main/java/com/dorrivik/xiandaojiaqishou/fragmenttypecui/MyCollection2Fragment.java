/*
 * Shows the user's collected shops as a paged list from the server, and lets them enter an edit
 * mode to select shops and delete them after a confirmation dialog. Pull-to-refresh and load-more
 * both call getDataList. Its success callback fills allList, the same list the adapter draws from,
 * so every change is followed by notifyDataSetChanged. Edit mode is switched by EventBus messages
 * of type 5 and kept in isMoRen and typeXian, which are passed to the adapter. Selection lives in
 * each row's isSlelct flag, and refreshData turns those flags into mIsSelectAll and the select-all
 * icon. The fragment registers on the bus in onCreateView and unregisters in onDestroyView.
 */
package com.dorrivik.xiandaojiaqishou.fragmenttypecui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.MyCollection2Adapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopDeatileFra;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的收藏商家列表

public class MyCollection2Fragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "MyCollection2Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts at 1, so load-more stays off until a response reports more pages.
     */
    private int totalPage = 1;//条目的总页数
    private int nowPageIndex = 1;//当前页码
    private LinearLayout noDataLinView;//暂无数据

    /**
     * This one list instance is handed to the adapter, so it must be cleared and refilled rather
     * than reassigned.
     */
    private List<CuiDataListBean> allList;
    private MyCollection2Adapter myCollection2Adapter;
    private RecyclerView recyclerView;

    /**
     * isMoRen true always goes with typeXian "1" and a visible diBuView; getEventmessage and the
     * delete success callback keep the three in step.
     */
    private boolean isMoRen = false;//判断编辑和取消  默认false
    private String typeXian = "0";//0为常规布局状态  1为编辑状态
    private RelativeLayout diBuView;//编辑段布状态
    private ImageView quanXuanImageView;//全选
    /**
     * Set only by refreshData, and read by the select-all click to choose between selecting and
     * clearing every row.
     */
    private boolean mIsSelectAll;//全选  false
    private LinearLayout quanXuanView;//点击全选负责部分
    private TextView tvDelOkId;//确实删除

    public static Fragment newInstance() {
        return new MyCollection2Fragment();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, since each newly created view registers
        // again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * POSTING runs this on the poster's thread, and the method changes views, so type-5 messages
     * have to be posted from the main thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        // Messages of any other type are ignored.
        if (messageEvent.getMessageType() == 5) {
            Log.e(TAG, "getEventmessage: http  收到编辑的消息---------商品");
            // Trace: isMoRen starts false, so the first message sets "1" and shows diBuView, then
            // flips isMoRen to true; the second message restores "0".
            if (isMoRen) {
                //默认    之前点击了编辑  之后点击就变为了取消
                typeXian = "0";//常态
                diBuView.setVisibility(View.GONE);
            } else {
                //默认    之前点击了取消  之后点击就变为了编辑
                typeXian = "1";
                diBuView.setVisibility(View.VISIBLE);
            }
            isMoRen = !isMoRen;//非
            // The mode is set before notifying so that rebinding draws rows in the new layout.
            myCollection2Adapter.setXianType(typeXian);
            myCollection2Adapter.notifyDataSetChanged();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses container's context, so container must be non-null here.
        View view = View.inflate(container.getContext(), R.layout.mycollection2fragment_layout_cui, null);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        diBuView = view.findViewById(R.id.diBuView);
        quanXuanImageView = view.findViewById(R.id.quanXuanImageView);
        tvDelOkId = view.findViewById(R.id.tvDelOkId);
        quanXuanView = view.findViewById(R.id.quanXuanView);
        tvDelOkId.setOnClickListener(this);
        quanXuanView.setOnClickListener(this);


        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断 不然会报错
            EventBus.getDefault().register(this);
        }

        // A single Bundle serves every row click; the "sid" key is overwritten with the shop id of
        // the latest click.
        Bundle bundle = new Bundle();
        allList = new ArrayList<>();//列表数组
        myCollection2Adapter = new MyCollection2Adapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myCollection2Adapter);
        myCollection2Adapter.setOnItemClickListener(new MyCollection2Adapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String listId, String id) {

                // Branches on which child view was clicked: the row body opens shop details, and
                // the select image flips that row's flag.
                switch (view.getId()) {
                    case R.id.llView:
                        bundle.putString("sid", id);
                        ActivitySwitcher.startFragment(getActivity(), ShopDeatileFra.class, bundle);
                        break;
                    case R.id.shopListImageSelect:
                        allList.get(position).isSlelct = !allList.get(position).isSlelct;//非
                        myCollection2Adapter.notifyDataSetChanged();
                        // Run after every toggle so the select-all icon matches the rows, for
                        // example grey once any row is deselected.
                        refreshData();
                        break;
                }
            }
        });
        smartRefreshLayout.autoRefresh();//自动刷新

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the rows at once, before the request, so old data is not shown while page
                // 1 loads.
                allList.clear();//清除列表数据
                myCollection2Adapter.notifyDataSetChanged();
                nowPageIndex = 1;//当前页码
                getDataList(String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Trace: with totalPage 3, pages 2 and 3 are requested on later pulls, and after
                // that the else branch only ends the gesture.
                if (nowPageIndex < totalPage) {
                    nowPageIndex += 1;//当前页码
                    getDataList(String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Ends the load-more animation without waiting for the response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any running refresh as successful after a 2000 ms delay.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });


        return view;
    }

    /**
     * Posts the session's "UID_SP" value as mid along with the page number and a page size of
     * "500", then applies the result in the callback.
     */
    private void getDataList(String pageNo) {
        //收藏商家列表
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("pageNo", pageNo);
        params.put("pageSize", "500");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.shopCollectList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The refresh header is stopped before anything else, even when dataList is null.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows and the visibility untouched.
                if (resultBean.dataList!= null){
                    // Visibility is based on this response's row count alone; for example, an
                    // empty page 1 hides the list and shows noDataLinView.
                    if (resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;//条目的总页数
                    // Page 1 replaces the rows and later pages append to them; this second clear
                    // also drops anything added since onRefresh cleared the list.
                    if (nowPageIndex == 1) {
                        allList.clear();//清除列表数据
                    }
                    allList.addAll(resultBean.dataList);

                    // Applies the current mode again so that new rows draw in the right layout.
                    myCollection2Adapter.setXianType(typeXian);
                    myCollection2Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the no-data view is shown only when allList has no rows.
                smartRefreshLayout.finishRefresh();
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    //全选
    private void refreshData() {
        // Starts true and stops at the first unselected row, so an empty list also counts as all
        // selected and gets the selected icon.
        boolean mAllSelect = true;
        for (int i = 0; i < allList.size(); i++) {
            if (!allList.get(i).isSlelct) {
                mAllSelect = false;
                break;
            }
        }
        if (mAllSelect) {
            //全选
            mIsSelectAll = mAllSelect;
            quanXuanImageView.setImageResource(R.drawable.xuanze_se);
        } else {
            //部分选择
            mIsSelectAll = mAllSelect;
            quanXuanImageView.setImageResource(R.drawable.xuanze_hui);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDelOkId:
                //确认删除
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).isSlelct) {
                        stringBuffer.append(allList.get(i).id + ",");
                    }
                }
                if (stringBuffer.length() > 0) {
                    String sid = stringBuffer.substring(0, stringBuffer.length() - 1);
                    StyledDialog.init(getActivity());
                    // onFirst maps to the "取消" button and does nothing; onSecond maps to "确定" and
                    // sends the delete request.
                    StyledDialog.buildIosAlert("", "\r是否删除?", new MyDialogListener() {
                                @Override
                                public void onFirst() {
                                }

                                @Override
                                public void onSecond() {
                                    deleteShopCollectMethod(sid);
                                }
                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                            .setBtnText("取消", "确定")
                            .show();
                } else {
                    ToastUtil.show("请选择");
                }
                break;
            case R.id.quanXuanView:
                //全选
                for (int i = 0; i < allList.size(); i++) {
                    // mIsSelectAll changes only in refreshData after the loop, so every row gets
                    // the same value: if all rows are selected they are all cleared, otherwise
                    // they are all selected.
                    if (!mIsSelectAll) {
                        allList.get(i).isSlelct = true;
                    } else {
                        allList.get(i).isSlelct = false;
                    }
                }
                refreshData();
                myCollection2Adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Posts mid and the comma-joined shop ids; on success it leaves edit mode and reloads the
     * list.
     */
    private void deleteShopCollectMethod(String sid) {
        //删除收藏商家
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("sids", sid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteShopCollect, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                //删除成功 刷新
                typeXian = "0";
                myCollection2Adapter.notifyDataSetChanged();
                diBuView.setVisibility(View.GONE);
                refreshData();
                quanXuanImageView.setImageResource(R.drawable.xuanze_hui);

                // Reloads through the refresh listener, which clears allList and fetches page 1.
                smartRefreshLayout.autoRefresh();//自动刷新
                isMoRen = false;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


}
