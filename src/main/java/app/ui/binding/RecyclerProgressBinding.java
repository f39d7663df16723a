/*
 * Binds a FrameLayout that holds a header row, a RecyclerView and a ProgressBar. bind first
 * resolves the header and wraps it with ItemActionsBinding. It then finds the recycler and the
 * progress bar, building the binding only when all are present. The first absent view causes a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.ViewIds;
import util.ViewFinder;

public final class RecyclerProgressBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Nested binding whose own bind checks the views inside the header.
     */
    @NonNull
    public final ItemActionsBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    private RecyclerProgressBinding(@NonNull final FrameLayout root,
                                    @NonNull final ItemActionsBinding header,
                                    @NonNull final RecyclerView recyclerView,
                                    @NonNull final ProgressBar progressBar) {
        this.root = root;
        this.header = header;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    /**
     * Header first, then recycler, then progress bar. A missing view inside the header is reported
     * by ItemActionsBinding.bind before the recycler is looked up.
     */
    @NonNull
    public static RecyclerProgressBinding bind(@NonNull final View rootView) {
        // A missing child view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            id = ViewIds.header;
            final View header = ViewFinder.find(rootView, id);
            if (header == null) {
                break missingId;
            }
            final ItemActionsBinding bindingHeader = ItemActionsBinding.bind(header);

            id = ViewIds.progressRecyclerView;
            final RecyclerView recyclerView = ViewFinder.find(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            final ProgressBar progressBar = ViewFinder.find(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The FrameLayout cast runs last and throws ClassCastException for other root types,
            // after every child was found.
            return new RecyclerProgressBinding((FrameLayout) rootView, bindingHeader, recyclerView, progressBar);
        }
        // Converts the id that failed, for example ViewIds.progressBar, into its resource name for
        // the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
