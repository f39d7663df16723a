/*
 * Binds the two title TextViews of CogwheelBottomSheetDialogFragment. The constructor finds both
 * required views in the source view and stores them on the fragment. unbind nulls both fields and
 * drops the fragment reference.
 */
package com.torlatra.app.ads;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class CogwheelBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private CogwheelBottomSheetDialogFragment target;

  public CogwheelBottomSheetDialogFragment_ViewBinding(CogwheelBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    target.cogwheelBottomSheetManageTitle = ViewBindings.findRequiredViewAsType(source, ViewIds.cogwheelBottomSheetManageTitle, "field 'cogwheelBottomSheetManageTitle'", TextView.class);
    target.cogwheelBottomSheetMoreTitle = ViewBindings.findRequiredViewAsType(source, ViewIds.cogwheelBottomSheetMoreTitle, "field 'cogwheelBottomSheetMoreTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CogwheelBottomSheetDialogFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cogwheelBottomSheetManageTitle = null;
    target.cogwheelBottomSheetMoreTitle = null;
  }
}
