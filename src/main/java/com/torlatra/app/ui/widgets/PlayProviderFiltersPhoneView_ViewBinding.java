/*
 * Attaches the phone filter view's three labels and two arrow images to its fields by id, and
 * clears them again on unbind. The source view must contain all five ids, and unbind may run only
 * once.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binds the labels and arrow views of the phone filter bar. Each lookup throws if the id is
 * missing or of another type.
 */
public class PlayProviderFiltersPhoneView_ViewBinding implements Unbinder {
  /**
   * Holds the view being bound until unbind. It is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private PlayProviderFiltersPhoneView target;

  public PlayProviderFiltersPhoneView_ViewBinding(PlayProviderFiltersPhoneView target,
      View source) {
    this.target = target;

    // Each lookup writes straight into the target's fields, so those fields must not be private
    // and must keep these exact types.
    target.mPlayFilterLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.play_filter_label, "field 'mPlayFilterLabel'", TextView.class);
    target.mSortingOrderLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.sorting_order_label, "field 'mSortingOrderLabel'", TextView.class);
    target.mSortingOrderHeaderLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.sorting_order_header_label, "field 'mSortingOrderHeaderLabel'", TextView.class);
    target.mFiltersArrowView = ViewBindings.findRequiredViewAsType(source, ViewIds.filters_arrow_view, "field 'mFiltersArrowView'", ShapeableImageView.class);
    target.mSortingArrowView = ViewBindings.findRequiredViewAsType(source, ViewIds.sorting_arrow_view, "field 'mSortingArrowView'", ShapeableImageView.class);
  }

  @Override
  public void unbind() {
    PlayProviderFiltersPhoneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw.
    this.target = null;

    // Nulling the fields drops this view's references to the child views once the binding ends.
    target.mPlayFilterLabel = null;
    target.mSortingOrderLabel = null;
    target.mSortingOrderHeaderLabel = null;
    target.mFiltersArrowView = null;
    target.mSortingArrowView = null;
  }
}
