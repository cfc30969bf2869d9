/*
 * Shows the city passed in the "city" argument above a flat list of every city name read from the
 * bundled provincecui.json, and hands the chosen one back to the host activity. Tapping the
 * current-city label and tapping a list row both end in back(). back() puts the name in the result
 * intent and closes the activity, so the caller reads it in onActivityResult under result code
 * 888.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.GetJsonDataUtil;
import com.dorrivik.xiandaojiaqishou.cuihttp.JsonBean;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：当前定位城市和全部城市（assets/provincecui.json），选中的城市以结果码 888、cityStr 返回
 */
public class CitySelectFra extends TitleFragment {
    /**
     * Flattened city names, province by province and city by city within each. The adapter shows
     * this list, and item positions index straight into it.
     */
    private final List<String> cities = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "选择城市";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_city_select, container, false);
        TextView tvCity = rootView.findViewById(R.id.tvCity);
        ListView listView = rootView.findViewById(R.id.listView);
        // The arguments must carry "city"; the label shows whatever string was passed, including
        // the location-failure text.
        final String city = getArguments().getString("city");
        tvCity.setText("当前城市：" + city);
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed location arrives as the literal 定位失败, so tapping the label then does
                // nothing instead of returning that text as a city.
                if (!"定位失败".equals(city)) {
                    back(city);
                }
            }
        });
        // Gson parses the whole asset as a JSON array of provinces; each JsonBean holds its
        // cities, and only their names are kept.
        List<JsonBean> provinces = new Gson().fromJson(new GetJsonDataUtil().getJson(getContext(), "provincecui.json"),
                new TypeToken<List<JsonBean>>() {
                }.getType());
        for (JsonBean province : provinces) {
            for (JsonBean.CityBean c : province.getCityList()) {
                cities.add(c.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                back(cities.get(position));
            }
        });
        return rootView;
    }

    private void back(String cityStr) {
        Intent intent = new Intent();
        intent.putExtra("cityStr", cityStr);
        // Result code 888 with the extra cityStr is what the caller checks; finishSelf then closes
        // the hosting activity.
        act.setResult(888, intent);
        act.finishSelf();
    }
}
