/*
 * Form page for saving a delivery address; a non-empty id argument switches it to editing an
 * existing entry. In edit mode it loads the member's full address list and copies the entry whose
 * id matches into the four fields. The OK button checks the trimmed inputs in order and stops at
 * the first failure with a toast. When all pass, it posts them with the id to the save endpoint,
 * broadcasts a type 1 MessageEvent and closes the page.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.StringUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增 / 编辑收货地址（参数 id，空为新增），保存后通知地址列表刷新
 */
public class AddAddressFragment extends TitleFragment implements View.OnClickListener {

    private EditText edit1;// 收货人
    private EditText edit2;// 手机号
    private EditText edit3;// 所在地区
    private EditText edit4;// 详细地址
    /**
     * Null or empty for a new address; sent unchanged in the save request either way.
     */
    private String id;

    @Override
    public String getTitleName() {
        // Reads the arguments directly, so the page must be opened with a bundle even for a new
        // address.
        return TextUtils.isEmpty(getArguments().getString("id")) ? "新增地址" : "编辑地址";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.addaddressfragment_layout, null);
        edit1 = view.findViewById(R.id.edit1);
        edit2 = view.findViewById(R.id.edit2);
        edit3 = view.findViewById(R.id.edit3);
        edit4 = view.findViewById(R.id.edit4);
        view.findViewById(R.id.okID).setOnClickListener(this);
        id = getArguments().getString("id");
        // Only editing needs a load; a new address starts with empty fields.
        if (!TextUtils.isEmpty(id)) {
            getAddress();
        }
        return view;
    }

    /**
     * 编辑时从地址列表中取出这一条填入
     */
    private void getAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.addressList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Scans every entry rather than stopping at a match; no match leaves the fields
                // empty, and if ids repeat, the last match wins.
                for (CuiDataListBean bean : cuiResultBean.dataList) {
                    // id is non-empty here because getAddress runs only in edit mode, so equals
                    // cannot throw.
                    if (id.equals(bean.id)) {
                        edit1.setText(bean.name);
                        edit2.setText(bean.phone);
                        edit3.setText(bean.district);
                        edit4.setText(bean.location);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Trimming first means input of only spaces counts as empty and is rejected below.
        String name = edit1.getText().toString().trim();
        String phone = edit2.getText().toString().trim();
        String district = edit3.getText().toString().trim();
        String location = edit4.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        // Format is checked only after presence, so an empty phone gets the more specific prompt.
        if (!StringUtilCui.isMobileNOCui(phone)) {
            ToastUtil.show("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(district)) {
            ToastUtil.show("请输入所在地区");
            return;
        }
        if (TextUtils.isEmpty(location)) {
            ToastUtil.show("请输入详细地址");
            return;
        }
        // One request serves both modes, differing only in the id value.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("id", id);
        params.put("name", name);
        params.put("phone", phone);
        params.put("district", district);
        params.put("location", location);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.editAddress, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // 地址列表收到 1 后刷新
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null, null, null, null, null));
                // Closes only after success; on error the form stays filled for another try.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
