/*
 * Shows a paged list of announcements that the user pulls down to reload and pulls up to extend.
 * onCreateView binds the views and calls initView, which wires the adapter, the item click and the
 * refresh listener, then starts the first load. Every load goes through announcementList, whose
 * callback updates the shared page, totalPage and listBeans fields and switches between the list
 * and the empty placeholder. onLoadMore advances page before its request, and a failed request
 * steps it back, so the next pull-up asks for the same page again.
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
import com.dorrivik.xiandaojiaqishou.ui.adapter.NoticeAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 公告列表
 */
public class NoticeFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows on screen; a page 1 result replaces its contents and later pages are appended.
     */
    private ArrayList<DataListBean> listBeans;
    private NoticeAdapter noticeAdapter;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    /**
     * Page count last reported by the server; until a response carries one it stays 1, so pulling
     * up only marks the list as having no more data.
     */
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "公告列表";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        listBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        xRecyclerView.setLayoutManager(layoutManager);
        noticeAdapter = new NoticeAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(new NoticeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                // firstPosition indexes listBeans, so the clicked row's url and title go to WebFra
                // under the keys "url" and "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", listBeans.get(firstPosition).url);
                bundle.putString("title", listBeans.get(firstPosition).title);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3 no request is sent and the footer is marked as
                // having no more data; with page 2, page becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    announcementList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 1 makes onSuccess clear the list, so a refresh replaces the
                // rows rather than appending to them.
                page = 1;
                announcementList();
                // Re-enables load-more after an earlier pull-up reached the last page.
                refreshLayout.setNoMoreData(false); //恢复上拉状态
            }
        });
        //首次加载
        refreshLayout.autoRefresh();
    }

    /**
     * Posts the current page request as JSON with the session user id, the page number and a fixed
     * page size of 10; the result arrives in the callbacks below.
     */
    private void announcementList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("pageNo", page);
        params.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.announcementList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Returns early when refreshLayout is null, such as when the reply arrives after
                // the view's bindings are gone, so no view is touched.
                if (refreshLayout == null) {
                    return;
                }
                // Both finish calls run because this callback may be answering either a refresh or
                // a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the page++ from onLoadMore so the failed page is retried on the next
                // pull-up; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // totalPage changes only when the response carries a non-empty value; otherwise
                // the previous count is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped so a refresh shows only fresh data; a null
                // dataList adds nothing.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // If the list is still empty after merging, the llNoData placeholder is shown
                // instead of the RecyclerView.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                noticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Same page rollback as onFailure, for responses the helper reports as errors.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
