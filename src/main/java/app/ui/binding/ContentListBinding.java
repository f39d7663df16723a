/*
 * Inflates and binds a screen layout holding a header, an action panel, a list and a progress bar
 * under a constraint layout root. The header and action panel are each bound through their own
 * binding classes, so those sub-layouts must also meet ItemActionsBinding's and
 * ButtonGuidelineBinding's requirements. inflate optionally attaches the new root to parent and
 * then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

import util.ViewFinder;

public final class ContentListBinding {
    private final ConstraintLayout root;

    public final ItemActionsBinding header;

    public final ButtonGuidelineBinding actionPanel;

    public final RecyclerView recyclerView;

    public final ProgressBar progressBar;

    private ContentListBinding(ConstraintLayout root, ItemActionsBinding header,
            ButtonGuidelineBinding actionPanel, RecyclerView recyclerView,
            ProgressBar progressBar) {
        this.root = root;
        this.header = header;
        this.actionPanel = actionPanel;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ContentListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching; parent still supplies layout parameters.
        View root = inflater.inflate(LayoutIds.contentList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentListBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.contentHeader;
            View header = ViewFinder.findView(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Nested binding happens straight after each container is found, so a failure inside
            // the header stops bind before the action panel is even looked up.
            ItemActionsBinding headerBinding = ItemActionsBinding.bind(header);

            id = ViewIds.actionPanel;
            View actionPanel = ViewFinder.findView(rootView, id);
            if (actionPanel == null) {
                break missingId;
            }
            // ButtonGuidelineBinding casts the panel view to ConstraintLayout and throws its own
            // missing-id error for any of its seven children.
            ButtonGuidelineBinding actionPanelBinding = ButtonGuidelineBinding.bind(actionPanel);

            id = ViewIds.contentList;
            RecyclerView recyclerView = ViewFinder.findView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewFinder.findView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded and both nested binds returned.
            return new ContentListBinding((ConstraintLayout) rootView, headerBinding, actionPanelBinding, recyclerView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
