/*
 * Stand-in for the ymex Banner (cn.ymex.widget.banner): a FrameLayout of pages, one per item.
 * execute(list) makes each page with the CreateViewCallBack, fills it with the BindViewCallBack
 * and shows the first; a horizontal swipe shows the next or previous page, and a click on a page
 * reports its view, item and position to the OnClickBannerListener. It does not turn pages by
 * itself.
 */
package cn.ymex.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import java.util.List;

public class Banner extends FrameLayout {

    private final int touchSlop;
    private CreateViewCallBack createViewCallBack;
    private BindViewCallBack bindViewCallBack;
    private OnClickBannerListener onClickBannerListener;
    private int current;
    private float downX;
    private float downY;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Banner createView(CreateViewCallBack callBack) {
        createViewCallBack = callBack;
        return this;
    }

    public <V extends View, T> Banner bindView(BindViewCallBack<V, T> callBack) {
        bindViewCallBack = callBack;
        return this;
    }

    public <V extends View, T> Banner setOnClickBannerListener(OnClickBannerListener<V, T> listener) {
        onClickBannerListener = listener;
        return this;
    }

    /** Replaces the pages with one per item and shows the first. */
    @SuppressWarnings("unchecked")
    public void execute(List<?> data) {
        removeAllViews();
        current = 0;
        if (data == null || createViewCallBack == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final View page = createViewCallBack.createView(getContext(), this, 0);
            final Object item = data.get(i);
            final int position = i;
            if (bindViewCallBack != null) {
                bindViewCallBack.bindView(page, item, position);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBannerListener != null) {
                        onClickBannerListener.onClickBanner(page, item, position);
                    }
                }
            });
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void showPage(int index) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        current = ((index % count) + count) % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                showPage(dx < 0 ? current + 1 : current - 1);
            }
        }
        return true;
    }
}
