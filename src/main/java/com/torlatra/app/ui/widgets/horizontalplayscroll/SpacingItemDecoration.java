/*
 * Splits the spacing between the two sides of each item so that neighbours together add up to the
 * full amount. The outer sides of the first and last items get the edge value, which is the
 * spacing or 0. Only the left and right offsets are set.
 */
package com.torlatra.app.ui.widgets.horizontalplayscroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts {@code spacing} pixels between the items of a horizontal list; with {@code includeEdge}
 * also before the first item and after the last.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public SpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int edge = includeEdge ? spacing : 0;
        // With spacing 9 an inner item gets left 4 and right 5, so two neighbours are 5 + 4 = 9
        // apart even for odd values.
        outRect.left = position == 0 ? edge : spacing / 2;
        outRect.right = position == state.getItemCount() - 1 ? edge : spacing - spacing / 2;
    }
}
