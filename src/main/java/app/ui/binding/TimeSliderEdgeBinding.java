/*
 * Binds a time slider edge made of a TimeSliderIndicatorEdgeView and a TextView label. inflate
 * adds the layout into the given parent and binds parent itself, so rootView is the caller's
 * container and the two views are looked up beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.ViewFinder;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.tableau.ui.timeslider.indicator.TimeSliderIndicatorEdgeView;

public final class TimeSliderEdgeBinding {
    private final View rootView;

    public final TimeSliderIndicatorEdgeView edgeView;

    public final TextView label;

    private TimeSliderEdgeBinding(View rootView, TimeSliderIndicatorEdgeView edgeView, TextView label) {
        this.rootView = rootView;
        this.edgeView = edgeView;
        this.label = label;
    }

    public static TimeSliderEdgeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches to parent, which is non-null at this point.
            inflater.inflate(LayoutIds.timeSliderEdge, parent);
            return bind(parent);
        }
    }

    public static TimeSliderEdgeBinding bind(View view) {
        var id = ViewIds.edgeView;
        TimeSliderIndicatorEdgeView edgeView = (TimeSliderIndicatorEdgeView) ViewFinder.find(view, id);
        if (edgeView != null) {
            id = ViewIds.label;
            TextView label = (TextView) ViewFinder.find(view, id);
            if (label != null) {
                return new TimeSliderEdgeBinding(view, edgeView, label);
            }
        }

        // Reports the edge view's ID if it is absent, otherwise the label's, since id is
        // reassigned just before each lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
