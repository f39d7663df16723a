package presenter;

import android.os.Bundle;

import adapter.BroadcastClickListener;

import com.torlatra.app.api.v2.models.Broadcast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import repository.BroadcastRepositories;
import tracking.EventTracker;

/**
 * Loads a guide category's broadcasts page by page for its screen, and keeps the screen's filter:
 * whether it is on, and the genres and year range it applies while it is on.
 */
public class BroadcastPresenter {

    private static final String KEY_FILTER_ACTIVE = "BroadcastPresenter.filterActive";
    private static final String KEY_GENRES = "BroadcastPresenter.genres";
    private static final String KEY_MIN_YEAR = "BroadcastPresenter.minYear";
    private static final String KEY_MAX_YEAR = "BroadcastPresenter.maxYear";

    private final BroadcastClickListener<Broadcast> view;
    private final BroadcastRepositories.Repository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Broadcast> broadcasts = new ArrayList<>();

    private String categoryTitle;
    private boolean filterActive;
    private Set<String> genres = new HashSet<>();
    private int minYear;
    private int maxYear;
    private boolean loading;
    private int totalResults;

    public BroadcastPresenter(BroadcastClickListener<Broadcast> view, BroadcastRepositories.Repository repository) {
        this.view = view;
        this.repository = repository;
    }

    /** Takes the category and, after the screen is recreated, the filter it had. */
    public void init(String categoryTitle, Bundle savedInstanceState) {
        this.categoryTitle = categoryTitle;
        if (savedInstanceState != null) {
            filterActive = savedInstanceState.getBoolean(KEY_FILTER_ACTIVE);
            ArrayList<String> saved = savedInstanceState.getStringArrayList(KEY_GENRES);
            genres = saved != null ? new HashSet<>(saved) : new HashSet<>();
            minYear = savedInstanceState.getInt(KEY_MIN_YEAR);
            maxYear = savedInstanceState.getInt(KEY_MAX_YEAR);
        }
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(KEY_FILTER_ACTIVE, filterActive);
        outState.putStringArrayList(KEY_GENRES, new ArrayList<>(genres));
        outState.putInt(KEY_MIN_YEAR, minYear);
        outState.putInt(KEY_MAX_YEAR, maxYear);
    }

    /** The screen is shown: its category page is tracked. */
    public void onStart() {
        EventTracker.INSTANCE.trackEvent(categoryTitle, "category_shown", null);
    }

    public boolean isFilterActive() {
        return filterActive;
    }

    public void setFilterActive(boolean filterActive) {
        this.filterActive = filterActive;
    }

    public void setGenreFilter(Set<String> genres) {
        this.genres = new HashSet<>(genres);
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Whether every broadcast of the list has been loaded. */
    public boolean isEndReached() {
        return broadcasts.size() >= totalResults;
    }

    /** The screen's view is gone: loads still in flight are dropped, and its next start loads again. */
    public void onDestroyView() {
        disposables.clear();
    }

    public void onBroadcastSelected(Broadcast broadcast) {
        view.onBroadcastClicked(broadcast);
    }

    /** Loads the first page again; the overlay covers the list while it loads. */
    public void loadBroadcasts(String filterKey, boolean forceReload, String date, boolean showTransparentOverlay) {
        disposables.clear();
        if (showTransparentOverlay) {
            view.onLoadingStarted();
        }
        load(filterKey, forceReload, date, 0);
    }

    /** Loads the page that starts after the [skip] broadcasts already shown. */
    public void loadNextPage(String filterKey, boolean forceReload, String date, int skip) {
        load(filterKey, forceReload, date, skip);
    }

    private void load(String filterKey, boolean forceReload, String date, int skip) {
        loading = true;
        Set<String> genreFilter = filterActive ? genres : null;
        disposables.add(repository.load(filterKey, date, genreFilter, filterActive ? minYear : 0,
                        filterActive ? maxYear : 0, skip, forceReload)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    loading = false;
                    if (skip == 0) {
                        broadcasts.clear();
                    }
                    broadcasts.addAll(page.broadcasts);
                    totalResults = page.totalResults;
                    if (broadcasts.isEmpty()) {
                        view.onEmpty();
                    } else {
                        view.onBroadcastsLoaded(new ArrayList<>(broadcasts));
                        view.onContentReady();
                    }
                }, error -> {
                    loading = false;
                    view.onError();
                }));
    }
}
