/*
 * Lists the signed-in user's saved shipping addresses from the server in a RecyclerView. Each row
 * lets the user pick, set as default, edit, delete, or pin and unpin an address. The adapter
 * shares the allList instance, and getDataList refills that same list in place. Each change
 * request (default, pin, delete) calls getDataList on success, so the rows are rebuilt from the
 * server. A MessageEvent of type 1 also triggers a reload, and the EventBus subscription runs from
 * onCreateView to onDestroyView. Every request sends the session value stored under "UID_SP" as
 * "mid".
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.MyAddressAdapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressFragment extends TitleFragment implements View.OnClickListener {

    private RecyclerView recyclerView;

    private MyAddressAdapter myAddressAdapter;

    /**
     * Backing list handed to myAddressAdapter. getDataList clears and refills it rather than
     * replacing it, so the adapter keeps reading the same instance that item clicks index by
     * position.
     */
    private List<CuiDataListBean> allList;

    /**
     * Arguments for AddAddressFragment, reused on every launch. Its "id" key is overwritten before
     * each start: a row id when editing, an empty string when adding.
     */
    private Bundle bundle;

    private static final String TAG = "MyAddressFragment";

    /**
     * Delivered on the posting thread. Type 1 reloads the address list, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 1) {
            getDataList();
        }
    }

    @Override
    public String getTitleName() {
        return "收货地址";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context and no parent, so container must be non-null here.
        View view = View.inflate(container.getContext(), R.layout.myaddressfragment_layout, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        TextView okID = view.findViewById(R.id.okID);
        okID.setOnClickListener(this);

        // The guard keeps a recreated view from registering a second time, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Log.e(TAG, "onCreateView:  http 用户的ID" + SPTool.getSessionValue("UID_SP"));

        allList = new ArrayList<>();
        // The adapter receives this exact list object, so later in-place changes followed by
        // notifyDataSetChanged are enough to refresh the rows.
        myAddressAdapter = new MyAddressAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myAddressAdapter);
        myAddressAdapter.setOnItemClickListener(new MyAddressAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String id) {
                switch (view.getId()) {
                    case R.id.llView:
                        // Picking a row returns it to the launching activity with result code 1
                        // and the extras id, name, phone, district and location, then closes that
                        // activity.
                        Intent intent = new Intent();
                        intent.putExtra("id", (allList.get(position).id));
                        intent.putExtra("name", (allList.get(position).name));
                        intent.putExtra("phone", (allList.get(position).phone));
                        intent.putExtra("district", (allList.get(position).district));
                        intent.putExtra("location", (allList.get(position).location));
                        act.setResult(1, intent);
                        act.finishSelf();
                        break;
                    case R.id.moRenView:
                        morenMethod(id);

                        break;

                    case R.id.tvEdit:
                        // Puts the row id into the shared bundle before opening
                        // AddAddressFragment; the add button puts an empty string there instead.
                        bundle.putString("id", id);
                        ActivitySwitcher.startFragment(getActivity(), AddAddressFragment.class, bundle);
                        break;

                    case R.id.tvDel:

                        // Deletion waits for confirmation. onSecond (the "确定" button) sends the
                        // delete request, and onFirst does nothing.
                        StyledDialog.init(mContext);
                        StyledDialog.buildIosAlert("", "\r是否删除?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                delAddressId(position, id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();

                        break;
                    case R.id.tvDing:
                        // Inverts the row's pin state. A stick of "1" sends "0"; any other value
                        // sends "1". For example, a row with stick "0" sends a request with "1".
                        if (allList.get(position).stick.equals("1")) {
                            stickAddressMethod("0", id);
                        } else {
                            stickAddressMethod("1", id);
                        }

                        break;
                }
            }
        });
        // Starts the first load, and rows appear when the callback fills allList. The bundle is
        // created next, before any click can reach it.
        getDataList();
        bundle = new Bundle();

        return view;
    }

    /**
     * 1：顶置 0：取消顶置,
     *
     * @param stick
     * @param id
     */
    private void stickAddressMethod(String stick, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("id", id);
        map.put("stick", stick);
        mOkHttpHelper.post_json(getContext(), CuiUrl.stickAddress, map, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                getDataList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 默认接口
     *
     * @param id
     */
    private void morenMethod(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), CuiUrl.defaultAddress, map, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {

                getDataList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 删除地址
     *
     * @param position 集合下标
     * @param ids      列表id
     */
    private void delAddressId(int position, String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("ids", ids);
        mOkHttpHelper.post_json(getContext(), CuiUrl.deleteAddress, map, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {

                // Reloads the list from the server so the shown rows match what remains.
                getDataList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Uses the OkHttpHelper singleton with a SpotsCallBack bound to the activity. On success with
     * a non-null dataList, it hides the RecyclerView for zero items and shows it otherwise, then
     * replaces allList's contents and notifies the adapter. A null dataList leaves the view
     * untouched. An error hides the RecyclerView but keeps the old rows in allList.
     */
    private void getDataList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.addressList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                if (cuiResultBean.dataList != null) {
                    if (cuiResultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    allList.clear();
                    allList.addAll(cuiResultBean.dataList);
                    myAddressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Ends the subscription taken in onCreateView, so type 1 events stop triggering reloads
        // once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The add button clears the id so AddAddressFragment is opened with an empty one.
            case R.id.okID:
                bundle.putString("id", "");
                ActivitySwitcher.startFragment(getActivity(), AddAddressFragment.class, bundle);
                break;
        }
    }
}
