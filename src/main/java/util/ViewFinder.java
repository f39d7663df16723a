/*
 * All three public lookups delegate to find, which casts the match unchecked to the caller's type
 * T.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * The view look-up of the view-binding classes: finds a view with the given id inside the direct
 * children of the bound root (each child searched with its own subtree), null when none has it.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View rootView, @IdRes int id) {
        // A view that is not a ViewGroup has no children to search, so the result is null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById checks each child and then its subtree, so the root's own id is never
            // matched and, if the id repeats, the earliest child in index order wins. A wrong T
            // fails with ClassCastException at the caller, not here.
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Nullable
    public static <T extends View> T findChildView(View rootView, @IdRes int id) {
        return find(rootView, id);
    }

    @Nullable
    public static <T extends View> T findView(View rootView, @IdRes int id) {
        return find(rootView, id);
    }
}
