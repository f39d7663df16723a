/*
 * Inflates and binds a row layout rooted in a LinearLayout with a checkbox, a label, an action
 * button, an embedded header and a progress bar. inflate creates the view tree and passes its root
 * to bind, which resolves the children in order and wraps the header in its own ItemActionsBinding
 * before continuing. getRoot exposes the root for adding to a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

import util.ViewFinder;

public final class CheckableRowBinding {
    private final LinearLayout root;

    public final CheckBox checkBox;

    public final TextView label;

    public final Button actionButton;

    public final ItemActionsBinding header;

    public final ProgressBar progressBar;

    private CheckableRowBinding(LinearLayout root, CheckBox checkBox, TextView label,
            Button actionButton, ItemActionsBinding header, ProgressBar progressBar) {
        this.root = root;
        this.checkBox = checkBox;
        this.label = label;
        this.actionButton = actionButton;
        this.header = header;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CheckableRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout parameters; attaching is done separately, and
        // with attachToParent true parent must be non-null.
        View root = inflater.inflate(LayoutIds.checkableRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckableRowBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.checkBox;
            CheckBox checkBox = ViewFinder.findView(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.rowLabel;
            TextView label = ViewFinder.findView(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds.rowActionButton;
            Button actionButton = ViewFinder.findView(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.header;
            View header = ViewFinder.findView(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind runs before the progress bar is looked up, so an error raised by it
            // surfaces ahead of a missing progress bar.
            ItemActionsBinding headerBinding = ItemActionsBinding.bind(header);

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewFinder.findView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException after all five
            // lookups pass.
            return new CheckableRowBinding((LinearLayout) rootView, checkBox, label, actionButton, headerBinding, progressBar);
        }
        // The message names the first absent child, so a row without its label reports the
        // rowLabel entry even if later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
