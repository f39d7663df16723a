/*
 * Binds a LinearLayout root that holds a LinearLayout content area and a header subtree wrapped by
 * SearchToolbarBinding. The inflate overloads create the view from the linearContent layout and
 * pass it to bind, which checks content before header.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import util.ViewFinder;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

public final class LinearContentBinding {
    private final LinearLayout rootView;

    public final LinearLayout content;

    public final SearchToolbarBinding header;

    private LinearContentBinding(LinearLayout rootView, LinearLayout content, SearchToolbarBinding header) {
        this.rootView = rootView;
        this.content = content;
        this.header = header;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static LinearContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params. The view is added to it below when
        // attachToParent is true, and a null parent with true fails there.
        var view = inflater.inflate(LayoutIds.linearContent, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static LinearContentBinding bind(View view) {
        var id = ViewIds.content;
        // If the view under ViewIds.content is not a LinearLayout, this cast throws
        // ClassCastException rather than reporting a missing view.
        LinearLayout content = (LinearLayout) ViewFinder.find(view, id);
        if (content != null) {
            id = ViewIds.header;
            View headerView = ViewFinder.find(view, id);
            if (headerView != null) {
                // The header subtree gets its own binding, so its child lookups run here too,
                // after content has already been found.
                SearchToolbarBinding header = SearchToolbarBinding.bind(headerView);
                return new LinearContentBinding((LinearLayout) view, content, header);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
