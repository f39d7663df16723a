/*
 * Near-end paging like a scroll listener, but positions come from a ListState and there is no
 * last-page check, so loadMore runs on every qualifying downward scroll.
 */
package scrolling;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lists.ListState;

/**
 * Asks for more rows when the list is scrolled to within threshold rows of its end.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public interface LoadMoreListener {
        void loadMore();
    }

    private final ListState layoutManager;
    private final LoadMoreListener listener;
    private final int threshold;

    public EndlessScrollListener(ListState layoutManager, LoadMoreListener listener, int threshold) {
        this.layoutManager = layoutManager;
        this.listener = listener;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Example: 20 items and threshold 3 fire once the last visible position reaches 16.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 - threshold) {
            listener.loadMore();
        }
    }
}
