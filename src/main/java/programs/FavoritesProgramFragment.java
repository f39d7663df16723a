/*
 * Fragment that lists the user's favorite programs in a RecyclerView and acts as the view for
 * FavoritesProgramPresenter. The presenter drives loading and calls back the show methods, while
 * the fragment forwards lifecycle, refresh, paging and sort input to it. Favorites go into a
 * FavoriteListHelper wrapped by a SectionAdapter, which shows letter sections only under
 * alphabetical sorting. The loadingInProgress flag keeps pull-to-refresh from starting a second
 * load. One AppSnackbar reference serves both the loading indicator and the undoable removal
 * notice.
 */
package programs;

import app.analytics2.AnalyticsTracker;

import sections.SectionAdapter;
import sections.SectionBuilder;

import app.util2.ScrollToTopConsumer;
import app.util2.Disposables;
import app.util2.ViewUtils;

import rows.FavoriteListCallbacks;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import dateaware.DateAwareFragment;

import app.favorites2.FavoritesRepository;

import app.ui.binding.FilterSortReversedBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bus.AppBus;
import events.ScrollEvent;

import app.di.FragmentComponent;

import app.favorites.di.FavoritesProgramModule;

import scroll.PagingScrollListener;

import app.search.SearchFragment;

import snackbar.AppSnackbar;

import states.ViewState;

import views.FavoritesProgramView;

import com.torlatra.app.App;
import com.torlatra.app.Constants;
import com.torlatra.app.Dimens;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.IntentFactory;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.adapters.layoumanagers.TvLinearLayoutManager;
import com.torlatra.app.api.v2.models.Favorite;
import com.torlatra.app.ui.widgets.FilterSortWidget;

import favoriteutils.FavoriteListHelper;

import presenters.FavoritesProgramPresenter;

import tracking.Analytics;

import java.util.List;

import javax.inject.Inject;

/**
 * Favorites program view
 */
public class FavoritesProgramFragment extends DateAwareFragment implements

        FavoritesProgramView,
        SectionAdapter.SectionListener,
        SwipeRefreshLayout.OnRefreshListener,
        PagingScrollListener.Callback,
        FilterSortWidget.SortingListener {
    @Inject
    AccountManager accountManager;
    @Inject
    FavoritesProgramPresenter presenter;
    @Inject
    Analytics analytics;
    @Inject AnalyticsTracker pulse;
    /**
     * Holds view-scoped Rx subscriptions; onDestroyView uses clear rather than dispose, which
     * leaves the container usable for the next onCreateView.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private FilterSortReversedBinding binding;
    /**
     * Created in onCreate, so it outlives view recreation, while favoritesAdapter wraps it anew in
     * each onCreateView.
     */
    private FavoriteListHelper adapter;
    private SectionAdapter favoritesAdapter;
    private Disposable searchSubscription;
    /**
     * The snackbar most recently built by showProgress; updateProgress(false, ...) dismisses
     * whichever one it holds.
     */
    private AppSnackbar progressDialog;
    /**
     * Set by loadFavorites and showLoading; cleared by showContent, showEmpty, showLoggedOut,
     * showError, showRefreshFailed and onStop. onRefresh ignores swipes while it is true.
     */
    private boolean loadingInProgress;

    @Override
    public void onLoggedIn() {
        // binding is null when login completes while no view exists, so the view updates are
        // skipped then.
        if (binding != null) {
            binding.settings.loginPrompt.setVisibility(View.GONE);
            binding.refreshLayout.setEnabled(true);
        }
        // Reloads only when the fragment is visible to the user, with forceRefresh and
        // showEmptyState both false.
        if (getUserVisibleHint()) {
            loadFavorites(false, false);
        }
    }

    @Override
    protected void injectDependencies(FragmentComponent component) {
        component
                .favoritesProgramComponent(new FavoritesProgramModule(this))
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenId(ViewIds.favoritesPrograms);
        // presenter must already be injected here; it receives saved state before any view exists
        // or start() runs.
        presenter.restoreState(savedInstanceState);
        adapter = new FavoriteListHelper();
        adapter.setCallbacks(new FavoriteListCallbacks());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FilterSortReversedBinding.inflate(inflater, container, false);
        TvLinearLayoutManager layoutManager = new TvLinearLayoutManager(getActivity());
        // The section offset equals the list helper's header count, so section positions skip the
        // header rows; the top margin is 10 dp converted to pixels.
        favoritesAdapter = new SectionAdapter(getContext(), LayoutIds.sectionHeader, ViewIds.sectionTitle, adapter, this)
                .setFirstItemNoTopMargin(true)
                .setTopMargin((int) ViewUtils.dpToPx(10.0F))
                .setSectionOffset(adapter.getHeaderCount());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(favoritesAdapter);
        binding.recyclerView.addOnScrollListener(new PagingScrollListener(layoutManager, this, 1));
        binding.refreshLayout.setOnRefreshListener(this);
        // Bus ScrollEvents scroll the list to the top only while this fragment is visible, as
        // decided by shouldHandleEvent.
        searchSubscription = AppBus.getInstance()
                .observe(ScrollEvent.class)
                .filter(this::shouldHandleEvent)
                .subscribe(new ScrollToTopConsumer(binding.recyclerView, layoutManager)::accept);
        disposables.add(searchSubscription);
        binding.filterSortWidget.setOnSortingClickedListener(this);
        binding.itemPanel.actionButton.setOnClickListener(this::openFavoritesSearch);
        binding.settings.loginButton.setOnClickListener(this::showAccountLogin);
        return binding.getRoot();
    }

    @Override
    public void showFavoriteError(Favorite favorite) {
        // Shows the toast only once onCreate has set adapter and while the fragment is visible to
        // the user.
        if (adapter != null && getUserVisibleHint()) {
            App.showShortToastRes(StringIds.favoriteUpdateFailed);
        }
    }

    @Override
    public void updateFavorite(Favorite favorite) {
        adapter.update(favorite);
    }

    @Override
    public void showFavorites(List<Favorite> eventList) {
        // Re-shows the list, which showLoggedOut leaves INVISIBLE; this needs a live binding
        // because there is no null check.
        binding.recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(eventList);
    }

    @Override
    public void showContent() {
        loadingInProgress = false;
        setLoadingState(false);
        setViewState(ViewState.READY);
        binding.filterSortWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSorting(Constants.SortOption option) {
        // Section display is updated first, then the widget receives the current option and the
        // two choices offered, ALPHABETICAL and LAST_ADDED.
        applySort(option);
        binding.filterSortWidget.setSortingOptions(
                option,
                Constants.SortOption.ALPHABETICAL,
                Constants.SortOption.LAST_ADDED);
    }

    /**
     * Enables sections for alphabetical sorting and disables them for last added sorting.
     *
     * @param option selected sort option.
     */
    private void applySort(Constants.SortOption option) {
        // Any other SortOption throws IllegalArgumentException, so only these two values may come
        // from the presenter or the widget.
        switch (option) {
            case ALPHABETICAL:
                favoritesAdapter.setSectionsEnabled(true);
                break;

            case LAST_ADDED:
                favoritesAdapter.setSectionsEnabled(false);
                break;

            default:
                throw new IllegalArgumentException("Unsupported sorting");
        }
    }

    @Override
    public void onFavoriteChanged(FavoritesRepository.FavoriteEvent payload, Constants.SortOption selectedSortingType) {
        // Additions are placed according to the given sorting, while removals drop the item and
        // show a snackbar offering undo.
        if (payload.isAdded()) {
            adapter.addFavorite(payload.getFavorite(), selectedSortingType);
        } else {
            adapter.remove(payload.getFavorite());
            showFavoriteLoading(payload);
        }
        // presenter.markChanged(false) is called only while the fragment is visible; when hidden,
        // the call is skipped.
        if (isVisible()) {
            presenter.markChanged(false);
        }
    }

    @Override
    public void showEmpty() {
        loadingInProgress = false;
        adapter.clear();
        setLoadingState(false);
        setViewState(ViewState.NO_CONTENT);
        // The sort widget is hidden because there is nothing to sort.
        binding.filterSortWidget.setVisibility(View.GONE);
    }

    /**
     * Load favorites.
     */
    private void loadFavorites(boolean forceRefresh, boolean showEmptyState) {
        // Set before the request, so a swipe arriving meanwhile is dropped by onRefresh.
        loadingInProgress = true;
        presenter.requestFavorites(forceRefresh, showEmptyState);
    }

    @Override
    public void showLoggedOut() {
        loadingInProgress = false;
        setViewState(ViewState.READY);
        // The list becomes INVISIBLE and refresh is disabled until onLoggedIn enables it again;
        // adapter.clear is inside this check, so items stay when no view exists.
        if (binding != null) {
            binding.filterSortWidget.setVisibility(View.GONE);
            adapter.clear();
            binding.recyclerView.setVisibility(View.INVISIBLE);
            binding.settings.loginPrompt.setVisibility(View.VISIBLE);
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void showLoading(boolean showEmptyState) {
        loadingInProgress = true;
        // true shows the snackbar loading indicator through setLoadingState; false switches to the
        // LOADING view state instead.
        if (showEmptyState) {
            setLoadingState(true);
        } else {
            setViewState(ViewState.LOADING);
        }
    }

    @Override
    public void onAccountChanged() {

    }

    @Override
    public void showError() {
        loadingInProgress = false;
        setLoadingState(false);
        setViewState(ViewState.ERROR);
    }

    @Override
    public void onLoggedOut() {
        // Records the logout with both analytics trackers and leaves the view unchanged.
        analytics.onLogout();
        pulse.trackLogout();
    }

    @Override
    public void retry() {
        // retry and loadNextPage both request a non-forced load with showEmptyState set.
        loadFavorites(false, true);
    }

    @Override
    public void loadNextPage() {
        loadFavorites(false, true);
    }

    @Override
    public boolean isLastPage() {
        // Reports that the last page is already loaded, whatever the current state.
        return true;
    }

    /**
     * @return sections for every favorite letter
     */
    @Override
    public List<SectionAdapter.Section> getSections() {
        // Rebuilt from the current item list on every call, keyed by each Favorite's title.
        return SectionBuilder.buildSections(adapter.getItems(), Favorite::getTitle, false);
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        if (binding != null && getUserVisibleHint()) {
            binding.refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onRefresh() {
        // Forced reload without the empty state; a swipe during a running load is dropped.
        if (!loadingInProgress) {
            loadFavorites(true, false);
        }
    }

    /**
     * true shows the loading snackbar without a cancel option, and false dismisses the current
     * snackbar, including an undo notice from a removal.
     */
    private void setLoadingState(boolean forceRefresh) {
        updateProgress(forceRefresh, false);
    }

    private void openFavoritesSearch(View v) {
        // Opens search as its own screen with no arguments.
        startActivity(IntentFactory.INSTANCE.createFragmentIntent(SearchFragment.class, null));
    }

    private void showAccountLogin(View v) {
        accountManager.startAuthentication(getActivity(), getString(StringIds.loginSource));
    }

    /**
     * Show favorite removed event. With acceptable possibility to undo removing.
     */
    private void showFavoriteLoading(final FavoritesRepository.FavoriteEvent payload) {
        // Nothing happens without a view; otherwise the favorite is marked loading and a
        // cancelable snackbar shows. Its action gets the undo label because the undo id is neither
        // 0 nor -1, and clicking it calls removeFavorite.
        if (this.getView() != null) {
            final Favorite favorite = payload.getFavorite();
            favorite.setLoading(true);
            showProgress(StringIds.favoriteRemoved, 0, StringIds.undo, true, (View view) -> removeFavorite(favorite, view));
        }
    }

    private void removeFavorite(Favorite favorite, View undoButton) {
        // Undo handler: asks the presenter to restore the removed favorite.
        presenter.restoreFavorite(favorite);
    }

    private void updateProgress(boolean forceRefresh, boolean addCancel) {
        // true passes -2 as the second make argument and -1 as the action id, so no action is
        // attached; false dismisses only if a snackbar was ever shown.
        if (forceRefresh) {
            showProgress(StringIds.loading, -2, -1, addCancel, null);
        } else if (progressDialog != null) {
            dismissProgress();
        }
    }

    /**
     * messageRes and btnMsgRes go to AppSnackbar.make, and buttonRes sets cancelability.
     * limitRemaining is the action's string id: 0 hides the action, and -1 skips setAction. For
     * example, the loading call passes -1, while the removal call passes the undo id with a
     * listener.
     */
    private void showProgress(int messageRes, int btnMsgRes, int limitRemaining, boolean buttonRes, View.OnClickListener clk) {
        if (getView() != null) {
            progressDialog = AppSnackbar.make(getActivity(), messageRes, btnMsgRes);
            if (limitRemaining == 0) {
                progressDialog.hideAction();
            }
            progressDialog.setCancelable(buttonRes);
            if (limitRemaining != -1 && clk != null) {
                progressDialog.setAction(getString(limitRemaining), clk);
            }
            if (DeviceUtils.isTabletDevice()) {
                // set to default tablet margin if displaying on a tablet
                progressDialog.setMargin(getResources().getDimensionPixelOffset(Dimens.tabletSnackbarMargin));
            }
            progressDialog.show();
        }
    }

    /**
     * Filter for bus scroll events; declared to throw Exception to fit RxJava 2's Predicate.test
     * signature.
     */
    private boolean shouldHandleEvent(ScrollEvent event) throws Exception {
        return isVisible();
    }

    @Override
    public void showRefreshFailed() {
        loadingInProgress = false;
        setLoadingState(false);
        // Keeps the current content in READY and reports the failure only by toast, unlike
        // showError, which switches to ERROR.
        setViewState(ViewState.READY);
        App.showShortToastRes(StringIds.refreshFailed);
    }

    /**
     * Dismiss the in progress spinner
     */
    private void dismissProgress() {
        if (progressDialog != null && !progressDialog.isDismissed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before injection or view creation, hence the null checks on presenter and
        // binding.
        if (presenter != null) {
            presenter.setVisible(isVisibleToUser);
        }
        // if we are no longer in focus then cancel the loading state
        if (!isVisibleToUser) {
            setLoadingState(false);
        }
        if (binding != null) {
            // After any visibility change, the refresh spinner mirrors loadingInProgress.
            binding.refreshLayout.setRefreshing(loadingInProgress);
        }
    }

    @Override
    public void hideLoading() {
        // Unlike the other terminal callbacks, this leaves loadingInProgress unchanged.
        setLoadingState(false);
        setViewState(ViewState.READY);
    }

    @Override
    public void onDestroyView() {
        // Detaches the sort listener and Rx subscriptions before binding is dropped; callbacks
        // that touch binding without a null check must not arrive after this.
        binding.filterSortWidget.setOnSortingClickedListener(null);
        Disposables.disposeAll(searchSubscription);
        disposables.clear();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes presenter state into the bundle that restoreState reads back in onCreate.
        presenter.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        // Cleared so a reload can start once the fragment comes back.
        loadingInProgress = false;
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onSortingSelected(Constants.SortOption option) {
        // Sections change at once, before the presenter is told to reorder the data.
        applySort(option);
        presenter.changeSorting(option);
    }
}
