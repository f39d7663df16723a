/*
 * Binds a LinearLayout screen root that holds a FrameLayout content area and a header whose own
 * children are bound by SearchToolbarBinding. inflate builds the view from its layout and bind
 * resolves the content first, then the header. The error names whichever of the two is missing
 * first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import util.ViewFinder;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

public final class FrameBinding {
    private final LinearLayout rootView;

    public final FrameLayout frame;

    public final SearchToolbarBinding header;

    private FrameBinding(LinearLayout rootView, FrameLayout frame, SearchToolbarBinding header) {
        this.rootView = rootView;
        this.frame = frame;
        this.header = header;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflated root gets no layout params
        // from a parent and stays detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var view = inflater.inflate(LayoutIds.frame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static FrameBinding bind(View view) {
        var id = ViewIds.content;
        FrameLayout frame = (FrameLayout) ViewFinder.find(view, id);
        if (frame != null) {
            id = ViewIds.header;
            View headerView = ViewFinder.find(view, id);
            if (headerView != null) {
                // The header is found as a plain View and wrapped in a nested binding, so callers
                // reach its children through header rather than through this class.
                SearchToolbarBinding header = SearchToolbarBinding.bind(headerView);
                return new FrameBinding((LinearLayout) view, frame, header);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
