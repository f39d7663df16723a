/*
 * Shows a filter button and a sort button, each enabled by an XML attribute, and opens a bottom
 * sheet of choices when one is tapped. The host passes option lists and current selections through
 * setFilterOptions and setSortingOptions and registers listeners. The sheets report the picked
 * option through onSelected, which routes it by type to the matching listener. Sheets are shown in
 * and looked up from the activity's support fragment manager under fixed tags, so the context must
 * be an AppCompatActivity.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.torlatra.app.Constants;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StyleableIds;

import app.settings.limits.FilterSheet;
import app.settings.limits.SortingSheet;

import com.torlatra.app.ui.widgets.bottomsheet.BaseBottomSheetDialog;

public class FilterSortWidget extends ConstraintLayout implements BaseBottomSheetDialog.SelectionListener<Constants.DisplayOption> {

    /**
     * Looked up in init; they stay null in the layout editor, where init skips all wiring.
     */
    TextViewPlus filterButton, sortButton;
    /**
     * Both default to false, so a button whose attribute is absent is hidden.
     */
    private boolean showFilter, showSort;
    private SortingListener sortingListener;
    private FilterListener filterListener;
    /**
     * These are the last arrays given to the setters and are handed to a sheet each time it opens;
     * they are null until a setter runs.
     */
    private Constants.FilterOption[] filterOptions;
    private Constants.SortOption[] sortingOptions;
    private Constants.FilterOption selectedFilter;
    private Constants.SortOption selectedSorting;
    /**
     * Each sheet is created on the first tap, or recovered by its tag from the fragment manager in
     * init.
     */
    private FilterSheet filterSheet;
    private SortingSheet sortingSheet;

    public interface SortingListener {
        void onSortingSelected(Constants.SortOption option);
    }

    public interface FilterListener {
        void onFilterSelected(Constants.FilterOption option);
    }

    public FilterSortWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The sheet is reused, and its options are refreshed on every tap so a later setSortingOptions
     * call shows up. The listener is set and the sheet shown only when it is not already visible.
     */
    void showSortingSheet(View view) {
        if (sortingSheet == null)
            sortingSheet = new SortingSheet();

        sortingSheet.setOptions(selectedSorting, sortingOptions);

        if (!sortingSheet.isVisible()) {
            sortingSheet.setListener(this);
            sortingSheet.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "tag_sorting_bottom_sheet");
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        View.inflate(context, LayoutIds.widget_filter_sort, this);

        if (!isInEditMode()) {
            filterButton = findViewById(ViewIds.filter_button);
            sortButton = findViewById(ViewIds.sort_button);

            filterButton.setOnClickListener(this::showFilterSheet);
            sortButton.setOnClickListener(this::showSortingSheet);

            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.FilterSortWidget);

            showFilter = ta.getBoolean(StyleableIds.FilterSortWidget_showFilter, showFilter);
            showSort = ta.getBoolean(StyleableIds.FilterSortWidget_showSort, showSort);

            if (showFilter) {
                Drawable filterIcon = getResources().getDrawable(DrawableIds.ic_filter);

                filterButton.setCompoundDrawablesWithIntrinsicBounds(filterIcon, null, null, null);
            }

            if (showSort) {
                Drawable sortIcon = getResources().getDrawable(DrawableIds.ic_sort);

                sortButton.setCompoundDrawablesWithIntrinsicBounds(sortIcon, null, null, null);
            }

            // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
            filterButton.setVisibility(showFilter ? VISIBLE : GONE);
            sortButton.setVisibility(showSort ? VISIBLE : GONE);

            // With only one button shown, drop the filter button's right-side constraint
            if (!showFilter && showSort) {
                ConstraintSet cs = new ConstraintSet();
                // clone copies the current constraints of this layout's children, and applyTo
                // writes the edited set back.
                cs.clone(this);
                cs.clear(filterButton.getId(), ConstraintSet.RIGHT);
                cs.applyTo(this);
            } else if (showFilter && !showSort) {
                ConstraintSet cs = new ConstraintSet();
                cs.clone(this);
                cs.clear(filterButton.getId(), ConstraintSet.RIGHT);
                cs.applyTo(this);
            }

            ta.recycle();

            // After the activity is recreated, the fragment manager restores sheets that were
            // showing. Finding them by the same tags used in show lets their selections reach this
            // widget instance.
            sortingSheet = (SortingSheet) ((AppCompatActivity) getContext()).getSupportFragmentManager().findFragmentByTag("tag_sorting_bottom_sheet");
            filterSheet = (FilterSheet) ((AppCompatActivity) getContext()).getSupportFragmentManager().findFragmentByTag("tag_filter_bottom_sheet");
            if (sortingSheet != null)
                sortingSheet.setListener(this);
            if (filterSheet != null)
                filterSheet.setListener(this);
        }
    }

    void showFilterSheet(View view) {
        if (filterSheet == null)
            filterSheet = new FilterSheet();

        filterSheet.setOptions(selectedFilter, filterOptions);

        if (!filterSheet.isVisible()) {
            filterSheet.setListener(this);
            filterSheet.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "tag_filter_bottom_sheet");
        }
    }

    /**
     * Stores the selection and choices for the next time the filter sheet opens; a sheet already
     * on screen is not changed by this call.
     */
    public void setFilterOptions(Constants.FilterOption selected, Constants.FilterOption... options) {
        selectedFilter = selected;
        filterOptions = options;
    }

    public void setSortingOptions(Constants.SortOption selected, Constants.SortOption... options) {
        selectedSorting = selected;
        sortingOptions = options;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the sorting listener and the filter sheet reference are cleared; a later filter tap
        // builds a new sheet.
        sortingListener = null;
        filterSheet = null;
    }

    public void setOnFilterClickedListener(FilterListener listener) {
        filterListener = listener;
    }

    public void setOnSortingClickedListener(SortingListener listener) {
        sortingListener = listener;
    }

    @Override
    public void onSelected(Constants.DisplayOption option) {
        // A filter option goes only to the filter listener and then returns. A filter option with
        // no listener falls through, fails the sort check and is dropped. A sort option reaches
        // the sorting listener only if one is set.
        if (option instanceof Constants.FilterOption && filterListener != null) {
            filterListener.onFilterSelected((Constants.FilterOption) option);
            return;
        }

        if (option instanceof Constants.SortOption && sortingListener != null) {
            sortingListener.onSortingSelected((Constants.SortOption) option);
        }
    }
}
