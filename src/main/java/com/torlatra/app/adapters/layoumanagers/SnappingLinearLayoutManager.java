/*
 * Smooth-scrolls a list to a requested adapter position so the target item stops aligned with the
 * start edge horizontally. An inner scroller asks the enclosing layout manager which direction to
 * move, and positions outside the adapter's range are ignored.
 */
package com.torlatra.app.adapters.layoumanagers;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends TvLinearLayoutManager {

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		// A position below zero, or at or past the item count, starts no scroll. getAdapter() must
		// be non-null here.
		if (position >= 0 && position < recyclerView.getAdapter().getItemCount()) {
			RecyclerView.SmoothScroller smoothScroller = new SnappingSmoothScroller(recyclerView.getContext());
			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);
		}
	}

	protected SnappingLinearLayoutManager() {
		super(null);
	}

	private class SnappingSmoothScroller extends LinearSmoothScroller {
		public SnappingSmoothScroller(Context context) {
			super(context);
		}

		@Override
		protected int getHorizontalSnapPreference() {
			// SNAP_TO_START makes the target's left edge line up with the list's left edge when
			// the scroll stops.
			return SNAP_TO_START;
		}

		@Override
		public PointF computeScrollVectorForPosition(int targetPosition) {
			// Delegates to the enclosing layout manager, which decides the direction toward the
			// target.
			return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
		}
	}
}
