package com.torlatra.app.ui.widgets;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.DebouncingOnClickListener;
import viewbinding.ViewBindings;

public class FilterSortWidget_ViewBinding implements Unbinder {
  private FilterSortWidget target;

  private View filterButtonView;

  private View sortButtonView;

  /**
   * Both buttons call the same target.onClick, so the handler must tell them apart by the view it
   * is passed.
   */
  public FilterSortWidget_ViewBinding(final FilterSortWidget target, View source) {
    this.target = target;

    View view;
    view = ViewBindings.findRequiredView(source, ViewIds.filter_button, "field 'mFilterButton' and method 'onClick'");
    target.mFilterButton = ViewBindings.castView(view, ViewIds.filter_button, "field 'mFilterButton'", TextViewPlus.class);
    // The views are kept here so unbind can remove their listeners after the target fields are
    // nulled.
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBindings.findRequiredView(source, ViewIds.sort_button, "field 'mSortButton' and method 'onClick'");
    target.mSortButton = ViewBindings.castView(view, ViewIds.sort_button, "field 'mSortButton'", TextViewPlus.class);
    sortButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterSortWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterButton = null;
    target.mSortButton = null;

    // Removing the listeners stops the buttons from holding a reference to the unbound target.
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    sortButtonView.setOnClickListener(null);
    sortButtonView = null;
  }
}
