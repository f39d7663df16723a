/*
 * Builds a two-list picker: one row per play filter in mFiltersLayout and one row per sorting
 * order of the chosen filter in mSortingOrdersLayout. Every row is a FilterOptionView that calls
 * back into this sheet, so a tap arrives in onPlayFilterSelected or onSortingOrderSelected. Those
 * methods store the choice and re-mark every row in that list. Choosing a play filter rebuilds the
 * sorting rows, and adding the first of them selects it and forwards it to the optional listener.
 * setPlayCategories must be called after construction to fill and select the rows.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.Filter;
import com.torlatra.app.api.v2.models.PlayFilter;

import stream.Observable;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists play filters and, for the selected one, its sorting orders as FilterOptionView rows. It
 * keeps track of the current selection of each.
 */
public class PlayProviderFiltersSheet extends FrameLayout implements FilterOptionView.FilterOptionListener {

    /**
     * Row containers from the inflated layout. They are filled by ButterKnife.bind in initView, so
     * they exist once the constructor returns.
     */
    @BindView(ViewIds.filters_layout) ViewGroup mFiltersLayout;
    @BindView(ViewIds.sorting_orders_layout) ViewGroup mSortingOrdersLayout;
    /**
     * Current play filter. It is null until the first onPlayFilterSelected, and setPlayCategories
     * reselects it on later calls.
     */
    private PlayFilter selectedFilter;
    /**
     * Current sorting order. It keeps its value when the user switches to a filter that has no
     * sorting orders.
     */
    private Filter selectedSortingOrder;
    private List<PlayFilter> playFilters;
    private OnFilterSelectedListener filterSelectedListener;

    public PlayProviderFiltersSheet(Context context) {
        this(context, null,  0);
    }

    public PlayProviderFiltersSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Casts every child. Any child that is not a FilterOptionView throws ClassCastException.
     */
    private List<FilterOptionView> getItemViews(ViewGroup layout) {
        // A raw list lets the casts be added and returned as List<FilterOptionView>. Its order
        // follows child index.
        List listToMap = new LinkedList();
        for (int count = 0; count < layout.getChildCount(); count++) {
            listToMap.add((FilterOptionView) layout.getChildAt(count));
        }
        return listToMap;
    }

    private void initView() {
        View.inflate(getContext(), LayoutIds.view_play_provider_filters_sheet, this);
        ButterKnife.bind(this);
    }

    private static void syncFilterSelection(PlayFilter selectedFilter, FilterOptionView filterItemView) {
        // The match uses equals on the view's filter, so a null selection marks no row.
        filterItemView.setOptionSelected(filterItemView.getPlayFilter().equals(selectedFilter));
    }

    private void addSortingOrderView(int position, Filter sortingOrder) {
        // Appended at the end, so the rows keep the order of the filter's list. The sheet is the
        // listener of each row.
        mSortingOrdersLayout.addView(new FilterOptionView(getContext(), sortingOrder, this), mSortingOrdersLayout.getChildCount());
        // The first sorting order added is selected at once, which also notifies the listener.
        if (position == 0) {
            onSortingOrderSelected(sortingOrder);
        }
    }

    private void syncSortingSelection(FilterOptionView item) {
        // Uses the same equality rule as the play filter rows: a row is marked only when its
        // sorting equals the stored order.
        item.setOptionSelected(item.getSorting().equals(selectedSortingOrder));
    }

    private void addFilterView(PlayFilter filter) {
        mFiltersLayout.addView(new FilterOptionView(getContext(), filter, this), mFiltersLayout.getChildCount());
    }

    @Override
    public void onSortingOrderSelected(Filter filter) {
        // Stored before the listener is notified and the rows are re-marked, so both see the new
        // order.
        selectedSortingOrder = filter;
        if (filterSelectedListener != null) {
            filterSelectedListener.onSortingOrderSelected(filter);
        }
        // Every sorting row is revisited, so exactly the rows equal to the new order end up
        // marked.
        Observable.fromIterable(getItemViews(mSortingOrdersLayout)).forEach(view -> PlayProviderFiltersSheet.this.syncSortingSelection(view));
    }

    @Override
    public void onPlayFilterSelected(PlayFilter playFilter) {
        selectedFilter = playFilter;
        // The sorting rows of the previous filter are removed before those of the new filter are
        // added.
        mSortingOrdersLayout.removeAllViews();
        // Marks only the filter row equal to the new filter. This runs after the old sorting rows
        // are gone and before the new ones exist.
        Observable.fromIterable(getItemViews(mFiltersLayout)).forEach(view -> PlayProviderFiltersSheet.syncFilterSelection(playFilter, view));
        // With a null or empty filter list no sorting rows are shown, and selectedSortingOrder
        // keeps its previous value.
        if (selectedFilter.getFilters() != null && selectedFilter.getFilters().size() > 0) {
            // Example: orders [A, B, C] add three rows. At index 0, A is selected, the listener
            // hears A, and A's row is marked. The B and C rows are added after that sync has run.
            Observable.fromIterable(selectedFilter.getFilters()).forEachIndexed((index, sortingOrder) -> PlayProviderFiltersSheet.this.addSortingOrderView(index, sortingOrder));
        }
    }

    public PlayFilter getSelectedFilter() {
        return selectedFilter;
    }

    public Filter getSelectedSortingOrder() {
        return selectedSortingOrder;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        filterSelectedListener = listener;
    }

    /**
     * Filter views are appended without clearing, so a second call duplicates the rows. An empty
     * list throws at get(0) when nothing is selected yet.
     */
    public void setPlayCategories(List<PlayFilter> playFilters) {
        this.playFilters = playFilters;
        Observable.fromIterable(playFilters).forEach(filter -> PlayProviderFiltersSheet.this.addFilterView(filter));
        if (selectedFilter == null) {
            // The first population picks the first filter. That also builds its sorting rows and
            // selects the first of them.
            onPlayFilterSelected(playFilters.get(0));
        } else {
            // Later calls reselect the stored filter, which rebuilds its sorting rows.
            onPlayFilterSelected(selectedFilter);
        }
        // With no sort order chosen, the first filter row is marked selected directly, without
        // notifying the listener.
        if (selectedSortingOrder == null) {
            ((FilterOptionView) mFiltersLayout.getChildAt(0)).setOptionSelected(true);
        } else {
            // Re-applies the stored order. This notifies the listener again and re-marks the
            // sorting rows.
            onSortingOrderSelected(selectedSortingOrder);
        }
    }

    /**
     * Receives every sorting order chosen, including the automatic pick of the first order when a
     * play filter is selected.
     */
    public interface OnFilterSelectedListener {
        void onSortingOrderSelected(Filter filter);
    }
}
