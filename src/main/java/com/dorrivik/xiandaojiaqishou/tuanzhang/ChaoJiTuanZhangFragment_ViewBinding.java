/*
 * Binds ChaoJiTuanZhangFragment's avatar, six text views and five clickable views. llView1 to
 * llView4 and tvFuZhi each get a debouncing listener that forwards to the fragment's single
 * onClick; the other views are only stored. unbind nulls all twelve fragment fields, then detaches
 * the five listeners through the views kept here, and throws if called twice.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChaoJiTuanZhangFragment_ViewBinding implements Unbinder {
  private ChaoJiTuanZhangFragment target;

  /**
   * Keeps the llView1 view so unbind can detach its listener; the next four fields do the same for
   * llView2, llView3, llView4 and tvFuZhi.
   */
  private View view7f0b0177;

  private View view7f0b017b;

  private View view7f0b017d;

  private View view7f0b0179;

  private View view7f0b0176;

  @UiThread
  public ChaoJiTuanZhangFragment_ViewBinding(final ChaoJiTuanZhangFragment target, View source) {
    this.target = target;

    View view;
    // The avatar and tv1 to tv5 are display-only; a missing id makes findRequiredViewAsType throw
    // during binding.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'onClick'");
    // llView1 to llView3 are cast to LinearLayout; castView throws if the layout uses another
    // type.
    target.llView1 = Utils.castView(view, R.id.llView1, "field 'llView1'", LinearLayout.class);
    view7f0b0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView2, "field 'llView2' and method 'onClick'");
    target.llView2 = Utils.castView(view, R.id.llView2, "field 'llView2'", LinearLayout.class);
    view7f0b017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView3, "field 'llView3' and method 'onClick'");
    target.llView3 = Utils.castView(view, R.id.llView3, "field 'llView3'", LinearLayout.class);
    view7f0b017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView4, "field 'llView4' and method 'onClick'");
    // Unlike the first three rows, llView4 is cast to RelativeLayout, so the layout must declare
    // that type for this id.
    target.llView4 = Utils.castView(view, R.id.llView4, "field 'llView4'", RelativeLayout.class);
    view7f0b0179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFuZhi, "field 'tvFuZhi' and method 'onClick'");
    // tvFuZhi is a text view that takes clicks and reaches the same onClick as the rows.
    target.tvFuZhi = Utils.castView(view, R.id.tvFuZhi, "field 'tvFuZhi'", TextView.class);
    view7f0b0176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv6 is bound last and has no listener.
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaoJiTuanZhangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the check above.
    this.target = null;

    target.circleImageView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.llView1 = null;
    target.llView2 = null;
    target.llView3 = null;
    target.llView4 = null;
    target.tvFuZhi = null;
    target.tv6 = null;

    // Listeners are detached through the kept views, because the fragment fields were nulled just
    // above.
    view7f0b0177.setOnClickListener(null);
    view7f0b0177 = null;
    view7f0b017b.setOnClickListener(null);
    view7f0b017b = null;
    view7f0b017d.setOnClickListener(null);
    view7f0b017d = null;
    view7f0b0179.setOnClickListener(null);
    view7f0b0179 = null;
    view7f0b0176.setOnClickListener(null);
    view7f0b0176 = null;
  }
}
