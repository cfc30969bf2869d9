/*
 * Searches pickup points by community name and lets the user choose one. The search button checks
 * the trimmed keyword and calls communityList, which posts a JSON request. On success,
 * communityList refills the list field with the returned dataList and refreshes the ChoiceAdapter
 * built over that same list. Tapping a row hands the chosen item, with act, to ChoiceFra.choose.
 * Because the adapter and the callback share one list instance, the list is cleared and refilled
 * in place rather than reassigned.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ChoiceAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 查询团长：按小区名搜索所有城市的自提点
 */
public class SelectstoreFra extends TitleFragment {
    private EditText etSearch;
    private ChoiceAdapter adapter;
    /**
     * Final because the adapter keeps this same reference. Change its contents in place and then
     * call notifyDataSetChanged, or the adapter will show stale rows.
     */
    private final List<DataListBean> list = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "查询团长";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_selectstore, container, false);
        etSearch = rootView.findViewById(R.id.etSearch);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChoiceAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        // 选中的团长和 ChoiceFra 的行一样返回（结果码 1）
        adapter.setOnItemClickListener(new ChoiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // position indexes the same list the adapter draws, so it matches the tapped row
                // as long as each list change is followed by a notify.
                ChoiceFra.choose(act, list.get(position));
            }
        });
        rootView.findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and sends no request.
                if (etSearch.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("关键字不能为空");
                    return;
                }
                communityList(etSearch.getText().toString().trim());
            }
        });
        return rootView;
    }

    /**
     * Requests one page of up to 100 results (pageNo 1, pageSize "100") and never asks for further
     * pages, so any matches past the first 100 are not shown.
     */
    private void communityList(String name) {
        Map<String, Object> params = new HashMap<>();
        // The member id is read from the session store under "UID_SP".
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        // The city is sent as an empty string; the class comment describes this search as covering
        // every city.
        params.put("city", "");
        params.put("name", name);
        params.put("pageNo", 1);
        params.put("pageSize", "100");
        mOkHttpHelper.post_json(getContext(), Url.communityList, params, new SpotsCallBack<ResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing before adding makes each search replace the previous results instead of
                // appending to them. A null dataList leaves the list empty, which triggers the
                // not-found toast.
                list.clear();
                if (resultBean.dataList != null) {
                    list.addAll(resultBean.dataList);
                }
                if (list.isEmpty()) {
                    ToastUtil.show("没有找到相关团长");
                }
                adapter.notifyDataSetChanged();
            }

            // On error the list is left untouched, so the previous search's rows stay on screen.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
