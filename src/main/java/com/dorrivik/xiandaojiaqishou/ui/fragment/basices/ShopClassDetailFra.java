/*
 * Shows a pageable, sortable list of shops fetched for the "id" passed in the fragment's
 * arguments, and opens ShopDeatileFra when a row is tapped. onCreateView binds the views and calls
 * initView, which sets the title, wires the adapter and starts the first load through the refresh
 * path. Pull-to-refresh and load-more both go through shopList, which posts the current page and
 * orderBy and then refills or extends menuBeans in its callbacks. onClick changes the shared sort
 * and orderBy fields and then triggers a refresh. The callbacks check for smart being null because
 * they may run after onDestroyView has unbound the views.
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
import com.dorrivik.xiandaojiaqishou.ui.adapter.MenuAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ShopAdapter;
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
 * Implements View.OnClickListener so that the three header rows, the two option texts and the
 * overlay view all route their taps to the single onClick below.
 */
public class ShopClassDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvJuli)
    TextView tvJuli;
    @BindView(R.id.imJuli)
    ImageView imJuli;
    @BindView(R.id.llJuli)
    LinearLayout llJuli;
    @BindView(R.id.tvXiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.imXiaoliang)
    ImageView imXiaoliang;
    @BindView(R.id.llXiaoliang)
    LinearLayout llXiaoliang;
    @BindView(R.id.tvHaoping)
    TextView tvHaoping;
    @BindView(R.id.imHaoping)
    ImageView imHaoping;
    @BindView(R.id.llHaoping)
    LinearLayout llHaoping;
    @BindView(R.id.tvTall)
    TextView tvTall;
    @BindView(R.id.tvLow)
    TextView tvLow;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ShopRecycle)
    RecyclerView ShopRecycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.viewyinying)
    View viewyinying;
    Unbinder unbinder;
    /**
     * The 1-based page number sent as pageNo. onLoadMore increments it before requesting,
     * onRefresh resets it to 1, and the failure callbacks step it back.
     */
    private int page = 1;
    /**
     * The same list object is handed to ShopAdapter and is read by position in the item click
     * handler. onSuccess therefore changes it in place with clear and addAll, and then notifies
     * the adapter.
     */
    List<DataListBean> menuBeans;
    /**
     * Page count taken from the last successful response. It starts at 1, so load-more is blocked
     * until a response reports more pages.
     */
    private int totalPage = 1;
    ShopAdapter shopAdapter;
    private boolean distance = true;
    /**
     * Records which header was tapped last. It only decides which orderBy value tvTall and tvLow
     * pick; setting it sends no request.
     */
    private String sort = "0";//0距离排序 1销量 2 好评
    private String id;
    private String name;
    /**
     * Starts null, so every request made before the user picks a sort option puts null under
     * "orderBy".
     */
    private String orderBy;
    MenuAdapter menuAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_shopclassdeatile, container, false);
        // Binding has to happen before initView, because initView uses the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // initView requires arguments holding "name" and "id". If no arguments were set,
        // getArguments() returns null and this line throws.
        name = getArguments().getString("name");
        id = getArguments().getString("id");
        act.titleTv.setText(name);

        smart.setEnableNestedScroll(true);
        // Starts the first load through the refresh path, so the first request is issued by
        // onRefresh below rather than by initView itself.
        smart.autoRefresh();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops paging once the last reported page has been loaded. For example, with
                // totalPage 3, pages 1, 2 and 3 load, and the next pull only marks the layout as
                // having no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request. onFailure and onError undo the
                // increment so that the same page is retried on the next pull.
                page++;
                shopList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always reloads page 1, which makes onSuccess clear the list instead of
                // appending to it. Clearing the no-more-data flag lets load-more work again after
                // an earlier end of list.
                page = 1;
                shopList();
                refreshLayout.setNoMoreData(false);
            }
        });
        menuBeans = new ArrayList<>();
        shopAdapter = new ShopAdapter(getContext(), menuBeans);
        ShopRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        ShopRecycle.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new ShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped shop's id to ShopDeatileFra under the key "sid".
                bundle.putString("sid", menuBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ShopDeatileFra.class, bundle);
            }
        });
        llJuli.setOnClickListener(this);
        llXiaoliang.setOnClickListener(this);
        llHaoping.setOnClickListener(this);
        tvTall.setOnClickListener(this);
        tvLow.setOnClickListener(this);
        viewyinying.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping a header only opens the option panel and the overlay, records sort and relabels
        // the two options; it sends no request. Tapping tvTall or tvLow sets orderBy, closes the
        // panel and refreshes. Tapping the overlay closes the panel and leaves everything
        // unchanged.
        switch (v.getId()) {
            case R.id.llJuli:
                tvJuli.setTextColor(getResources().getColor(R.color.main_color));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.txt_66));
                tvHaoping.setTextColor(getResources().getColor(R.color.txt_66));
                sort = "0";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvTall.setText("由远及近");
                tvLow.setText("由近及远");
                tvLow.setVisibility(View.VISIBLE);
                break;
            case R.id.llXiaoliang:
                tvJuli.setTextColor(getResources().getColor(R.color.txt_66));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.main_color));
                tvHaoping.setTextColor(getResources().getColor(R.color.txt_66));
                sort = "1";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvTall.setText("由高到低");
                tvLow.setText("由低到高");
                tvLow.setVisibility(View.VISIBLE);
                break;
            case R.id.llHaoping:
                tvJuli.setTextColor(getResources().getColor(R.color.txt_66));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.txt_66));
                tvHaoping.setTextColor(getResources().getColor(R.color.main_color));
                sort = "2";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvTall.setText("好评优先");
                tvLow.setText("由低到高");
                // For sort "2" only tvTall stays visible, so this header offers a single option.
                tvLow.setVisibility(View.GONE);
                break;
            case R.id.tvLow:
                // tvLow maps sort "0", "1" and "2" to orderBy "1", "6" and "4", and shows ic_xiala
                // on the matching header.
                if (sort.equals("0")) {
                    imJuli.setImageResource(R.mipmap.ic_xiala);
                    distance = true;
                    orderBy = "1";
                    ToastUtil.show("距离为由近到远");
                } else if (sort.equals("1")) {
                    orderBy = "6";
                    imXiaoliang.setImageResource(R.mipmap.ic_xiala);

                } else if (sort.equals("2")) {
                    orderBy = "4";
                    imHaoping.setImageResource(R.mipmap.ic_xiala);

                }
                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                // autoRefresh goes through onRefresh, so the list is reloaded from page 1 with the
                // new orderBy rather than appended to.
                smart.autoRefresh();
                break;
            case R.id.tvTall:
                // tvTall maps sort "0", "1" and "2" to orderBy "2", "5" and "3", and shows
                // ic_shangla on the matching header.
                if (sort.equals("0")) {
                    imJuli.setImageResource(R.mipmap.ic_shangla);
                    distance = false;
                    orderBy = "2";
                    ToastUtil.show("距离为由远到近");
                } else if (sort.equals("1")) {
                    orderBy = "5";
                    imXiaoliang.setImageResource(R.mipmap.ic_shangla);
                } else if (sort.equals("2")) {
                    orderBy = "3";
                    imHaoping.setImageResource(R.mipmap.ic_shangla);
                }
                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                smart.autoRefresh();
                break;
            case R.id.viewyinying:
                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the request from the session uid, the stored coordinates, the id from the arguments,
     * orderBy and the current page, with a fixed page size of "10", and posts it as JSON to
     * Url.shopList. The page value is read when the request is built, so callers must update page
     * before calling.
     */
    private void shopList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        // When no coordinates are stored, lng and lat are sent as empty strings.
        params.put("lng", SharePrefUtil.getString(getContext(), "lng", ""));
        params.put("lat", SharePrefUtil.getString(getContext(), "lat", ""));
        params.put("scid", id);
        params.put("name", "");
        params.put("orderBy", orderBy);
        params.put("pageNo", page);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.shopList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Page 1 is never stepped back, so a failed refresh still leaves page at 1.
                if (page > 1) {
                    page--;
                }
                // smart is null once onDestroyView has unbound the views. Returning here avoids
                // touching released views when the response arrives late, while the page rollback
                // above still takes effect.
                if (smart == null) {
                    return;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (smart == null) {
                    return;
                }
                // totalPage changes only when the response carries a non-empty value. A
                // non-numeric value would make parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // returning 10 shops followed by page 2 returning 10 more leaves 20 items.
                if (page == 1) {
                    menuBeans.clear();
                }

                if (resultBean.dataList != null) {
                    menuBeans.addAll(resultBean.dataList);
                }


                // Shows the empty-state block instead of the list when the combined list is empty,
                // including after a refresh that returns no dataList at all.
                if (menuBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    ShopRecycle.setVisibility(View.GONE);
                } else {
                    ShopRecycle.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                // Called after the list has been changed in place, so the adapter redraws from the
                // shared menuBeans.
                shopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (smart == null) {
                    return;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the sort panel while the field is still bound, since unbind on the next line sets
        // it to null.
        llSort.setVisibility(View.GONE);
        // Setting the fields to null here is what the smart == null checks in the request
        // callbacks rely on.
        unbinder.unbind();
    }
}
