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
    public int m() {
        // position taken from the last span
        int[] input = new int[K2()];
        // The array has one slot per K2(), and the last slot is returned.
        A2(input);
        return input[K2() - 1];
    }

    @Override
    public int e() {
        // Falls back to o() when s2 gives null or an empty array.
        int[] positions = s2(null);
        if (positions != null && positions.length > 0) {
            return positions[0];
        }

        return o();
    }

    @Override
    public int o() {
        int[] input = new int[K2()];
        // A NullPointerException from x2 is reported as -1 instead of propagating.
        try {
            x2(input);
        } catch (NullPointerException npe) {
            return -1;
        }
        return input[0];
    }
}
