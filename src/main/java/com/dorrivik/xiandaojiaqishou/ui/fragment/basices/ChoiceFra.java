/*
 * Lists communities for a city, ten per page, and returns the one the user picks to the calling
 * activity. initView loads the saved city and starts a refresh; onRefresh and onLoadMore set page
 * and call communityList, whose reply replaces or extends listBeans, the list shared with
 * ChoiceAdapter. A tapped row, or a pick made in SelectstoreFra, is sent back with result code 1
 * and the activity finishes, while a city picker result changes the city and reloads from page 1.
 * A failed request rolls page back so the next load asks for the same page again.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.content.Intent;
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
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ChoiceAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.SharePrefUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChoiceFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ChoiceAdapter choiceAdapter;
    Unbinder unbinder;
    /**
     * City sent with each request; it starts as the saved city and is replaced by the picker's
     * choice.
     */
    private String site;
    /**
     * Page last requested; raised before a load-more request and lowered again by
     * onCommunityListFailed if that request fails.
     */
    private int page = 1;
    private int totalPage = 1;
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "选择团长";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Without a saved city, the fallback literal is both shown and sent as the city in
        // requests.
        tvSite.setText(SharePrefUtil.getString(getContext(), "city", "定位失败"));
        site = SharePrefUtil.getString(getContext(), "city", "定位失败");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        xRecyclerView.setLayoutManager(layoutManager);
        choiceAdapter = new ChoiceAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(choiceAdapter);
        choiceAdapter.setOnItemClickListener(new ChoiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                // The adapter reports a position in listBeans, the same list it renders.
                choose(act, listBeans.get(firstPosition));
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No request goes past the last page: with totalPage 2 and page 2 loaded, a
                // further pull only marks that there is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                communityList(site);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Resetting to 1 before the request makes the reply replace the list instead of
                // adding to it.
                page = 1;
                communityList(site);
                refreshLayout.setNoMoreData(false);
            }
        });
        // Starts the refresh animation and triggers onRefresh, which makes the first request.
        refreshLayout.autoRefresh();


        tvSelect.setOnClickListener(this);
        tvSite.setOnClickListener(this);
    }

    /**
     * Returns result code 1 with the id, name, phone, district, location and headurl
     * of the tapped row (here or in SelectstoreFra), then the activity closes.
     */
    static void choose(NaviActivity act, DataListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("id", bean.id);
        intent.putExtra("name", bean.communityName);
        intent.putExtra("phone", bean.mobile);
        intent.putExtra("district", bean.district);
        intent.putExtra("location", bean.location);
        intent.putExtra("headurl", bean.headurl);
        act.setResult(1, intent);
        act.finishSelf();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles the city picker started from tvSite (request 666, result 888) and a community
        // picked in SelectstoreFra (request 777, result 1), which is returned as a tapped row is;
        // other results are ignored.
        if (resultCode == 888 && requestCode == 666) {
            // Expects the picker to return data holding cityStr; the new city is reloaded from
            // page 1 through autoRefresh.
            String cityStr = data.getStringExtra("cityStr");
            tvSite.setText(cityStr);
            site = cityStr;
            refreshLayout.autoRefresh();
        } else if (resultCode == 1 && requestCode == 777) {
            act.setResult(1, data);
            act.finishSelf();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelect://查询
                ActivitySwitcher.startFrgForResult(act, SelectstoreFra.class, 777);
                break;
            case R.id.tvSite:
                Bundle bundle = new Bundle();
                bundle.putString("flag", "0");
                bundle.putString("lat", SharePrefUtil.getString(getContext(), "lat", ""));
                bundle.putString("lng", SharePrefUtil.getString(getContext(), "lng", ""));
                bundle.putString("site", tvSite.getText().toString());
                bundle.putString("city", SharePrefUtil.getString(getContext(), "city", "定位失败"));// 当前城市
                ActivitySwitcher.startFrgForResultBun(act, CitySelectFra.class, 666, bundle);
                break;
        }
    }


    /**
     * lng and lat are inherited fields, not set in this class; mid is the session user id.
     */
    private void communityList(String city) {

        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("city", city);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("pageNo", page);
        params.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.communityList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onCommunityListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The reply can arrive after onDestroyView has nulled the views, and it is dropped
                // in that case.
                if (refreshLayout == null) {
                    return;
                }
                // An empty totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                // 隐藏 刷新loading 控件
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list and later pages append: with 10 rows shown, page 2 with
                // 10 more gives 20.
                if (page == 1)
                    listBeans.clear();
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                // The empty-state view takes the list's place when no rows remain, and the list
                // comes back once rows arrive.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                choiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                onCommunityListFailed();
            }
        });

    }


    /**
     * Undoes the raise made by onLoadMore: if page 3 fails, page goes back to 2, so the next pull
     * asks for 3 again; page 1 is never lowered. The rollback comes before the view check, so the
     * counter stays right even when the view is gone.
     */
    private void onCommunityListFailed() {
        if (page > 1) {
            page--;
        }
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls refreshLayout, which the reply and failure handlers test before touching
        // views.
        unbinder.unbind();
    }

}
