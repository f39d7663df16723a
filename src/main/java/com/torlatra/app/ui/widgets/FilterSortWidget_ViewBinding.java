/*
 * Binds the filter and sort buttons of a FilterSortWidget as TextViewPlus fields and gives each
 * one a debounced click listener. The raw button views are also kept in this object, so unbind can
 * remove the listeners it added as well as null the widget's fields.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.DebouncingOnClickListener;
import viewbinding.ViewBindings;

public class FilterSortWidget_ViewBinding implements Unbinder {
  private FilterSortWidget target;

  /**
   * Held only so unbind can detach the filter button's listener.
   */
  private View filterButtonView;

  private View sortButtonView;

  /**
   * Each button opens its own sheet: the filter button the filter sheet, the sort button the
   * sorting sheet.
   */
  public FilterSortWidget_ViewBinding(final FilterSortWidget target, View source) {
    this.target = target;

    View view;
    view = ViewBindings.findRequiredView(source, ViewIds.filter_button, "field 'mFilterButton' and method 'onClick'");
    // castView checks that the found view really is a TextViewPlus before assigning it.
    target.filterButton = ViewBindings.castView(view, ViewIds.filter_button, "field 'mFilterButton'", TextViewPlus.class);
    filterButtonView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, so a double tap does
    // not open the sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilterSheet(p0);
      }
    });
    view = ViewBindings.findRequiredView(source, ViewIds.sort_button, "field 'mSortButton' and method 'onClick'");
    target.sortButton = ViewBindings.castView(view, ViewIds.sort_button, "field 'mSortButton'", TextViewPlus.class);
    sortButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSortingSheet(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterSortWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterButton = null;
    target.sortButton = null;

    // Removing the listeners stops the buttons from calling into a widget whose fields are already
    // null.
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    sortButtonView.setOnClickListener(null);
    sortButtonView = null;
  }
}
