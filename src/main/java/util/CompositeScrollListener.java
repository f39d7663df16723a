/*
 * Sends each NestedScrollView scroll callback on to a list of ScrollListener jobs, so one view can
 * serve several jobs that each end on their own.
 */
package util;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Hands each scroll to several ScrollListeners; one that reports done is dropped.
 */
public class CompositeScrollListener implements NestedScrollView.OnScrollChangeListener {

    private final List<ScrollListener> listeners;

    public CompositeScrollListener(ScrollListener... listeners) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and its
        // iterator cannot remove.
        this.listeners = new ArrayList<>(Arrays.asList(listeners));
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Removing through the iterator avoids a ConcurrentModificationException during the walk;
        // once every job has returned true, the list is empty and later scrolls do nothing.
        Iterator<ScrollListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().onScroll(v, scrollX, scrollY, oldScrollX, oldScrollY)) {
                iterator.remove();
            }
        }
    }
}
