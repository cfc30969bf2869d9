/*
 * Connects the dialog's view fields to views in the inflated layout by their ids and clears those
 * fields again on unbind. The constructor looks up each view and assigns it to the target dialog.
 * unbind nulls the same fields and forgets the target, so only the first call succeeds.
 */
package com.dorrivik.xiandaojiaqishou.dialogtime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dorrivik.xiandaojiaqishou.R;

public class TimeChooseDialogFra_ViewBinding implements Unbinder {
  private TimeChooseDialogFra target;

  @UiThread
  public TimeChooseDialogFra_ViewBinding(TimeChooseDialogFra target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvStartTimeShow = Utils.findRequiredViewAsType(source, R.id.tvStartTimeShow, "field 'tvStartTimeShow'", TextView.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
    target.tvEndTimeShow = Utils.findRequiredViewAsType(source, R.id.tvEndTimeShow, "field 'tvEndTimeShow'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
    target.wheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelViewYear, "field 'wheelViewYear'", WheelView.class);
    target.wheelMonth = Utils.findRequiredViewAsType(source, R.id.wheelMonth, "field 'wheelMonth'", WheelView.class);
    target.wheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheelViewDay, "field 'wheelViewDay'", WheelView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
    // These two fields are plain Views, so no cast is needed.
    target.startView = Utils.findRequiredView(source, R.id.startView, "field 'startView'");
    target.endView = Utils.findRequiredView(source, R.id.endView, "field 'endView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeChooseDialogFra target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what lets the check above catch repeated calls.
    this.target = null;

    target.tvHint = null;
    target.tvStartTimeShow = null;
    target.llStartTime = null;
    target.tvEndTimeShow = null;
    target.llEndTime = null;
    target.wheelViewYear = null;
    target.wheelMonth = null;
    target.wheelViewDay = null;
    target.tvReset = null;
    target.tvDone = null;
    target.startView = null;
    target.endView = null;
  }
}
