package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.xiandaojiaqishou.AppConsts;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.MessageWrap;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.bean.SendmessageBean;
import com.dorrivik.xiandaojiaqishou.bean.SocketBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.adapter.MessageListAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ChatFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.MessageFra;
import com.dorrivik.xiandaojiaqishou.utils.GsonUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListFra extends CachableFrg implements View.OnClickListener {
    private static final String TAG = "MessageListFra";
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.tvcreateDate)
    TextView tvcreateDate;
    @BindView(R.id.tvmessageType)
    TextView tvmessageType;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    Unbinder unbinder;
    private int page = 1;
    private int totalPage = 1;
    private List<DataListBean> listBeans = new ArrayList<>();
    private MessageListAdapter messageAdapter;

    @Override
    protected int rootLayout() {
        return R.layout.fra_message;
    }

    @Override
    protected void initView() {
        llSystem.setOnClickListener(this);


        messageList();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page = page + 1;
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "load";
                sendmessageBean.pageNo = String.valueOf(page).trim();
                EventBus.getDefault().postSticky(sendmessageBean);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "load";
                sendmessageBean.pageNo = String.valueOf(page).trim();
                EventBus.getDefault().postSticky(sendmessageBean);
                refreshLayout.setNoMoreData(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        messageAdapter = new MessageListAdapter(getContext(), listBeans);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {

                AppConsts.liaotianduifangtouxiang = listBeans.get(firstPosition).avatar;
                Bundle bundle = new Bundle();
                bundle.putString("fromUserId", listBeans.get(firstPosition).userId);
                bundle.putString("nick", listBeans.get(firstPosition).nick);
                bundle.putString("avatar", listBeans.get(firstPosition).avatar);
                bundle.putString("selfAvatar", listBeans.get(firstPosition).selfAvatar);

                ActivitySwitcher.startFragment(getActivity(), ChatFra.class, bundle);
            }

            @Override
            public void OnDelateClickListener(int firstPosition) {
                // 先取出被删会话的对方 id，再从列表移除
                String fromUserId = listBeans.get(firstPosition).userId;
                listBeans.remove(firstPosition);
                messageAdapter.notifyDataSetChanged();

                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "DELATELIST";
                sendmessageBean.fromUserId = fromUserId;
                sendmessageBean.userId = SPTool.getSessionValue("UID_SP");

                EventBus.getDefault().postSticky(sendmessageBean);
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(MessageWrap mMessageEvent) {

        SocketBean date = GsonUtil.parseJsonWithGson(mMessageEvent.message, SocketBean.class);
        if (date.command.equals("20")) {
            AppConsts.liaotiantouxiang = date.data.selfAvatar;
            if (!StringUtil.isEmpty(date.data.totalPage)) {
                totalPage = Integer.parseInt(date.data.totalPage);
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            if (page == 1) {
                listBeans.clear();
                messageAdapter.notifyDataSetChanged();
            }
            if (date.data.dataList != null) {
                listBeans.addAll(date.data.dataList);
            }

            if (listBeans.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }

            messageAdapter.notifyDataSetChanged();
        }

        if (date.data.unreadCount.equals("0") && date.data.unreadMsgCount.equals("0")) {
            ((MainActivity) getActivity()).tvUnreadCount.setVisibility(View.GONE);
        } else {
            ((MainActivity) getActivity()).tvUnreadCount.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).tvUnreadCount.setText((Integer.parseInt(date.data.unreadCount) + Integer.parseInt(date.data.unreadMsgCount)) + "");

        }


        if (date.data.unreadMsgCount.equals("0")) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(date.data.unreadMsgCount + "");
        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_system:
                ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                break;
        }
    }

    // 取最新一条系统/平台消息显示在顶部
    private void messageList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("pageNo", page + "");
        params.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.messageList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList.size() == 0) {
                    tvtitle.setText("");
                    tvcreateDate.setText("");
                    tvmessageType.setText("暂无消息");
                } else {
                    tvcreateDate.setText(resultBean.dataList.get(0).createDate);
                    tvtitle.setText(resultBean.dataList.get(0).title);
                    if (resultBean.dataList.get(0).messageType.equals("1")) {
                        //平台
                        tvmessageType.setText("平台消息");
                    } else {
                        //系统
                        tvmessageType.setText("系统消息");
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
//        关闭 EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SendmessageBean sendmessageBean = new SendmessageBean();
        sendmessageBean.type = "load";
        sendmessageBean.pageNo = String.valueOf(page).trim();
        EventBus.getDefault().postSticky(sendmessageBean);


    }


}
