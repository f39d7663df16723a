package com.torlatra.app.adapters.layoumanagers;

import lists.ListState;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Stuff to fix the use of staggered grid
 */
public class TvStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ListState {

    protected TvStaggeredGridLayoutManager() {
        super(null, null, 0, 0);
    }

    @Override
    public int findLastVisibleItemPosition() {
        // position taken from the last span
        int[] input = new int[getSpanCount()];
        // The array has one slot per span, and the last slot is returned.
        findLastVisibleItemPositions(input);
        return input[getSpanCount() - 1];
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        // Falls back to the first visible position when the completely visible ones give null or an empty array.
        int[] positions = findFirstCompletelyVisibleItemPositions(null);
        if (positions != null && positions.length > 0) {
            return positions[0];
        }

        return findFirstVisibleItemPosition();
    }

    @Override
    public int findFirstVisibleItemPosition() {
        int[] input = new int[getSpanCount()];
        // A NullPointerException from findFirstVisibleItemPositions is reported as -1 instead of propagating.
        try {
            findFirstVisibleItemPositions(input);
        } catch (NullPointerException npe) {
            return -1;
        }
        return input[0];
    }
}
