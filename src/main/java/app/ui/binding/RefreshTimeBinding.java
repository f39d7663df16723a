/*
 * Inflates and binds a layout with a header, a swipe refresh container, a module list and a time
 * slider under a constraint layout root. inflate builds the tree without attaching, optionally
 * adds it to parent, then calls bind, which resolves each required child in order and wraps the
 * header in an ItemActionsBinding. Any missing child is reported by resource name through a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.tableau.ui.timeslider.TimeSliderWidget;

import util.ViewFinder;

public final class RefreshTimeBinding {
    private final ConstraintLayout root;

    public final ItemActionsBinding header;

    public final RecyclerView modulesRecyclerview;

    public final SwipeRefreshLayout refreshLayout;

    public final TimeSliderWidget timeSlider;

    private RefreshTimeBinding(ConstraintLayout root, ItemActionsBinding header,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            TimeSliderWidget timeSlider) {
        this.root = root;
        this.header = header;
        this.modulesRecyclerview = recyclerView;
        this.refreshLayout = refreshLayout;
        this.timeSlider = timeSlider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RefreshTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView fails; with false, parent
        // only supplies layout parameters.
        View root = inflater.inflate(LayoutIds.refreshTime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshTimeBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.header;
            View header = ViewFinder.findView(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header is bound before the list is looked up, so errors from the nested binding
            // take precedence over later missing views.
            ItemActionsBinding headerBinding = ItemActionsBinding.bind(header);

            id = ViewIds.refreshList;
            RecyclerView recyclerView = ViewFinder.findView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.timeSlider;
            TimeSliderWidget timeSlider = ViewFinder.findView(rootView, id);
            if (timeSlider == null) {
                break missingId;
            }

            // Reached only when the header, list, refresh layout and slider were all found; the
            // root cast can still throw ClassCastException.
            return new RefreshTimeBinding((ConstraintLayout) rootView, headerBinding, recyclerView, refreshLayout, timeSlider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
