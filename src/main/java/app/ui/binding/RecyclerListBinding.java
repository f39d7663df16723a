/*
 * Wraps a layout whose root is the RecyclerView itself, so root and recyclerView refer to one
 * object.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
    private final RecyclerView root;

    public final RecyclerView recyclerView;

    private RecyclerListBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding bind(View rootView) {
        // The explicit check matters because casting null would pass and yield a binding holding
        // nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new RecyclerListBinding((RecyclerView) rootView, recyclerView);
    }
}
