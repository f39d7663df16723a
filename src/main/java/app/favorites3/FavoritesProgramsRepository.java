/*
 * Keeps a paged, in-memory list of favorite programs and decides on each load whether to answer
 * from that list or fetch the next page of up to 50 items. loadFavoritesAsync runs loadFavorites
 * on the io scheduler and delivers on the Android main thread. A fetch passes through
 * fetchFavorites, mapResponse and appendPage, and these steps update the shared list and counters.
 * isCacheExpired weighs lastFetchTime against a five-minute window and against the data source's
 * fetch time; invalidate and restoreState change what the next load sees.
 */
package app.favorites3;

import app.api.services.FavoritesApiService;
import app.favorites2.FavoritesRepository;
import favoriteutils.FavoriteListHelper;

import com.torlatra.app.Constants;
import com.torlatra.app.TvLogger;
import com.torlatra.app.account.AuthResult;
import com.torlatra.app.api.v2.models.Favorite;
import com.torlatra.app.api.v2.requestobjects.FavoriteRequestObject;
import com.torlatra.app.favorites.v2.programs.model.FavoritesProgramsModel;
import com.torlatra.app.remind.RemindManager2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FavoritesProgramsRepository implements Constants {
    private static final String TAG = "a";
    /**
     * Five minutes, 300000 ms; a fetch at least this old counts as expired.
     */
    private static final long CACHE_DURATION_MS = TimeUnit.MINUTES.toMillis(5);

    /**
     * Set only from dataSource.getLastFetchTime() in mapResponse, not from the clock; starts at 0
     * and is -1 after invalidate.
     */
    private long lastFetchTime;
    private FavoritesRepository dataSource;
    private FavoritesApiService favoritesApi;
    private RemindManager2 reminderStore;
    private List<Favorite> favorites = new ArrayList<>();
    /**
     * -1 means nothing has been loaded, and it can never equal a totalResults of 0, so the first
     * load always fetches.
     */
    private int loadedCount = -1;
    private int totalResults = 0;
    private int syncedCount = 0;

    public FavoritesProgramsRepository(FavoritesRepository dataSource,
                                       RemindManager2 reminderStore,
                                       FavoritesApiService favoritesApi) {
        this.dataSource = dataSource;
        this.reminderStore = reminderStore;
        this.favoritesApi = favoritesApi;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void invalidate() {
        TvLogger.logDebug(TAG, "invalidate!");
        // With -1 the elapsed-time test in isCacheExpired passes, so the next load that is not
        // load-more clears the list and refetches.
        this.lastFetchTime = -1;
    }

    /**
     * A null state changes nothing; otherwise the state's list becomes the working list and both
     * counts equal its size.
     */
    public void restoreState(FavoritesProgramsModel state) {
        if (state != null) {
            totalResults = state.getTotalCount();
            loadedCount = state.getFavorites().size();
            syncedCount = state.getFavorites().size();
            favorites = state.getFavorites();
        }
    }

    /**
     * A non-null getProgram() toggles the program in dataSource, otherwise the play program is
     * toggled; the emitted value comes from that toggle.
     */
    public Observable<Boolean> isFavorite(Favorite favorite) {
        return favorite.getProgram() != null
                ? dataSource.toggleProgramFavorite(favorite.getProgram())
                : dataSource.togglePlayFavorite(favorite.getPlayProgram());
    }

    /**
     * Changes only the local list, with no server call. Adding skips a favorite that is already
     * present by equals, so the counts rise once. Removing decrements both counts and removes the
     * item. A null isFavorite throws on unboxing.
     */
    public Observable<Boolean> updateFavorite(Favorite favorite, Boolean isFavorite, SortOption sort) {
        if (isFavorite) {
            if (!favorites.contains(favorite)) {
                totalResults++;
                loadedCount++;
                FavoriteListHelper.insertSorted(favorites, favorite, sort);
            }
        } else {
            totalResults--;
            loadedCount--;
            favorites.remove(favorite);
        }
        return Observable.just(isFavorite);
    }

    public Observable<FavoritesProgramsModel> loadFavoritesAsync(boolean loadingMore, AuthResult keys, boolean clear, SortOption sort) {
        // loadFavorites runs on the caller's thread, so null keys arrive as an Observable error,
        // but an unsupported sort throws before subscription.
        return loadFavorites(loadingMore, keys, clear, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<FavoritesProgramsModel> loadFavorites(boolean loadingMore, AuthResult keys, boolean clear, SortOption sort) {
        // Invalidating first makes isCacheExpired true below, unless the load-more early return
        // applies.
        if (clear) {
            invalidate();
        }
        if (syncedCount == totalResults && loadingMore) { // in "load more" mode with everything synced: nothing more to fetch
            return Observable.just(new FavoritesProgramsModel(favorites, totalResults, true, true));
        }
        if (isCacheExpired() || loadingMore) { // Cache expired or load more mode
            if (!loadingMore) { // only clear list if we are *not* in "load more" mode
                // After this reset loadedCount (-1) differs from totalResults (0), so a refresh
                // always fetches from offset 0.
                loadedCount = -1;
                totalResults = 0;
                syncedCount = 0;
                favorites.clear();
            }
            if (loadedCount != totalResults) {
                return fetchFavorites(loadingMore, keys, sort).flatMap(this::appendPage);
            } else {
                // Only reached in load-more mode with every item loaded; the next load-more then
                // takes the early return.
                syncedCount = totalResults;
                return Observable.just(new FavoritesProgramsModel(favorites, totalResults, true, loadingMore));
            }
        } else {
            return Observable.just(new FavoritesProgramsModel(favorites, totalResults, false, false));
        }
    }

    /**
     * Example: with 50 items held and a page of 30 with total 80, loadedCount becomes 80, visible
     * becomes true, and the response carries the whole list.
     */
    private ObservableSource<FavoritesProgramsModel> appendPage(FavoritesProgramsModel response) throws Exception {
        List<Favorite> toAdd = response.getFavorites();
        favorites.addAll(toAdd);

        // The server's total replaces the local count, which undoes any drift from updateFavorite.
        totalResults = response.getTotalCount();
        loadedCount = favorites.size();
        response.setFavorites(favorites);
        response.setVisible(loadedCount == totalResults && totalResults != 0);
        return Observable.just(response);
    }

    private Observable<FavoritesProgramsModel> fetchFavorites(boolean loadingMore, AuthResult keys, SortOption sort) {
        if (keys == null) {
            return Observable.error(new Exception("Account is null"));
        }

        // The offset is the current list size, so each call asks for the 50 items after those
        // already held; the switch below sets the sort.
        FavoriteRequestObject.Builder request = new FavoriteRequestObject.Builder()
                .setAccessToken(keys.getAccessKey())
                .setLimitAndOffset(50, favorites.size())
                .setSortAlphabetical()
                .setMode("mix")
                .getPlayProgram()
                    .getImageRelation("multiRatioImages=1").getImages()
                    .end()
                .getProgram()
                    .getImageRelation("multiRatioImages=1").getImages()
                .getRating()
                .getPlayProgramProviders()
                .getPlayProviders()
                    .getImageRelation("multiRatioImages=1").getImages()
                    .end();

        switch (sort) {
            case LAST_ADDED:
                request.setSortByCreated();
                break;
            case ALPHABETICAL:
                request.setSortAlphabetical();
                break;
            default:
                // Thrown directly, not as an Observable error.
                throw new IllegalArgumentException("Unsupported sorting");
        }

        return favoritesApi.getFavorites(request.build()).flatMap(response -> mapResponse(loadingMore, response));
    }

    /**
     * Builds a model holding only the new page, which appendPage later merges. The third flag
     * compares loadedCount from before the merge with the server total.
     */
    private ObservableSource<FavoritesProgramsModel> mapResponse(boolean loadingMore, FavoriteRequestObject response) throws Exception {
        if (response.getResult() != null) {
            // Copying the data source's time keeps the last test in isCacheExpired false until the
            // data source records another fetch.
            lastFetchTime = dataSource.getLastFetchTime();
            int total = response.getTotalResults();

            if (response.hasResult()) {
                List<Favorite> result = response.getResult();
                return Observable.just(new FavoritesProgramsModel(result, total, loadedCount == total ? true : false, loadingMore));
            } else {
                return Observable.just(new FavoritesProgramsModel(new ArrayList<>(), total, loadedCount == total ? true : false, loadingMore));
            }
        } else {
            // No list or counter changes and lastFetchTime stays as it was.
            return Observable.error(new Exception("Fetch has no result"));
        }
    }

    /**
     * Expired when at least five minutes have passed, when dataSource reports a stale fetch, or
     * when its fetch time differs from the copied one.
     */
    public boolean isCacheExpired() {
        return (System.currentTimeMillis() - lastFetchTime >= CACHE_DURATION_MS)
                || dataSource.isFetchStale()
                || dataSource.getLastFetchTime() != this.lastFetchTime;
    }
}
