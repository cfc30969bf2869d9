/*
 * Wires ProductDetailFragment to its layout. It stores a Banner, three TextViews, a MyWebView and
 * three clickable TextViews in the fragment's fields. Taps on tvXiaJia, tvShangJia and okID1 all
 * go to the fragment's onViewClicked(View), which has to tell them apart by the view passed in.
 * Each clickable view is also kept in a private field, so unbind can detach its listener after
 * clearing the fragment's fields.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.MyWebView;

import cn.ymex.widget.banner.Banner;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  private ProductDetailFragment target;

  /**
   * Holds the tvXiaJia view so unbind can still remove its listener after the fragment field is
   * nulled; the next two fields do the same for tvShangJia and okID1.
   */
  private View view7f0b023e;

  private View view7f0b023f;

  private View view7f0b01af;

  @UiThread
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The untyped lookup is used here because the raw View is needed both for the cast into the
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.tvXiaJia, "field 'tvXiaJia' and method 'onViewClicked'");
    target.tvXiaJia = Utils.castView(view, R.id.tvXiaJia, "field 'tvXiaJia'", TextView.class);
    view7f0b023e = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShangJia, "field 'tvShangJia' and method 'onViewClicked'");
    target.tvShangJia = Utils.castView(view, R.id.tvShangJia, "field 'tvShangJia'", TextView.class);
    view7f0b023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
    target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
    view7f0b01af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // This guard makes a second unbind throw once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvXiaJia = null;
    target.tvShangJia = null;
    target.okID1 = null;
    target.webView = null;

    // Removing the listeners drops the anonymous listeners' reference back to the fragment.
    view7f0b023e.setOnClickListener(null);
    view7f0b023e = null;
    view7f0b023f.setOnClickListener(null);
    view7f0b023f = null;
    view7f0b01af.setOnClickListener(null);
    view7f0b01af = null;
  }
}
