/*
 * Shows the account's coming favorite broadcasts as a paged, swipe-refreshable list under sticky
 * section headers, and is the view that FavoritesCalendarPresenter drives through its show and
 * login callbacks. The presenter follows the fragment's lifecycle: restoreState in onCreate, start
 * and stop with onStart and onStop, saveState on save, and onPause in onDestroy. Every fetch goes
 * through loadData, which sets the loading flag; the end-state callbacks clear it, and loadMore
 * checks it. Views exist only between onCreateView and onDestroyView, while the adapter, presenter
 * and snackbar live longer.
 */
package favorites.calendar;

import app.analytics2.AnalyticsTracker;

import app.favorites.FavoritesCalendarPresenter;

import snackbar.AppSnackbar;

import calendarview.FavoritesCalendarView;

import app.util2.Disposables;
import app.util2.ScrollToTopConsumer;

import dateaware.DateAwareFragment;

import app.favorites2.FavoritesRepository;

import app.ui.binding.FilterSortListBinding;

import decorations.StickyHeaderDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import favoritescalendar.FavoritesCalendarModule;

import listoptions.HeaderOptions;

import scrolling.EndlessScrollListener;

import sections.SectionAdapter;
import sections.SectionBuilder;

import states.ViewState;

import adapters.FavoritesAdapter;

import bus.AppBus;
import events.ScrollEvent;

import app.search.SearchFragment;

import app.reminder.ReminderManager;

import app.di.FragmentComponent;

import tracking.Analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlatra.app.App;
import com.torlatra.app.ColorIds;
import com.torlatra.app.Constants;
import com.torlatra.app.Dimens;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.IntentFactory;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.adapters.layoumanagers.TvLinearLayoutManager;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.ui.widgets.FilterSortWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The fragment serves as its own section source, refresh listener, load-more listener and filter
 * listener, so the wiring in onCreateView passes this in each place.
 */
public class FavoritesCalendarFragment extends DateAwareFragment implements FavoritesCalendarView,
        SectionAdapter.SectionListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.LoadMoreListener, FilterSortWidget.FilterListener {

    /**
     * Created once in onCreate rather than per view, so its items survive onDestroyView and show
     * again in the next onCreateView.
     */
    private FavoritesAdapter adapter;
    private FilterSortListBinding binding;
    private SectionAdapter filterAdapter;
    /**
     * It is cleared, not disposed, in onDestroyView, so it stays usable for the subscriptions of a
     * later view.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    FavoritesCalendarPresenter mPresenter;
    private boolean loading;
    @Inject
    AccountManager mAccountManager;
    @Inject
    Analytics analytics;
    @Inject
    AnalyticsTracker pulse;
    private Disposable subscription;
    /**
     * The most recent snackbar made by showSnackbar; every later dismissal acts on this one.
     */
    private AppSnackbar snackbar;

    @Override
    public void onFilterSelected(Constants.FilterOption filterOption) {

    }

    /**
     * loading stays true until showContent, showNoContent, showError, showRefreshFailed,
     * onLoggedOut or onStop clears it. loadMore checks it so a second page request is not started
     * while one is running.
     */
    private void loadData(boolean retry, boolean refresh) {
        // Set before the fetch, so a presenter that answers at once and clears it in showContent
        // leaves it false rather than stuck at true.
        loading = true;
        // The flags by caller: loadMore passes (true, false); onRefresh, retry and
        // onFavoriteChanged pass (false, true); onLoggedIn passes (false, false).
        mPresenter.fetch(retry, refresh);
    }

    @Override
    protected void injectDependencies(FragmentComponent component) {
        // Each injection builds a new module around this fragment, so the presenter it provides
        // gets this exact fragment as its view.
        component.favoritesCalendarComponent(new FavoritesCalendarModule(this)).inject(this);
    }

    @Override
    public void onScreenHidden() {

    }

    @Override
    public void onScreenShown() {
        // Each time the screen is shown, it reports both a menu open and an app start.
        analytics.onMenuOpened();
        pulse.trackAppStart();
    }

    @Override
    public void setBusy(boolean busy) {
        // Only show the refresh indicator while visible to the user
        if (getUserVisibleHint()) {
            // When hidden, the call is dropped; setUserVisibleHint later sets the indicator from
            // loading instead.
            binding.refreshLayout.setRefreshing(busy);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Same request as retry and onFavoriteChanged: a refresh that is not a retry.
     */
    @Override
    public void onRefresh() {
        loadData(false, true);
    }

    @Override
    public void showError() {
        loading = false;
        updateSnackbar(false); // dismiss any pending snackbar
        setViewState(ViewState.ERROR);
    }

    @Override
    public void onLoggedIn() {
        // binding is null between onDestroyView and the next onCreateView, so this callback may
        // arrive with no views to update.
        if (binding != null) {
            binding.settings.loginPrompt.setVisibility(View.GONE);
            binding.refreshLayout.setEnabled(true);
        }
        // Fetches only while the page is visible to the user.
        if (getUserVisibleHint()) {
            loadData(false, false);
        }
    }

    @Override
    public void showNoContent() {
        loading = false;
        // Old items are cleared so the empty state is not shown over a stale list.
        adapter.clear();
        updateSnackbar(false); // dismiss any pending snackbar
        setViewState(ViewState.NO_CONTENT);
        // The filter widget is hidden when there is nothing to filter, and showContent makes it
        // visible again.
        binding.filterSortWidget.setVisibility(View.GONE);
    }

    @Override
    public void onLoggedOut() {
        loading = false;
        setViewState(ViewState.READY);
        // the view could've been destroyed by the time the call is back.
        if (binding != null) {
            binding.filterSortWidget.setVisibility(View.GONE);
            adapter.clear();
            // INVISIBLE keeps the list's layout space while the login prompt is shown.
            binding.recyclerView.setVisibility(View.INVISIBLE);
            binding.settings.loginPrompt.setVisibility(View.VISIBLE);
            binding.refreshLayout.setRefreshing(false);
            // Swipe refresh stays off while logged out, and onLoggedIn turns it on again.
            binding.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void showLoading(boolean autoRefresh) {
        // Also set for loads the presenter starts itself, so loadMore stays blocked during them.
        loading = true;
        // An automatic refresh keeps the current list on screen and shows the updating snackbar
        // instead of switching to the loading state.
        if (autoRefresh) {
            updateSnackbar(true);
        } else {
            setViewState(ViewState.LOADING);
        }
    }

    @Override
    public void showRefreshFailed() {
        loading = false;
        updateSnackbar(false); // dismiss any pending snackbar
        setViewState(ViewState.READY);
        // A failed refresh keeps the current list in the READY state and reports the failure only
        // as a toast.
        App.showShortToastRes(StringIds.update_failed);
    }

    @Override
    public void showReady() {
        // Unlike the other end states, this leaves loading unchanged.
        updateSnackbar(false);
        setViewState(ViewState.READY);
    }

    @Override
    public void showBroadcasts(List<Broadcast> broadcasts) {
        // The items are copied, so later changes to the caller's list do not reach the adapter.
        adapter.setItems(new ArrayList<>(broadcasts));
    }

    @Override
    public void showContent() {
        // Only the content state shows the filter widget; showNoContent and onLoggedOut hide it.
        binding.filterSortWidget.setVisibility(View.VISIBLE);
        loading = false;
        updateSnackbar(false); // dismiss any pending snackbar
        setViewState(ViewState.READY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenId(ViewIds.favorites_calendar);
        // State is restored before any view exists. This pairs with saveState in
        // onSaveInstanceState.
        mPresenter.restoreState(savedInstanceState);
        // FavoritesAdapter gets disabled header options, and the section headers on screen come
        // from filterAdapter and the sticky decoration.
        HeaderOptions headers = new HeaderOptions();
        headers.setEnabled(false);
        adapter = new FavoritesAdapter();
        adapter.setHeaderOptions(headers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, since the fragment returns the root and the
        // framework attaches it.
        binding = FilterSortListBinding.inflate(inflater, container, false);
        TvLinearLayoutManager layoutManager = new TvLinearLayoutManager(getActivity());
        // filterAdapter wraps adapter, and the same instance is the recycler adapter and the
        // sticky header's section provider, so headers line up with the rows.
        filterAdapter = new SectionAdapter(getContext(), LayoutIds.section_header, ViewIds.section_title, adapter, this);
        binding.recyclerView.addItemDecoration(new StickyHeaderDecoration.Builder(getContext())
                .setBackgroundColorId(ColorIds.section_header_background)
                .setHeightId(Dimens.section_header_height)
                .setAdapter(filterAdapter)
                .setSectionProvider(filterAdapter)
                .build());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(filterAdapter);
        // This fragment is the load-more listener, so scrolling reaches loadMore, which the
        // loading flag guards.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this, 1));
        binding.refreshLayout.setOnRefreshListener(this);
        // Scroll-to-top events are applied only while isVisible returns true. The subscription is
        // kept both in its own field and in disposables, and both are released in onDestroyView.
        subscription = AppBus.getInstance().observe(ScrollEvent.class)
                .filter(scrollEvent -> isFragmentVisible(scrollEvent))
                .subscribe(new ScrollToTopConsumer(binding.recyclerView, layoutManager)::accept);
        disposables.add(subscription);
        binding.filterSortWidget.setOnFilterClickedListener(this);
        // Only the ALL and REMINDERS options are offered, and onFilterSelected receives the one
        // the user picks.
        binding.filterSortWidget.setFilterOptions(Constants.FilterOption.ALL, Constants.FilterOption.REMINDERS);
        binding.settings.heroImage.setImageDrawable(getResources().getDrawable(DrawableIds.favorites_login_image));
        // The detail panel's action button opens SearchFragment in a new activity, with no
        // arguments.
        binding.detailPanel.actionButton.setOnClickListener(view -> openNextScreen(view));
        binding.settings.loginButton.setOnClickListener(view -> showLoginPrompt(view));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The presenter's onPause runs in onDestroy, after onStop has already called stop.
        mPresenter.onPause();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared and binding is set to null, so callbacks arriving after the view
        // is gone find null and skip view work.
        binding.filterSortWidget.setOnFilterClickedListener(null);
        Disposables.disposeAll(subscription);
        disposables.clear();
        // Cleared last, after the listener and subscriptions that used it have been released.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its state after the framework has written its own; restoreState in
        // onCreate reads it back.
        mPresenter.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the presenter with the fragment, and onStop stops it.
        mPresenter.start();
    }

    @Override
    public void onStop() {
        // loading is cleared on stop so a request cut off here cannot block loadMore after the
        // next start.
        loading = false;
        mPresenter.stop();
        super.onStop();
    }

    @Override
    public List<SectionAdapter.Section> getSections() {
        // Sections are rebuilt from the adapter's current items on every call, with channels
        // looked up by id.
        Map<Integer, Channel> channelsById = ReminderManager.getInstance().getChannelsById();
        // Sections are built from every item the adapter holds, so grouping spans all loaded
        // pages.
        return SectionBuilder.buildBroadcastSections(adapter.getItems(), channelsById);
    }

    @Override
    public void loadMore() {
        // Scroll-triggered loads are ignored while a fetch is running.
        if (!loading) {
            // Only scroll paging passes retry as true.
            loadData(true, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before injection, while mPresenter is still null.
        if (mPresenter != null) {
            // Lets the presenter react to visibility changes while logged out, once injection has
            // set it.
            mPresenter.refreshIfLoggedOut(isVisibleToUser);
        }
        // The updating snackbar is dismissed whenever the page leaves the user's view.
        if (!isVisibleToUser) {
            updateSnackbar(false); // dismiss any pending snackbar
        }
        if (binding != null) {
            // The refresh indicator is re-synced to the loading flag on each visibility change.
            binding.refreshLayout.setRefreshing(loading);
        }
    }

    @Override
    public void retry() {
        loadData(false, true);
    }

    @Override
    public void onFavoriteChanged(FavoritesRepository.FavoriteEvent event) {
        // The event's contents are not read, and any favorite change reloads the whole calendar.
        loadData(false, true);
    }

    private void openNextScreen(View view) {
        startActivity(IntentFactory.INSTANCE.createFragmentIntent(SearchFragment.class, null));
    }

    /**
     * The event itself is ignored, and only the fragment's visibility decides.
     */
    private boolean isFragmentVisible(ScrollEvent scrollEvent) throws Exception {
        return isVisible();
    }

    /**
     * Authenticating the user
     *
     * @param view clicked view
     */
    private void showLoginPrompt(View view) {
        // The login-source string tells the account manager that authentication started from the
        // favorites screen.
        mAccountManager.startAuthentication(getActivity(), getString(StringIds.login_source_favorites));
    }

    /**
     * Dismisses only when a snackbar was created earlier. Showing creates a new one each time.
     */
    private void updateSnackbar(boolean show) {
        if (show) {
            // Each show creates and keeps a new snackbar; see showSnackbar.
            showSnackbar();
        } else if (snackbar != null) {
            dismissSnackbar();
        }
    }

    private void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    private void showSnackbar() {
        // Nothing is shown before the view exists or after it is destroyed.
        if (getView() != null) {
            snackbar = AppSnackbar.make(getActivity(), StringIds.updating, -2);
            // Phones keep the snackbar's default position.
            if (DeviceUtils.isTabletDevice()) {
                // On tablets the snackbar is raised by a fixed dimension offset.
                snackbar.setBottomOffset(getResources().getDimensionPixelOffset(Dimens.tablet_snackbar_offset));
            }
            snackbar.show();
        }
    }

}
