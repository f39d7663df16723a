/*
 * Base decoration whose helper clears the left and right insets of ad items when the
 * RecyclerView's adapter is a TvAdRecyclerAdapter. Subclasses can call it from their offset logic.
 */
package com.torlatra.tvadtechimpl.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TvAdItemDecoration extends RecyclerView.ItemDecoration {

    public void setAdItemOffset(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
        final int index = parent.getChildAdapterPosition(v);
        if (parent.getAdapter() instanceof TvAdRecyclerAdapter) {
            // The top and bottom insets are left unchanged.
            if (((TvAdRecyclerAdapter) parent.getAdapter()).isAd(index)) {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }

}
