/*
 * Wraps an existing RecyclerView adapter in a TvAdRecyclerAdapter and configures that wrapper
 * through chained setters, each of which forwards its value to the wrapper and returns the
 * builder. buildOn creates the wrapper and a scroll listener bound to the given fragment. apply
 * computes ad positions, resets the item count and returns the wrapper. applyTo first attaches the
 * listener, wrapper and layout manager to a RecyclerView and, for grid layouts, installs a span
 * lookup that gives ads the full row before calling apply.
 */
package com.torlatra.tvadtechimpl.adapters;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.tvadtechimpl.StaticAd;
import com.torlatra.tvadtechimpl.TvAdManager;
import com.torlatra.tvadtechimpl.TvAdRecyclerViewScrollListener;

import java.util.Arrays;
import java.util.List;

public class TvAdAdapterBuilder<E extends RecyclerView.Adapter> {
    private final TvAdRecyclerAdapter<E> mAdAdapter;
    private final TvAdRecyclerViewScrollListener mScrollListener;

    /**
     * The wrapper gets a reference back to this builder through setBuilder, so the two objects
     * point at each other for their whole lifetime.
     */
    private TvAdAdapterBuilder(TvAdFragment fragment, E adapter) {
        mAdAdapter = new TvAdRecyclerAdapter<>(adapter);
        mScrollListener = new TvAdRecyclerViewScrollListener(fragment);

        mAdAdapter.setBuilder(this);
    }

    /**
     * Package-level accessor to the wrapper; the inner span lookup reaches the adapter through it.
     */
    static TvAdRecyclerAdapter adapterOf(TvAdAdapterBuilder builder) {
        return builder.mAdAdapter;
    }

    public static <E extends RecyclerView.Adapter> TvAdAdapterBuilder<E> buildOn(TvAdFragment fragment, E adapter) {
        return new TvAdAdapterBuilder<>(fragment, adapter);
    }

    /**
     * Runs the position calculation before the count reset on the wrapper. Called on its own, it
     * leaves the scroll listener and span lookup uninstalled, because only applyTo adds them.
     */
    public TvAdRecyclerAdapter apply() {
        mAdAdapter.calculateAdPositions();
        mAdAdapter.resetItemsCount();
        return mAdAdapter;
    }

    public TvAdRecyclerAdapter applyTo(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.addOnScrollListener(mScrollListener);
        recyclerView.setAdapter(mAdAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // The wrapper is given the RecyclerView so that it can later report the layout manager,
        // which TvAdFragment uses to compute visible positions.
        mAdAdapter.setRecyclerView(recyclerView);

        // The span count and the current lookup are read once, here. A lookup set on the grid
        // afterwards replaces this one, and a later change to the span count is not seen by it.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanSizeLookup(new TvAdTechSpanSizeLookup(gridLayoutManager.getSpanSizeLookup(), spanCount));
        }

        return apply();
    }

    public TvAdAdapterBuilder<E> setAdManager(TvAdManager manager) {
        mAdAdapter.setAdManager(manager);
        return this;
    }

    public TvAdAdapterBuilder<E> setAdSection(String section) {
        mAdAdapter.setAdSection(section);
        return this;
    }

    public TvAdAdapterBuilder<E> setCollapseAds(boolean collapseAds) {
        mAdAdapter.collapseAds(collapseAds);
        return this;
    }

    public TvAdAdapterBuilder<E> setDisableAdLoad(boolean disableAdLoad) {
        mAdAdapter.setDisableAdLoad(disableAdLoad);
        return this;
    }

    public TvAdAdapterBuilder<E> setListBottomOffset(int itemsCount) {
        mAdAdapter.setListBottomOffset(itemsCount);
        return this;
    }

    public TvAdAdapterBuilder<E> setListTopOffset(int itemsCount) {
        mAdAdapter.setListTopOffset(itemsCount);
        return this;
    }

    public TvAdAdapterBuilder<E> setOffsetProvider(OffsetProvider provider) {
        mAdAdapter.setOffsetProvider(provider);
        return this;
    }

    public TvAdAdapterBuilder<E> setOnAdInflatedListener(TvAdRecyclerAdapter.OnAdInflatedListener listener) {
        mAdAdapter.setOnAdInflatedListener(listener);
        return this;
    }

    /**
     * A null bundle is ignored, so whatever state the wrapper already holds is kept.
     */
    public TvAdAdapterBuilder<E> setSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mAdAdapter.setSavedInstanceState(savedInstanceState);
        }
        return this;
    }

    public TvAdAdapterBuilder<E> setSkipDestroyAdsOnRecalculation(boolean skipDestroy) {
        mAdAdapter.setSkipDestroyAdsOnRecalculation(skipDestroy);
        return this;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array, which is then passed on
     * as is.
     */
    public TvAdAdapterBuilder<E> setStaticAds(StaticAd... staticAds) {
        final List<StaticAd> staticAdList = Arrays.asList(staticAds);
        return setStaticAds(staticAdList);
    }

    public TvAdAdapterBuilder<E> setStaticAds(List<StaticAd> staticAds) {
        mAdAdapter.setStaticAds(staticAds);
        return this;
    }

    /**
     * Non-static so that it can reach the enclosing builder and, through it, the wrapper that
     * knows where the ads are.
     */
    private class TvAdTechSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;
        private int mSpanCount;

        TvAdTechSpanSizeLookup(GridLayoutManager.SpanSizeLookup originalSpanSizeLookup, int spanCount) {
            mSpanSizeLookup = originalSpanSizeLookup;
            mSpanCount = spanCount;
            // GridLayoutManager caches span indices while this is enabled and clears the cache
            // when the adapter reports data changes.
            setSpanIndexCacheEnabled(true);
        }

        @Override
        public int getSpanSize(int position) {
            // With 3 spans, an ad at position 4 returns 3 and fills its row. An item at position 5
            // is first mapped through getItemOffset to its position in the wrapped adapter, and
            // the original lookup then answers for that position.
            if (TvAdAdapterBuilder.adapterOf(TvAdAdapterBuilder.this).isAd(position)) {
                return mSpanCount;
            }

            final int itemPosition = TvAdAdapterBuilder.adapterOf(TvAdAdapterBuilder.this).getItemOffset(position);
            return mSpanSizeLookup.getSpanSize(itemPosition);
        }
    }

    /**
     * Callback handed to the wrapper through setOffsetProvider. It maps an ad position to an int,
     * and the wrapper decides how that value is used.
     */
    public interface OffsetProvider {
        int onAdPreLoad(int adPosition);
    }
}
