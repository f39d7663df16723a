/*
 * Binds a time slider made of a list, a clock and an indicator view. inflate attaches the layout's
 * views straight into the caller's parent and then binds the parent itself. The parent thus
 * becomes the root, and the three children are looked up beneath it in the order list, clock,
 * indicator.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.ViewFinder;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.tableau.ui.timeslider.clock.TimeSliderClockView;
import com.torlatra.app.tableau.ui.timeslider.indicator.TimeSliderIndicatorView;
import com.torlatra.app.tableau.ui.timeslider.slider.TimeSliderListView;

public final class TimeSliderBinding {
    private final View rootView;

    public final TimeSliderClockView clock;

    public final TimeSliderIndicatorView indicator;

    public final TimeSliderListView list;

    private TimeSliderBinding(View rootView, TimeSliderListView list, TimeSliderClockView clock, TimeSliderIndicatorView indicator) {
        this.rootView = rootView;
        this.list = list;
        this.clock = clock;
        this.indicator = indicator;
    }

    public static TimeSliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            // Checked first because the views are attached to parent and then looked up under it,
            // which needs a real parent.
            throw new NullPointerException("parent");
        } else {
            // With a non-null parent, this two-argument overload attaches the inflated views to
            // parent. Its return value is not kept because bind works on parent.
            inflater.inflate(LayoutIds.timeSlider, parent);
            return bind(parent);
        }
    }

    public static TimeSliderBinding bind(View view) {
        var id = ViewIds.list;
        TimeSliderListView list = (TimeSliderListView) ViewFinder.find(view, id);
        if (list != null) {
            id = ViewIds.clock;
            TimeSliderClockView clock = (TimeSliderClockView) ViewFinder.find(view, id);
            if (clock != null) {
                id = ViewIds.indicator;
                TimeSliderIndicatorView indicator = (TimeSliderIndicatorView) ViewFinder.find(view, id);
                if (indicator != null) {
                    return new TimeSliderBinding(view, list, clock, indicator);
                }
            }
        }

        // id is reassigned before each lookup, so for example a present list and clock with no
        // indicator yields ViewIds.indicator's name here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
