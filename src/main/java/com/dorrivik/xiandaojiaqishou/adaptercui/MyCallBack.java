/*
 * Drives drag-to-reorder in the image grid through ItemTouchHelper, treating the last slot of
 * images as the add tile that can neither move nor take a drop. Each move swaps entries in images
 * and, when it is a separate list, in originImages at the same indices, then notifies the adapter.
 * The start and end of a drag go to an optional DragListener; swiping is disabled.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 图片九宫格的拖动排序，加号（最后一项）不参与
 */
public class MyCallBack extends ItemTouchHelper.Callback {
    private final PostArticleImgAdapter adapter;
    private final ArrayList<String> images;
    /**
     * May be the same list as images; onMove swaps it only when it is a different object, so the
     * two stay aligned by index.
     */
    private final ArrayList<String> originImages;
    private DragListener dragListener;

    public MyCallBack(PostArticleImgAdapter adapter, ArrayList<String> images, ArrayList<String> originImages) {
        this.adapter = adapter;
        this.images = images;
        this.originImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The last adapter position is the add tile and gets no flags, e.g. with images of size 4,
        // position 3 stays fixed.
        if (viewHolder.getAdapterPosition() == images.size() - 1) {
            return makeMovementFlags(0, 0);
        }
        // Dragging works in all four directions to suit a grid; the swipe flags are 0.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // 不能换到加号的位置
        if (to == images.size() - 1) {
            return false;
        }
        // E.g. dragging item 0 onto item 2 swaps just those two entries and leaves item 1 in
        // place.
        Collections.swap(images, from, to);
        // A reference comparison: if both fields hold one list, a second swap would undo the
        // first.
        if (originImages != images) {
            Collections.swap(originImages, from, to);
        }
        // The adapter hears of the move only after the data swap, so the animation matches the
        // list.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * Never called, as getMovementFlags grants no swipe direction.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is reported here; its end is reported from clearView.
        if (dragListener != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragListener.dragState(true);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Runs when the dragged item is released and reports, in order, delete state off, drag
        // state off, then clearView.
        super.clearView(recyclerView, viewHolder);
        if (dragListener != null) {
            dragListener.deleteState(false);
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }

    /**
     * deleteState is only ever called with false in this class.
     */
    public interface DragListener {
        void deleteState(boolean delete);

        void dragState(boolean start);

        void clearView();
    }
}
