/*
 * Connects TimeSliderIndicatorView's single time label to the view with the indicator time id, and
 * releases it on unbind.
 */
package com.torlatra.app.tableau.ui.timeslider.indicator;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class TimeSliderIndicatorView_ViewBinding implements Unbinder {

    private TimeSliderIndicatorView target;

    public TimeSliderIndicatorView_ViewBinding(TimeSliderIndicatorView target, View source) {
        this.target = target;

        target.time = Utils.findRequiredViewAsType(source, ViewIds.time_slider_indicator_time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeSliderIndicatorView target = this.target;
        // Guards against a double unbind; the target reference is cleared before its field is.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
    }
}
