/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. It also supports
 * deleting a single message or clearing them all. Pages of 10 are fetched from msgList, and each
 * page is appended to allList, which backs MessageAdapter. totalPage from the latest response
 * limits how far load-more can go. delMsgMe sends the deletion and updates allList locally only
 * after the server reports success.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.os.Bundle;
import android.util.Log;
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

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.adapter.MessageAdapter;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MessageFragment extends TitleFragment implements NaviRightListener {
    private static final String TAG = "MessageFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    /**
     * The single list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and it is never replaced.
     */
    private List<CuiDataListBean> allList;
    private MessageAdapter messageAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Both values start at 1, so load-more does nothing until a response has reported a larger
     * totalPage.
     */
    private int totalPage = 1;//总页数
    private int nowPageIndex = 1;//当前页码

    @Override
    public String getTitleName() {
        return "消息列表";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.messagefragment_layout, null);
        ButterKnife.bind(this, inflate);


        // The adapter is given this same list instance, so later clear, addAll and remove calls on
        // allList are what the RecyclerView displays.
        allList = new ArrayList<>();
        messageAdapter = new MessageAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(messageAdapter);


        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int po, View view, String msgId, String bindID) {
                switch (view.getId()) {
                    case R.id.delImage:
                        // Only taps on delImage delete a message; the row position po is passed
                        // through so the matching entry can be removed once the server succeeds.
                        delMsgMe(SPTool.getSessionValue("uid"), msgId, "1", po);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void del(int po, View view, String msgId, String bindID) {

            }
        });


        // Triggers the refresh animation; the onRefresh handler set next then loads page 1.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the request, so old rows disappear even
                // if the reload fails.
                allList.clear();
                messageAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }


        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                //未到最大页数时加载下一页
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");

                    // The load-more spinner is stopped right away, without waiting for the
                    // response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    //提示不能刷新了
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page both the refresh and load-more indicators are closed and no
                    // request is made.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }


            }
        });


        return inflate;
    }

    //获取消息列表 ====================================================================
    private void getDataList(String pageNo) {


        // The uid comes from the session store, and the page size is fixed at "10".
        Map<String, Object> params1 = new HashMap<>();

        params1.put("uid", SPTool.getSessionValue("uid"));
        params1.put("pageNo", pageNo);
        params1.put("pageSize", "10");


        OkHttpHelper.getInstance().post_json(getContext(),
                NetClassMethod.msgList, params1, new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean resultBean) {


                        // Stopping the refresh indicator happens first, before any check on the
                        // reply, so it also runs when dataList is null.
                        smartRefreshLayout.finishRefresh();


                        // A null dataList leaves the list, totalPage and the empty view untouched.
                        if (resultBean.dataList != null) {

                            // Visibility follows the size of the page just returned, not the size
                            // of allList.
                            if (resultBean.dataList.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLinView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataLinView.setVisibility(View.GONE);
                            }

                            //获取总页数
                            totalPage = resultBean.totalPage;

                            //下拉刷新时先清空集合再添加列表
                            if (nowPageIndex == 1) {
                                allList.clear();
                            }


                            allList.addAll(resultBean.dataList);
                            messageAdapter.notifyDataSetChanged();

                        }


                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                        // On error the list is hidden and the empty view shown; allList keeps
                        // whatever it held.
                        smartRefreshLayout.finishRefresh();
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);

                    }
                });


    }


    @Override
    public String rightText() {
        return "清空";
    }

    @Override
    public void onRightClicked(View view) {

        StyledDialog.init(mContext);

        // Only the second button, labelled confirm, triggers the deletion; the first button's
        // handler is empty.
        StyledDialog.buildIosAlert("", "\r是否清空?", new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

                // The bulk call sends empty msgIds with type "0" and position 0; only the type
                // decides the local update on success.
                delMsgMe(SPTool.getSessionValue("uid"), "", "0", 0);
            }
        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();

    }


    //删除消息======================================
    private void delMsgMe(String uid, String msgIds, String type, int po) {


        Map<String, Object> params1 = new HashMap<>();

        // The type argument is not sent, only uid and msgIds; it is used solely to choose how
        // allList changes after success.
        params1.put("uid", uid);
        params1.put("msgIds", msgIds);


        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.delMsg, params1, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean test) {


                switch (type) {
                    case "1":
                        // Type "1" removes the entry at the tapped position, so po must still
                        // match allList when the reply arrives.
                        allList.remove(po);
                        break;
                    case "0":
                        // Type "0" removes every element, leaving allList empty but still the same
                        // instance the adapter uses.
                        allList.removeAll(allList);
                        break;
                }

                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }


}
