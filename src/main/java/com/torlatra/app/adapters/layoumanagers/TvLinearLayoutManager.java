/*
 * A vertical linear layout manager whose two child-rectangle requests can be forced to a fixed
 * answer. While forcedRectResult holds a value, both overloads return that value without
 * scrolling. While it is null, both defer to LinearLayoutManager, which scrolls the list to bring
 * the requested child rectangle into view.
 */
package com.torlatra.app.adapters.layoumanagers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lists.ListState;

public class TvLinearLayoutManager extends LinearLayoutManager implements ListState {
    /**
     * A boxed Boolean gives three states: null means no override, and true or false is returned as
     * is.
     */
    private Boolean forcedRectResult = null;

    public TvLinearLayoutManager(Context context) {
        super(context);
    }


    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean focused) {
        // Returning early skips the parent's scroll, so the RecyclerView does not move to show the
        // child.
        if (forcedRectResult != null) {
            return forcedRectResult;
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, focused);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                               boolean focusedChildVisible) {
        if (forcedRectResult != null) {
            return forcedRectResult;
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
