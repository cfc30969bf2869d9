/*
 * Binds PaiHangBangActivity's views to its fields and sends clicks on fanHuiImage and tvButton1 to
 * tvButton3 to target.onViewClicked. The one-argument constructor binds against the activity's
 * window, and the two-argument one against any given root. The layout has three groups, each a
 * LinearLayout with two TextViews and a RoundedImageView, plus a summary block, a CircleImageView
 * and a RecyclerView. The four clickable views are stored here so unbind can detach their
 * listeners. unbind can succeed once.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import com.makeramen.roundedimageview.RoundedImageView;
import de.hdodenhof.circleimageview.CircleImageView;

public class PaiHangBangActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private PaiHangBangActivity target;

  /**
   * These four fields hold the clickable views, in binding order: fanHuiImage, tvButton1,
   * tvButton2, tvButton3.
   */
  private View view7f0b0210;

  private View view7f0b018d;

  private View view7f0b01bc;

  private View view7f0b0211;

  /**
   * Binding against the window's decor view covers the whole activity layout. The activity's
   * content view must already be set, or every required lookup throws.
   */
  @UiThread
  public PaiHangBangActivity_ViewBinding(PaiHangBangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiHangBangActivity_ViewBinding(final PaiHangBangActivity target, View source) {
    this.target = target;

    View view;
    // fanHuiImage is both assigned to the target and given a click listener, so the lookup reports
    // both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.fanHuiImage, "field 'fanHuiImage' and method 'onViewClicked'");
    target.fanHuiImage = Utils.castView(view, R.id.fanHuiImage, "field 'fanHuiImage'", ImageView.class);
    view7f0b0210 = view;
    // Debounced so a quick double tap reaches onViewClicked once. All four clickable views call
    // this same method and are told apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first of three parallel groups bound in order: llView1, tv1, tv2 and roundedImageView1,
    // then the same pattern with tv3, tv4 and tv5, tv6. Each lookup throws if its id is absent or
    // has another type.
    target.llView1 = Utils.findRequiredViewAsType(source, R.id.llView1, "field 'llView1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.roundedImageView1 = Utils.findRequiredViewAsType(source, R.id.roundedImageView1, "field 'roundedImageView1'", RoundedImageView.class);
    target.llView2 = Utils.findRequiredViewAsType(source, R.id.llView2, "field 'llView2'", LinearLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.roundedImageView2 = Utils.findRequiredViewAsType(source, R.id.roundedImageView2, "field 'roundedImageView2'", RoundedImageView.class);
    target.llView3 = Utils.findRequiredViewAsType(source, R.id.llView3, "field 'llView3'", LinearLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.roundedImageView3 = Utils.findRequiredViewAsType(source, R.id.roundedImageView3, "field 'roundedImageView3'", RoundedImageView.class);
    // allZongView, circleImageView1, tv7, tv8 and recyclerView have no listeners and are only
    // nulled in unbind.
    target.allZongView = Utils.findRequiredViewAsType(source, R.id.allZongView, "field 'allZongView'", LinearLayout.class);
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The three buttons share the same listener pattern and differ only in id and stored field.
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    view7f0b018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onViewClicked'");
    target.tvButton2 = Utils.castView(view, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    view7f0b01bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton3, "field 'tvButton3' and method 'onViewClicked'");
    target.tvButton3 = Utils.castView(view, R.id.tvButton3, "field 'tvButton3'", TextView.class);
    view7f0b0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiHangBangActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanHuiImage = null;
    target.llView1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.roundedImageView1 = null;
    target.llView2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.roundedImageView2 = null;
    target.llView3 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.roundedImageView3 = null;
    target.allZongView = null;
    target.circleImageView1 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.recyclerView = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.tvButton3 = null;

    // Listeners are removed through the stored views because the matching target fields were
    // already set to null above.
    view7f0b0210.setOnClickListener(null);
    view7f0b0210 = null;
    view7f0b018d.setOnClickListener(null);
    view7f0b018d = null;
    view7f0b01bc.setOnClickListener(null);
    view7f0b01bc = null;
    view7f0b0211.setOnClickListener(null);
    view7f0b0211 = null;
  }
}
