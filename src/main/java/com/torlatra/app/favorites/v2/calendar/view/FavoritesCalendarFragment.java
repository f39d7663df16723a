/*
 * Displays favourite broadcasts in a list and switches among loading, ready, empty, error and
 * logged-out states as the presenter reports them. Lifecycle callbacks are forwarded to the
 * presenter, and loads start through refreshData after a pull-to-refresh, an item or data change,
 * an empty result or a login. The loading flag set there also feeds the refresh spinner whenever
 * page visibility changes. Each finishing callback clears it: ready, load ready, empty, error,
 * logged out and session expired. One BroadcastItems model outlives the views: the adapter renders
 * it and sort options are built from it. Views and the bus subscription exist only between
 * onCreateView and onDestroyView.
 */
package com.torlatra.app.favorites.v2.calendar.view;

import bus.BusEvent;
import bus.RxBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.torlatra.app.AppContext;
import com.torlatra.app.Constants;
import com.torlatra.app.ColorIds;
import com.torlatra.app.Dimens;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Navigation;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.adapters.delegates.guide.ListItemDelegate;
import com.torlatra.app.adapters.layoumanagers.TvLinearLayoutManager;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.search.SearchResultFragment;
import com.torlatra.app.ui.widgets.FilterSortWidget;
import com.torlatra.app.ui.widgets.SnackbarBuilder;
import com.torlatra.app.ui.widgets.TvSwipeRefreshLayout;
import com.torlatra.app.ui.widgets.behavior.MainActivityScrollBehavior;

import contract.FavoritesCalendarView;

import divider.DividerDecoration;

import injection.FragmentComponent;

import model.BroadcastItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import channels.ChannelStore;

import modules.FavoritesCalendarModule;

import presenter.FavoritesCalendarPresenter;

import viewmodel.FavoritesViewModel;

import analytics.Analytics;
import tracking.EventTracker;

import scroll.EndlessScrollListener;

import base.BaseFragment;
import base.ViewState;

import rx.EventSubscription;

import adapter.FavoritesAdapter;
import adapter.SortOptions;

import rxutil.DisposableUtils;
import rxutil.RecyclerScrollConsumer;

/**
 * Shows favourite broadcasts in a list. The presenter drives the view through the
 * FavoritesCalendarView callbacks. The loading flag stops onEmptyReload from starting a second
 * load.
 */
public class FavoritesCalendarFragment extends BaseFragment implements FavoritesCalendarView, FavoritesAdapter.SortOptionListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.InfiniteScrollCallback, MainActivityScrollBehavior.ScrollContainer, FilterSortWidget.OnFilterClickedListener {
    /**
     * Used only by onAuthError.
     */
    Analytics favoritesController;
    FavoritesCalendarPresenter presenter;
    AccountManager accountManager;
    @BindView
    View mLoggedOutView;
    @BindView
    TvSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView
    View mScrollContainer;
    @BindView
    FilterSortWidget mFilterSortWidget;
    /**
     * Rebuilt on every onCreateView around the same broadcastModel.
     */
    private FavoritesAdapter broadcastAdapter;
    private Unbinder unbinder;
    /**
     * True from a load request or a loading report until a finishing callback or onStop.
     */
    private boolean loading;
    /**
     * Created once per fragment and shared by every adapter built in onCreateView.
     */
    private BroadcastItems broadcastModel;
    private EventSubscription eventSubscription;
    /**
     * Null until the first snackbar is shown. After that it holds the latest one, which is the one
     * hideSnackbar dismisses.
     */
    private SnackbarBuilder snackbar;

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        // Builds a child component with a module that holds this fragment, then injects into it.
        // onCreate calls presenter without a null check, so injection must be done by then.
        fragmentComponent.plus(new FavoritesCalendarModule(this)).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the view is created, since it names the list that the base fragment
        // looks up.
        setRecyclerViewId(ViewIds.favorites_list);
        // The saved state handed over here pairs with presenter.onSaveInstanceState in
        // onSaveInstanceState.
        presenter.onCreate(savedInstanceState);
        // Favourite toggles are turned off on rows here.
        ListItemDelegate delegate = new ListItemDelegate();
        delegate.setFavoriteEnabled(false);
        // The model is created in onCreate, not per view. Items therefore survive a view rebuild
        // while the fragment lives.
        broadcastModel = new BroadcastItems();
        broadcastModel.addDelegate(delegate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_favorites_calendar, container, false);
        // Binding comes first, because mSwipeRefreshLayout and mFilterSortWidget are used below.
        unbinder = ButterKnife.bind(this, root);

        RecyclerView recycler = root.findViewById(ViewIds.favorites_list);
        // The same layout manager is shared by the recycler, the endless scroll listener and the
        // bus scroll consumer, so all three see one scroll position.
        TvLinearLayoutManager linearLayoutManager = new TvLinearLayoutManager(getActivity());

        // This fragment is passed in as the adapter's listener. The adapter reads the same
        // broadcastModel that onBroadcastsLoaded fills.
        broadcastAdapter = new FavoritesAdapter(getContext(),
                LayoutIds.favorites_list_header,
                ViewIds.header_title,
                broadcastModel,
                this);

        // The adapter also decides which rows get a divider and what margins they use.
        recycler.addItemDecoration(new DividerDecoration.Builder(getContext())
                .colorRes(ColorIds.divider)
                .sizeRes(Dimens.divider_height)
                .visibilityProvider(broadcastAdapter)
                .marginProvider(broadcastAdapter)
                .build());

        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(broadcastAdapter);
        // The last argument is passed through to EndlessScrollListener as given.
        recycler.addOnScrollListener(new EndlessScrollListener(linearLayoutManager, this, 1));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Bus events scroll the list only while the fragment is visible. The subscription is
        // disposed in onDestroyView.
        eventSubscription = RxBus.getInstance().toObservable(BusEvent.class)
                .filter(this::isFragmentVisible)
                .subscribe(new RecyclerScrollConsumer(recycler, linearLayoutManager));

        mFilterSortWidget.setOnFilterClickedListener(this);
        mFilterSortWidget.setFilters(Constants.FavoriteFilter.ALL, Constants.FavoriteFilter.ALL, Constants.FavoriteFilter.REMINDERS);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down only after the base class has run its own onDestroy.
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released here, so the view fields are null until the next onCreateView.
        // This is why several callbacks null-check them.
        unbinder.unbind();
        // Disposing stops bus events from scrolling a recycler that belongs to a destroyed view.
        DisposableUtils.dispose(eventSubscription);
    }

    @OnClick
    public void onLoggedOutClick(View view) {
        // One handler serves both logged-out buttons. It dispatches on the clicked view's id, and
        // other ids do nothing.
        int viewId = view.getId();
        if (viewId == ViewIds.login_button) {
            accountManager.startLogin(getActivity());
        } else if (viewId == ViewIds.search_button) {
            startActivity(Navigation.Intents.forFragment(SearchResultFragment.class, null));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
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
        // A load cut off by stopping must not block a later onEmptyReload.
        loading = false;
    }

    @Override
    public void onSessionExpired() {
        // Ends the load like the other finishing callbacks, but shows READY and a toast rather
        // than an error state.
        loading = false;
        setSnackbarVisible(false);
        setViewState(ViewState.READY);
        AppContext.showToast(Strings.session_expired);
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Passes cleanRefresh false and forceRefresh true, the same pair used by onItemChanged and
        // onDataChanged. Only onEmptyReload passes a clean refresh, and only onLoggedIn passes
        // neither flag.
        refreshData(false, true);
    }

    /**
     * Marks loading before asking the presenter, so a reentrant onEmptyReload sees it.
     */
    private void refreshData(boolean cleanRefresh, boolean forceRefresh) {
        loading = true;
        presenter.load(cleanRefresh, forceRefresh);
    }

    @Override
    public void onLoadingStateChanged(boolean refreshing) {
        // The flag is set here as well as in refreshData, so a load that the presenter reports
        // blocks onEmptyReload even when refreshData did not start it.
        loading = true;
        // When refreshing is true, only the loading snackbar appears and the view state is left as
        // it is. Otherwise the whole view switches to LOADING.
        if (refreshing) {
            setSnackbarVisible(true);
        } else {
            setViewState(ViewState.LOADING);
        }
    }

    @Override
    public void setRefreshingState(boolean refreshing) {
        // Only the visible page shows the refresh spinner. Hidden pages pick up the state in
        // setUserVisibleHint.
        if (mSwipeRefreshLayout != null && getUserVisibleHint()) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onItemChanged(FavoritesViewModel.ItemChange favoritesReadyState) {
        refreshData(false, true);
    }

    @Override
    public List<FavoritesAdapter.SortOption> buildChannelRows() {
        // Sort options are built from the current items and the shared channel map.
        Map<Integer, Channel> channelMap = ChannelStore.getInstance().getChannels();
        // Items are read at call time, so the options reflect the last onBroadcastsLoaded or
        // clear.
        return SortOptions.from(broadcastModel.getItems(), channelMap);
    }

    @Override
    public void onDataChanged() {
        refreshData(false, true);
    }

    @Override
    public void onEmptyReload() {
        // Skips the reload while a load is in flight, so empty results do not stack requests.
        if (!loading) {
            refreshData(true, false);
        }
    }

    @Override
    public void onEmpty() {
        // Clears the items and hides the filter widget along with showing NO_CONTENT.
        loading = false;
        broadcastModel.clear();
        setSnackbarVisible(false);
        setViewState(ViewState.NO_CONTENT);
        mFilterSortWidget.setVisibility(View.GONE);
    }

    @Override
    public void onFilterChanged(Constants.FavoriteFilter type) {

    }

    @Override
    public void onBroadcastsLoaded(List<Broadcast> broadcasts) {
        // Copies the list, so later changes to the caller's list do not reach the model.
        broadcastModel.setItems(new ArrayList<>(broadcasts));
    }

    @Override
    public void onError() {
        // Keeps the current items, and only the view state changes to ERROR.
        loading = false;
        setSnackbarVisible(false);
        setViewState(ViewState.ERROR);
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public View getScrollContainer(int scrollId) {
        // Only scroll id 2 maps to this fragment's container. Any other id returns null.
        if (2 == scrollId) {
            return mScrollContainer;
        } else {
            return null;
        }
    }

    @Override
    public void onAuthError() {
        EventTracker.INSTANCE.trackEvent(AppContext.getString(Strings.auth_error_event));
        favoritesController.handleAuthError();
    }

    @Override
    public void onLoggedOut() {
        loading = false;
        // Items are cleared and pull-to-refresh is disabled, so the swipe gesture cannot start a
        // reload while logged out. onLoggedIn turns it back on.
        setViewState(ViewState.READY);
        // Null checks guard against a call after onDestroyView has unbound the views.
        if (mFilterSortWidget != null) {
            mFilterSortWidget.setVisibility(View.GONE);
        }
        broadcastModel.clear();
        if (mLoggedOutView != null) {
            mLoggedOutView.setVisibility(View.VISIBLE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onReady() {
        // Takes the same steps as onLoadReady: end the load, hide the snackbar and show READY.
        loading = false;
        setSnackbarVisible(false);
        setViewState(ViewState.READY);
    }

    @Override
    public void onLoggedIn() {
        if (mLoggedOutView != null) {
            mLoggedOutView.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
        }
        // Loads only when visible. A hidden page relies on the presenter's setUserVisible call
        // instead.
        if (getUserVisibleHint()) {
            refreshData(false, false);
        }
    }

    @Override
    public void onLoadReady() {
        loading = false;
        setSnackbarVisible(false);
        setViewState(ViewState.READY);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter may still be null if this runs before injection.
        if (presenter != null) {
            presenter.setUserVisible(isVisibleToUser);
        }
        // A page that leaves view drops its loading snackbar, and becoming visible again does not
        // bring the snackbar back.
        if (!isVisibleToUser) {
            setSnackbarVisible(false);
        }
        if (mSwipeRefreshLayout != null) {
            // Restores the spinner from the loading flag when the page's visibility changes.
            mSwipeRefreshLayout.setRefreshing(loading);
        }
    }

    /**
     * Hiding is a no-op when no snackbar was ever shown.
     */
    private void setSnackbarVisible(boolean visible) {
        if (visible) {
            showSnackbar();
        } else {
            if (snackbar != null) {
                hideSnackbar();
            }
        }
    }

    private void showSnackbar() {
        // Without a view there is nothing to anchor the snackbar to, so nothing is shown.
        if (getView() != null) {
            // Each call builds a new indefinite snackbar and replaces the reference to the
            // previous one.
            snackbar = new SnackbarBuilder(getActivity(), Strings.snackbar_loading, Snackbar.LENGTH_INDEFINITE);
            snackbar.create();
            // On tablets the snackbar is lifted from the bottom by a fixed dimension.
            if (DeviceUtils.isTablet()) {
                snackbar.setBottomOffset(getResources().getDimensionPixelOffset(Dimens.snackbar_bottom_offset));
            }
            snackbar.show();
        }
    }

    private void hideSnackbar() {
        // Dismisses the latest snackbar but keeps the reference, so a later hide dismisses that
        // same snackbar again.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * The event itself is ignored and only Fragment.isVisible decides. That requires the fragment
     * to be added, not hidden, and to have its view attached and shown.
     */
    private boolean isFragmentVisible(BusEvent event) throws Exception {
        return this.isVisible();
    }
}
