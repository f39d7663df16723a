/*
 * Binds an item row with an icon, a title, an action button, a subtitle and a progress indicator
 * under a LinearLayout root. bind looks these up one at a time and stops at the first null,
 * reporting its resource name in a NullPointerException. The root view fills both root and
 * container, so the two fields refer to one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlatra.app.ViewIds;
import util.ViewFinder;

public final class ItemActionsBinding {
    /**
     * Same object as container; this class offers no getter for it.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    /**
     * Filled from the constructor parameter named button.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ProgressBar progressIndicator;

    private ItemActionsBinding(@NonNull final LinearLayout root,
                               @NonNull final LinearLayout container,
                               @NonNull final ImageView icon,
                               @NonNull final Button button,
                               @NonNull final TextView title,
                               @NonNull final TextView subtitle,
                               @NonNull final ProgressBar progressIndicator) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.actionButton = button;
        this.title = title;
        this.subtitle = subtitle;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Lookup order is icon, title, button, subtitle, progress, and the first missing one is the
     * one reported.
     */
    @NonNull
    public static ItemActionsBinding bind(@NonNull final View rootView) {
        // A missing child view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            id = ViewIds.actionsIcon;
            final ImageView icon = ViewFinder.find(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.actionsTitle;
            final TextView title = ViewFinder.find(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This cast sits between lookups, so a root of the wrong type throws
            // ClassCastException only after icon and title were found. If either of those was
            // missing, the NullPointerException below wins.
            final LinearLayout container = (LinearLayout) rootView;

            id = ViewIds.actionsButton;
            final Button button = ViewFinder.find(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.actionsSubtitle;
            final TextView subtitle = ViewFinder.find(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.actionsProgress;
            final ProgressBar progressIndicator = ViewFinder.find(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // The container is passed twice, as root and as container, so both fields hold the
            // root view.
            return new ItemActionsBinding(container, container, icon, button, title, subtitle, progressIndicator);
        }
        // Maps the last assigned id to its resource name; when the subtitle is missing, for
        // example, the message names ViewIds.actionsSubtitle.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
