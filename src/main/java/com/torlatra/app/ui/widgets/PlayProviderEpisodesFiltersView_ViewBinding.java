/*
 * The constructor finds the spinner in source by its id and writes it straight into the target's
 * package-visible field. unbind sets that field back to null and drops the target.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binds the single spinner. A missing id or another view type throws at bind time.
 */
public class PlayProviderEpisodesFiltersView_ViewBinding implements Unbinder {
  private PlayProviderEpisodesFiltersView target;

  public PlayProviderEpisodesFiltersView_ViewBinding(PlayProviderEpisodesFiltersView target,
      View source) {
    this.target = target;

    // The description string names the field in the exception that is thrown when the view is
    // missing or has the wrong type.
    target.mCategoriesSpinner = ViewBindings.findRequiredViewAsType(source, ViewIds.categories_spinner, "field 'mCategoriesSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    PlayProviderEpisodesFiltersView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind call throw.
    this.target = null;

    target.mCategoriesSpinner = null;
  }
}
