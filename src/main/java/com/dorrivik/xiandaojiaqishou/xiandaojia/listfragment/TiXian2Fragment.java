/*
 * Holds the bank-card withdrawal form, with three fields prefilled from SharePrefUtil under
 * bankUserName, bankAccount and bankName when the view is created. getBankInfo reads the three
 * fields back, returning either the joined values or a code for the first empty field. Its codes
 * "0", "1" and "2" do not overlap TiXian1Fragment's "3" and "4", so one caller can tell which form
 * and field was empty.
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

public class TiXian2Fragment extends Fragment {

    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;

    public static TiXian2Fragment newInstance() {
        return new TiXian2Fragment();
    }

    /**
     * Fields are checked in order, and the first empty one decides the result. A blank holder name
     * gives "0" even if the others are also blank, a blank account gives "1", and a blank bank
     * name gives "2". When all three are filled it returns "holder,account,bank", for example
     * "A,123,B". It must run after onCreateView, since the fields are null until bound.
     */
    public String getBankInfo(){
        String ed1 = clearEditText1.getText().toString();
        String ed2 = clearEditText2.getText().toString();
        String ed3 = clearEditText3.getText().toString();
        if (TextUtils.isEmpty(ed1)) return "0";
        if (TextUtils.isEmpty(ed2)) return "1";
        if (TextUtils.isEmpty(ed3)) return "2";
        return ed1+","+ ed2+","+ ed3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tixian2fragment_layout, null);
        // Binds before prefilling, because the three fields are only assigned by the bind call.
        ButterKnife.bind(this,view);
        clearEditText1.setText(SharePrefUtil.getString(getContext(),"bankUserName",""));
        clearEditText2.setText(SharePrefUtil.getString(getContext(),"bankAccount",""));
        clearEditText3.setText(SharePrefUtil.getString(getContext(),"bankName",""));
        return view;
    }
}
