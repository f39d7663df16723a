/*
 * Binds a ConstraintLayout that holds one label. bind finds the label by id and builds the
 * binding, or throws a NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class TextOnlyBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextViewPlus label;

    private TextOnlyBinding(@NonNull final ConstraintLayout root,
                            @NonNull final TextViewPlus label) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull final View rootView) {
        // A missing label leaves the block and is reported by its id below.
        final int id;
        labelId: {
            id = ViewIds.label;
            final TextViewPlus label = ViewFinder.find(rootView, id);
            if (label == null) {
                break labelId;
            }

            // The ConstraintLayout cast runs only after the label is found, so a missing label is
            // reported even when the root type is also wrong.
            return new TextOnlyBinding((ConstraintLayout) rootView, label);
        }
        // Always names ViewIds.label, the only id checked.
        final String labelId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(labelId));
    }
}
