/*
 * Binds the ten child views of a row whose root is a LinearLayout: two ImageViews, an actions
 * container, a ButtonPlus and six TextViewPlus fields. inflate builds the row from its layout and
 * hands it to bind, which looks the children up one at a time and stops at the first one missing.
 * Callers reach the row through getRoot and the children through the public fields, each final and
 * set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import util.ViewFinder;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.ButtonPlus;
import com.torlatra.app.ui.widgets.TextViewPlus;

public final class ButtonTextRowBinding {
    private final LinearLayout rootView;

    public final ButtonPlus actionButton;

    public final LinearLayout actionsLayout;

    public final TextViewPlus descriptionText;

    public final TextViewPlus footerText;

    public final ImageView iconView;

    public final TextViewPlus statusText;

    public final TextViewPlus subtitleText;

    public final ImageView dialogModuleIcon;

    public final TextViewPlus timeText;

    public final TextViewPlus titleText;

    /**
     * Arguments follow the lookup order in bind, not the field order above, and thumbnailView is
     * stored in dialogModuleIcon.
     */
    private ButtonTextRowBinding(LinearLayout rootView, ImageView iconView, ImageView thumbnailView, LinearLayout actionsLayout, ButtonPlus actionButton, TextViewPlus titleText, TextViewPlus subtitleText, TextViewPlus timeText, TextViewPlus statusText, TextViewPlus descriptionText, TextViewPlus footerText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.dialogModuleIcon = thumbnailView;
        this.actionsLayout = actionsLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ButtonTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view. The add happens just below when asked for, so attachToParent
        // true with a null parent fails at addView.
        var view = inflater.inflate(LayoutIds.buttonTextRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs on the new row itself, so the binding's root is the row, not parent.
        return bind(view);
    }

    /**
     * Each lookup runs only if every earlier one succeeded, and id is updated before each. The
     * error therefore names the first absent view in this order: icon, thumbnail, actions, button,
     * title, subtitle, time, status, description, footer.
     */
    public static ButtonTextRowBinding bind(View view) {
        var id = ViewIds.rowIcon;
        ImageView iconView = (ImageView) ViewFinder.find(view, id);
        if (iconView != null) {
            id = ViewIds.rowThumbnail;
            ImageView thumbnailView = (ImageView) ViewFinder.find(view, id);
            if (thumbnailView != null) {
                id = ViewIds.rowActions;
                LinearLayout actionsLayout = (LinearLayout) ViewFinder.find(view, id);
                if (actionsLayout != null) {
                    id = ViewIds.rowActionButton;
                    ButtonPlus actionButton = (ButtonPlus) ViewFinder.find(view, id);
                    if (actionButton != null) {
                        id = ViewIds.rowTitle;
                        TextViewPlus titleText = (TextViewPlus) ViewFinder.find(view, id);
                        if (titleText != null) {
                            id = ViewIds.rowSubtitle;
                            TextViewPlus subtitleText = (TextViewPlus) ViewFinder.find(view, id);
                            if (subtitleText != null) {
                                id = ViewIds.rowTime;
                                TextViewPlus timeText = (TextViewPlus) ViewFinder.find(view, id);
                                if (timeText != null) {
                                    id = ViewIds.rowStatus;
                                    TextViewPlus statusText = (TextViewPlus) ViewFinder.find(view, id);
                                    if (statusText != null) {
                                        id = ViewIds.rowDescription;
                                        TextViewPlus descriptionText = (TextViewPlus) ViewFinder.find(view, id);
                                        if (descriptionText != null) {
                                            id = ViewIds.rowFooter;
                                            TextViewPlus footerText = (TextViewPlus) ViewFinder.find(view, id);
                                            if (footerText != null) {
                                                // The root cast comes last, so a root that is not a
                                                // LinearLayout throws ClassCastException here even
                                                // when every child was found.
                                                return new ButtonTextRowBinding((LinearLayout) view, iconView, thumbnailView, actionsLayout, actionButton, titleText, subtitleText, timeText, statusText, descriptionText, footerText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, with icon, thumbnail and actions present but no button, id is
        // ViewIds.rowActionButton and the message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
