/*
 * Fills PlayProviderFiltersTabletView's spinner field and sorting widget field from the inflated
 * layout by id, and clears them on unbind. The view uses both fields in initView right after
 * binding, so a failed lookup stops construction.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binding class for PlayProviderFiltersTabletView.
 * The binding is done with {@link butterknife.ButterKnife}.
 * */
public class PlayProviderFiltersTabletView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private PlayProviderFiltersTabletView target;

  /**
   *
   * @param target The view whose fields are bound.
   * @param source The View to bind.
   */
  public PlayProviderFiltersTabletView_ViewBinding(PlayProviderFiltersTabletView target,
      View source) {
    this.target = target;

    // Required lookup: a missing or wrongly typed view throws, with the field name in the message.
    target.mCategoriesSpinner = ViewBindings.findRequiredViewAsType(source, ViewIds.CATEGORIES_SPINNER,
        "field 'mCategoriesSpinner'", Spinner.class);
    // Typed as PlayTabletSortingWidget, so the layout must hold that class at this id.
    target.mPlayProviderEpisodesSortingWidget = ViewBindings.findRequiredViewAsType(source, ViewIds.EPISODES_SORTING_WIDGET,
        "field 'mLormeVikEpisodesSortingWidget'", PlayTabletSortingWidget.class);
  }

  /** Unbinds views */
  @Override
  public void unbind() {
    // The target is nulled first, so calling unbind twice throws instead of passing quietly.
    PlayProviderFiltersTabletView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, setPlayCategories and onItemSelected on the view would reach null fields.
    target.mCategoriesSpinner = null;
    target.mPlayProviderEpisodesSortingWidget = null;
  }
}
