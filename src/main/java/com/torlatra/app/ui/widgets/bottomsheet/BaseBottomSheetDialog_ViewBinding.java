/*
 * Assigns the dialog's radio group from the inflated view, failing if the view is absent or of
 * another type, and clears it again on unbind.
 */
package com.torlatra.app.ui.widgets.bottomsheet;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class BaseBottomSheetDialog_ViewBinding implements Unbinder {
    private BaseBottomSheetDialog target;

    public BaseBottomSheetDialog_ViewBinding(BaseBottomSheetDialog target, View source) {
        this.target = target;

        target.mRadioGroup = ViewBindings.findRequiredViewAsType(source, ViewIds.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        BaseBottomSheetDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
    }
}
