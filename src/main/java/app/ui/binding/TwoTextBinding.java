/*
 * Binds a ConstraintLayout with a primary and a secondary label. bind looks up the primary label,
 * then the secondary, and constructs the binding only when both exist. Otherwise it throws a
 * NullPointerException with the resource name of the first label that was missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class TwoTextBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextViewPlus primaryLabel;

    @NonNull
    public final TextViewPlus secondaryLabel;

    private TwoTextBinding(@NonNull final ConstraintLayout root,
                           @NonNull final TextViewPlus primaryLabel,
                           @NonNull final TextViewPlus secondaryLabel) {
        this.root = root;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    /**
     * The primary label is checked first, so when both are absent the message names
     * ViewIds.primaryLabel.
     */
    @NonNull
    public static TwoTextBinding bind(@NonNull final View rootView) {
        // A missing child view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            id = ViewIds.primaryLabel;
            final TextViewPlus primaryLabel = ViewFinder.find(rootView, id);
            if (primaryLabel == null) {
                break missingId;
            }

            id = ViewIds.secondaryLabel;
            final TextViewPlus secondaryLabel = ViewFinder.find(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }

            // Casting the root last means a wrong root type surfaces as ClassCastException only
            // after both labels were found.
            return new TwoTextBinding((ConstraintLayout) rootView, primaryLabel, secondaryLabel);
        }
        // Turns the id of the missing label into its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
