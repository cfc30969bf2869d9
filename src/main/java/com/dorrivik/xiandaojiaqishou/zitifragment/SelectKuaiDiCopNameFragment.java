/*
 * Shows a list of courier companies loaded from the server. When one is tapped, it sends the
 * chosen company's id, code and name on EventBus with type 3, then closes the host half a second
 * later. onCreateView builds the list, the adapter and the shared allList, then calls getDataList.
 * On success, getDataList appends the server's dataList into that same list and refreshes the
 * adapter. allList and the adapter must exist before the request starts, because the success
 * callback writes into them.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.KuaiDiCopNameAdapter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：选择快递公司
 */

public class SelectKuaiDiCopNameFragment extends TitleFragment {

    private static final String TAG = "SelectKuaiDiCopNameFrag";

    private RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter, so rows appear only by changing this list and then
     * calling notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    private KuaiDiCopNameAdapter kuaiDiCopNameAdapter;

    @Override
    public String getTitleName() {
        return "选择快递公司";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.selectkuaidicopnamefragment_layout, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        allList = new ArrayList<>();
        kuaiDiCopNameAdapter = new KuaiDiCopNameAdapter(getActivity(), allList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(kuaiDiCopNameAdapter);

        kuaiDiCopNameAdapter.setOnItemClickListener(new KuaiDiCopNameAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String id, String code, String name) {

                // The event carries type 3 plus the picked id, code and name; every other slot is
                // null.
                EventBus.getDefault().post(new MessageEvent(3, id, code, name, null, null, null, null, null, null, null, null, null));
                // The close is posted 500 ms after the event is sent, so the screen stays up
                // briefly after a tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.finishSelf();
                    }
                }, 500);
            }
        });

        getDataList();
        return view;
    }

    private void getDataList() {

        Map<String, Object> params = new HashMap<>();
        // The only request parameter is the session value stored under UID_SP.
        params.put("mid", SPTool.getSessionValue("UID_SP"));

        mOkHttpHelper.post_json(getContext(), CuiUrl.logisticsList, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // A failed request leaves allList as it is, so the list simply stays empty.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                // Results are appended without clearing first, so each call to getDataList adds to
                // the rows already shown.
                allList.addAll(resultBean.dataList);
                kuaiDiCopNameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
