/*
 * RecyclerView scroll listener for a LinearLayoutManager list that asks Callback for the next page
 * on downward scrolls near the end of the list, unless the callback reports the last page.
 */
package scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to within threshold rows of its end.
 */
public class PagingScrollListener extends RecyclerView.OnScrollListener {

    public interface Callback {
        void loadNextPage();

        boolean isLastPage();
    }

    private final LinearLayoutManager layoutManager;
    private final Callback callback;
    private final int threshold;

    public PagingScrollListener(LinearLayoutManager layoutManager, Callback callback, int threshold) {
        this.layoutManager = layoutManager;
        this.callback = callback;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A dy of zero or less means upward or no vertical movement. isLastPage is asked before
        // any position lookup.
        if (dy <= 0 || callback.isLastPage()) {
            return;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        // With 50 items and threshold 5 the cut-off is 44. Every further downward scroll event
        // past it asks again, until the item count grows.
        if (last >= layoutManager.getItemCount() - 1 - threshold) {
            callback.loadNextPage();
        }
    }
}
