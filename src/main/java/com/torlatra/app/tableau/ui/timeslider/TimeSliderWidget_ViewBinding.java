/*
 * Binds the three child views of a TimeSliderWidget (clock, list and indicator) to its fields from
 * a source view, and clears them again on unbind. The constructor needs an inflated hierarchy that
 * contains all three ids, and each binding can be unbound once.
 */
package com.torlatra.app.tableau.ui.timeslider;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.tableau.ui.timeslider.clock.TimeSliderClockView;
import com.torlatra.app.tableau.ui.timeslider.indicator.TimeSliderIndicatorView;
import com.torlatra.app.tableau.ui.timeslider.slider.TimeSliderListView;

import butterknife.internal.Utils;

public final class TimeSliderWidget_ViewBinding implements Unbinder {

    private TimeSliderWidget target;

    /**
     * Each required lookup throws an exception naming the field when its id is missing or the view
     * has another type, so a layout without one of these views fails here.
     */
    public TimeSliderWidget_ViewBinding(TimeSliderWidget target, View source) {
        this.target = target;

        target.timeSliderClockView = Utils.findRequiredViewAsType(source, ViewIds.time_slider_clock, "field 'timeSliderClockView'", TimeSliderClockView.class);
        target.timeSliderListView = Utils.findRequiredViewAsType(source, ViewIds.time_slider_list, "field 'timeSliderListView'", TimeSliderListView.class);
        target.timeSliderIndicatorView = Utils.findRequiredViewAsType(source, ViewIds.time_slider_indicator, "field 'timeSliderIndicatorView'", TimeSliderIndicatorView.class);
    }

    @Override
    public void unbind() {
        TimeSliderWidget target = this.target;
        // A second unbind throws instead of nulling fields on a target this binding no longer
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeSliderClockView = null;
        target.timeSliderListView = null;
        target.timeSliderIndicatorView = null;
    }
}
