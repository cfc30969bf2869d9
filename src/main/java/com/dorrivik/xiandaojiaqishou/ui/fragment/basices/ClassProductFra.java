/*
 * Shows the paged goods of one category, passed in through the fragment arguments, as a two-column
 * staggered grid or a one-column list, with a sort popup. Pull-to-refresh and load-more on smart
 * both call goodsList. goodsList posts the category id, the current page and orderBy to
 * Url.goodsList, then clears or appends listBeans and refreshes whichever adapter is attached.
 * Both adapters share listBeans, so switching layout with imCut keeps the loaded items. Picking a
 * sort option sets orderBy and calls smart.autoRefresh, which reloads from page 1. Item taps open
 * CommodityFra or post to Url.addCart.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ClassProductAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.CommodityListEndLongAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Needs the arguments "name" and "id"; rootView, act and mOkHttpHelper are inherited from
 * TitleFragment.
 */
public class ClassProductFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.imSales)
    ImageView imSales;
    @BindView(R.id.llSales)
    LinearLayout llSales;
    @BindView(R.id.imPrice)
    ImageView imPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.imGood)
    ImageView imGood;
    @BindView(R.id.llGood)
    LinearLayout llGood;
    @BindView(R.id.imCut)
    ImageView imCut;
    @BindView(R.id.tvTall)
    TextView tvTall;
    @BindView(R.id.tvLow)
    TextView tvLow;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.viewyinying)
    View viewyinying;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding in onDestroyView sets every bound
     * view field to null, which is why the network callbacks check smart for null.
     */
    Unbinder unbinder;

    /**
     * Grid adapter, attached while cut is true; a new instance is built each time the grid is
     * restored.
     */
    private ClassProductAdapter classProductAdapter;
    /**
     * List adapter, attached while cut is false; built on each switch to the list.
     */
    private CommodityListEndLongAdapter commodityListEndLongAdapter;
    /**
     * Single backing list for both adapters; goodsList clears it on page 1 and appends on later
     * pages, and every click handler indexes into it by adapter position.
     */
    List<DataListBean> listBeans = new ArrayList<>();
    private String name;
    /**
     * Category id from the arguments, sent as cid3 in every list request.
     */
    private String id;
    /**
     * 1-based page last requested; onLoadMore increments it before fetching and onGoodsListFailed
     * steps it back.
     */
    private int page = 1;  //默认第一页
    /**
     * Taken from each successful response; load-more stops once page reaches it.
     */
    private int totalPage = 1;  //总页数
    private boolean OneSort = true;  //判断升序降序
    private boolean TwoSort = true;
    private boolean ThreeSort = true;
    /**
     * Field the popup was opened for: "0" from llSales, "1" from llPrice, "2" from llGood; tvTall
     * and tvLow read it to choose orderBy.
     */
    private String sort;
    /**
     * Sent as orderBy in every list request; only the tvTall and tvLow cases change it, so it
     * stays null until a sort option is picked.
     */
    private String orderBy;
    /**
     * True means the two-column staggered grid with classProductAdapter, false the one-column list
     * with commodityListEndLongAdapter.
     */
    private boolean cut = true; //判断一行几个的切换

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment machinery adds rootView to container itself.
        rootView = inflater.inflate(R.layout.fra_classproduct, container, false);
        // Binding has to happen before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        // getArguments must be non-null and carry the "name" and "id" strings.
        name = getArguments().getString("name");
        id = getArguments().getString("id");

        // The category name becomes the title shown by the host held in act.
        act.titleTv.setText(name);

        smart.setEnableNestedScroll(true);
        // autoRefresh starts the first load through onRefresh below, so there is no separate
        // initial call to goodsList.
        smart.autoRefresh();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, page 2 becomes 3 and is fetched; at page 3 the footer
                // switches to no-more-data and nothing is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    goodsList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restart from the first page; the page 1 branch in onSuccess clears listBeans so
                // the new result replaces the old one.
                page = 1;
                goodsList();
                // Re-enables load-more after an earlier setNoMoreData(true).
                refreshLayout.setNoMoreData(false);
            }
        });

        classProductAdapter = new ClassProductAdapter(getContext(), listBeans);
        // Two vertical columns, matching the initial true value of cut.
        recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycle.setAdapter(classProductAdapter);

        classProductAdapter.setOnItemClickListener(new ClassProductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                Bundle bundle = new Bundle();
                // The item id is passed as "gid" to the detail fragment.
                bundle.putString("gid", listBeans.get(firstPosition).id);
                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
            }

            @Override
            public void OnAddClickListener(int firstPosition) {
                // An empty skuId opens the detail page just as a tap on the item does; otherwise
                // addCart posts one unit of that sku.
                if (StringUtil.isEmpty(listBeans.get(firstPosition).skuId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gid", listBeans.get(firstPosition).id);
                    ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                } else {
                    addCart(listBeans.get(firstPosition).id, listBeans.get(firstPosition).skuId);
                }
            }
        });

        // All sort, layout and popup controls go through onClick below.
        llSales.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        llGood.setOnClickListener(this);
        imCut.setOnClickListener(this);
        tvTall.setOnClickListener(this);
        tvLow.setOnClickListener(this);
        viewyinying.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //切换一行几个
            case R.id.imCut:
                // Toggles cut. Each direction builds a fresh adapter over the same listBeans and
                // registers the listeners again, because they belong to the adapter instance being
                // attached.
                if (cut == true) {
                    cut = false;
                    commodityListEndLongAdapter = new CommodityListEndLongAdapter(getContext(), listBeans);
                    recycle.setLayoutManager(new LinearLayoutManager(getContext()));
                    recycle.setAdapter(commodityListEndLongAdapter);
                    commodityListEndLongAdapter.setOnItemClickListener(new CommodityListEndLongAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClickListener(int firstPosition) {
                            Bundle bundle = new Bundle();
                            bundle.putString("gid", listBeans.get(firstPosition).id);
                            ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                        }

                        @Override
                        public void OnAddClickListener(int firstPosition) {
                            if (StringUtil.isEmpty(listBeans.get(firstPosition).skuId)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("gid", listBeans.get(firstPosition).id);
                                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                            } else {
                                addCart(listBeans.get(firstPosition).id, listBeans.get(firstPosition).skuId);
                            }
                        }
                    });
                } else {
                    cut = true;
                    // Going back to the grid creates a new ClassProductAdapter instead of reusing
                    // the earlier one, so its listeners are set again below.
                    classProductAdapter = new ClassProductAdapter(getContext(), listBeans);
                    recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    recycle.setAdapter(classProductAdapter);

                    classProductAdapter.setOnItemClickListener(new ClassProductAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClickListener(int firstPosition) {
                            Bundle bundle = new Bundle();
                            bundle.putString("gid", listBeans.get(firstPosition).id);
                            ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                        }

                        @Override
                        public void OnAddClickListener(int firstPosition) {
                            if (StringUtil.isEmpty(listBeans.get(firstPosition).skuId)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("gid", listBeans.get(firstPosition).id);
                                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                            } else {
                                addCart(listBeans.get(firstPosition).id, listBeans.get(firstPosition).skuId);
                            }
                        }
                    });
                }
                break;
            //销量排序
            case R.id.llSales:
                // The three field cases only open the popup and the overlay for that field; the
                // order is applied when tvTall or tvLow is tapped.
                sort = "0";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvLow.setVisibility(View.VISIBLE);
                tvTall.setText("由高到低");
                tvLow.setText("由低到高");
                break;
            case R.id.llPrice:
                sort = "1";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvLow.setVisibility(View.VISIBLE);
                tvTall.setText("由高到低");
                tvLow.setText("由低到高");
                break;
            case R.id.llGood:
                sort = "2";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvTall.setText("好评优先");
                // Rating sort offers a single option, so tvLow is hidden; the sales and price
                // cases make it visible again.
                tvLow.setVisibility(View.GONE);
                break;
            //根据不同的升降序判断代码显示
            case R.id.tvTall:
                // Each field maps to its own orderBy: sales "1", price "3", rating "5", and the
                // arrow of that field is set to ic_xiala. Example: llPrice then tvTall gives sort
                // "1" and orderBy "3".
                if (sort.equals("0")) {
                    imSales.setImageResource(R.mipmap.ic_xiala);
                    OneSort = true;
                    orderBy = "1";
                } else if (sort.equals("1")) {
                    imPrice.setImageResource(R.mipmap.ic_xiala);
                    TwoSort = true;
                    orderBy = "3";
                } else if (sort.equals("2")) {
                    imGood.setImageResource(R.mipmap.ic_xiala);
                    orderBy = "5";
                    ThreeSort = true;
                }
                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                // Closes the popup and reloads from page 1 through onRefresh with the new orderBy.
                smart.autoRefresh();
                break;
            case R.id.tvLow:
                // Counterparts of the tvTall case: sales "2" and price "4" with the upward arrow;
                // the rating branch sets orderBy to an empty string.
                if (sort.equals("0")) {
                    imSales.setImageResource(R.mipmap.jiantou_shang);
                    OneSort = false;
                    orderBy = "2";
                } else if (sort.equals("1")) {
                    imPrice.setImageResource(R.mipmap.jiantou_shang);
                    TwoSort = false;
                    orderBy = "4";
                } else if (sort.equals("2")) {
                    imGood.setImageResource(R.mipmap.ic_xiala);
                    orderBy = "";
                    ThreeSort = true;
                }
                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                smart.autoRefresh();
                break;
            case R.id.viewyinying:
                // Tapping the overlay dismisses the popup without changing orderBy or reloading.
                viewyinying.setVisibility(View.GONE);
                llSort.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Requests one page of goods with cid3 = id and the current orderBy; the callback fills
     * listBeans, or rolls back the page on error or failure.
     */
    private void goodsList() {
        Map<String, Object> params = new HashMap<>();
        // Member id read from the session under "UID_SP".
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cid1", "");
        params.put("cid2", "");
        params.put("cid3", id);
        params.put("sid", "");
        params.put("scid", "");
        params.put("name", "");
        params.put("orderBy", orderBy);
        // pageNo carries page as an int, while pageSize is fixed at the string "10".
        params.put("pageNo", page);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.goodsList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its previous value when the response leaves it empty.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // The response can arrive after onDestroyView, when unbind has set the views to
                // null; stop before touching them.
                if (smart == null) {
                    return;
                }
                // Both spinners are finished, whichever one started this request.
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list and later pages append. Example: a refresh returning 10
                // items leaves 10, and a following page 2 with 10 more leaves 20.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view appears only when nothing is loaded at all, not when a later page
                // comes back empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    recycle.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                // getAdapter returns whichever of the two adapters cut has attached; both read
                // listBeans.
                recycle.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onGoodsListFailed();
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onGoodsListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    /**
     * Shared by onError and onFailure of goodsList.
     */
    private void onGoodsListFailed() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again:
        // page 3 failing leaves page 2, and the next load-more requests 3 again. Page 1 stays 1.
        if (page > 1) {
            page--;
        }
        // page is adjusted even when the view is gone; only the view calls are skipped.
        if (smart == null) {
            return;
        }
        smart.finishLoadMore();
        smart.finishRefresh();
        ToastUtil.show("加载失败");
    }

    /**
     * Posts one unit of gid and skuId to the cart for the session member; only the success
     * callback shows anything, a toast.
     */
    private void addCart(String gid, String skuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid);
        params.put("skuId", skuId);
        params.put("count", "1");
        mOkHttpHelper.post_json(getContext(), Url.addCart, params, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已加入购物车");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, which sets llSort to null.
        llSort.setVisibility(View.GONE);
        unbinder.unbind();
    }
}
