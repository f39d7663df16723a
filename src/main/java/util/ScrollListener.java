package util;

import androidx.core.widget.NestedScrollView;

/**
 * One job run on each scroll of a NestedScrollView, until it reports that it is done.
 */
public interface ScrollListener {
    /** @return true when the job is done and the listener should not be called again. */
    boolean onScroll(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
