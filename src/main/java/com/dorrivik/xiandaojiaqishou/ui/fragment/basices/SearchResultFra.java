/*
 * Shows a paged search result list that switches between product results and shop results, and
 * both modes share one list, menuBeans. initView reads the "search" argument and wires the refresh
 * layout, the keyboard action, both adapters and the click handlers. The refresh and load-more
 * callbacks call shopList or goodsList, chosen by the change flag, with the current page. Picking
 * a sort option sets sort and then orderBy, which the next request sends; each new search, sort or
 * mode switch starts a refresh, which resets page to 1. On success the list is replaced on page 1
 * and extended on later pages, while onListFailed steps the page back.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorrivik.xiandaojiaqishou.ui.adapter.SearchResultAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.SearchResultPoductAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.SharePrefUtil;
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
 * 作用：搜索
 */

public class SearchResultFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.navi_left)
    ImageView naviLeft;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.recycle_seach)
    RecyclerView recycleSeach;
    Unbinder unbinder;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ryProduct)
    RecyclerView ryProduct;
    @BindView(R.id.tvOneLable)
    TextView tvOneLable;
    @BindView(R.id.tvTwoLable)
    TextView tvTwoLable;
    @BindView(R.id.imChange)
    ImageView imChange;
    @BindView(R.id.tvLable)
    TextView tvLable;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Backing list handed to both adapters, so every response replaces or extends this one list
     * whichever mode is showing; a mode switch must clear it before the new mode loads.
     */
    private List<DataListBean> menuBeans = new ArrayList<>();

    private SearchResultAdapter searchResultAdapter;

    private SearchResultPoductAdapter searchResultPoductAdapter;
    /**
     * false is product mode (ryProduct, goodsList, headers 销量/价格); true is shop mode
     * (recycleSeach, shopList, headers 距离/好评).
     */
    private boolean change = false;
    @BindView(R.id.imOne)
    ImageView imOne;
    @BindView(R.id.imTow)
    ImageView imTow;
    /**
     * True while the matching header icon is ic_xiala, false after a choice sets it to
     * jiantou_shang; a mode switch resets both to true.
     */
    private boolean OneArrows = true;
    private boolean TwoArrows = true;
    /**
     * Sent as the "orderBy" request parameter; it stays null until the user picks an option in the
     * sort panel.
     */
    private String orderBy;

    /**
     * Keyword sent as "name"; it starts from the fragment argument and is replaced only by a
     * non-blank, trimmed submission.
     */
    private String search;
    /**
     * Pages are 1-based, and load-more stops once page >= totalPage; totalPage stays 1 until a
     * response reports one, so with no response yet there is nothing more to load.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Records which header opened the sort panel: "0" for 销量, "1" for 距离, "2" for 价格, "3" for 好评;
     * the tvTall and tvLow handlers read it to choose orderBy.
     */
    private String sort;

    /**
     * Search history: each submission adds the untrimmed text, then the whole list is stored under
     * "History".
     */
    private List<String> list = new ArrayList<>();

    @BindView(R.id.tvTall)
    TextView tvTall;
    @BindView(R.id.tvLow)
    TextView tvLow;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.viewyinying)
    View viewyinying;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_searchresult, container, false);
        // Views must be bound before initView, which uses them straight away.
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    public void initView() {
        // Needs a non-null arguments bundle; the "search" value fills the field and is the keyword
        // for the first request.
        search = getArguments().getString("search");
        etSearch.setText(search);
        smart.setEnableNestedScroll(true);
        smart.autoRefresh();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last page is already loaded, load-more is closed without a request; for
                // example totalPage 3 and page 3 stop here.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Incremented before the request so it asks for the next page; onListFailed undoes
                // this if the request fails.
                page++;
                if (change) {
                    shopList();
                } else {
                    goodsList();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the success handler clear the list before adding;
                // setNoMoreData(false) re-enables load-more after an earlier end of data.
                page = 1;
                if (change) {
                    shopList();
                } else {
                    goodsList();
                }

                refreshLayout.setNoMoreData(false);
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // GO only hides the keyboard, while SEARCH also runs the same search as the
                // tvSearch button; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Checked on the trimmed text, so whitespace-only input is rejected.
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {

                        // History keeps the raw text but the keyword is trimmed: "  tea " is
                        // stored as-is and searched as "tea".
                        list.add(etSearch.getText().toString());
                        SharePrefUtil.addSessionMap("History", list);

                        String edStr = etSearch.getText().toString().trim();

                        search = edStr;

                        // Starts a refresh, so the onRefresh callback resets the page and requests
                        // with the new keyword in the current mode.
                        smart.autoRefresh();

                    } else {
                        ToastUtil.show("关键字不能为空");
                    }

                    return true;
                }
                return false;
            }
        });

        // Both adapters get this same list instance, and only the RecyclerView that is visible
        // shows it.
        menuBeans = new ArrayList<>();
        searchResultAdapter = new SearchResultAdapter(getContext(), menuBeans);
        recycleSeach.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleSeach.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Shop clicks pass the item id as "sid" to ShopDeatileFra; product clicks below
                // pass it as "gid" to CommodityFra.
                bundle.putString("sid", menuBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ShopDeatileFra.class, bundle);
            }
        });

        searchResultPoductAdapter = new SearchResultPoductAdapter(getContext(), menuBeans);
        ryProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        ryProduct.setAdapter(searchResultPoductAdapter);
        searchResultPoductAdapter.setOnItemClickListener(new SearchResultPoductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gid", menuBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
            }
        });

        imChange.setOnClickListener(this);
        tvOneLable.setOnClickListener(this);
        tvTwoLable.setOnClickListener(this);
        naviLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvTall.setOnClickListener(this);
        tvLow.setOnClickListener(this);
        viewyinying.setOnClickListener(this);

    }

    /**
     * Static, so one 1500 ms throttle is shared by every instance of this fragment in the process.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1500;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imChange:
                long curClickTime = System.currentTimeMillis();
                // Only accepted clicks update lastClickTime: with clicks at 10000, 11000 and 11600
                // ms, the second is ignored (gap 1000) and the third passes (gap 1600 from 10000).
                if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = curClickTime;
                    // Clearing and notifying both adapters before the flip keeps the old mode's
                    // items out of the new list while its request is pending.
                    menuBeans.clear();
                    searchResultAdapter.notifyDataSetChanged();
                    searchResultPoductAdapter.notifyDataSetChanged();
                    // A true flag means the view is leaving shop mode; tvLable then names the mode
                    // the toggle leads to next, and both arrows reset.
                    if (change) {
                        //转变成商品
                        tvOneLable.setText("销量");
                        tvTwoLable.setText("价格");
                        tvLable.setText("店铺");
                        recycleSeach.setVisibility(View.GONE);
                        ryProduct.setVisibility(View.VISIBLE);
                        change = false;
                        OneArrows = true;
                        imOne.setImageResource(R.mipmap.ic_xiala);
                        imTow.setImageResource(R.mipmap.ic_xiala);
                        TwoArrows = true;
                        smart.autoRefresh();
                    } else {
                        tvOneLable.setText("距离");
                        tvTwoLable.setText("好评");
                        tvLable.setText("商品");
                        recycleSeach.setVisibility(View.VISIBLE);
                        ryProduct.setVisibility(View.GONE);
                        change = true;
                        OneArrows = true;
                        imOne.setImageResource(R.mipmap.ic_xiala);
                        imTow.setImageResource(R.mipmap.ic_xiala);
                        TwoArrows = true;
                        smart.autoRefresh();
                    }
                }
                break;
            case R.id.navi_left:
                act.finishSelf();
                break;
            case R.id.tvOneLable:
                // The header's current text, set by the mode toggle, decides the panel labels and
                // the sort code; the panel opens together with the dimming view.
                if (tvOneLable.getText().toString().equals("销量")) {
                    llSort.setVisibility(View.VISIBLE);
                    viewyinying.setVisibility(View.VISIBLE);
                    tvTall.setText("由高到低");
                    tvLow.setText("由低到高");
                    tvLow.setVisibility(View.VISIBLE);
                    sort = "0";
                } else if (tvOneLable.getText().toString().equals("距离")) {
                    llSort.setVisibility(View.VISIBLE);
                    viewyinying.setVisibility(View.VISIBLE);
                    tvTall.setText("由远及近");
                    tvLow.setText("由近及远");
                    tvLow.setVisibility(View.VISIBLE);
                    sort = "1";
                }
                break;
            case R.id.tvTwoLable:
                if (tvTwoLable.getText().toString().equals("价格")) {
                    llSort.setVisibility(View.VISIBLE);
                    viewyinying.setVisibility(View.VISIBLE);
                    tvTall.setText("由高到低");
                    tvLow.setText("由低到高");
                    tvLow.setVisibility(View.VISIBLE);
                    sort = "2";
                } else if (tvTwoLable.getText().toString().equals("好评")) {
                    llSort.setVisibility(View.VISIBLE);
                    viewyinying.setVisibility(View.VISIBLE);
                    tvTall.setText("好评优先");
                    tvLow.setText("由低到高");
                    // Rating offers a single option, so tvLow is hidden and only tvTall can be
                    // chosen.
                    tvLow.setVisibility(View.GONE);
                    sort = "3";
                }
                break;
            case R.id.tvSearch:
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {

                    list.add(etSearch.getText().toString());
                    SharePrefUtil.addSessionMap("History", list);

                    String edStr = etSearch.getText().toString().trim();

                    search = edStr;

                    smart.autoRefresh();

                } else {
                    ToastUtil.show("关键字不能为空");
                }
                break;
            case R.id.tvTall:
                // Codes "0" and "1" drive the first header's arrow with orderBy "2"; codes "2" and
                // "3" drive the second header's arrow with orderBy "4". The panel then closes and
                // a refresh reloads from page 1.
                if (sort.equals("0")) {
                    imOne.setImageResource(R.mipmap.jiantou_shang);
                    OneArrows = false;
                    orderBy = "2";
                } else if (sort.equals("1")) {
                    imOne.setImageResource(R.mipmap.jiantou_shang);
                    OneArrows = false;
                    orderBy = "2";
                } else if (sort.equals("2")) {
                    imTow.setImageResource(R.mipmap.jiantou_shang);
                    TwoArrows = false;
                    orderBy = "4";
                } else if (sort.equals("3")) {
                    imTow.setImageResource(R.mipmap.jiantou_shang);
                    TwoArrows = false;
                    orderBy = "4";
                }
                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                smart.autoRefresh();
                break;
            case R.id.tvLow:
                // Codes "0" and "1" give orderBy "1" and "2" gives "3", each resetting its arrow;
                // code "3" gives the same "4" as tvTall, though tvLow is hidden for that code.
                if (sort.equals("0")) {
                    imOne.setImageResource(R.mipmap.ic_xiala);
                    OneArrows = true;
                    orderBy = "1";
                } else if (sort.equals("1")) {
                    imOne.setImageResource(R.mipmap.ic_xiala);
                    OneArrows = true;
                    orderBy = "1";
                } else if (sort.equals("2")) {
                    imTow.setImageResource(R.mipmap.ic_xiala);
                    TwoArrows = true;
                    orderBy = "3";
                } else if (sort.equals("3")) {
                    imTow.setImageResource(R.mipmap.jiantou_shang);
                    TwoArrows = false;
                    orderBy = "4";
                }
                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                smart.autoRefresh();
                break;
            // Tapping the dimming view closes the panel without changing sort or orderBy.
            case R.id.viewyinying:
                viewyinying.setVisibility(View.GONE);
                llSort.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Requests products with empty category and shop filters plus the current location, keyword,
     * orderBy and page; pageNo goes as an int and pageSize as the string "10".
     */
    private void goodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cid1", "");
        params.put("cid2", "");
        params.put("cid3", "");
        params.put("sid", "");
        params.put("scid", "");
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("name", search);
        params.put("orderBy", orderBy);
        params.put("pageNo", page);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.goodsList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onListFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // smart is null once the view has been unbound in onDestroyView, so a late
                // response is dropped.
                if (smart == null) {
                    return;
                }
                // totalPage changes only when the response carries one; Integer.parseInt throws if
                // that text is not a number.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list and later pages append; for example, page 2 with 10
                // items grows the list from 10 to 20.
                if (page == 1) {
                    menuBeans.clear();
                }

                if (resultBean.dataList != null) {
                    menuBeans.addAll(resultBean.dataList);
                }
                // The empty state depends on the whole list, so an empty later page still shows
                // the items already loaded.
                if (menuBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    ryProduct.setVisibility(View.GONE);
                } else {
                    ryProduct.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                searchResultPoductAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Same flow as goodsList but against the shop endpoint with fewer filters, filling
     * recycleSeach through searchResultAdapter.
     */
    private void shopList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("scid", "");
        params.put("name", search);
        params.put("orderBy", orderBy);
        params.put("pageNo", page);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.shopList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onListFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (smart == null) {
                    return;
                }
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                if (page == 1) {
                    menuBeans.clear();
                }

                if (resultBean.dataList != null) {
                    menuBeans.addAll(resultBean.dataList);
                }
                if (menuBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recycleSeach.setVisibility(View.GONE);
                } else {
                    recycleSeach.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                searchResultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Failure path shared by both requests: it stops both spinners and steps back the page that
     * onLoadMore advanced, so a page that went from 2 to 3 returns to 2 and the next load-more
     * asks for 3 again; page 1 is left as is.
     */
    private void onListFailed() {
        if (smart == null) {
            return;
        }
        smart.finishLoadMore();
        smart.finishRefresh();
        if (page > 1) {
            page--;
        }
        ToastUtil.show("加载失败");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind because unbind nulls llSort.
        llSort.setVisibility(View.GONE);
        unbinder.unbind();
    }
}
