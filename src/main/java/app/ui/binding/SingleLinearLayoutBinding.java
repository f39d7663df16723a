/*
 * Wraps a view that must be a LinearLayout, with no children to look up. bind rejects null and
 * casts the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class SingleLinearLayoutBinding {
    @NonNull
    private final LinearLayout root;

    private SingleLinearLayoutBinding(@NonNull final LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static SingleLinearLayoutBinding bind(@NonNull final View view) {
        // A null view throws a NullPointerException with the message rootView, before any cast is
        // tried.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-LinearLayout view throws ClassCastException here.
        return new SingleLinearLayoutBinding((LinearLayout) view);
    }
}
