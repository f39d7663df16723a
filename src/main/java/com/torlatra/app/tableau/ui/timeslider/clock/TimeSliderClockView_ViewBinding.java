/*
 * Fills TimeSliderClockView's time label and clock icon from the view tree, and nulls both when
 * unbound.
 */
package com.torlatra.app.tableau.ui.timeslider.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class TimeSliderClockView_ViewBinding implements Unbinder {

    private TimeSliderClockView target;

    /**
     * Both views must exist under source as a TextView and an ImageView, or the typed required
     * lookup throws.
     */
    public TimeSliderClockView_ViewBinding(TimeSliderClockView target, View source) {
        this.target = target;

        target.time = Utils.findRequiredViewAsType(source, ViewIds.time_slider_clock_time, "field 'time'", TextView.class);
        target.clock = Utils.findRequiredViewAsType(source, ViewIds.time_slider_clock_icon, "field 'clock'", ImageView.class);
    }

    @Override
    public void unbind() {
        TimeSliderClockView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind fail the already-cleared check.
        this.target = null;

        target.time = null;
        target.clock = null;
    }
}
