/*
 * A ButterKnife binder for MessageListFra that finds eleven required views in source, checks their
 * types and assigns them to the fragment's fields. No listeners are attached. unbind nulls the
 * same eleven fields and may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListFra_ViewBinding implements Unbinder {
  private MessageListFra target;

  @UiThread
  public MessageListFra_ViewBinding(MessageListFra target, View source) {
    this.target = target;

    // The field llSystem maps to the id ll_system. The names differ, so renaming either side must
    // keep this pairing.
    target.llSystem = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'llSystem'", LinearLayout.class);
    target.tvcreateDate = Utils.findRequiredViewAsType(source, R.id.tvcreateDate, "field 'tvcreateDate'", TextView.class);
    target.tvmessageType = Utils.findRequiredViewAsType(source, R.id.tvmessageType, "field 'tvmessageType'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // ivNoData, tvNoData and llNoData are all required, so the layout must contain the empty-state
    // views even when there is data to show.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above catch a repeated call.
    this.target = null;

    // No listeners were set in the constructor, so unbinding only needs to null these fields.
    target.llSystem = null;
    target.tvcreateDate = null;
    target.tvmessageType = null;
    target.tvCount = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.tvtitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvEdit = null;
  }
}
