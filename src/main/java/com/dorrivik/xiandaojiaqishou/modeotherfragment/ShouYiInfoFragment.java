/*
 * Shows a paged list of the member's earnings records, filtered by earnings type and date range,
 * inside a pull-to-refresh list. Every change of filter calls autoRefresh, which leads to
 * onRefresh and then to getDataList for page 1. Load-more requests the next page until
 * nowPageIndex reaches the totalPage reported by the server. The response callbacks share
 * nowPageIndex, totalPage and allList with those listeners. allList is the same list object the
 * adapter draws from, so each change to it is followed by notifyDataSetChanged.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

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

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.ShouYiInfoListAdapter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
* 收益信息界面
* */
public class ShouYiInfoFragment extends TitleFragment implements View.OnClickListener {
    private static final String TAG = "ShouYiInfoFragment";

    /**
     * Set from each successful response. It starts at 1, so load-more does nothing until the first
     * page has arrived.
     */
    private int totalPage = 1; //总共多少页
    /**
     * Page sent with the next request. onRefresh resets it to 1, load-more raises it, and a failed
     * later page lowers it again.
     */
    private int nowPageIndex = 1;  //当前第几页

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ShouYiInfoListAdapter shouYiInfoListAdapter;
    private List<CuiDataListBean> allList;

    /**
     * Sent as-is. The empty string is the "all types" choice in the type popup.
     */
    private String dealType = "";  //收益类型（1团员收益2社区自提订单收益 3店铺收益）
    /**
     * beginTime and endTime stay empty until a range is confirmed in the time dialog, even though
     * the label shows a default three-month range.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Chooses which word set the type popup shows. "0" gives the earnings-type list.
     */
    private String state = "0"; //类型状态  0 收益类型列表

    private LinearLayout noDataLinView;

    private TextView selectType;  //类型   全部类型  团员收益  社区自提订单收益  店铺收益
    private TextView selectTime;  //时间   年/月/日 ~ 年/月/日

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with container's context, so container must be non-null here.
        View inflate = View.inflate(container.getContext(), R.layout.shouyiinfofragment_layout_cui, null);
        act.hindNaviBar();
        ImageView finishBack = inflate.findViewById(R.id.finishBack);
        selectType = inflate.findViewById(R.id.selectType);
        selectTime = inflate.findViewById(R.id.selectTime);
        smartRefreshLayout = inflate.findViewById(R.id.smartRefreshLayout);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        noDataLinView = inflate.findViewById(R.id.noDataLinView);
        finishBack.setOnClickListener(this);
        selectType.setOnClickListener(this);
        selectTime.setOnClickListener(this);
        //  时间格式化
        long now = System.currentTimeMillis();//当前时间毫秒数
        Date date = new Date();
        date.setTime(now);
        //数字型的日期格式
        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("格式化后的时间------->" + simpleDateFormats.format(date));
        Log.i(TAG, "格式化后的时间------->" + simpleDateFormats.format(date));
        // 以下为获取前三个月的日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();//获得一个日历的实例
        int monthOffset = -3;
        // Calendar.add clamps the day when the target month is shorter, so day 31 moved back three
        // months into a 30-day month becomes day 30.
        c.add(Calendar.MONTH, monthOffset);//在日历的月份上增加月份
        // dayFirst is only logged. It is not stored in beginTime.
        String dayFirst = simpleDateFormat.format(c.getTime()) + " 00:00:00";
        System.out.println("输出的结果---->>>>" + dayFirst);
        Log.i(TAG, "输出的结果---->>>>" + dayFirst);
        // substring(0, 10) keeps only the "yyyy-MM-dd" part of the "yyyy-MM-dd HH:mm:ss" string,
        // so both ends of the label use the same date format.
        selectTime.setText(simpleDateFormat.format(c.getTime()) + " ~ " + simpleDateFormats.format(date).substring(0, 10) + "  ");

        allList = new ArrayList<>();
        // The adapter keeps this allList instance, so allList is only cleared and refilled, never
        // reassigned.
        shouYiInfoListAdapter = new ShouYiInfoListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(shouYiInfoListAdapter);
        smartRefreshLayout.autoRefresh();   //自动进入刷新模式 不需要自己下拉刷新

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows are cleared and redrawn before the request, so rows from the
                // previous filter do not stay visible while the new page loads.
                allList.clear();
                shouYiInfoListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(dealType, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A new page is only requested while below totalPage. With totalPage 3, load-more
                // asks for pages 2 and 3 and then only closes the footer.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(dealType, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page, both the refresh and load-more indicators are closed, so
                    // neither keeps spinning.
                    smartRefreshLayout.finishRefresh(2000, true);   //传入true表示刷新成功，false表示刷新失败
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        return inflate;
    }

    /*
     * 获取收益明细列表
     * */
    private void getDataList(String worksType, String beginT, String endT, String pageNo) {
        // The member id comes from the session store, and pageSize is fixed at 10, so totalPage
        // counts pages of 10 rows.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("dealType", worksType);
        params.put("beginTime", beginT);
        params.put("endTime", endT);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.dealList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // The refresh indicator is closed before the null check, so it stops even when
                // dataList is null.
                smartRefreshLayout.finishRefresh();

                // A null dataList leaves the list, the views and totalPage untouched. An empty first
                // page switches to the no-data view.
                if (cuiResultBean.dataList != null) {
                    if (nowPageIndex == 1 && cuiResultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = cuiResultBean.totalPage;//获取总页数
                    // Page 1 replaces the rows and later pages append to them. Clearing again here
                    // also drops any rows added after onRefresh's own clear.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    shouYiInfoListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Stepping back lets the next load-more ask for the same page. If page 3 fails,
                // the index returns to 2, and the next load-more requests 3 again.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // An error shows the no-data view only when no rows are loaded. A failed later page
                // steps the index back so it is requested again.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
                // The refresh indicator is closed on error too, so a failed request does not leave
                // it spinning.
                smartRefreshLayout.finishRefresh();
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*
     * 获取收益类型集合
     * */
    private void getShouYiType() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), CuiUrl.memberEarningsTypeList, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {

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
    public void onClick(View v) {
        // Routes the back button, the date-range label and the type label, whose listeners were
        // set in onCreateView.
        switch (v.getId()) {
            case R.id.finishBack:  //返回键
                act.finishSelf();
                break;
            case R.id.selectTime:  //时间选择器
                TimeChooseDialogFra timeChooseDialogFra = new TimeChooseDialogFra();
                timeChooseDialogFra.setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String startTime, String endTimes) {
                        // If either end is empty the label shows the placeholder. Both values are
                        // still stored, and the list reloads from page 1 with them.
                        if (StringUtil.isEmpty(startTime) || StringUtil.isEmpty(endTimes)) {
                            selectTime.setText("年/月/日" + " ~ " + "年/月/日");
                        } else {
                            selectTime.setText(startTime + " 至 " + endTimes + " ");
                        }
                        Log.i(TAG, "onConform: " + startTime + "-----" + endTimes);
                        beginTime = startTime;
                        endTime = endTimes;
                        smartRefreshLayout.autoRefresh();
                    }
                });
                // The dialog is shown through the activity's fragment manager under the tag
                // "Menu".
                timeChooseDialogFra.show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.selectType: //类型弹窗
                String[] words;
                if (state.equals("0")) {
                    //列表里面所有的等级标识
                    words = new String[]{"全部类型", "团员收益", "社区自提订单收益", "店铺收益"};
                } else {
                    //列表里面不同状态的标识
                    words = new String[]{"上架", "删除", "编辑"};
                }
                //图标数组（不需要图标，传空数组）
                int[] icons = new int[]{};
                // The popup is attached to the tapped label without a shadow. Its positions 0 to 3
                // map to dealType "", "1", "2" and "3", matching the field's comment.
                new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .atView(v)
                        .asAttachList(words, icons,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        switch (position) {
                                            case 0:
                                                selectType.setText("全部类型");
                                                dealType = "";
                                                // Each choice reloads through autoRefresh, so the
                                                // list is cleared and page 1 is requested with the
                                                // new dealType.
                                                smartRefreshLayout.autoRefresh();
                                                break;
                                            case 1:
                                                selectType.setText("团员收益");
                                                dealType = "1";
                                                smartRefreshLayout.autoRefresh();
                                                break;
                                            case 2:
                                                selectType.setText("社区自提订单收益");
                                                dealType = "2";
                                                smartRefreshLayout.autoRefresh();
                                                break;
                                            case 3:
                                                selectType.setText("店铺收益");
                                                dealType = "3";
                                                smartRefreshLayout.autoRefresh();
                                                break;
                                        }
                                    }
                                })
                        .show();
                break;

        }
    }
}
