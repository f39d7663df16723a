/*
 * Wraps a RelativeLayout root with its action Button and AutoResizeTextView title; bind resolves
 * both once so callers can use the public fields directly. bind takes a view that was already
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import util.ViewFinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.AutoResizeTextView;

public final class AutofitButtonBinding {
    private final RelativeLayout rootView;

    public final Button actionButton;

    public final AutoResizeTextView titleText;

    private AutofitButtonBinding(RelativeLayout rootView, Button actionButton, AutoResizeTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public static AutofitButtonBinding bind(View view) {
        var id = ViewIds.actionButton;
        Button actionButton = (Button) ViewFinder.find(view, id);
        if (actionButton != null) {
            id = ViewIds.autofitTitle;
            AutoResizeTextView titleText = (AutoResizeTextView) ViewFinder.find(view, id);
            if (titleText != null) {
                return new AutofitButtonBinding((RelativeLayout) view, actionButton, titleText);
            }
        }

        // Reached only when a lookup returned null. id still holds that lookup's ID, so the
        // message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
