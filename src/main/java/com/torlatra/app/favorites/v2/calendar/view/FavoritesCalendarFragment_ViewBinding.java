/*
 * Connects FavoritesCalendarFragment's view fields and click handler to views found in an inflated
 * layout, and undoes that in unbind. The constructor writes straight into the fragment's
 * package-private fields, which works only because both classes share a package. unbind may run
 * once per binding. It nulls the fragment's view fields, and the fragment's callbacks null-check
 * those fields afterwards.
 */
package com.torlatra.app.favorites.v2.calendar.view;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.FilterSortWidget;
import com.torlatra.app.ui.widgets.TvSwipeRefreshLayout;

import bindings.BindingClickListener;
import viewbinding.ViewBindings;

/**
 * Binds the fragment's views and both logged-out buttons. It keeps the buttons so their click
 * listeners can be removed in unbind.
 */
public class FavoritesCalendarFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private FavoritesCalendarFragment target;

  private View loginButton;

  private View searchButton;

  public FavoritesCalendarFragment_ViewBinding(FavoritesCalendarFragment target, View source) {
    this.target = target;

    target.mLoggedOutView = ViewBindings.findRequiredView(source, ViewIds.logged_out_view, "field 'mLoggedOutView'");
    target.mSwipeRefreshLayout = ViewBindings.findRequiredViewAsType(source, ViewIds.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", TvSwipeRefreshLayout.class);
    target.mScrollContainer = ViewBindings.findRequiredView(source, ViewIds.scroll_container, "field 'mScrollContainer'");
    target.mFilterSortWidget = ViewBindings.findRequiredViewAsType(source, ViewIds.filter_sort_widget, "field 'mFilterSortWidget'", FilterSortWidget.class);
    View view;
    // Both buttons route to onLoggedOutClick, which tells them apart by view id.
    view = ViewBindings.findRequiredView(source, ViewIds.login_button, "method 'onLoggedOutClick'");
    // Each button is kept so that unbind can remove its listener.
    loginButton = view;
    // The listener calls the constructor's target parameter, not this.target, so it still reaches
    // the fragment after unbind clears the field. Removing the listener in unbind is what cuts
    // that link.
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoggedOutClick(clickedView);
      }
    });
    view = ViewBindings.findRequiredView(source, ViewIds.search_button, "method 'onLoggedOutClick'");
    searchButton = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoggedOutClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call. After clearing the fields, it detaches both click listeners so the
    // buttons no longer call into the fragment.
    FavoritesCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoggedOutView = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollContainer = null;
    target.mFilterSortWidget = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
