/*
 * Stand-in for NineGridView (com.lzy.ninegrid): the full-screen preview of the images in the
 * extra "IMAGE_INFO" (ArrayList<ImageInfo>), starting at "CURRENT_ITEM". It shows one image with
 * an "n/count" indicator; a swipe left or right moves to the next or previous image and a tap
 * closes the screen. Images (full size, else thumbnail) are loaded with Glide, as the app loads its
 * images.
 */
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image at a time, without the zoom and paging animation of the library's ViewPager
 * preview. A horizontal swipe beyond the touch slop moves one image, and any other release closes
 * the screen. Indexes are clamped, so CURRENT_ITEM 5 with three images opens the third.
 */
public class ImagePreviewActivity extends Activity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private List<ImageInfo> images = new ArrayList<>();
    private ImageView imageView;
    private TextView indicator;
    private int current;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(IMAGE_INFO);
        if (extra instanceof List) {
            images = (List<ImageInfo>) extra;
        }
        current = getIntent().getIntExtra(CURRENT_ITEM, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        root.setOnTouchListener(new SwipeOrTap(ViewConfiguration.get(this).getScaledTouchSlop()));
        setContentView(root);
        show(current);
    }

    private void show(int index) {
        if (images.isEmpty()) {
            indicator.setText("0/0");
            return;
        }
        current = Math.max(0, Math.min(index, images.size() - 1));
        indicator.setText((current + 1) + "/" + images.size());
        ImageInfo info = images.get(current);
        // Loads through Glide directly, where the library uses the image loader set on
        // NineGridView.
        Glide.with(this).load(info.getBigImageUrl() != null ? info.getBigImageUrl() : info.getThumbnailUrl()).into(imageView);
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
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    show(dx < 0 ? current + 1 : current - 1);
                } else {
                    finish();
                }
            }
            return true;
        }
    }
}
