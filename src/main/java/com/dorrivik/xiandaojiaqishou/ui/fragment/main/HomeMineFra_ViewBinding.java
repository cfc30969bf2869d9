/*
 * A ButterKnife binder for HomeMineFra. The constructor finds nineteen required views in source,
 * assigns them to the fragment's fields and checks each one's type. It attaches a debounced click
 * listener to fourteen of them, and every listener forwards the tapped view to the single
 * target.onClick. Each clickable view is also saved in a private field so that unbind can detach
 * its listener after nulling the fragment's fields. unbind may run only once: a second call
 * throws.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.RoundImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMineFra_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binder as already cleared.
   */
  private HomeMineFra target;

  /**
   * Each of the fourteen viewXXXX fields holds one view that received a click listener, kept only
   * so unbind can remove that listener.
   */
  private View view7f0b0206;

  private View view7f0b0177;

  private View view7f0b017b;

  private View view7f0b017d;

  private View view7f0b0179;

  private View view7f0b020b;

  private View view7f0b020c;

  private View view7f0b020d;

  private View view7f0b020e;

  private View view7f0b020f;

  private View view7f0b0210;

  private View view7f0b0211;

  private View view7f0b0208;

  private View view7f0b0209;

  @UiThread
  public HomeMineFra_ViewBinding(final HomeMineFra target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view before it is cast and stored.
    View view;
    // Bound without a listener, so no click handling is attached to it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws if the id is absent from source. The description names both the
    // field and the method so the error message points at both.
    view = Utils.findRequiredView(source, R.id.llViewInfo, "field 'llViewInfo' and method 'onClick'");
    // castView checks that llViewInfo really is a LinearLayout before assigning it.
    target.llViewInfo = Utils.castView(view, R.id.llViewInfo, "field 'llViewInfo'", LinearLayout.class);
    view7f0b0206 = view;
    // DebouncingOnClickListener drops rapid repeated clicks. Every clickable view is routed to the
    // same target.onClick with the view passed in, so HomeMineFra.onClick has to tell the views
    // apart from p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'onClick'");
    // Although their names share the ll prefix, llView1 through llView10 are cast to TextView.
    target.llView1 = Utils.castView(view, R.id.llView1, "field 'llView1'", TextView.class);
    view7f0b0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView2, "field 'llView2' and method 'onClick'");
    target.llView2 = Utils.castView(view, R.id.llView2, "field 'llView2'", TextView.class);
    view7f0b017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView3, "field 'llView3' and method 'onClick'");
    target.llView3 = Utils.castView(view, R.id.llView3, "field 'llView3'", TextView.class);
    view7f0b017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView4, "field 'llView4' and method 'onClick'");
    target.llView4 = Utils.castView(view, R.id.llView4, "field 'llView4'", TextView.class);
    view7f0b0179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView5, "field 'llView5' and method 'onClick'");
    target.llView5 = Utils.castView(view, R.id.llView5, "field 'llView5'", TextView.class);
    view7f0b020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView6, "field 'llView6' and method 'onClick'");
    target.llView6 = Utils.castView(view, R.id.llView6, "field 'llView6'", TextView.class);
    view7f0b020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView7, "field 'llView7' and method 'onClick'");
    target.llView7 = Utils.castView(view, R.id.llView7, "field 'llView7'", TextView.class);
    view7f0b020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView8, "field 'llView8' and method 'onClick'");
    target.llView8 = Utils.castView(view, R.id.llView8, "field 'llView8'", TextView.class);
    view7f0b020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView9, "field 'llView9' and method 'onClick'");
    target.llView9 = Utils.castView(view, R.id.llView9, "field 'llView9'", TextView.class);
    view7f0b020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView10, "field 'llView10' and method 'onClick'");
    target.llView10 = Utils.castView(view, R.id.llView10, "field 'llView10'", TextView.class);
    view7f0b0210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView11, "field 'llView11' and method 'onClick'");
    // Unlike the ten before it, llView11 is cast to RoundImageView.
    target.llView11 = Utils.castView(view, R.id.llView11, "field 'llView11'", RoundImageView.class);
    view7f0b0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messImage, "field 'messImage' and method 'onClick'");
    // messImage is cast to ImageView and, like the views above, forwards its clicks to onClick.
    target.messImage = Utils.castView(view, R.id.messImage, "field 'messImage'", ImageView.class);
    view7f0b0208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // circleImageView and tv0 get no listener, so taps on them never reach onClick.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myYuE, "field 'myYuE' and method 'onClick'");
    // myYuE is a RelativeLayout, and its clicks go to the same onClick.
    target.myYuE = Utils.castView(view, R.id.myYuE, "field 'myYuE'", RelativeLayout.class);
    view7f0b0209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerViewList and tvBalance are bound without listeners.
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewList, "field 'recyclerViewList'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFra target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the destroyed layout.
    target.smartRefreshLayout = null;
    target.llViewInfo = null;
    target.llView1 = null;
    target.llView2 = null;
    target.llView3 = null;
    target.llView4 = null;
    target.llView5 = null;
    target.llView6 = null;
    target.llView7 = null;
    target.llView8 = null;
    target.llView9 = null;
    target.llView10 = null;
    target.llView11 = null;
    target.messImage = null;
    target.circleImageView = null;
    target.tv0 = null;
    target.myYuE = null;
    target.recyclerViewList = null;
    target.tvBalance = null;

    // Each anonymous listener holds the final target, so detaching it stops the saved views from
    // keeping the fragment reachable.
    view7f0b0206.setOnClickListener(null);
    view7f0b0206 = null;
    view7f0b0177.setOnClickListener(null);
    view7f0b0177 = null;
    view7f0b017b.setOnClickListener(null);
    view7f0b017b = null;
    view7f0b017d.setOnClickListener(null);
    view7f0b017d = null;
    view7f0b0179.setOnClickListener(null);
    view7f0b0179 = null;
    view7f0b020b.setOnClickListener(null);
    view7f0b020b = null;
    view7f0b020c.setOnClickListener(null);
    view7f0b020c = null;
    view7f0b020d.setOnClickListener(null);
    view7f0b020d = null;
    view7f0b020e.setOnClickListener(null);
    view7f0b020e = null;
    view7f0b020f.setOnClickListener(null);
    view7f0b020f = null;
    view7f0b0210.setOnClickListener(null);
    view7f0b0210 = null;
    view7f0b0211.setOnClickListener(null);
    view7f0b0211 = null;
    view7f0b0208.setOnClickListener(null);
    view7f0b0208 = null;
    view7f0b0209.setOnClickListener(null);
    view7f0b0209 = null;
  }
}
