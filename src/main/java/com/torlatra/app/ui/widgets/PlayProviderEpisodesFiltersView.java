/*
 * setPlayCategories turns a list of play filters into spinner entries: one localized ident per
 * filter, in order, shown through a simple list-item adapter, with the spinner's background tinted
 * to the filter color. The spinner field is filled by the ButterKnife binding, so that binding
 * must run before setPlayCategories.
 */
package com.torlatra.app.ui.widgets;

import android.graphics.PorterDuff;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torlatra.app.ColorIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.PlayFilter;

import stream.Observable;

import java.util.LinkedList;
import java.util.List;

import util.Titles;

public class PlayProviderEpisodesFiltersView extends LinearLayout {
    /**
     * Assigned by PlayProviderEpisodesFiltersView_ViewBinding and set back to null by its unbind.
     */
    @BindView(ViewIds.categories_spinner) Spinner mCategoriesSpinner;

    /**
     * The title comes from the filter's ident passed through Titles.localize, not from the
     * filter's title.
     */
    private static void addFilterTitle(List episodesFilterTitles, PlayFilter filter) {
        episodesFilterTitles.add(Titles.localize(filter.getIdent()));
    }

    public void setPlayCategories(List<PlayFilter> playFilters) {
        List episodesFilterTitles = new LinkedList();
        // One title per filter, in list order, so spinner positions match the positions in
        // playFilters.
        Observable.fromIterable(playFilters).forEach(filter -> PlayProviderEpisodesFiltersView.addFilterTitle(episodesFilterTitles, filter));
        // SRC_ATOP tints only the drawn pixels of the spinner background.
        mCategoriesSpinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), ColorIds.spinner_background_tint), PorterDuff.Mode.SRC_ATOP);
        // Each call sets a new adapter, so the spinner's entries are replaced rather than added
        // to.
        mCategoriesSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, episodesFilterTitles));
    }

    protected PlayProviderEpisodesFiltersView() {
        super(null);
    }
}
