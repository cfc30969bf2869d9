/*
 * Grid layout manager that refuses vertical scrolling, so a RecyclerView using it leaves vertical
 * drag gestures to an enclosing scrollable parent.
 */
package com.dorrivik.xiandaojiaqishou.fragmentuicui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在滚动布局里的网格：不自己滚动，高度随内容
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
