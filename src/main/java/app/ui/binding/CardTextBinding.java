/*
 * Binds six required children of a constraint layout card: header, body, a divider kept as badge,
 * icon, label and footer. bind checks them in that order and constructs the holder only once all
 * are non-null, and the first missing one is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;

import util.ViewFinder;

public final class CardTextBinding {
    private final ConstraintLayout root;

    public final TextViewPlus headerText;

    public final TextViewPlus bodyText;

    public final View badge;

    public final ImageView icon;

    public final TextViewPlus labelText;

    public final TextViewPlus footerText;

    private CardTextBinding(ConstraintLayout root, TextViewPlus headerText, TextViewPlus bodyText,
            View badge, ImageView icon, TextViewPlus labelText, TextViewPlus footerText) {
        this.root = root;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.badge = badge;
        this.icon = icon;
        this.labelText = labelText;
        this.footerText = footerText;
    }

    public static CardTextBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.title;
            TextViewPlus headerText = ViewFinder.findView(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds.body;
            TextViewPlus bodyText = ViewFinder.findView(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // Looked up by the divider id but typed only as View, so any view class with that id
            // satisfies it.
            id = ViewIds.divider;
            View badge = ViewFinder.findView(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = ViewFinder.findView(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.label;
            TextViewPlus labelText = ViewFinder.findView(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.footer;
            TextViewPlus footerText = ViewFinder.findView(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast is the last step, so a layout whose root is not a ConstraintLayout
            // fails with ClassCastException only after all six lookups succeed.
            return new CardTextBinding((ConstraintLayout) rootView, headerText, bodyText, badge, icon, labelText, footerText);
        }
        // Only a break lands here; id is the lookup that stopped the search, so if icon and footer
        // are both absent, the icon id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
