/*
 * Lets the user pick a place. On open it lists the device's last known location, and the search
 * button replaces the list with up to ten places matched by the platform Geocoder. show() rebuilds
 * llResult as one tappable row per Address, and choose() turns the tapped Address into string
 * extras and closes the activity with result code 1. name(), line() and nz() build display text
 * from whichever Address fields are present, treating null as an empty string.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.LocationUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择地址：当前位置或按名称查找的地点（系统定位和地理编码），选中后把地点返回给上一页（结果码 1）
 */
public class MapSelectedAddressFra extends TitleFragment {
    private EditText etSearch;
    /**
     * Container of result rows; show() clears it each time, so it only ever holds the latest list.
     */
    private LinearLayout llResult;

    @Override
    public String getTitleName() {
        return "选择地址";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_map_selected_address, container, false);
        etSearch = rootView.findViewById(R.id.etSearch);
        llResult = rootView.findViewById(R.id.llResult);
        rootView.findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so a query of only spaces counts as empty in
                // search().
                search(etSearch.getText().toString().trim());
            }
        });
        // 当前位置
        List<Address> list = new ArrayList<>();
        // With no last known location the list stays empty, and show() just clears the container.
        Location location = LocationUtil.lastLocation(getContext());
        if (location != null) {
            Address address = LocationUtil.address(getContext(), location.getLatitude(), location.getLongitude());
            // 地理编码没有结果时仍给出当前位置的经纬度
            if (address == null) {
                // With feature name 当前位置 that label becomes the row title. A new Address has no
                // address lines, so line() falls back to the joined area fields, all null here,
                // and the second line is empty.
                address = new Address(Locale.CHINA);
                address.setFeatureName("当前位置");
                address.setLatitude(location.getLatitude());
                address.setLongitude(location.getLongitude());
            }
            list.add(address);
        }
        show(list);
        return rootView;
    }

    private void search(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入地址");
            return;
        }
        List<Address> list = new ArrayList<>();
        try {
            // Asks for at most 10 matches. The call can throw, for example when the geocoding
            // service is unavailable, and can return an empty list.
            list = new Geocoder(getContext(), Locale.CHINA).getFromLocationName(name, 10);
        } catch (Exception e) {
            // 地理编码不可用时没有结果
        }
        // A null or empty result shows a toast and still reaches show() with an empty list, so the
        // previous rows are cleared rather than kept.
        if (list == null || list.isEmpty()) {
            ToastUtil.show("没有找到该地址");
            list = new ArrayList<>();
        }
        show(list);
    }

    private void show(List<Address> list) {
        llResult.removeAllViews();
        for (final Address address : list) {
            // item_address must have a TextView as its root, because the inflated view is cast
            // directly.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_address, llResult, false);
            // The row shows the title on its first line and the address line on its second.
            row.setText(name(address) + "\n" + line(address));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // address is final so that each row's listener keeps its own Address.
                    choose(address);
                }
            });
            llResult.addView(row);
        }
    }

    private void choose(Address address) {
        Intent data = new Intent();
        data.putExtra("poiName", name(address));
        data.putExtra("province", address.getAdminArea());
        data.putExtra("city", address.getLocality());
        data.putExtra("town", address.getSubLocality());
        // Joins the three area names and drops nulls; for example admin area 广东省, locality 深圳市 and
        // a null sub-locality give 广东省深圳市. The separate province, city and town extras pass nulls
        // through unchanged.
        data.putExtra("province_city_town", nz(address.getAdminArea()) + nz(address.getLocality()) + nz(address.getSubLocality()));
        // Coordinates go out as strings via String.valueOf; for example 22.5 becomes "22.5".
        data.putExtra("lat", String.valueOf(address.getLatitude()));
        data.putExtra("lng", String.valueOf(address.getLongitude()));
        data.putExtra("address", line(address));
        // The caller checks result code 1 before it reads these extras.
        act.setResult(1, data);
        act.finishSelf();
    }

    private static String name(Address address) {
        // The feature name wins when present. Otherwise the title is the sub-locality plus the
        // street, either of which may be missing, so the title can end up as an empty string.
        if (address.getFeatureName() != null) {
            return address.getFeatureName();
        }
        return nz(address.getSubLocality()) + nz(address.getThoroughfare());
    }

    private static String line(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0)
                : nz(address.getAdminArea()) + nz(address.getLocality()) + nz(address.getSubLocality()) + nz(address.getThoroughfare());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
