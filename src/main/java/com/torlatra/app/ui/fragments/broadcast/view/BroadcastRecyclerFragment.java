/*
 * Shows a category's broadcasts as a paged list: a linear list on phones, otherwise a grid with
 * spanCount columns, with ads added by an ad adapter built on the broadcast adapter. The fragment
 * is handed to a CategoryPresenter for loading. The view callbacks showBroadcasts, onEmpty,
 * onError, onReady and onLoading then set the loading indicator, the view state and the adapter
 * contents. Loads start on onStart, on refresh, on a date change, on filter results and from the
 * endless-scroll callback. A slider with a toggle button sits above the list; a toggle flips the
 * presenter's filter, slides the slider and reloads once the slide ends. onCreate builds the
 * presenter, onCreateView builds the adapter and looks up views, and onViewCreated sets up the
 * layout manager, ads and event subscriptions, which onStop and onDestroyView take down.
 */
package com.torlatra.app.ui.fragments.broadcast.view;

import events.BusEvent;
import events.RxBus;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.AppContext;
import com.torlatra.app.Constants;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.Dimens;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.adapters.delegates.guide.ListItemDelegate;
import com.torlatra.app.adapters.layoumanagers.TvGridLayoutManager;
import com.torlatra.app.adapters.layoumanagers.TvLinearLayoutManager;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Category;
import com.torlatra.app.ui.widgets.TvRecyclerView;
import com.torlatra.app.ui.widgets.TvSwipeRefreshLayout;
import com.torlatra.app.ui.widgets.behavior.MainActivityScrollBehavior;
import com.torlatra.tvadtechimpl.RegularAd;
import com.torlatra.tvadtechimpl.RepeatableAd;
import com.torlatra.tvadtechimpl.TvAdBanner;
import com.torlatra.tvadtechimpl.TvAdResizeListener;
import com.torlatra.tvadtechimpl.TvAdSuccessListener;
import com.torlatra.tvadtechimpl.adapters.TvAdAdapterBuilder;
import com.torlatra.tvadtechimpl.adapters.TvAdRecyclerAdapter;
import com.torlatra.tvadtechimpl.placements.PlacementCategoriesNotTop;
import com.torlatra.tvadtechimpl.placements.PlacementCategoriesTop;
import com.torlatra.tvadtechimpl.placements.PlacementDetailsPanorama;

import presenters.CategoryPresenter;
import listeners.BroadcastItemListener;
import injection.FragmentComponent;
import broadcastlist.BroadcastListAdapter;
import broadcastlist.BroadcastListView2;
import prefs.SessionPrefs;
import providers.StringKeyProvider;
import eventbus.EventBus;
import filters.GenreFilterOption;
import analytics.AnalyticsTracker;
import scroll.EndlessScrollListener;
import viewstate.ViewState;
import us.b_2;
import utils.DateFormatter;
import utils.DisposableUtils;
import utils.RecyclerScrollConsumer;
import decorations.ListDecorations;
import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BroadcastRecyclerFragment extends BaseFragment
        implements EventBus.EventBusListener, BroadcastItemListener, BroadcastListView2<Broadcast>, EndlessScrollListener.InfiniteScrollCallback,
        MainActivityScrollBehavior.ScrollContainer, TvAdResizeListener, TvAdSuccessListener {

    /**
     * 2 on tablets, otherwise 1. It is used both as the grid's column count and by the
     * endless-scroll listener.
     */
    private static final int spanCount = (DeviceUtils.isTablet() ? 2 : 1);

    protected BroadcastListAdapter adapter;
    /**
     * Read in onCreate, which passes the lowercased category title to it to get the presenter's
     * key, so it must be set by then.
     */
    StringKeyProvider<String> categoryKeyProvider;
    @BindView(ViewIds.scroll_container) View mScrollContainer;
    private ListItemDelegate itemDelegate;
    private CategoryPresenter presenter;
    private b_2 eventSubscription;
    /**
     * Holds the negation of what updateScrollFlag receives. When true, getScrollContainer returns
     * null for every direction except 2.
     */
    private boolean scrollEnabled;
    /**
     * Set when the next ready list should jump to the first item; onReady consumes it once.
     */
    private boolean needsScrollToTop;
    /**
     * Only one slide runs at a time, because animateViewOffset cancels the previous animator
     * before replacing it.
     */
    private ValueAnimator slideAnimator;
    private View sliderView;
    private Button toggleButton;

    /**
     * The last option list returned by the genre picker, with both selected and unselected
     * options.
     */
    private List<GenreFilterOption> genreFilters = new ArrayList<>();
    private boolean pendingRefresh;

    /**
     * Stores the inverse of the argument: setupToggle passes true and leaves scrollEnabled false,
     * while onToggleClicked and onEmpty pass false and set it true.
     */
    private void updateScrollFlag(boolean scrollEnabled) {
        this.scrollEnabled = !scrollEnabled;
    }

    /**
     * Marks the content as refreshed, then asks the presenter for the first page with the current
     * filter type and the key from getCategoryKey.
     */
    private void refreshBroadcasts(final String date, final boolean initialPageFetch, final boolean printChannelV2IfAvailable) {
        onContentRefreshed();
        presenter.loadBroadcasts(getFilterType(), initialPageFetch, getCategoryKey(), printChannelV2IfAvailable);
    }

    /**
     * Returns the session's selected date, or today's date when none is stored; loads pass this as
     * the category key.
     */
    private String getCategoryKey() {
        String selectedDate = SessionPrefs.getSelectedDate();
        if (selectedDate == null) {
            return DateFormatter.today();
        }
        return selectedDate;
    }

    /**
     * Children and documentary categories are filtered by genre; all other categories are filtered
     * by program type.
     */
    private String getFilterType() {
        String filterType;
        if (category.isChildrenProgram() || category.isDocumentaryProgram()) {
            filterType = "genre";
        } else {
            filterType = "programType";
        }
        return filterType;
    }

    @Override
    protected void inject(final FragmentComponent fragmentComponent) {
        fragmentComponent.inject(BroadcastRecyclerFragment.this);
    }

    /**
     * Bus events reach the scroll consumer only while the fragment is visible; the event itself is
     * not inspected.
     */
    private boolean shouldHandleEvent(final BusEvent event) throws Exception {
        return isVisible();
    }

    /**
     * The reload waits for onAnimationEnd, so the list refills after the slider has moved back to
     * its offset.
     */
    private void onToggleClicked(View this_onToggleClicked) {
        presenter.setFilterToggled(!presenter.isFilterToggled());
        updateScrollFlag(false);
        animateViewOffset(false, sliderView, new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                reloadBroadcasts(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * Reports the adapter's current broadcasts for visibility tracking, with the given visible
     * flag.
     */
    private void refreshListItems(boolean isVisible) {
        List<Broadcast> list = adapter.getBroadcasts();
        trackListVisibility(Strings.broadcast_list_tracking, list, isVisible);
    }

    /**
     * Places the slider at its offset, animates it toward that same offset, updates the label,
     * sets scrollEnabled to false and attaches the click listener. It runs from onViewCreated and
     * again on every showBroadcasts, so each new result resets the slider.
     */
    private void setupToggle() {
        sliderView.setY((float) getResources().getDimensionPixelSize(Dimens.slider_offset));
        animateViewOffset(false, sliderView, null);
        updateToggleText();
        updateScrollFlag(true);
        BroadcastRecyclerFragment this_BroadcastRecyclerFragment = this;
        this.toggleButton.setOnClickListener(view -> {
            this_BroadcastRecyclerFragment.onToggleClicked(view);
        });
    }

    /**
     * True when the filter is toggled or a day other than today is selected. Reloads and load-more
     * calls pass it to the presenter as the initial-page flag.
     */
    private boolean shouldShowPlaceholder() {
        return presenter.isFilterToggled() || !SessionPrefs.isTodaySelected();
    }

    private void setLoading(boolean loading) {
        if (loading) {
            showLoadingIndicator();
        } else {
            hideLoadingIndicator();
        }
    }

    /**
     * Slides animatedView from its current y to 0 when to is true, or to slider_offset when it is
     * false, over 200 ms. On every frame it keeps the recycler exactly slider_height below the
     * slider. For example, with slider_offset 40 and slider_height 56, to=false ends with the
     * slider at y 40 and the list at y 96.
     */
    private void animateViewOffset(boolean to, final View animatedView, Animator.AnimatorListener animatorListener) {
        int iFrom = animatedView.getResources().getDimensionPixelSize(Dimens.slider_offset);
        final int sliderHeight = animatedView.getResources().getDimensionPixelSize(Dimens.slider_height);
        // Cancelling first stops an earlier slide from setting positions against this one.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        slideAnimator = ValueAnimator
                .ofFloat(new float[] {animatedView.getY(), (float) (to ? 0 : iFrom)});
        slideAnimator.setDuration(200);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final float y = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                animatedView.setY(y);
                BroadcastRecyclerFragment.this.recyclerView.setY(y + (float) sliderHeight);
            }
        });
        // A null listener is allowed, for slides that need no follow-up.
        if (animatorListener != null) {
            slideAnimator.addListener(animatorListener);
        }
        slideAnimator.start();
    }

    private void updateToggleText() {
        toggleButton.setText(
                presenter.isFilterToggled() ? getResources().getString(Strings.category_toggle_selected) : getResources().getString(Strings.category_toggle_unselected));
    }

    /**
     * Reloads the first page for the selected date, with shouldShowPlaceholder as the initial-page
     * flag.
     */
    public void reloadBroadcasts(boolean printChannelV2IfAvailable) {
        refreshBroadcasts(SessionPrefs.getSelectedDate(), shouldShowPlaceholder(), printChannelV2IfAvailable);
    }

    @Override
    public void onBroadcastAction(View item, Broadcast broadcast) {
        presenter.onBroadcastAction(broadcast);
    }

    @Override
    public void onBroadcastSelected(Broadcast broadcast) {
        openBroadcast(broadcast, adapter.getBroadcasts());
    }

    @Override
    public void onLoadMore() {
        // Skips the request while a load is running or after the presenter reports that everything
        // is loaded.
        if (!(presenter.isLoading() || presenter.hasLoadedAll())) {
            setLoading(true);
            // The next page starts after the broadcasts already held; for example, 40 loaded
            // broadcasts request offset 40.
            int offset = adapter.getBroadcastCount();
            presenter.loadMoreBroadcasts(getFilterType(), shouldShowPlaceholder(), getCategoryKey(), offset);
        }
    }

    @Override
    public void onEmpty() {
        setLoading(false);
        // With the filter off the slider moves up to 0; with it on, the slider goes back to its
        // offset. scrollEnabled becomes true either way.
        animateViewOffset(!presenter.isFilterToggled(), sliderView, null);
        updateScrollFlag(false);
        setViewState(ViewState.NO_CONTENT);
        // The null check covers calls made before onCreateView creates the adapter.
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void onError() {
        setLoading(false);
        setViewState(ViewState.ERROR);
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public View getScrollContainer(int direction) {
        // Direction 2 always gets the container. For other directions it is withheld while
        // scrollEnabled is true or a day other than today is selected.
        if (2 == direction) {
            return this.mScrollContainer;
        }
        return (scrollEnabled || !SessionPrefs.isTodaySelected()) ? null : this.mScrollContainer;
    }

    @Override
    public void onReady() {
        setLoading(false);
        setViewState(ViewState.READY);
        // The flag is cleared first, so a later onReady does not jump to the top again.
        if (needsScrollToTop) {
            needsScrollToTop = false;
            recyclerView.o1(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Genre result: only the selected options are kept, then the list reloads. A result
        // without a data intent is ignored.
        if (data == null) {
            return;
        }
        // The stored list keeps every option, while the set handed to the presenter also drops
        // duplicate genres.
        if (requestCode == 913221) {
            this.genreFilters = (ArrayList<GenreFilterOption>) data.getSerializableExtra("EXTRA_SELECTED_GENRES_FILTER_OPTION");
            List selectedGenres = new ArrayList<>();
            for (GenreFilterOption option : genreFilters) {
                if (option.isSelected()) {
                    selectedGenres.add(option.getGenre());
                }
            }
            this.presenter.setSelectedGenres(new HashSet<>(selectedGenres));
            this.reloadBroadcasts(true);
        } else if (requestCode == 933221) {
            int minYear = data.getIntExtra("EXTRA_MIN_YEAR_FILTER_OPTION", 1900);
            int maxYear = data.getIntExtra("EXTRA_MAX_YEAR_FILTER_OPTION", Constants.DefaultValues.MAX_YEAR);
            presenter.setYearRange(minYear, maxYear);
            reloadBroadcasts(true);
        }
    }

    @Override
    public void onAdCogwheelClicked(TvAdBanner tvAdBanner) {
    }

    @Override
    public void onAdCollapsed(TvAdBanner tvAdBanner) {
        // Collapses are tracked only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            AnalyticsTracker.INSTANCE.trackEvent(AppContext.getString(Strings.ad_event_category), AppContext.getString(Strings.ad_event_collapsed));
        }
    }

    @Override
    public void onAdLoaded(TvAdBanner tvAdBanner) {
    }

    @Override
    public void onAdResized(TvAdBanner adView, int height) {
        // Only the panorama placement changes the list's top ad height; other resizes are ignored.
        if (adView.getPlacement() instanceof PlacementDetailsPanorama) {
            applyTopAdHeight(recyclerView, height);
        }
    }

    @Override
    public void onAdStopped(TvAdBanner adView) {
    }

    @Override
    public void onAdSuccess(TvAdBanner adView) {
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The category comes from the arguments and is replaced by the saved one after recreation.
        // The arguments must be present and the title non-null, since both are dereferenced.
        category = getArguments().getParcelable("com.torlatra.app.EXTRA_CATEGORY");
        if (savedState != null) {
            category = (Category) savedState.getParcelable("SELECTED_CATEGORY");
        }
        // The title is lowercased first, so titles that differ only in case give the provider the
        // same input.
        presenter = new CategoryPresenter(this, categoryKeyProvider.get(category.getTitle().toLowerCase()));
        presenter.onCreate(category.getTitle(), savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(LayoutIds.fragment_broadcast_recycler, container, false);
        // Binding fills mScrollContainer; the recycler and the refresh layout are then looked up
        // directly.
        ButterKnife.bind(this, layoutView);
        recyclerView = (TvRecyclerView) layoutView.findViewById(ViewIds.recycler_view);
        itemDelegate = new ListItemDelegate(category, this);
        itemDelegate.setRemindEnabled(false);
        // The adapter is created here, before onViewCreated wraps it in the ad adapter.
        adapter = new BroadcastListAdapter();
        adapter.addDelegate(itemDelegate);
        swipeRefreshLayout = (TvSwipeRefreshLayout) layoutView.findViewById(ViewIds.swipe_refresh);
        // Pull gestures are disabled, but setRefreshing still drives this layout.
        swipeRefreshLayout.setEnabled(false);
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register from onViewCreated and disposes the bus subscription created there,
        // so neither outlives the view.
        EventBus.getInstance().unregister(this);
        if (itemDelegate != null) {
            itemDelegate.clearClickListener();
        }
        if (recyclerView != null) {
            recyclerView.u();
        }
        DisposableUtils.dispose(eventSubscription);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key onCreate reads back after recreation; the ad adapter and the
        // presenter then add their own state.
        outState.putParcelable("SELECTED_CATEGORY", category);
        TvAdRecyclerAdapter mAdAdapter = this.mAdAdapter;
        if (mAdAdapter != null) {
            mAdAdapter.onSaveInstanceState(outState);
        }
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads the first page, with printChannelV2IfAvailable false.
        reloadBroadcasts(false);
        presenter.onStart();
        if (getAdManager() != null) {
            // Paired with the removal in onStop, so ad callbacks arrive only between start and
            // stop.
            getAdManager().addTvAdtechAdCallback(this);
        }
    }

    @Override
    public void onStop() {
        if (getAdManager() != null) {
            getAdManager().removeTvAdtechAdCallback(this);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getInstance().register(this);
        // Ad index: 3 on phones and 5 otherwise, or in landscape 5 for compact width and 7
        // otherwise. The interval is 41 on tablets and 20 otherwise. So a phone in portrait passes
        // 3 to the first ad and 23 to the repeating one.
        int appInstallAdIndex = DeviceUtils.isPhone() ? 3 : 5;
        if (DeviceUtils.isLandscape()) {
            appInstallAdIndex = DeviceUtils.isCompactWidth() ? 5 : 7;
        }
        int adInterval = 20;
        int adInterval2 = 20;
        if (DeviceUtils.isTablet()) {
            adInterval = 41;
            adInterval2 = 41;
        }
        recyclerView.setClickable(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.h(ListDecorations.createDecoration());
        if (DeviceUtils.isPhone()) {
            layoutManager = new TvLinearLayoutManager(getActivity());
        } else {
            layoutManager = new TvGridLayoutManager(getActivity(), spanCount);
        }
        // The ad adapter is built on the broadcast adapter, offset by its header count, and
        // applied to the recycler with the chosen layout manager.
        mAdAdapter = TvAdAdapterBuilder.buildOn(this, adapter)
                .setAdSection(getAdSection())
                .setAdManager(getAdManager())
                .setStaticAds(
                        RegularAd.create(appInstallAdIndex, new PlacementCategoriesTop(), adInterval),
                        RepeatableAd.create(appInstallAdIndex + adInterval, new PlacementCategoriesNotTop(), adInterval2)
                )
                .setOnAdInflatedListener(this)
                .setListTopOffset(adapter.getHeaderCount())
                .setSavedInstanceState(savedInstanceState)
                .setSkipDestroyAdsOnRecalculation(true)
                .applyTo(recyclerView, (RecyclerView.LayoutManager) layoutManager);
        // The listener gets the layout manager and spanCount, with this fragment as the callback
        // that receives onLoadMore.
        recyclerView.l(new EndlessScrollListener(layoutManager, this, spanCount));
        sliderView = view.findViewById(ViewIds.slider);
        toggleButton = view.findViewById(ViewIds.toggle_button);
        // Clearing the transformation method shows the toggle label as given, without transforming
        // it.
        toggleButton.setTransformationMethod(null);
        setupToggle();
        needsScrollToTop = false;
        BroadcastRecyclerFragment this_BroadcastRecyclerFragment = this;
        // Every BusEvent passes through shouldHandleEvent and then to a RecyclerScrollConsumer
        // bound to the recycler and layout manager; onDestroyView disposes this subscription.
        eventSubscription = RxBus.getInstance().observe(BusEvent.class).filter(busEvent -> {
            return this_BroadcastRecyclerFragment.shouldHandleEvent(busEvent);
        }).subscribe(new RecyclerScrollConsumer(this.recyclerView, this.layoutManager));
    }

    @Override
    public void showBroadcasts(List<Broadcast> broadcasts) {
        // Resets the slider before swapping in the data, then restores the ad adapter's scroll
        // position and reports the new list for tracking.
        setLoading(false);
        setupToggle();
        adapter.setBroadcasts(broadcasts);
        mAdAdapter.restoreScrollPosition();
        refreshListItems(getUserVisibleHint());
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {
        reloadBroadcasts(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On tablets an obscured fragment counts as hidden, even when the caller says it is
        // visible.
        boolean wasVisible = getUserVisibleHint();
        if (DeviceUtils.isTablet()) {
            isVisibleToUser = isVisibleToUser && !isObscured();
        }
        super.setUserVisibleHint(isVisibleToUser);
        // A pending refresh runs only once the fragment is both visible and resumed. It also
        // scrolls to the top on the next onReady.
        if (isVisibleToUser && isResumed() && pendingRefresh) {
            needsScrollToTop = true;
            reloadBroadcasts(false);
            pendingRefresh = false;
        }
        // Tracking is reported only on a real visibility change, and only once the adapter exists.
        if (wasVisible != isVisibleToUser && adapter != null) {
            refreshListItems(isVisibleToUser);
        }
    }

    @Override
    public void onSelectedDateChanged(String date) {
        // Changing the date clears the filter toggle, so the initial-page flag here equals what
        // shouldShowPlaceholder would now return.
        needsScrollToTop = true;
        presenter.setFilterToggled(false);
        refreshBroadcasts(date, !SessionPrefs.isTodaySelected(), false);
    }

    @Override
    public void onLoading() {
        setViewState(ViewState.LOADING);
    }
}
