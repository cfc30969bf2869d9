/*
 * Animates an image flying from one view to another. A Builder collects the activity, both views,
 * the image URL, a size mode and an optional listener. startAnim tells the listener the animation
 * has begun and adds a temporary ImageView to the window's decor view. It then slides that image
 * between the two views' window positions. After DURATION it removes the image and reports the
 * end.
 */
package com.dorrivik.xiandaojiaqishou.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrivik.xiandaojiaqishou.utils.PicassoUtil;
import com.dorrivik.xiandaojiaqishou.utils.Util;

/**
 * 加入购物车动画：商品图片从起点 view 飞到终点 view（购物车），结束后回调
 */
public class AnimManager {
    /**
     * Milliseconds, used both for the slide and for the delayed cleanup so the two finish
     * together.
     */
    private static final long DURATION = 600;
    private final Builder builder;

    private AnimManager(Builder builder) {
        this.builder = builder;
    }

    /**
     * activity, startView and endView must be set on the builder first; module defaults to SMALL
     * and the listener may be null.
     */
    public void startAnim() {
        if (builder.listener != null) {
            builder.listener.setAnimBegin(this);
        }
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        // 60dp for BIG_CIRCLE, 30dp for any other mode.
        int size = Util.dip2px(builder.activity, builder.module == AnimModule.BIG_CIRCLE ? 60 : 30);
        final ImageView image = new ImageView(builder.activity);
        PicassoUtil.setImag(builder.activity, builder.imageUrl, image);
        // Added without a position, the image sits at the decor view's top-left, which is the
        // window origin, so the window coordinates below serve directly as translation offsets.
        decor.addView(image, new FrameLayout.LayoutParams(size, size));
        int[] from = new int[2];
        int[] to = new int[2];
        builder.startView.getLocationInWindow(from);
        builder.endView.getLocationInWindow(to);
        // Offsets are the views' top-left corners: a start view at (100, 800) and an end view at
        // (900, 100) move the image's corner from (100, 800) to (900, 100).
        TranslateAnimation animation = new TranslateAnimation(from[0], to[0], from[1], to[1]);
        animation.setDuration(DURATION);
        // Keeps the image at the end point until it is removed; without this it would jump back to
        // the top-left when the slide ends.
        animation.setFillAfter(true);
        image.startAnimation(animation);
        // 动画时间到后移除图片并回调
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                image.clearAnimation();
                decor.removeView(image);
                if (builder.listener != null) {
                    builder.listener.setAnimEnd(AnimManager.this);
                }
            }
        }, DURATION);
    }

    // 动画类型：大圆 / 小图
    public enum AnimModule {
        BIG_CIRCLE, SMALL
    }

    public interface AnimListener {
        void setAnimBegin(AnimManager manager);

        void setAnimEnd(AnimManager manager);
    }

    /**
     * Each setter returns the builder so calls can be chained; build only wraps it, and nothing is
     * checked until startAnim runs.
     */
    public static class Builder {
        private Activity activity;
        private AnimModule module = AnimModule.SMALL;
        private View startView;
        private View endView;
        private AnimListener listener;
        private String imageUrl;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder animModule(AnimModule module) {
            this.module = module;
            return this;
        }

        public Builder startView(View startView) {
            this.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            this.endView = endView;
            return this;
        }

        public Builder listener(AnimListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }
    }
}
