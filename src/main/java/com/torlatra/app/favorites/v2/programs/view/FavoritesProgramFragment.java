/*
 * Shows the user's favourite programs in a sectioned, sortable list. An injected presenter drives
 * the list and calls back through the view-contract methods here. onCreateView builds a source
 * adapter wrapped by a section adapter, then wires endless scrolling, pull-to-refresh, the sort
 * widget and a bus subscription that reacts only while the fragment is visible. Lifecycle hooks
 * are forwarded to the presenter. requestRefresh sets a loading flag, and completion callbacks
 * such as onFavoritesLoaded, onEmpty and onError clear it. One snackbar field serves both the
 * loading message and the undo message, so each new message replaces the stored reference.
 */
package com.torlatra.app.favorites.v2.programs.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torlatra.app.Constants;
import com.torlatra.app.AppContext;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.Dimens;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Navigation;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.adapters.delegates.favorites.FavoriteDelegate;
import com.torlatra.app.adapters.layoumanagers.TvLinearLayoutManager;
import com.torlatra.app.api.v2.models.Favorite;
import com.torlatra.app.search.SearchResultFragment;
import com.torlatra.app.ui.widgets.FilterSortWidget;
import com.torlatra.app.ui.widgets.SnackbarBuilder;
import com.torlatra.app.ui.widgets.behavior.MainActivityScrollBehavior;

import bus.BusEvent;
import bus.RxBus;
import injection.FragmentComponent;
import adapter.FavoritesListAdapter;
import viewmodel.FavoritesViewModel;
import modules.FavoritesModule;
import analytics.Analytics;
import analytics.AnalyticsTracker;
import scrolling.EndlessScrollListener;
import presenters.FavoritesPresenter;
import contract.FavoritesView;
import base.BaseFragment;
import base.ViewState;
import sections.FavoritesAdapter;
import sections.SortOptions;
import utils.DisposableUtils;
import utils.RecyclerScrollConsumer;
import utils.ScreenUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements several listener interfaces so the presenter, section adapter, scroll listener,
 * scroll behaviour and sort widget can all call back into this one instance.
 */
public class FavoritesProgramFragment extends BaseFragment implements FavoritesView,
        FavoritesAdapter.SortOptionListener,
        SwipeRefreshLayout.OnRefreshListener,
        EndlessScrollListener.InfiniteScrollCallback,
        MainActivityScrollBehavior.ScrollContainer,
        FilterSortWidget.SortingClickedListener, Constants {

  @Inject Analytics navigator;
  @Inject AccountManager accountManager;
  @Inject FavoritesPresenter presenter;

  @BindView(ViewIds.LOGGED_OUT_VIEW)
  View mLoggedOutView;
  @BindView(ViewIds.SWIPE_REFRESH_LAYOUT)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(ViewIds.RECYCLER_VIEW)
  RecyclerView mRecyclerView;
  @BindView(ViewIds.SCROLL_CONTAINER)
  View mScrollContainer;
  @BindView(ViewIds.FILTER_SORT_WIDGET)
  FilterSortWidget mFilterSortWidget;

  private FavoritesListAdapter favoritesAdapter;
  private FavoritesAdapter sectionAdapter;
  private Unbinder unbinder;
  private SnackbarBuilder progressDialog;
  /**
   * True from a refresh request until the next completion callback. onEndReached checks it so
   * reaching the end does not ask for another page while one is pending.
   */
  private boolean loading;
  /**
   * Created in onCreateView and disposed in onDestroyView, so the subscription lives only as long
   * as the view.
   */
  private us.b_2 subscription;

  @Override
  protected void injectDependencies(FragmentComponent component) {
    // Builds a subcomponent from a module holding this fragment and fills the three @Inject
    // fields, which onCreate already relies on.
    component.plus(new FavoritesModule(this)).inject(this);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStateViewId(ViewIds.RECYCLER_VIEW);
    // Lets the presenter restore the state it wrote through onSaveState in onSaveInstanceState.
    presenter.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.FRAGMENT_FAVORITES_PROGRAMS, container, false);
    // Must run before any bound field is used below. The Unbinder is released in onDestroyView,
    // after which those fields are null.
    unbinder = ButterKnife.bind(this, view);
    TvLinearLayoutManager layoutManager = new TvLinearLayoutManager(this.getActivity());
    favoritesAdapter = new FavoritesListAdapter();
    favoritesAdapter.addDelegate(new FavoriteDelegate());
    // The RecyclerView receives the section adapter, which adds headers around favoritesAdapter.
    // Item updates always go to favoritesAdapter.
    sectionAdapter = new FavoritesAdapter(this.getContext())
        .setSectionLayout(LayoutIds.SECTION_HEADER)
        .setEmptyView(ViewIds.FAVORITES_EMPTY_VIEW)
        .setSectionsEnabled(true)
        .setSectionPadding((int) ScreenUtils.dp(10.0F))
        .setSourceAdapter(favoritesAdapter)
        .setSortOptionListener(this)
        .setSortOptionsSource(favoritesAdapter.getSortOptionsSource());
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(sectionAdapter);
    // Calls onEndReached as scrolling nears the end, which requests the next page.
    mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this, 1));
    // Every BusEvent first passes the visibility filter, so a hidden fragment's list does not
    // react.
    subscription = RxBus.getInstance().ofType(BusEvent.class)
        .filter(this::isFragmentVisible)
        .subscribe(new RecyclerScrollConsumer(mRecyclerView, layoutManager));
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mFilterSortWidget.setOnSortingClickedListener(this);
    return view;
  }

  /**
   * The event itself is ignored. The signature lets the method serve as the Rx filter predicate.
   */
  private boolean isFragmentVisible(BusEvent busEvent) throws Exception {
    return isVisible();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Bound views are null after this, which is why several callbacks below null-check them before
    // use.
    unbinder.unbind();
    DisposableUtils.dispose(subscription);
    if (mFilterSortWidget != null) {
      mFilterSortWidget.setOnSortingClickedListener(null);
    }
  }

  /**
   * The binding class attaches this handler to the login and search buttons, and the clicked id
   * picks the action. Any other id throws IllegalArgumentException.
   */
  @OnClick
  public void onLoggedOutClick(View view) {
    int viewId = view.getId();
    if (viewId == ViewIds.LOGIN_BUTTON) {
      accountManager.login(this.getActivity());
    } else if (viewId == ViewIds.SEARCH_BUTTON) {
      Intent intent = Navigation.Intents.createIntent(SearchResultFragment.class, null);
      startActivity(intent);
    } else {
      throw new IllegalArgumentException("Button id not found");
    }
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    presenter.onSaveState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.onStop();
    // Clears the flag so a request cut off by stopping does not block onEndReached after a
    // restart.
    loading = false;
  }

  @Override
  public void onContentReady() {
    setLoadingState(false);
    showState(ViewState.READY);
  }

  @Override
  public void onFavoritesLoaded() {
    loading = false;
    setLoadingState(false);
    showState(ViewState.READY);
    mFilterSortWidget.setVisibility(View.VISIBLE);
  }

  @Override public void onEmpty() {
    loading = false;
    setLoadingState(false);
    showState(ViewState.NO_CONTENT);
    // INVISIBLE keeps the list's layout space, unlike the GONE used for the sort widget.
    mRecyclerView.setVisibility(View.INVISIBLE);
    mFilterSortWidget.setVisibility(View.GONE);
  }

  @Override public void onPlaceholder() {

  }

  @Override public void onError() {
    loading = false;
    setLoadingState(false);
    showState(ViewState.ERROR);
  }

  @Override
  public void onShowLogin() {
    AnalyticsTracker.AnalyticsSender.sendEvent(AppContext.getString(Strings.LOGIN_REQUIRED));
    navigator.openLogin();
  }

  @Override
  public void onUnauthorized() {
    // Reloads from scratch: not a next-page request, and with state reset.
    requestRefresh(false, true);
  }

  @Override
  public void onLoggedIn() {
    if (mLoggedOutView != null) {
      mLoggedOutView.setVisibility(View.GONE);
    }
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setEnabled(true);
    }
    // Reloads only if this fragment is currently the page the user sees.
    if (getUserVisibleHint()) {
      requestRefresh(false, false);
    }
  }

  @Override public void onLoggedOut() {
    loading = false;
    showState(ViewState.READY);
    if (mFilterSortWidget != null) {
      mFilterSortWidget.setVisibility(View.GONE);
    }
    if (mRecyclerView != null) {
      // Items are cleared only while a view exists, and the hidden list is emptied as well.
      favoritesAdapter.clear();
      mRecyclerView.setVisibility(View.INVISIBLE);
    }
    if (mLoggedOutView != null) {
      mLoggedOutView.setVisibility(View.VISIBLE);
    }
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(false);
      // Pull-to-refresh stays off while logged out. onLoggedIn turns it back on.
      mSwipeRefreshLayout.setEnabled(false);
    }
  }

  @Override public void onActionSuccess() {
    loading = false;
    setLoadingState(false);
    showState(ViewState.READY);
    AppContext.showToast(Strings.ACTION_SUCCESS);
  }

  @Override public void onEndReached() {
    // The loading guard keeps repeated end-of-list callbacks from stacking page requests.
    if (!loading) {
      requestRefresh(true, false);
    }
  }

  @Override public void showFavorites(List<Favorite> favorites) {
    mRecyclerView.setVisibility(View.VISIBLE);
    favoritesAdapter.setItems(favorites);
  }

  @Override public boolean isFilterEnabled() {
    return true;
  }

  @Override public void onFavoriteUpdated(Favorite favorite) {
    favoritesAdapter.updateItem(favorite);
  }

  @Override public void onFavoriteAdded(Favorite favorite) {
    if (favoritesAdapter != null && getUserVisibleHint()) {
      AppContext.showToast(Strings.FAVORITE_ADDED);
    }
  }

  @Override public void onFavoriteChanged(FavoritesViewModel.FavoriteState state, Constants.SortOrder sortOrder) {
    // Active favourites are updated in place using the given order. Inactive ones are removed, and
    // a snackbar with an undo action is shown.
    if (state.isActive()) {
      favoritesAdapter.updateItem(state.getFavorite(), sortOrder);
    } else {
      favoritesAdapter.removeItem(state.getFavorite());
      showRemovedSnackbar(state);
    }
    if (isVisible()) {
      presenter.setFragmentVisible(false);
    }
  }

  @Override public List<FavoritesAdapter.SortOption> getSortItems() {
    // Raw casts let the adapter's items pass to SortOptions.create, with each favourite's title as
    // the key.
    List favorites = (List) favoritesAdapter.getItems();
    return SortOptions.create(favorites, Favorite::getTitle, false);
  }

  @Override public void onSessionRefresh() {
    requestRefresh(false, true);
  }

  private void removeFavorite(Favorite favorite, View view) {
    presenter.remove(favorite);
  }

  /**
   * Every reload goes through here, so the flag is set before the presenter starts. loadMore asks
   * for the next page, and resetState asks for a fresh start.
   */
  private void requestRefresh(boolean loadMore, boolean resetState) {
    loading = true;
    presenter.refresh(loadMore, resetState);
  }

  private void showRemovedSnackbar(FavoritesViewModel.FavoriteState state) {
    // Without a view there is nowhere to show the snackbar, so the favourite is left unmarked.
    if (getView() == null) {
      return;
    }
    final Favorite favorite = state.getFavorite();
    // Marks the favourite as loading. Tapping the action then passes it to removeFavorite, which
    // calls presenter.remove.
    favorite.setLoading(true);
    showMessage(Strings.REMOVED_FROM_FAVORITES, 0, Strings.UNDO, true,
        view -> removeFavorite(favorite, view));
  }

  @Override public void onLoadingChanged(boolean isLoading) {
    loading = true;
    // True shows the loading snackbar. False switches the state view to LOADING instead.
    if (isLoading) {
      setLoadingState(true);
    } else {
      showState(ViewState.LOADING);
    }
  }

  @Override
  public void setRefreshing(boolean isRefreshing) {
    if (mSwipeRefreshLayout != null && getUserVisibleHint()) {
      mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisible) {
    // The presenter and the swipe layout are null-checked because this hint can arrive before
    // injection or after the view is gone.
    super.setUserVisibleHint(isVisible);
    if (presenter != null) {
      presenter.setUserVisible(isVisible);
    }
    if (!isVisible) {
      // Hiding the page also dismisses any loading snackbar.
      setLoadingState(false);
    }
    if (mSwipeRefreshLayout != null) {
      // Whenever visibility changes, the spinner is synced to the pending-request flag.
      mSwipeRefreshLayout.setRefreshing(loading);
    }
  }

  @Override
  public void onSortOptionSelected(Constants.SortOrder sortOrder) {
    applySorting(sortOrder);
    // The widget marks the chosen order. The two orders passed after it are the only ones
    // applySorting accepts.
    mFilterSortWidget.setSelectedSort(sortOrder, Constants.SortOrder.ALPHABETICAL, Constants.SortOrder.LAST_ADDED);
  }

  @Override public void onSortingChanged(Constants.SortOrder sortingOption) {
    // Widget changes also go to the presenter, whereas onSortOptionSelected only re-sorts locally
    // and updates the widget.
    applySorting(sortingOption);
    presenter.sort(sortingOption);
  }

  private void applySorting(Constants.SortOrder sortingOption) {
    // Only ALPHABETICAL and LAST_ADDED are handled. Any other order throws
    // IllegalArgumentException.
    switch (sortingOption) {
      case ALPHABETICAL:
        sectionAdapter.sortAlphabetically(true);
        break;
      case LAST_ADDED:
        sectionAdapter.sortAlphabetically(false);
        break;
      default:
        throw new IllegalArgumentException("Unsupported sorting");
    }
  }

  @Override
  public View getScrollContainer(int type) {
    // Returns the container only for type 2. Every other type gets null.
    if (2 == type) {
      return mScrollContainer;
    }
    return null;
  }

  private void setLoadingState(boolean show) {
    // The loading message is never cancelable.
    updateLoadingState(show, false);
  }

  private void updateLoadingState(boolean isLoading, boolean isCancelable) {
    if (isLoading) {
      // Passes -1 as the action text, so showMessage neither hides the action nor sets one. The -2
      // duration goes to SnackbarBuilder unchanged.
      showMessage(Strings.LOADING, -2, -1, isCancelable, null);
    } else if (progressDialog != null) {
      hideProgressDialogIfAny();
    }
  }

  /**
   * Does nothing without a view. An actionText of 0 hides the action slot. An action is set only
   * when actionText is not -1 and a listener is given, as in the undo message with Strings.UNDO.
   * Each call overwrites progressDialog, so only the latest snackbar can be dismissed later.
   */
  private void showMessage(int message, int duration, int actionText, boolean isCancelable, View.OnClickListener onClickListener) {
    if (getView() != null) {
      progressDialog = new SnackbarBuilder(getActivity(), message, duration);
      if (actionText == 0) {
        progressDialog.hideAction();
      }
      progressDialog.setCancelable(isCancelable);
      if (actionText != -1 && onClickListener != null) {
        progressDialog.setAction(getString(actionText), onClickListener);
      }
      if (DeviceUtils.isTablet()) {
        // Tablets get an extra bottom margin read from resources.
        progressDialog.setBottomMargin(getResources().getDimensionPixelOffset(Dimens.SNACKBAR_MARGIN));
      }
      progressDialog.show();
    }
  }

  private void hideProgressDialogIfAny() {
    // Dismisses only a snackbar that is showing, so a second hide does nothing.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

}
