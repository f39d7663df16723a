/*
 * A grid layout manager with a fixed span count that also serves as a ListState and adds no
 * behaviour of its own.
 */
package com.torlatra.app.adapters.layoumanagers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import lists.ListState;

public class TvGridLayoutManager extends GridLayoutManager implements ListState {

    public TvGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
