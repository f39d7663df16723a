/*
 * Fills PlayProviderFiltersSheet's two row containers from the inflated layout by id and empties
 * them on unbind. The constructor must finish before the sheet adds any rows, because both add
 * paths and both sync paths use these fields.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binding class for PlayProviderFiltersSheet.
 * The binding is done with {@link butterknife.ButterKnife}.
 * */
public class PlayProviderFiltersSheet_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the state check in unbind relies on.
   */
  private PlayProviderFiltersSheet target;

  /**
   *
   * @param target The view whose fields are bound.
   * @param source The View to bind.
   */
  public PlayProviderFiltersSheet_ViewBinding(PlayProviderFiltersSheet target,
      View source) {
    this.target = target;

    // Both fields are required, so a missing or wrongly typed view throws here, naming the field
    // in the message, rather than leaving a null to fail later.
    target.mFiltersLayout = ViewBindings.findRequiredViewAsType(source, ViewIds.FILTERS_LAYOUT,
        "field 'mFiltersLayout'", ViewGroup.class);
    target.mSortingOrdersLayout = ViewBindings.findRequiredViewAsType(source, ViewIds.SORTING_ORDERS_LAYOUT,
        "field 'mSortingOrdersLayout'", ViewGroup.class);
  }

  /** Unbinds views */
  @Override
  public void unbind() {
    // Unbinding is one-shot: the target is cleared before the fields, so a second call throws
    // instead of silently nulling nothing.
    PlayProviderFiltersSheet target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the sheet's add and sync methods would reach null layouts, so the sheet must not
    // be used again.
    target.mFiltersLayout = null;
    target.mSortingOrdersLayout = null;
  }
}
