/*
 * Stand-in for XPopup (com.lxj.xpopup): a full-screen image viewer. It shows the image at the
 * given position through the app's XPopupImageLoader with an "n/count" indicator; a swipe left
 * or right moves to the next or previous image (reported to OnSrcViewUpdateListener), a tap
 * closes it.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

    private final Context context;
    private final boolean shadowBg;
    private final List<Object> urls;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;
    private ImageView srcView;
    private ImageView imageView;
    private TextView indicator;
    private int position;

    public ImageViewerPopupView(Context context, boolean shadowBg, ImageView srcView, int position,
                                List<Object> urls, OnSrcViewUpdateListener srcViewUpdateListener,
                                XPopupImageLoader imageLoader) {
        this.context = context;
        this.shadowBg = shadowBg;
        this.srcView = srcView;
        this.position = position;
        this.urls = urls;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    /** The thumbnail the current image belongs to. */
    public void updateSrcView(ImageView srcView) {
        // The thumbnail is only stored; the library's viewer animates the image back into this
        // view when it closes, which this stub does not do.
        this.srcView = srcView;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        root.setOnTouchListener(new SwipeOrTap(ViewConfiguration.get(context).getScaledTouchSlop()));
        dialog.setContentView(root);
        if (!shadowBg) {
            removeShadow(dialog);
        }
        showImage();
        return dialog;
    }

    private void moveTo(int newPosition) {
        if (newPosition < 0 || newPosition >= urls.size() || newPosition == position) {
            return;
        }
        position = newPosition;
        showImage();
        if (srcViewUpdateListener != null) {
            srcViewUpdateListener.onSrcViewUpdate(this, position);
        }
    }

    private void showImage() {
        if (urls.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, urls.size() - 1));
        indicator.setText((position + 1) + "/" + urls.size());
        imageLoader.loadImage(position, urls.get(position), imageView);
    }

    private class SwipeOrTap implements View.OnTouchListener {

        private final int slop;
        private float downX;
        private float downY;

        SwipeOrTap(int slop) {
            this.slop = slop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float dx = event.getX() - downX;
                // A swipe jumps straight to the neighbouring image, with no paging animation and
                // no pinch zoom; the library's viewer pages through a ViewPager and lets each
                // image be zoomed.
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    moveTo(dx < 0 ? position + 1 : position - 1);
                } else {
                    dismiss();
                }
            }
            return true;
        }
    }
}
