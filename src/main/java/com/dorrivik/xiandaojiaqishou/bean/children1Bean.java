/*
 * A second-level category with a name and an image; its children list holds the third-level
 * entries, which have no further nesting.
 */
package com.dorrivik.xiandaojiaqishou.bean;

import java.util.List;

/**
 * 商品二级分类，children 为三级分类
 */
public class children1Bean {

    public String id;
    public String name;
    public String image;
    /**
     * May be null or empty when the category has no third level.
     */
    public List<ChildrenBean> children;

    // 三级分类
    public static class ChildrenBean {
        public String id;
        public String name;
        public String image;
    }
}
