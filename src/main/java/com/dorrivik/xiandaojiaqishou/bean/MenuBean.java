/*
 * A menu entry that carries either a remote image URL or a local drawable id. The two-argument
 * constructor builds a local entry and leaves id and image null.
 */
package com.dorrivik.xiandaojiaqishou.bean;

/**
 * 菜单项（图标 + 名称）
 */
public class MenuBean {

    public String id;
    public String name;
    public String image;// 图标地址
    /**
     * Stays 0 when built with the no-argument constructor.
     */
    public int icon;// 本地图标资源

    public MenuBean() {
    }

    public MenuBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
