/*
 * Holds the first withdrawal form, with a name field and an account field. Both are prefilled from
 * SharePrefUtil under the keys zfbName and zfbAccount when the view is created. A caller reads the
 * form back through getZhiFuBaoInfo, which returns either the joined values or a short code naming
 * the first empty field.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.utils.SharePrefUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class TiXian1Fragment extends Fragment {

    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;

    public static TiXian1Fragment newInstance() {
        return new TiXian1Fragment();
    }

    /**
     * Works only after onCreateView has bound the fields. Returns "3" if the first field is empty
     * and "4" if only the second is empty, so two empty fields give "3". Otherwise it returns
     * "name,account", for example "A,B". Commas inside a value are not escaped.
     */
    public String getZhiFuBaoInfo(){
        String ed1 = clearEditText1.getText().toString();
        String ed2 = clearEditText2.getText().toString();
        if (TextUtils.isEmpty(ed1)) return "3";
        if (TextUtils.isEmpty(ed2)) return "4";
        return ed1+","+ ed2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tixian1fragment_layout, null);
        // Binding must come before the setText calls because the fields are null until ButterKnife
        // assigns them.
        ButterKnife.bind(this,view);
        clearEditText1.setText(SharePrefUtil.getString(getContext(),"zfbName",""));
        clearEditText2.setText(SharePrefUtil.getString(getContext(),"zfbAccount",""));
        return view;
    }
}
