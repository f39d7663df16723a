/*
 * Binds the linearPanel layout: a LinearLayout root, a LinearLayout content child and a header
 * view wrapped in a SearchToolbarBinding. inflate creates the view and bind resolves content, then
 * header, before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import util.ViewFinder;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

public final class LinearPanelBinding {
    private final LinearLayout rootView;

    public final LinearLayout content;

    public final SearchToolbarBinding header;

    private LinearPanelBinding(LinearLayout rootView, LinearLayout content, SearchToolbarBinding header) {
        this.rootView = rootView;
        this.content = content;
        this.header = header;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearPanelBinding inflate(LayoutInflater inflater) {
        // The single-argument form inflates without a parent, so the returned root is detached and
        // has no layout params taken from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static LinearPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var view = inflater.inflate(LayoutIds.linearPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static LinearPanelBinding bind(View view) {
        var id = ViewIds.content;
        LinearLayout content = (LinearLayout) ViewFinder.find(view, id);
        if (content != null) {
            id = ViewIds.header;
            View headerView = ViewFinder.find(view, id);
            if (headerView != null) {
                SearchToolbarBinding header = SearchToolbarBinding.bind(headerView);
                return new LinearPanelBinding((LinearLayout) view, content, header);
            }
        }

        // id names the lookup that returned null: ViewIds.content if content is absent,
        // ViewIds.header otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
