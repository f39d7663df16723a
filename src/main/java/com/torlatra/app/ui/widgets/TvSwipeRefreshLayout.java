/*
 * SwipeRefreshLayout that tints its indicator from a color resource, defers refresh-state changes
 * to the main thread and stops animations before saving state.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlatra.app.ColorIds;

public class TvSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnChildScrollUpListener {
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = null;

    public TvSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // The layout preview skips the resource lookup.
            setColorSchemeColors(getResources().getColor(ColorIds.refreshIndicator));
        }
    }

    // Posts the change to the main thread's queue instead of applying it immediately
    @Override
    public void setRefreshing(final boolean refreshing) {
        // Each call runs after whatever is already queued, so isRefreshing() can report the old
        // state until the posted task runs.
        new Handler(Looper.getMainLooper())
                .post(() -> setRefreshingInternal(refreshing));
    }

    private void setRefreshingInternal(boolean refreshing) {
        // Calls the superclass directly; going through setRefreshing here would post again instead
        // of applying the change.
        super.setRefreshing(refreshing);
    }

    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp();
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        super.setOnRefreshListener(refreshListener);
        this.refreshListener = refreshListener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Stop any running animation before the state is saved
        clearAnimation();
        return super.onSaveInstanceState();
    }

    public void setOnChildScrollUpListener(TvSwipeRefreshLayout.OnChildScrollUpListener onChildScrollUpListener) {
    }
}
