/*
 * Shows a keyword box and a search button. The button trims the input and rejects an empty keyword
 * with a toast. Otherwise it opens SearchResultFra, passing the keyword in a bundle. The title
 * comes from getTitleName, and the inflated layout is kept in rootView, a field declared by
 * TitleFragment.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

/**
 * 搜索：输入关键字，打开搜索结果
 */
public class SearchFra extends TitleFragment {
    private EditText etSearch;

    @Override
    public String getTitleName() {
        return "搜索";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search, container, false);
        etSearch = rootView.findViewById(R.id.etSearch);
        rootView.findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty: "  " becomes ""
                // and is rejected.
                String search = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.show("关键字不能为空");
                    return;
                }
                Bundle bundle = new Bundle();
                // The receiving fragment gets the keyword under the key "search", so both sides
                // must use the same key string.
                bundle.putString("search", search);
                ActivitySwitcher.startFragment(getActivity(), SearchResultFra.class, bundle);
            }
        });
        return rootView;
    }
}
