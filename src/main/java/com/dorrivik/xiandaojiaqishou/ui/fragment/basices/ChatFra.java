/*
 * Shows one chat conversation and exchanges data with the rest of the app only through EventBus.
 * It posts sticky SendmessageBean requests: USERMESSAGE for a history page, SEND for a new message
 * and DELATE to clear the record. It receives MessageWrap events whose JSON is parsed into
 * SocketBean; command 21 carries a history page that goes in front of the messages already shown,
 * and command 11 carries one message that is appended. listBeans is the single list shared with
 * ChatAdapter, so each change to it is followed by notifyDataSetChanged. initView must run before
 * any event arrives, since it registers the subscriber and builds the adapter that handleData
 * updates.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.MessageWrap;
import com.dorrivik.xiandaojiaqishou.bean.SendmessageBean;
import com.dorrivik.xiandaojiaqishou.bean.SocketBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ChatAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.GsonUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFra extends TitleFragment implements View.OnClickListener, NaviRightListener {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Messages in display order; the same list object is handed to ChatAdapter, so it is changed
     * in place and never reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private ChatAdapter chatAdapter;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    private String nick;
    /**
     * Avatars start from the arguments, are replaced by the values in each server event, and are
     * copied onto locally shown sends.
     */
    private String selfAvatar;
    private String avatar;
    /**
     * Id of the other user: sent as fromUserId in history and delete requests and as the recipient
     * of sends.
     */
    private String fromuserId;

    @Override
    public String getTitleName() {
        return "名称";
    }

    Unbinder unbinder;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Last history page requested; pull-down refresh raises it by one until it reaches totalPage,
     * which each command 21 reply updates.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Scratch copy of listBeans that handleData uses to put a fetched page in front of the
     * existing messages.
     */
    private List<DataListBean> SPlistBeans = new ArrayList<>();
    /**
     * Built before the fragment is attached, so initView replaces it with one made from the real
     * context.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_kefu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must hold a non-null nick, otherwise nick.length() throws; a nick of 10
        // characters is shown as its first 8 plus an ellipsis.
        nick = getArguments().getString("nick");
        fromuserId = getArguments().getString("fromUserId");
        selfAvatar = getArguments().getString("selfAvatar");
        avatar = getArguments().getString("avatar");
        if (nick.length() > 8) {
            act.titleTv.setText(nick.substring(0, 8) + "...");
        } else {
            act.titleTv.setText(nick);
        }

        // initView runs on every onCreateView, but the registration lasts until onDestroy. The
        // guard avoids registering twice, which EventBus rejects. It comes before the request, so
        // the answer cannot arrive before this page listens.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Asks for page 1 of the history as soon as the page is built; the reply comes back as a
        // command 21 MessageWrap.
        SendmessageBean sendmessageBean = new SendmessageBean();
        sendmessageBean.type = "USERMESSAGE";
        sendmessageBean.pageNo = "1";
        sendmessageBean.fromUserId = fromuserId;
        EventBus.getDefault().postSticky(sendmessageBean);

        // Loading more at the bottom is turned off, so paging happens through pull-down refresh,
        // which fetches older history; onLoadMore only repeats the page 1 request.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "USERMESSAGE";
                sendmessageBean.pageNo = "1";
                sendmessageBean.fromUserId = fromuserId;
                EventBus.getDefault().postSticky(sendmessageBean);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, two pulls request pages 2 and 3; the third pull stops here
                // without a request and marks that there is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishRefresh();
                    return;
                }
                page++;
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "USERMESSAGE";
                sendmessageBean.pageNo = page + "";
                sendmessageBean.fromUserId = fromuserId;
                EventBus.getDefault().postSticky(sendmessageBean);
                refreshLayout.setNoMoreData(false);

            }
        });
        // Stacking from the end keeps the newest messages at the bottom when the list is shorter
        // than the screen.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setStackFromEnd(true);
        recycle.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatAdapter(getContext(),listBeans);
        recycle.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new ChatAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(String title) {


            }
        });
        tvFasong.setOnClickListener(this);
    }


    /**
     * Sticky delivery means the last MessageWrap posted before registration is still received, and
     * it runs on the main thread because views are touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(MessageWrap mMessageEvent) {
        // The subscription outlives the view: once onDestroyView has unbound and nulled recycle,
        // events are dropped here.
        if (recycle == null) return;

        // The snapshot is needed because listBeans is cleared below before the new page is written
        // into it.
        SPlistBeans.clear();
        SPlistBeans.addAll(listBeans);
        SocketBean date = GsonUtil.parseJsonWithGson(mMessageEvent.message, SocketBean.class);
        if (date.command.equals("21")) {
            // An empty totalPage keeps the previous value; a non-numeric one makes parseInt throw.
            if (!StringUtil.isEmpty(date.data.totalPage))
                totalPage = Integer.parseInt(date.data.totalPage);
            // 隐藏 刷新loading 控件
            smart.finishLoadMore();
            smart.finishRefresh();

            // Rebuilds the list as the fetched page followed by the snapshot: with 10 messages
            // shown and a page of 10 older ones, the result is those 10 then the original 10.
            listBeans.clear();
            if (date.data.dataList!=null)
                for (int i = 0; i < date.data.dataList.size(); i++) {
                    listBeans.add(date.data.dataList.get(i));
                }
            listBeans.addAll(SPlistBeans);
            avatar = date.data.avatar;
            selfAvatar = date.data.selfAvatar;
            // Every message, earlier ones included, takes the avatars from this reply.
            for (int i = 0; i < listBeans.size(); i++) {
                listBeans.get(i).avatar = date.data.avatar;
                listBeans.get(i).selfAvatar = date.data.selfAvatar;
            }
            linearLayoutManager.setStackFromEnd(false);
            recycle.setLayoutManager(linearLayoutManager);
            chatAdapter.notifyDataSetChanged();
        } else if (date.command.equals("11")) {
            DataListBean dataListBean = new DataListBean();
            avatar = date.data.avatar;
            selfAvatar = date.data.selfAvatar;
            dataListBean.chatDate = date.data.chatDate;
            dataListBean.content = date.data.content;
            dataListBean.createDate = date.data.createTime;
            dataListBean.fromId = date.data.fromId;
            dataListBean.id = date.data.id;
            dataListBean.msgType = date.data.msgType;
            dataListBean.toId = date.data.toId;
            dataListBean.avatar = date.data.avatar;
            dataListBean.selfAvatar = date.data.selfAvatar;
            listBeans.add(dataListBean);
            linearLayoutManager.setStackFromEnd(true);
            recycle.setLayoutManager(linearLayoutManager);
            chatAdapter.notifyDataSetChanged();
        }
        // Runs for both commands, and for any other command too, jumping to the last row.
        recycle.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the recycle check in handleData relies on.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView; events still arrive between onDestroyView and
        // here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Sending posts a SEND request and at once shows the message locally without waiting for
        // an answer; the local row has an empty id and empty dates.
        switch (v.getId()) {
            case R.id.tv_fasong://发送
                if (StringUtil.isEmpty(etContent.getText().toString())){
                    ToastUtil.show("请输入信息");
                    return;
                }
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "SEND";
                sendmessageBean.from = SPTool.getSessionValue("UID_SP");
                sendmessageBean.to = fromuserId;
                sendmessageBean.msgType = "0";
                sendmessageBean.content = etContent.getText().toString();
                EventBus.getDefault().postSticky(sendmessageBean);

                // The text is read from etContent again for the local row, so the field may only
                // be cleared after this point, as it is below.
                DataListBean dataListBean = new DataListBean();
                dataListBean.chatDate = "";
                dataListBean.content = etContent.getText().toString();
                dataListBean.createDate = "";
                dataListBean.fromId = SPTool.getSessionValue("UID_SP");
                dataListBean.id = "";
                dataListBean.msgType = "0";
                dataListBean.toId = fromuserId;
                // These avatars are whatever the last server event or the arguments supplied.
                dataListBean.avatar = avatar;
                dataListBean.selfAvatar = selfAvatar;

                listBeans.add(dataListBean);
                chatAdapter.notifyDataSetChanged();
                recycle.scrollToPosition(chatAdapter.getItemCount() - 1);
                etContent.setText("");
                break;
        }
    }

    @Override
    public String rightText() {
        return "删除记录";
    }

    @Override
    public void onRightClicked(View v) {
        // A confirm dialog guards the delete: only the right button posts a DELATE request with
        // both user ids, then empties the shown list without waiting for a reply.
        NormalDialog dialog = new NormalDialog(getContext(), "确认删除记录？", "取消", "确定", true);
        dialog.show();
        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
            @Override
            public void OnRightClick() {


                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "DELATE";
                sendmessageBean.fromUserId = fromuserId;
                sendmessageBean.userId = SPTool.getSessionValue("UID_SP");
                EventBus.getDefault().postSticky(sendmessageBean);

                listBeans.clear();
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnLeftClick() {

            }
        });
    }
}
