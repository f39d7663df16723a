/*
 * Looks up the fragment's views in an inflated layout and attaches the fragment's logged-out click
 * handler to the login and search buttons. It keeps those two buttons so unbind can detach their
 * listeners. unbind nulls every field it set on the fragment and drops its own target reference,
 * so a second call throws IllegalStateException.
 */
package com.torlatra.app.favorites.v2.programs.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.FilterSortWidget;

import l4.b_2;
import l4.c_2;

public class FavoritesProgramFragment_ViewBinding implements Unbinder {
  private FavoritesProgramFragment target;

  private View loginView;

  private View searchView;

  @UiThread
  public FavoritesProgramFragment_ViewBinding(final FavoritesProgramFragment target, View source) {
    this.target = target;

    View view;
    target.mLoggedOutView = c_2.c(source, ViewIds.LOGGED_OUT_VIEW, "field 'mLoggedOutView'");
    target.mSwipeRefreshLayout = c_2.d(source, ViewIds.SWIPE_REFRESH_LAYOUT, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = c_2.d(source, ViewIds.RECYCLER_VIEW, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollContainer = c_2.c(source, ViewIds.SCROLL_CONTAINER, "field 'mScrollContainer'");
    target.mFilterSortWidget = c_2.d(source, ViewIds.FILTER_SORT_WIDGET, "field 'mFilterSortWidget'", FilterSortWidget.class);
    // Both buttons route to the same fragment method, which then dispatches on the clicked view's
    // id.
    view = c_2.c(source, ViewIds.LOGIN_BUTTON, "method 'onLoggedOutClick'");
    loginView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void d(View clickedView) {
        target.onLoggedOutClick(clickedView);
      }
    });
    view = c_2.c(source, ViewIds.SEARCH_BUTTON, "method 'onLoggedOutClick'");
    searchView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void d(View clickedView) {
        target.onLoggedOutClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.mLoggedOutView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mScrollContainer = null;
    target.mFilterSortWidget = null;

    // The anonymous listeners capture the fragment, so clearing them stops the buttons from
    // holding on to it.
    loginView.setOnClickListener(null);
    loginView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
