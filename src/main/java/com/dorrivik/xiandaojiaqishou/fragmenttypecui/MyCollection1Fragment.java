/*
 * Shows the signed-in user's collected goods as a pull-to-refresh, paged list, with an edit mode
 * for batch deletion. onCreateView binds the views, registers for EventBus and hands the shared
 * allList to the adapter; refresh and load-more both feed getDataList, which appends server pages
 * into that list. A type-4 MessageEvent toggles edit mode, which reveals the bottom bar and passes
 * the typeXian mode to the adapter. Each row's isSlelct flag drives both the select-all icon
 * (refreshData) and the delete request. A successful delete leaves edit mode and reloads from page
 * one.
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
import com.dorrivik.xiandaojiaqishou.adaptercui.MyCollection1Adapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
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

public class MyCollection1Fragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "MyCollection1Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private MyCollection1Adapter myCollection1Adapter;
    /**
     * Server-reported page count, replaced on every successful load; load-more stops once
     * nowPageIndex reaches it.
     */
    private int totalPage = 1;
    /**
     * 1-based page currently requested; refresh resets it to 1, which also tells getDataList to
     * clear the list before appending.
     */
    private int nowPageIndex = 1;
    private TextView tvDelOkId;
    private RelativeLayout diBuView;
    private ImageView quanXuanImageView;
    /**
     * Tracks whether the next type-4 event should leave edit mode; it starts false, so the first
     * event enters edit mode.
     */
    private boolean isMoRen=false;



    private LinearLayout quanXuanView;
    /**
     * Whether every row is currently selected, as last computed by refreshData; the select-all
     * button reads it to decide which way to flip all rows.
     */
    private boolean mIsSelectAll;

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        // Only type-4 events toggle edit mode; other message types are ignored here.
        if (event.getMessageType()==4) {
            Log.e(TAG, "getEventmessage: http  收到编辑的消息---------商品" );
            if (isMoRen){
                typeXian="0";
                diBuView.setVisibility(View.GONE);
            }else {
                typeXian="1";
                diBuView.setVisibility(View.VISIBLE);
            }
            // Worked trace: isMoRen false gives typeXian "1" and shows the bar, then becomes true;
            // the next event gives "0", hides the bar and returns to false.
            isMoRen=!isMoRen;
            myCollection1Adapter.setXianType(typeXian);
            myCollection1Adapter.notifyDataSetChanged();
        }
    }


    public static Fragment newInstance(){
        return new MyCollection1Fragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, using the container's context.
        View view=View.inflate(container.getContext(), R.layout.mycollection1fragment_layout_cui,null);
        smartRefreshLayout=view.findViewById(R.id.smartRefreshLayout);
        recyclerView=view.findViewById(R.id.recyclerView);
        noDataLinView=view.findViewById(R.id.noDataLinView);
        diBuView=view.findViewById(R.id.diBuView);
        quanXuanImageView=view.findViewById(R.id.quanXuanImageView);
        tvDelOkId=view.findViewById(R.id.tvDelOkId);
        quanXuanView=view.findViewById(R.id.quanXuanView);
        tvDelOkId.setOnClickListener(this);
        quanXuanView.setOnClickListener(this);
        // The guard keeps a second register call from failing when the view is recreated while
        // this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // One Bundle is shared by all item clicks; each click overwrites "gid" before opening the
        // goods detail screen.
        Bundle b=new Bundle();
        allList=new ArrayList<>();
        // The adapter and this fragment hold the same list, so clearing or appending to allList
        // followed by notifyDataSetChanged is how rows change.
        myCollection1Adapter = new MyCollection1Adapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) );
        recyclerView.setAdapter(myCollection1Adapter);
        myCollection1Adapter.setOnItemClickListener(new MyCollection1Adapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String listId, String proId) {
                switch (view.getId()){
                    case R.id.imageGouWuChe:
                    case R.id.llView:
                        b.putString("gid",proId);
                         ActivitySwitcher.startFragment(getActivity(), CommodityFra.class,b );

                        break;
                    case R.id.listImageSelect:
                        // Toggles this row's selection, then refreshData updates the select-all
                        // icon to match.
                        allList.get(position).isSlelct=!allList.get(position).isSlelct;
                        myCollection1Adapter.notifyDataSetChanged();
                        refreshData();
                        break;
                }
            }
        });


        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                myCollection1Adapter.notifyDataSetChanged();
                // Resetting to page 1 before the request makes onSuccess clear allList instead of
                // appending.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pages 2 and 3 are requested on successive pulls; at
                // page 3 the else branch only closes the footer.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right after the request is sent, not when its response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }


    private List<CuiDataListBean> allList;
    private boolean imageSelcheck;
    private void getDataList(String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("pageNo", pageNo);
        // Requests up to 500 rows per page, so most lists arrive in a single page.
        params.put("pageSize", "500");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.goodsCollectList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The header spinner is closed on every success, whichever page was loaded.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list, page count and visibility unchanged.
                if (resultBean.dataList != null) {
                    // The empty view is chosen from the size of the page just received, not from
                    // the accumulated list.
                    if (resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    // Reapplies the current mode so rows loaded after entering or leaving edit
                    // mode draw consistently.
                    myCollection1Adapter.setXianType(typeXian);
                    myCollection1Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load still ends the refresh animation and shows the empty view when no rows are loaded.
                smartRefreshLayout.finishRefresh();
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 刷新数据UI
     */
    private void refreshData() {
        // Starts true and drops to false at the first unselected row; an empty list therefore
        // counts as all selected.
        boolean isSelectAll = true;
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).isSlelct == false) {
                isSelectAll = false;
                break;
            }
        }
        if (isSelectAll) {
            mIsSelectAll = isSelectAll;
            quanXuanImageView.setImageResource(R.drawable.xuanze_se);
        } else {
            mIsSelectAll = isSelectAll;
            quanXuanImageView.setImageResource(R.drawable.xuanze_hui);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.quanXuanView:
                // Selects every row when not all are selected, otherwise clears all, then
                // refreshData recomputes mIsSelectAll from the new flags.
                for (int i = 0; i < allList.size(); i++) {
                    if (mIsSelectAll == false) {
                        allList.get(i).isSlelct = true;
                    } else {
                        allList.get(i).isSlelct = false;
                    }
                }
                refreshData();
                myCollection1Adapter.notifyDataSetChanged();
                break;
            case R.id.tvDelOkId:
                // Collects the ids of selected rows, each followed by a comma.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).isSlelct) {
                        stringBuffer.append(allList.get(i).id + ",");
                    }
                }
                if (stringBuffer.length() > 0) {
                    // Drops the trailing comma: selected ids 12 and 15 build "12,15," and send
                    // "12,15".
                    String gids = stringBuffer.substring(0, stringBuffer.length() - 1);
                    StyledDialog.init(getActivity());
                    StyledDialog.buildIosAlert("", "\r是否删除?", new MyDialogListener() {
                        @Override
                        public void onFirst() {

                        }

                        @Override
                        public void onSecond() {
                            // Only the second button, labelled as confirm, sends the delete; the
                            // first just closes the dialog.
                            deleteGoodsCollectMethod(gids);
                        }
                    })
                            .setBtnColor(R.color.color_333, R.color.mainColor, 0)
                            .setBtnText("取消", "确定")
                            .show();
                } else {
                   // With nothing selected no dialog is shown, only a prompt to select.
                   ToastUtil.show("请选择");
                }
                break;
        }
    }


    private ArrayList<String> cartidlist = new ArrayList<>();
    private String typeXian="0";
    private boolean isAllSellct=false;
    //删除
    private void deleteGoodsCollectMethod(String gids) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gids", gids);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteGoodsCollect, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Leaving edit mode here takes effect in the adapter when the following refresh
                // calls setXianType.
                typeXian="0";
                myCollection1Adapter.notifyDataSetChanged();
                diBuView.setVisibility(View.GONE);
                refreshData();
                quanXuanImageView.setImageResource(R.drawable.xuanze_hui);
                mIsSelectAll = false;
                // Reloads from page one, so deleted rows disappear once the server list returns.
                smartRefreshLayout.autoRefresh();
                // Reset so the next type-4 event enters edit mode again, matching the now-hidden
                // bottom bar.
                isMoRen=false;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}
