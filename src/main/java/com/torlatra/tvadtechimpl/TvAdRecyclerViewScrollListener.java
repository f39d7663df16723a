/*
 * Watches vertical scrolls of a RecyclerView and reports a first position and a count to the
 * fragment on each one. For a LinearLayoutManager, positions come from scanning child views with
 * the AdContainer id and keeping only those that show enough pixels. For a
 * StaggeredGridLayoutManager, it uses the first completely visible item of the first span and the
 * last completely visible item of the last span. Positions stay -1 for any other layout manager.
 */
package com.torlatra.tvadtechimpl;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torlatra.tvadtechimpl.adapters.TvAdFragment;
import com.torlatra.tvadtechimpl.util.TvAdUtils;

public class TvAdRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private TvAdFragment mFragment;
    /**
     * Created lazily as a vertical helper on the first scan and reused on every later scan, even
     * if the RecyclerView's layout manager changes.
     */
    private OrientationHelper mOrientationHelper;
    private int mMinVisiblePixel;

    public TvAdRecyclerViewScrollListener(TvAdFragment fragment) {
        mFragment = fragment;

        int adHeight = (int) TvAdUtils.dpToPixels(TvAdConfig.DEFAULT_AD_HEIGHT);
        // Visibility floor is 30% of the default ad height in pixels. For example, if that height
        // converts to 300 px, this is 90 px.
        mMinVisiblePixel = (int) (adHeight * 0.30);
    }

    private int findFirstPartiallyVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // Scans forward from child index 0. The result is the adapter position of the first
        // qualifying ad container, or NO_POSITION (-1) if none qualifies.
        View child = findOneVisibleChild(0, layoutManager.getChildCount() - 1,
                false, true, layoutManager);
        return child == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(child);
    }

    private int findLastPartiallyVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // Scans backward from the last child toward index 0 (toIndex -1 is exclusive), so the
        // first qualifying ad found is the lowest on screen.
        View child = findOneVisibleChild(layoutManager.getChildCount() - 1, -1,
                false, true, layoutManager);
        return child == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(child);
    }

    private View findOneVisibleChild(
            int fromIndex,
            int toIndex,
            boolean completelyVisible,
            boolean acceptPartiallyVisible,
            RecyclerView.LayoutManager layoutManager) {
        if (mOrientationHelper == null) {
            mOrientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        int start = mOrientationHelper.getStartAfterPadding();
        int end = mOrientationHelper.getEndAfterPadding();
        // The step direction comes from the index order, which lets one loop serve both the
        // forward and the backward scan.
        int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = layoutManager.getChildAt(i);

            // Only ad container rows are measured; every other row type is skipped.
            if (child == null || child.getId() != AppResources.ViewIds.AdContainer) continue;

            int childSize = child.getHeight();
            // Will only track if the ad has 30% visibility.
            int minVisibility = Math.min(mMinVisiblePixel, (int) (childSize * 0.30));
            int childStart = mOrientationHelper.getDecoratedStart(child);
            int childEnd = mOrientationHelper.getDecoratedEnd(child);

            // An ad counts when its bottom edge is at least minVisibility px and its top is at
            // least minVisibility px above the padded end. With end 1000 and minVisibility 90, a
            // child spanning -300..100 passes, while one starting at 950 fails because 950+90 >
            // 1000.
            if (childEnd >= minVisibility && childStart + minVisibility <= end) {
                // With completelyVisible false, as both callers pass, the first child that passes
                // the threshold is returned at once.
                if (!completelyVisible) {
                    return child;
                } else if (childStart >= start && childEnd <= end) {
                    return child;
                } else if (acceptPartiallyVisible && partiallyVisible == null) {
                    partiallyVisible = child;
                }
            }
        }
        return partiallyVisible;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // No vertical scrolling.
        if (dy == 0) {
            return;
        }

        // The -1 defaults equal NO_POSITION. With a null or other layout manager, both stay -1 and
        // the count sent is 0.
        int first = -1;
        int last = -1;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            first = findFirstPartiallyVisibleItemPosition(layoutManager);
            last = findLastPartiallyVisibleItemPosition(layoutManager);

            // When exactly one ad container qualifies, first is replaced by the first completely
            // visible item of any type, while last keeps the ad's position.
            if (first != -1 && first == last) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                        layoutManager;
                first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)
                    layoutManager;

            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];

            staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);

            // Entries are NO_POSITION when a span has no completely visible item, so first or last
            // can be -1 here.
            first = firstPositions[0];
            last = lastPositions[staggeredGridLayoutManager.getSpanCount() - 1];
        }

        // Count is a difference of positions, not an inclusive item total. For example, first 3
        // and last 7 give 4.
        int count = last - first;

        mFragment.onScroll(first, count);
    }

}
