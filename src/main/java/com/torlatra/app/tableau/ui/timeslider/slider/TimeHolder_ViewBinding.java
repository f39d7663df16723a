/*
 * Sets TimeHolder's timeTV to the row's item time view, typed as TimeView, and clears it on
 * unbind.
 */
package com.torlatra.app.tableau.ui.timeslider.slider;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class TimeHolder_ViewBinding implements Unbinder {

    private TimeHolder target;

    public TimeHolder_ViewBinding(TimeHolder target, View source) {
        this.target = target;

        target.timeTV = Utils.findRequiredViewAsType(source, ViewIds.time_slider_item_time, "field 'timeTV'", TimeView.class);
    }

    @Override
    public void unbind() {
        TimeHolder target = this.target;
        // Throws if this binding was already unbound, so a row cannot be released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTV = null;
    }
}
