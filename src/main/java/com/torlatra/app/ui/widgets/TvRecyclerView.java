/*
 * RecyclerView created only from XML layouts, with nested-scroll dispatch gated on its scroll
 * position.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dispatches nested scroll only while the list can still scroll down.
 */
public class TvRecyclerView extends RecyclerView {

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        // At the bottom, super is never called, so the parent receives no deltas in either
        // direction.
        return canScrollVertically(1) && super.dispatchNestedScroll(dxConsumed,
                dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }
}
