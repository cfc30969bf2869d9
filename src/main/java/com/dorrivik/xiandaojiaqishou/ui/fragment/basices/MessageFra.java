/*
 * Shows the member's messages as a paged list with pull-to-refresh and load-more. The refresh
 * layout drives paging: refresh resets page to 1, load-more advances it until totalPage, and both
 * call messageList(). The callback of messageList() replaces or extends listBeans and redraws the
 * adapter. The first load comes from autoRefresh() in initView, which goes through the same
 * refresh path. page, totalPage and listBeans are shared between the listeners, the network
 * callback and the adapter.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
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

/**
 * 系统消息列表（平台消息 / 系统消息）
 */
public class MessageFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Returned by ButterKnife.bind; onDestroyView releases it, which sets the bound view fields
     * back to null.
     */
    Unbinder unbinder;
    /**
     * Backing list of the adapter; it is cleared only when page 1 arrives.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private SystemMessageAdapter adapter;
    /**
     * 1-based number of the last requested page. It is rolled back on failure so that the next
     * load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Updated from the server's totalPage on each successful response. Because it starts at 1,
     * load-more only marks "no more data" until a response raises it.
     */
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "系统消息";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_system_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SystemMessageAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3, pages 2 and 3 are fetched. The next pull at page
                // 3 only marks no more data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    messageList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and re-enables load-more, so onSuccess
                // replaces the list rather than appending to it.
                page = 1;
                messageList();
                refreshLayout.setNoMoreData(false);
            }
        });
        //首次加载
        refreshLayout.autoRefresh();
    }

    private void messageList() {
        Map<String, Object> params = new HashMap<>();
        // mid is the member id from the session store. pageSize is fixed at 10 and sent as a
        // string, like pageNo.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("pageNo", page + "");
        params.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.messageList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore so that a retry fetches the same page;
                // page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                // The request can finish after onDestroyView has unbound the views and set
                // refreshLayout to null; in that case only the page rollback applies.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // totalPage changes only when the server sends a non-empty value, and parseInt
                // expects a plain integer string.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // 第一页替换列表，之后的页追加
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state view depends on the whole accumulated list, not just the latest
                // page.
                llNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is what the null checks in the callbacks
        // test for.
        unbinder.unbind();
    }

    /**
     * 一条消息：类型、标题、内容、时间
     */
    class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DataListBean bean = listBeans.get(position);
            // messageType "1" is labelled as a platform message; every other value, including
            // null, is labelled as a system message.
            holder.tvmessageType.setText("1".equals(bean.messageType) ? "平台消息" : "系统消息");
            holder.tvtitle.setText(bean.title);
            holder.tvContent.setText(bean.content);
            holder.tvcreateDate.setText(bean.createDate);
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvmessageType;
            TextView tvtitle;
            TextView tvContent;
            TextView tvcreateDate;

            ViewHolder(View view) {
                super(view);
                tvmessageType = view.findViewById(R.id.tvmessageType);
                tvtitle = view.findViewById(R.id.tvtitle);
                tvContent = view.findViewById(R.id.tvContent);
                tvcreateDate = view.findViewById(R.id.tvcreateDate);
            }
        }
    }
}
