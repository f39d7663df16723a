/*
 * Shows one category's broadcasts in a recycler list, with ads inserted, a sliding filter bar,
 * paging and scroll-to-top. Lifecycle callbacks and user actions (search, the filter button,
 * activity results, visibility changes) all lead into loadBroadcasts. It hands the program-type
 * key, a force flag and a date-based search term to a BroadcastPresenter. The presenter calls back
 * onLoadingStarted, onBroadcastsLoaded, onContentReady, onEmpty or onError to set the view state.
 * Paging comes from EndlessScrollListener calling loadMore, with the adapter's current count as
 * the offset. The flags scrollToTopPending and filterBarHidden carry state from a request to its
 * callback, and from the bar animation to the activity's scroll behaviour.
 */
package app.ui.broadcast;

import base.BaseFragment;

import app.util2.DateFormatter2;
import util.RxUtils;
import app.util2.ScrollToTopConsumer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.di.FragmentComponent;
import app.reminder.ReminderManager;
import repository.BroadcastRepositories;
import app.ui.decoration.AdSpacingDecoration;

import com.appnexus.opensdk.ResultCode;
import com.torlatra.tvadtechimpl.TvAdBaseListener;
import com.torlatra.app.Constants;
import com.torlatra.app.Dimens;
import com.torlatra.app.ViewIds;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.adapters.layoumanagers.TvGridLayoutManager;
import com.torlatra.app.adapters.layoumanagers.TvLinearLayoutManager;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.ui.widgets.behavior.MainActivityScrollBehavior;
import com.torlatra.tvadtechimpl.RegularAd;
import com.torlatra.tvadtechimpl.RepeatableAd;
import com.torlatra.tvadtechimpl.TvAdBanner;
import com.torlatra.tvadtechimpl.TvAdListener;
import com.torlatra.tvadtechimpl.TvAdResizeListener;
import com.torlatra.tvadtechimpl.adapters.TvAdAdapterBuilder;
import com.torlatra.tvadtechimpl.placements.PlacementCategoriesNotTop;
import com.torlatra.tvadtechimpl.placements.PlacementCategoriesTop;
import com.torlatra.tvadtechimpl.placements.PlacementDetailsPanorama;

import adapter.BroadcastAdapter;
import adapter.BroadcastClickListener;

import daychooser.DateManager;
import io.reactivex.disposables.Disposable;
import tracking.TrackingHelper;
import presenter.BroadcastPresenter;
import filter.GenreFilterOption;
import events.EventBus;
import events.ScrollEvent;
import scrolling.EndlessScrollListener;
import states.ViewState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class BroadcastRecyclerFragment extends BaseFragment
        implements  ReminderManager.ReminderListener,
                    TvAdResizeListener,
                    TvAdListener,
                    TvAdBaseListener,
                    BroadcastClickListener<Broadcast>,
                    Constants,
                    EndlessScrollListener.LoadMoreListener,
                    MainActivityScrollBehavior.ScrollContainer
{
    /**
     * Two grid columns when DeviceUtils.isTabletOrPhone() is true, otherwise one; the same value
     * is also passed to EndlessScrollListener.
     */
    private static final int spanCount = DeviceUtils.isTabletOrPhone() ? 2 : 1;

    /**
     * Set by the members injector; onCreate reads it, so injection must have run by then.
     */
    @Inject
    BroadcastRepositories repositories;

    protected BroadcastAdapter adapter;
    /**
     * Replaced as a whole by the list returned in the genre branch of onActivityResult.
     */
    private List<GenreFilterOption> selectedGenreFilters = new ArrayList<>();
    private View scrollContainer;
    private View bottomBar;
    /**
     * Only one bar animation runs at a time, because animateBottomBar cancels this one before
     * replacing it.
     */
    private ValueAnimator slideAnimator;
    /**
     * Scroll-to-top subscription made in onViewCreated and disposed in onDestroyView.
     */
    private Disposable subscription;
    private TrackingHelper trackingHelper;
    private BroadcastPresenter presenter;
    private Button filterButton;

    /**
     * Set before a reload that should land at the top; onContentReady reads and clears it.
     */
    private boolean scrollToTopPending;
    private boolean pendingRefresh;
    /**
     * While true, getScrollContainer returns null for every tag except 2; see setFilterBarHidden
     * for its inverted argument.
     */
    private boolean filterBarHidden;

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.injectBroadcastRecyclerFragment(this);
    }

    @Override
    public void onSearchSubmitted(String s) {
        // A search turns off the filter toggle and asks for a scroll to top once the new content
        // is ready; forceReload is true only when a day other than today is selected.
        scrollToTopPending = true;
        presenter.setFilterActive(/* filtersSelected = */ false);
        final String searchTerm = s;
        final boolean forceReload = !DateManager.isTodaySelected();
        loadBroadcasts(searchTerm, forceReload, /* showTransparentOverlay = */ false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public boolean isAutoRefreshEnabled() {
        return true;
    }

    @Override
    public void reload() {
        final boolean showTransparentOverlay = false;
        reloadBroadcasts(/* showTransparentOverlay = */ showTransparentOverlay);
    }

    @Override
    public void onError() {
        setLoading(false);
        showContentState(ViewState.ERROR);
        // The adapter is created in onCreateView, so it can still be null here.
        if (adapter != null) {
            adapter.finishLoading();
        }
    }

    @Override
    public void onEmpty() {
        setLoading(false);
        // The bar slides in only when no filter is active, otherwise it slides out;
        // setFilterBarHidden(false) then sets filterBarHidden to true, so getScrollContainer
        // returns null for tags other than 2.
        boolean showIfNoFiltersApplied = !presenter.isFilterActive();
        animateBottomBar(showIfNoFiltersApplied, bottomBar, null);
        setFilterBarHidden(false);
        showContentState(ViewState.NO_CONTENT);
        if (adapter != null) {
            adapter.finishLoading();
        }
    }

    @Override
    public void onBroadcastClicked(Broadcast broadcast) {
        // The adapter's visible count goes along with the broadcast to openBroadcastDetails.
        int visibleChannelsCount = adapter.getVisibleCount();
        openBroadcastDetails(broadcast, visibleChannelsCount);
    }

    @Override
    public View getScrollContainer(int tag) {
        // Tag 2 always gets the container; any other tag gets it only while filterBarHidden is
        // false and today is selected, otherwise null.
        switch (tag) {
            case 2:
                return scrollContainer;
            default:
                return !filterBarHidden && DateManager.isTodaySelected() ? scrollContainer : null;
        }
    }

    @Override
    public void onBroadcastsLoaded(List<Broadcast> broadcasts) {
        setLoading(false);
        // Before the data swap, the bar is put back at its hidden height and the hide animation
        // restarted; the label and flag are reset and the click listener bound again.
        setupFilterButton();
        adapter.setBroadcasts(broadcasts);
        // Runs after setBroadcasts, so the saved position is applied to the newly set items.
        mAdAdapter.restoreScrollPosition();
    }

    @Override
    public void onBroadcastItemClicked(View itemView, Broadcast broadcast) {
        // Handed to the presenter; unlike onBroadcastClicked, nothing is opened here directly.
        presenter.onBroadcastSelected(broadcast);
    }

    @Override
    public void onLoadingStarted() {
        showContentState(ViewState.LOADING);
    }

    @Override
    public void onContentReady() {
        setLoading(false);
        showContentState(ViewState.READY);
        // scroll to top after replacing data in adapter
        if (scrollToTopPending) {
            scrollToTopPending = false;
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     *
     * @param view  Filter button.
     */
    private void onFilterButtonClick(View view) {
        // Toggles the filter and hides the bar. FilterAnimationEndListener then reloads with a
        // transparent overlay once the 200 ms slide ends.
        final boolean filtersSelected = !presenter.isFilterActive();
        presenter.setFilterActive(filtersSelected);
        setFilterBarHidden(false);
        Animator.AnimatorListener listener = new FilterAnimationEndListener(this);
        animateBottomBar(/* showBar = */ false, bottomBar, listener);
    }

    public void reloadBroadcasts(boolean showTransparentOverlay) {
        // forceReload comes from hasActiveFilters: true when a filter is on or a date other than
        // today is selected.
        loadBroadcasts(getSearchTerm(), hasActiveFilters(), showTransparentOverlay);
    }

    private void loadBroadcasts(String searchTerm, boolean forceReload, boolean showTransparentOverlay) {
        onContentRefreshed();
       // The searchTerm argument is passed on to the presenter as given.
       presenter.loadBroadcasts(getProgramTypeKey(), forceReload, searchTerm, showTransparentOverlay);
    }

    private void animateBottomBar(final boolean showBar, final View bar, final Animator.AnimatorListener listener) {
        int barHeight = bar.getResources().getDimensionPixelSize(Dimens.BOTTOM_BAR_HEIGHT);
        final int offset = bar.getResources().getDimensionPixelSize(Dimens.BOTTOM_BAR_OFFSET);
        // Cancelling stops two animators from setting the bar's Y at once; a cancelled animator
        // still calls onAnimationEnd on its listeners.
        if(slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Slides from the bar's current Y to 0 when shown, or to barHeight when hidden; the
        // recycler view follows at the same Y plus offset. For example, hiding with barHeight 120
        // px and offset 40 px ends with the bar at Y 120 and the list at Y 160.
        slideAnimator = ValueAnimator.ofFloat(bar.getY(), showBar ? 0f : barHeight);
        slideAnimator.setDuration(200);

        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float)animation.getAnimatedValue();
                bar.setY(animatedValue);
                recyclerView.setY(animatedValue + offset);
            }
        });

        if(listener != null) slideAnimator.addListener(listener);

        slideAnimator.start();
    }

    private boolean isFragmentVisible(ScrollEvent event) throws Exception {
        // The event itself is not examined; only a visible fragment reacts to scroll-to-top
        // events.
        return isVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored, whatever the request code.
        if (data == null) {
            return;
        }
        if(requestCode == 913221) {
            // Assumes the result Intent carries this extra as an ArrayList.
            selectedGenreFilters = (ArrayList<GenreFilterOption>) data.getSerializableExtra("EXTRA_SELECTED_GENRES_FILTER_OPTION");
            // Only options marked selected add their genre; the HashSet drops duplicate names, and
            // an empty selection passes an empty set.
            List<String> filteredGenres = new ArrayList<>();
            for(GenreFilterOption filter : selectedGenreFilters) {
                if(filter.isSelected()) filteredGenres.add(filter.getGenre());
            }
            presenter.setGenreFilter(new HashSet<>(filteredGenres));

            // true shows the transparent overlay while reloading.
            reloadBroadcasts(true);

        } else if (requestCode == 933221) {
            // Missing extras fall back to 1900 and CurrentYear.CURRENT_YEAR.
            int minYear = data.getIntExtra("EXTRA_MIN_YEAR_FILTER_OPTION", 1900);
            int maxYear = data.getIntExtra("EXTRA_MAX_YEAR_FILTER_OPTION", CurrentYear.CURRENT_YEAR);

            presenter.setYearRange(minYear, maxYear);

            reloadBroadcasts(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a category, or the title lookups below throw; a category in the
        // saved state replaces it.
        category = getArguments().getParcelable("com.torlatra.app.EXTRA_CATEGORY");

        //Retain selected category after recreation
        if (savedInstanceState != null) {
            category = savedInstanceState.getParcelable("SELECTED_CATEGORY");
        }
        // The repository is chosen by the lowercased category title, while presenter.init gets the
        // title as is, plus the saved state to restore.
        presenter = new BroadcastPresenter(this, repositories.getRepository(category.getTitle().toLowerCase()));
        presenter.init(category.getTitle(), savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.BROADCAST_RECYCLER_FRAGMENT, container, false);
        scrollContainer = view.findViewById(ViewIds.SCROLL_CONTAINER);
        recyclerView = view.findViewById(ViewIds.RECYCLER_VIEW);

        trackingHelper = new TrackingHelper(category, this);
        adapter = new BroadcastAdapter();
        adapter.setTrackingHelper(trackingHelper);
        refreshLayout = view.findViewById(ViewIds.REFRESH_LAYOUT);
        // Disabled, yet setRefreshing still switches its spinner on and off when the presenter
        // calls it.
        refreshLayout.setEnabled(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated, so a destroyed view gets no reminder
        // callbacks.
        ReminderManager.getInstance().removeListener(this);

        if(trackingHelper !=null){
            trackingHelper.release();
        }

        if(recyclerView != null) {
            // Removes the EndlessScrollListener, so loadMore cannot fire once the view is gone.
            recyclerView.clearOnScrollListeners();
        }

        // Ends the scroll-to-top subscription made in onViewCreated, which holds the recycler
        // view.
        RxUtils.dispose(subscription);
        presenter.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key that onCreate reads back on recreation.
        outState.putParcelable("SELECTED_CATEGORY", category);
        if(mAdAdapter != null) {
            mAdAdapter.onSaveInstanceState(outState);
        }
        // Paired with presenter.init, which receives this bundle when the fragment is recreated.
        presenter.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        final boolean showTransparentOverlay = false;
        // Every start reloads without an overlay; the ad callback added here is removed in onStop,
        // before super.onStop.
        reloadBroadcasts(/* showTransparentOverlay = */ showTransparentOverlay);
        presenter.onStart();
        if(getAdManager() != null) {
            getAdManager().addTvAdtechAdCallback(this);
        }
    }

    @Override
    public void onAdCogwheelClicked(TvAdBanner tvAdBanner) {

    }

    @Override
    public void onAdResized(TvAdBanner tvAdBanner, int height) {
        Object placement = tvAdBanner.getPlacement();

        // Only panorama placements shift the list; resizes of other placements are ignored.
        if (placement instanceof PlacementDetailsPanorama) {
            adjustForPanoramaAd(recyclerView, height);
        }
    }

    @Override
    public void onAdCollapsed(TvAdBanner tvAdBanner) {
        getUserVisibleHint();
    }

    @Override
    public void onAdLoaded(TvAdBanner tvAdBanner) {

    }

    @Override
    public void onAdFailed(TvAdBanner tvAdBanner, ResultCode resultCode) {

    }

    @Override
    public void onAdStopped(TvAdBanner tvAdBanner) {

    }

    @Override
    public void onAdSuccess(TvAdBanner tvAdBanner) {

    }

    @Override
    public void onStop() {
        if(getAdManager() != null) {
            getAdManager().removeTvAdtechAdCallback(this);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ReminderManager.getInstance().addListener(this);

        int numberOfColumnWhenNotHasWideLayout = 5;

        // Ad column count is 3 on wide layouts, otherwise 5; phones replace it with 5 in landscape
        // and 7 in portrait, whatever the wide-layout check gave.
        int numberOfColumns = DeviceUtils.hasWideLayout() ? 3 : numberOfColumnWhenNotHasWideLayout;
        if (DeviceUtils.isPhone()) {
            numberOfColumns = DeviceUtils.isLandscape() ? numberOfColumnWhenNotHasWideLayout : 7;
        }

        recyclerView.setClickable(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(AdSpacingDecoration.createDefault());

        // Wide layouts get a linear list, others a grid of spanCount columns.
        if (DeviceUtils.hasWideLayout()) {
            layoutManager = new TvLinearLayoutManager(getActivity());
        } else {
            layoutManager = new TvGridLayoutManager(getActivity(), spanCount);
        }

        // Wraps the broadcast adapter with ads and attaches both to the recycler view. The
        // repeatable ad's first argument is the regular ad's first argument plus the same step.
        // For example, 7 columns and a step of 41 give 48.
        mAdAdapter = TvAdAdapterBuilder
                .buildOn(this, adapter)
                .setAdSection(getAdSection())
                .setAdManager(getAdManager())
                .setStaticAds(
                        RegularAd.create(numberOfColumns, new PlacementCategoriesTop(), DeviceUtils.isTabletOrPhone() ? 41 : 20),
                        RepeatableAd.create(numberOfColumns + (DeviceUtils.isTabletOrPhone() ? 41 : 20), new PlacementCategoriesNotTop(), DeviceUtils.isTabletOrPhone() ? 41 : 20)
                )
                .setOnAdInflatedListener(this)
                .setListTopOffset(adapter.getTopOffset())
                .setSavedInstanceState(savedInstanceState)
                .setSkipDestroyAdsOnRecalculation(true)
                .applyTo(recyclerView, (RecyclerView.LayoutManager) layoutManager);

        // The listener calls back loadMore on this fragment.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this, spanCount));

        bottomBar = view.findViewById(ViewIds.BOTTOM_BAR);
        filterButton = view.findViewById(ViewIds.FILTER_BUTTON);
        // A null transformation method shows the label as written, without the button's caps
        // transform.
        filterButton.setTransformationMethod(null);
        setupFilterButton();
        // Cleared so a new view does not inherit a pending scroll from an earlier one.
        scrollToTopPending = false;

        // Scroll events from the shared bus reach ScrollToTopConsumer only while this fragment is
        // visible.
        subscription = EventBus.getInstance()
                .observe(ScrollEvent.class)
                .filter(event -> isFragmentVisible(event))
                .subscribe(new ScrollToTopConsumer(recyclerView, layoutManager)::accept);
    }

    private void setFilterBarHidden(boolean show) {
        // The argument is inverted: true clears filterBarHidden, false sets it.
        filterBarHidden = !show;
    }

    private void setLoading(boolean show) {
        if (show) {
            showLoadingIndicator();
        } else {
            hideLoadingIndicator();
        }
    }

    @Override
    public void loadMore() {
        // Pages only while the presenter has more and is not already loading, so repeated scroll
        // callbacks do not stack requests; skip is the adapter's count, so 40 loaded broadcasts
        // ask for the page starting at 40.
        boolean hasMore = !presenter.isEndReached();
        if (hasMore && !presenter.isLoading()) {
            setLoading(true);

            int skip = adapter.getBroadcastCount();
            presenter.loadNextPage(getProgramTypeKey(), hasActiveFilters(), getSearchTerm(), skip);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        boolean currentUserVisibleHint = getUserVisibleHint();

        // On tablet-or-phone devices the hint is forced to false while the fragment is obscured.
        if (DeviceUtils.isTabletOrPhone()) {
            if (visible && !isObscured()) {
                visible = true;
            } else {
                visible = false;
            }
        }

        super.setUserVisibleHint(visible);

        // A refresh held back while hidden runs once the fragment is visible and resumed, with a
        // scroll to top; the flag is cleared after the reload starts.
        if (visible && isResumed() && pendingRefresh) {
            scrollToTopPending = true;
            final boolean showTransparentOverlay = false;
            reloadBroadcasts(/* showTransparentOverlay = */ showTransparentOverlay);
            pendingRefresh = false;
        }
    }

    private String getSearchTerm() {
        // The selected date is used as the search term; with none selected, today's label is used.
        String searchDate = DateManager.getSelectedDate();

        if (searchDate == null) {
            searchDate = DateFormatter2.getTodayLabel();
        }

        return searchDate;
    }

    private String getProgramTypeKey() {
        boolean childrenCategory = category.isChildrenProgram();
        // Children and documentary categories are keyed by "genre", all others by "programType".
        return childrenCategory || category.isDocumentaryProgram() ? "genre" : "programType";
    }

    private void setupFilterButton() {
        // The bar is placed at its hidden height first, so the hide animation that follows starts
        // and ends there.
        bottomBar.setY(getResources().getDimensionPixelSize(Dimens.BOTTOM_BAR_HEIGHT));
        animateBottomBar(false, bottomBar, null);
        updateFilterButtonText();
        setFilterBarHidden(true);
        filterButton.setOnClickListener(view -> onFilterButtonClick(view));
    }

    private boolean hasActiveFilters() {
        // A date other than today counts as an active filter when deciding whether to force a
        // reload.
        return presenter.isFilterActive() || !DateManager.isTodaySelected();
    }

    private void updateFilterButtonText() {
        if (presenter.isFilterActive()) {
            filterButton.setText(getResources().getString(StringIds.FILTER_BUTTON_RESET));
        } else {
            filterButton.setText(getResources().getString(StringIds.FILTER_BUTTON_SHOW));
        }
    }
}
