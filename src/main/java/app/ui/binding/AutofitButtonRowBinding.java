/*
 * Holds an action Button and an AutoResizeTextView title under a RelativeLayout root. bind finds
 * them with two lookups in a fixed order, button first, then title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import util.ViewFinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.AutoResizeTextView;

public final class AutofitButtonRowBinding {
    private final RelativeLayout rootView;

    public final Button actionButton;

    public final AutoResizeTextView titleText;

    private AutofitButtonRowBinding(RelativeLayout rootView, Button actionButton, AutoResizeTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public static AutofitButtonRowBinding bind(View view) {
        var id = ViewIds.actionButton;
        Button actionButton = (Button) ViewFinder.find(view, id);
        if (actionButton != null) {
            id = ViewIds.autofitTitle;
            AutoResizeTextView titleText = (AutoResizeTextView) ViewFinder.find(view, id);
            if (titleText != null) {
                // The root is cast to RelativeLayout only after both children are found, so a root
                // of another type fails here with ClassCastException rather than at a lookup.
                return new AutofitButtonRowBinding((RelativeLayout) view, actionButton, titleText);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
