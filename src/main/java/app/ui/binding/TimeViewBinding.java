/*
 * Wraps a view that is itself a TimeView, with no child lookups; rootView and timeView hold the
 * same object.
 */
package app.ui.binding;

import android.view.View;

import com.torlatra.app.tableau.ui.timeslider.slider.TimeView;

public final class TimeViewBinding {
    private final TimeView rootView;

    public final TimeView timeView;

    private TimeViewBinding(TimeView rootView, TimeView timeView) {
        this.rootView = rootView;
        this.timeView = timeView;
    }

    public static TimeViewBinding bind(View view) {
        if (view == null) {
            // Checked explicitly because casting null to TimeView would succeed and yield a
            // binding holding nulls.
            throw new NullPointerException("rootView");
        } else {
            TimeView timeView = (TimeView) view;
            return new TimeViewBinding(timeView, timeView);
        }
    }
}
