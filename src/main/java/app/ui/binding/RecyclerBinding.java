/*
 * Binds a layout with a ConstraintLayout root and one required RecyclerView child. bind casts the
 * root first and then looks up the recycler by id. Without the recycler it throws a
 * NullPointerException that names the missing resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.ViewIds;
import util.ViewFinder;

public final class RecyclerBinding {
    /**
     * Same object as content.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerBinding(@NonNull final ConstraintLayout root,
                            @NonNull final ConstraintLayout content,
                            @NonNull final RecyclerView recyclerView) {
        this.root = root;
        this.content = content;
        this.recyclerView = recyclerView;
    }

    /**
     * Unlike most bindings here, the root cast happens before any lookup. A root of the wrong type
     * therefore throws ClassCastException even when the recycler is present.
     */
    @NonNull
    public static RecyclerBinding bind(@NonNull final View rootView) {
        final ConstraintLayout content = (ConstraintLayout) rootView;

        // A missing recycler view leaves the block and is reported by its id below.
        final int id;
        recyclerViewId: {
            id = ViewIds.contentRecyclerView;
            final RecyclerView recyclerView = ViewFinder.find(rootView, id);
            if (recyclerView == null) {
                break recyclerViewId;
            }

            // The root is cast a second time; both casts yield the same object, so root and
            // content are identical.
            return new RecyclerBinding((ConstraintLayout) rootView, content, recyclerView);
        }
        // Resource name of ViewIds.contentRecyclerView, the only id that can be reported here.
        final String recyclerViewId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(recyclerViewId));
    }
}
