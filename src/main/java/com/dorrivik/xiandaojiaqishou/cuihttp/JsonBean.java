/*
 * Holds one province from the area JSON with its cities and each city's district names; the fields
 * have no setters, so they are filled by whatever deserializes the JSON.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

import java.util.List;

/**
 * 省市区数据（assets/provincecui.json），省 -> 市 -> 区
 */
public class JsonBean {

    private String name;// 省
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    // 选择器显示的文字
    public String getPickerViewText() {
        return this.name;
    }

    @Override
    public String toString() {
        // toString matches getPickerViewText, so any view that prints the object shows the
        // province name.
        return this.name;
    }

    public static class CityBean {

        private String name;// 市
        private List<String> area;// 区

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
