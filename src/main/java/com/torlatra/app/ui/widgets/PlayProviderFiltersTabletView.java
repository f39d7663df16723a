/*
 * Shows play categories in a spinner and the sorting orders of the chosen category in a
 * PlayTabletSortingWidget. Each change is reported to an OnPlayFilterChangedListener as a
 * category, its position and a sorting order. Spinner choices go through onItemSelected, which
 * picks or keeps a sorting order and refreshes the widget. Widget taps go through
 * onSortingFilterSelected, which uses the remembered position. To restore earlier state, call
 * setSelectedFilter and setSelectedPlayFilterPosition before setPlayCategories. Both callbacks
 * call the listener without a null check, so it must be set through the three-argument
 * constructor.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.torlatra.app.ColorIds;
import com.torlatra.app.Dimens;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.api.v2.models.Filter;
import com.torlatra.app.api.v2.models.PlayFilter;

import stream.ItemStream;

import java.util.LinkedList;
import java.util.List;

import util.ScreenUtils;
import util.TitleFormatter;

/**
 * Filter view for tablets holding a {@link Spinner} of Play categories
 * and a {@link PlayTabletSortingWidget}.
 * */
public class PlayProviderFiltersTabletView extends FrameLayout implements
        AdapterView.OnItemSelectedListener, PlayTabletSortingWidget.OnSortingFilterSelectedListener {

    /**
     * Copy of the categories, indexed by spinner position.
     */
    private List<PlayFilter> playFilters;

    /**
     * Sorting order of the current category. Null means none yet, in which case onItemSelected
     * picks a default.
     */
    private Filter selectedFilter;
    private boolean suppressCallback = false;
    /**
     * Spinner position of the current category. It stays -1 until a category is selected or a
     * position is restored.
     */
    private int selectedPlayFilterPosition = -1;
    private OnPlayFilterChangedListener listener;
    /**
     * Chooses the default sorting order index: 0 when true, 1 when false.
     */
    private boolean preferFirstFilter;

    @BindView
    Spinner mCategoriesSpinner;
    @BindView
    PlayTabletSortingWidget mPlayProviderEpisodesSortingWidget;

    public PlayProviderFiltersTabletView(Context context) {
        super(context);
        initView();
    }

    public PlayProviderFiltersTabletView(Context context, OnPlayFilterChangedListener listener,
                                         boolean preferFirstFilter) {
        this(context);
        this.listener = listener;
        this.preferFirstFilter = preferFirstFilter;
    }

    private void initView() {
        View.inflate(getContext(), LayoutIds.PLAY_PROVIDER_FILTERS_TABLET, this);
        ButterKnife.bind(this);

        setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.BACKGROUND));
        // Padding and margins are converted from dimension resources to pixels once, at
        // construction.
        int padding = ScreenUtils.getDimenPx(Dimens.PADDING);
        setPadding(padding, padding, padding, padding);
        // Width fills the parent, height wraps the content, and only the top and bottom margins
        // are set.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ScreenUtils.getDimenPx(Dimens.TOP_MARGIN), 0,
                ScreenUtils.getDimenPx(Dimens.BOTTOM_MARGIN));
        setLayoutParams(layoutParams);
        mPlayProviderEpisodesSortingWidget.setPaddingInDp(2);
        // The widget reports sorting taps back here, where they are forwarded with the current
        // category.
        mPlayProviderEpisodesSortingWidget.setOnPlaySortingFilterSelectedListener(this);
    }

    @Override
    public void onSortingFilterSelected(Filter item, int position) {
        // Uses the remembered category position, so this assumes a category has already been
        // selected; at -1 or before setPlayCategories the list lookup fails.
        listener.onPlayFilterChanged(playFilters.get(selectedPlayFilterPosition),
                selectedPlayFilterPosition, item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the copied list, which matches the adapter built from it.
        PlayFilter filter = playFilters.get(position);
        // Switching to a different category drops the remembered sorting order, because it belongs
        // to the old category's filter list.
        if (selectedPlayFilterPosition != position) {
            selectedFilter = null;
        }
        selectedPlayFilterPosition = position;
        mPlayProviderEpisodesSortingWidget.setVisibility(View.VISIBLE);
        if (selectedFilter == null) {
            // There is no remembered selected sorting order of the clicked play category
            selectedFilter = filter.getFilters().get(preferFirstFilter ? 0 : 1);
        }
        // Example with preferFirstFilter false: choosing category 2 while category 0 is current
        // clears the old order. It then picks getFilters().get(1) of category 2, shows it in the
        // widget and reports (category 2, 2, that order). The default index needs at least two
        // sorting orders when the flag is false and one when it is true.
        mPlayProviderEpisodesSortingWidget.setFilters(filter, selectedFilter);
        // A selection made while setting up categories updates the widget but is not reported to
        // the listener; the flag is reset after one selection either way.
        if (!suppressCallback) {
            listener.onPlayFilterChanged(filter, position, selectedFilter);
        }
        suppressCallback = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    /**
     * Only stores the order. It takes effect at the next setPlayCategories or at a selection of
     * the same position.
     */
    public void setSelectedFilter(Filter selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    /**
     * Only stores the position, which must be valid for the list later passed to
     * setPlayCategories.
     */
    public void setSelectedPlayFilterPosition(int selectedPlayFilterPosition) {
        this.selectedPlayFilterPosition = selectedPlayFilterPosition;
    }

    /**
     * Sets the Play categories shown in the spinner, in display order.
     */
    public void setPlayCategories(List<PlayFilter> playFilters) {
        final List<String> categoryNames = new LinkedList<>();
        // Set before the adapter and selection are applied so that the first onItemSelected caused
        // by this setup does not notify the listener.
        suppressCallback = true;
        // Copied so later changes to the caller's list do not shift positions used by the spinner
        // callbacks.
        this.playFilters = new LinkedList<>(playFilters);
        // Titles are formatted in list order, so name i matches playFilters.get(i).
        ItemStream.of(this.playFilters).forEach(filter ->
                addFilterTitle(categoryNames, filter));
        // SRC_ATOP tints only the pixels the spinner background already draws.
        mCategoriesSpinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), ColorIds.SPINNER_TINT),
                PorterDuff.Mode.SRC_ATOP);
        mCategoriesSpinner.setAdapter(new ArrayAdapter<>(getContext(), LayoutIds.SPINNER_ITEM, categoryNames));
        // Attached after the adapter, so every later spinner selection arrives in onItemSelected.
        mCategoriesSpinner.setOnItemSelectedListener(this);
        // -1 means no stored position; otherwise the spinner restores it, which must be within the
        // new list's size.
        if (selectedPlayFilterPosition != -1) {
            mCategoriesSpinner.setSelection(selectedPlayFilterPosition);
        }
        // Position 0 is skipped here, leaving the restore for that case to onItemSelected.
        if (selectedPlayFilterPosition > 0 && selectedFilter != null) {
            // Restore the sorting widget for the previously selected category
            mPlayProviderEpisodesSortingWidget.setFilters(playFilters.get(selectedPlayFilterPosition), selectedFilter);
        }
    }

    /**
     * The list is raw, and every entry is a formatted title string.
     */
    private static void addFilterTitle(List list, PlayFilter filter) {
        list.add(TitleFormatter.format(filter.getTitle()));
    }

    /**
     * Called for spinner choices made outside setup and for every sorting tap.
     */
    public interface OnPlayFilterChangedListener {
        void onPlayFilterChanged(PlayFilter playFilter, int playFilterPosition,
                                 final Filter sortingOrder);
    }
}
