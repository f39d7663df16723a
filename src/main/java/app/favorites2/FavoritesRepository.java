/*
 * Keeps a local cache of the account's favorites and answers "is this favorited" from it. The
 * cache is a list plus two id sets, one for program favorites and one for play favorites, and
 * every write goes through addToCache, removeFromCache or clearCache under a lock on the list.
 * Toggle calls pick add or delete from the cache, send the request through the API, and on success
 * update the cache, mark the fetch stale and publish a FavoriteEvent; on failure they publish an
 * error event and pass the error on. A deferred fetch reloads the whole cache from a blocking
 * user-information call, but only when logged in, stale and not already fetching.
 */
package app.favorites2;

import com.torlatra.app.TvLogger;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.account.AuthResult;
import com.torlatra.app.api.v2.TvApiInterface;
import com.torlatra.app.api.v2.models.Favorite;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.api.v2.models.UserLoginResult;
import com.torlatra.app.api.v2.requestobjects.FavoriteAddRequestObject;
import com.torlatra.app.api.v2.requestobjects.LoginRequestObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.annimon.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import tags.TagSyncManager;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Manages customer favorites, manages synchronization between local favorite list and the favorite
 * list for the current account.
 */
public class FavoritesRepository{

  /**
   * Five minutes, 300000 ms: a fetch younger than this counts as fresh in isFetchStale.
   */
  private static final long                 fetchIntervalMillis = TimeUnit.MINUTES.toMillis(5);

  /**
   * This list is also the lock object that guards itself and both id sets in the cache methods.
   */
  private final        List<Favorite>       favorites           = new ArrayList<>();
  private final        HashSet<Integer>     programFavoriteIds  = new HashSet<>();
  private final        HashSet<Integer>     playFavoriteIds     = new HashSet<>();
  /**
   * PublishSubject delivers only events emitted after a subscriber joins; toSerialized makes
   * onNext calls from different threads arrive one at a time.
   */
  private              Subject<FavoriteEvent>   eventSubject        =
      PublishSubject.<FavoriteEvent>create().toSerialized();

  private final AccountManager session;
  private final TvApiInterface api;
  private       long           lastFetchTime;
  /**
   * Set true just before the blocking call and back to false once a response or an IOException
   * comes back, so overlapping fetches return early.
   */
  private volatile boolean fetchInProgress;
  private boolean changePending;

  /**
   * Carries either a favorite with an added/removed flag or, from forError, an error with a null
   * favorite and added false.
   */
  public static class FavoriteEvent {

    private boolean   added;
    private Favorite  favorite;
    private Throwable error;

    private FavoriteEvent() {}

    public FavoriteEvent(Favorite favorite, boolean added) {
      this.added    = added;
      this.favorite = favorite;
    }

    public static FavoriteEvent forError(Throwable error) {
      final FavoriteEvent event = new FavoriteEvent();
      event.error = error;
      return event;
    }

    public Throwable getError() {
      return error;
    }

    public Favorite getFavorite() {
      return favorite;
    }

    public boolean isAdded() {
      return added;
    }

    public boolean hasError() {
      return error != null;
    }
  }

  public FavoritesRepository(AccountManager session, TvApiInterface api) {
    this.session = session;
    this.api     = api;
  }

  /**
   * The Favorite built here is the one removed from the cache on success; play removals send
   * mode=play alongside the access key, unlike program removals.
   */
  private Observable<Boolean> removePlayFavorite(PlayProgram program) {
    final int id = program.getId();
    TvLogger.logDebug("favorites", "Removing favorite: %s", id);
    this.changePending = true;

    Map<String, String> params = new HashMap<>();
    params.put("accessKey", session.getActiveAccount().getAccessKey());
    params.put("mode", "play");
    Favorite favorite = new Favorite(program.getId(), true);
    ArrayList<PlayProgram> programs = new ArrayList<PlayProgram>() {{ add(program); }};
    favorite.setPlayProgramArray(programs);

    return deleteFavoriteRequest(favorite, id, params);
  }

  /**
   * Runs fetchFavorites synchronously when subscribed, so the blocking network call happens on
   * whatever thread subscribes.
   */
  private ObservableSource<Boolean> fetchFavoritesIfStale() throws Exception {
    return Observable.just(fetchFavorites());
  }

  /**
   * A failed request is routed to onRemoveError, which publishes an error event and re-emits the
   * error so the success step is skipped; each response body otherwise goes to onRemoveSuccess.
   */
  private Observable<Boolean> deleteFavoriteRequest(Favorite favorite, int id, Map<String, String> params) {
    return api.deleteFavorite(id, params).onErrorResumeNext((Throwable error) -> this.onRemoveError(error)).flatMap(body -> this.onRemoveSuccess(favorite, body));
  }

  /**
   * Same split as deleteFavoriteRequest: errors go to onAddError and are re-emitted, response
   * bodies go to onAddSuccess.
   */
  private Observable<Boolean> addFavoriteRequest(Favorite favorite, FavoriteAddRequestObject object) {
    return api.addFavorite(object).onErrorResumeNext((Throwable error) -> this.onAddError(error)).flatMap(body -> this.onAddSuccess(favorite, body));
  }

  private Observable<Boolean> addPlayFavorite(PlayProgram program) {
    TvLogger.logInfo("favorites", "Adding favorite: %s", program.getId());
    this.changePending = true;
    // The true flag marks this as a play favorite, so the cache indexes it by play program id.
    Favorite favorite = new Favorite(program.getId(), true);
    ArrayList<PlayProgram> programs = new ArrayList<PlayProgram>() {{ add(program); }};
    favorite.setPlayProgramArray(programs);
    FavoriteAddRequestObject object = new FavoriteAddRequestObject(program, session.getActiveAccount().getAccessKey());

    return addFavoriteRequest(favorite, object);
  }

  private Observable<Boolean> addProgramFavorite(Program program) {
    TvLogger.logInfo("favorites", "Adding favorite: %s", program.getId());
    this.changePending = true;
    // The false flag marks a program favorite, indexed by program id in the cache.
    Favorite favorite = new Favorite(program.getId(), false);
    ArrayList<Program> programs = new ArrayList<Program>() {{ add(program); }};
    favorite.setProgramArray(programs);
    FavoriteAddRequestObject object = new FavoriteAddRequestObject(program, session.getActiveAccount().getAccessKey());

    return addFavoriteRequest(favorite, object);
  }

  /**
   * The cache is updated before the event so subscribers reacting to it already see the new state;
   * resetting the fetch time makes the next deferred fetch reload from the server; emits true
   * meaning "added".
   */
  private ObservableSource<Boolean> onAddSuccess(Favorite favorite, ResponseBody body) throws Exception {
    addToCache(favorite);
    resetFetchTime();
    eventSubject.onNext(new FavoriteEvent(favorite, true));
    this.changePending = false;
    return Observable.just(true);
  }

  /**
   * Clears the pending flag, publishes the error to event subscribers and returns an error
   * observable so the caller's stream fails too.
   */
  private <T> ObservableSource<T> onAddError(Throwable error) throws Exception {
    this.changePending = false;
    eventSubject.onNext(FavoriteEvent.forError(error));
    return Observable.error(error);
  }

  /**
   * Play favorites from the login result come as bare ids, so each is wrapped in a play Favorite
   * before caching.
   */
  private void addPlayFavoriteToCache(Integer playProgramId) {
    addToCache(new Favorite(playProgramId, true));
  }

  /**
   * Blocking network call. It returns true whenever a response with a body arrives, even if the body
   * holds no favorites; a missing body or an IOException gives false.
   */
  private boolean fetchUserFavorites(LoginRequestObject.Builder userRequest) {
    try {
      Response<LoginRequestObject> response = api
          .userInformation(userRequest.build().getParams())
          .execute();

      // Cleared as soon as any response arrives so a later stale fetch is not blocked.
      this.fetchInProgress = false;

      if (response.body() == null) {
        return false;
      }

      // Counts as success only when the result list has at least one entry and the first entry's
      // favorites list is present; otherwise the cache and fetch time stay as they were.
      boolean success = response.body().getResult() != null && response.body().getResult()
          .size() > 0
          && response.body().getResult().get(0).getFavorites() != null;

      if (success) {
        // Stamping the time here keeps isFetchStale false for the next five minutes.
        this.lastFetchTime = System.currentTimeMillis();

        final UserLoginResult user = response.body().getResult().get(0);
        // Clearing first makes the server list replace the local one, so favorites removed
        // elsewhere disappear from the cache.
        clearCache();

        for (final Favorite f : user.getFavorites()) {
          addToCache(f);
        }

        Stream.of(user.getPlayFavorites()).forEach(this::addPlayFavoriteToCache);
      }
      return true;
    } catch (IOException error) {
      this.fetchInProgress = false;
      TvLogger.logError("favorites", "Favorite fetch failed", error);

      return false;
    }
  }

  /**
   * Emits false meaning "removed", matching the toggle contract where true is an add.
   */
  private ObservableSource<Boolean> onRemoveSuccess(
      final Favorite favorite, ResponseBody body
  ) throws Exception {
    removeFromCache(favorite);
    resetFetchTime();
    eventSubject.onNext(new FavoriteEvent(favorite, false));
    this.changePending = false;
    return Observable.just(false);
  }

  private <T> ObservableSource<T> onRemoveError(Throwable error) throws Exception {
    this.changePending = false;
    eventSubject.onNext(FavoriteEvent.forError(error));
    return Observable.error(error);
  }

  /**
   * Returns true in all three skip cases, so callers only see false when a request was made and
   * failed; for example, a fetch two minutes ago makes this return true with no network call.
   */
  private boolean fetchFavorites() {
    if (!session.isLoggedIn()) {
      TvLogger.logVerbose("favorites", "Aborting fetch, not logged in.");
      return true;
    }
    if (!isFetchStale()) {
      return true;
    }
    if (fetchInProgress) {
      TvLogger.logVerbose("favorites", "Favorite fetch already in progress.. returning");
      return true;
    }
    TvLogger.logTrace("favorites", "Fetching favorites..");
    this.fetchInProgress = true;
    final AuthResult account = session.getActiveAccount();
    LoginRequestObject.Builder userRequest = new LoginRequestObject.Builder();
    userRequest.setFetchData("channels,info,favorites,playFavorites");
    userRequest.setAccessKey(account.getAccessKey());
    userRequest.setAirshipChannelId(TagSyncManager.getChannelId());
    return fetchUserFavorites(userRequest);
  }

  /**
   * Used as the filter in getProgramFavoriteIds so play favorites are left out.
   */
  private static boolean isProgramFavorite(Favorite favorite) {
    return !favorite.isPlayFavorite();
  }

  /**
   * Fetch the latest list of favorites if the current list is stale.
   *
   * @return Observable that emits false if the fetch request failed, otherwise true.
   */
  public Observable<Boolean> fetchFavoritesDeferred() {
    // defer re-runs the staleness check on each subscription rather than once when this method is
    // called; no scheduler is set here, so the subscriber chooses the thread.
    return Observable.defer(this::fetchFavoritesIfStale);
  }

  /**
   * Remove a program from the favorites.
   *
   * @param program Program to remove.
   * @return Observable that emits false once the favorite has been removed.
   */
  public Observable<Boolean> removeProgramFavorite(Program program) {
    // Unlike the toggle methods, this adds no subscribeOn or observeOn, and the setup lines run at
    // call time rather than at subscription.
    final int id = program.getId();
    TvLogger.logDebug("favorites", "Removing favorite: %s", id);
    this.changePending = true;

    Map<String, String> params = new HashMap<>();
    params.put("accessKey", session.getActiveAccount().getAccessKey());

    Favorite favorite = new Favorite(program.getId(), false);
    ArrayList<Program> programs = new ArrayList<Program>() {{ add(program); }};
    favorite.setProgramArray(programs);

    return deleteFavoriteRequest(favorite, id, params);
  }

  /**
   * Remove a favorite from the local cache.
   *
   * @param favorite Favorite to remove.
   */
  protected void removeFromCache(Favorite favorite) {
    // The list entry is matched by Favorite.equals, while the id set entry is removed by id
    // whether or not the list held a match.
    synchronized (favorites) {
      if (favorites.contains(favorite)) {
        favorites.remove(favorite);
      }
      if (!favorite.isPlayFavorite()) {
        programFavoriteIds.remove(favorite.getProgramId());
      } else {
        playFavoriteIds.remove(favorite.getPlayProgramId());
      }
    }
  }

  /**
   * Toggle play program favorite.
   *
   * @param playProgram The play program to add or remove.
   * @return Observable that emits true if the favorite was added, false if it was removed.
   */
  public Observable<Boolean> togglePlayFavorite(PlayProgram playProgram) {
    // The add/remove choice is made from the cache when this is called, not when subscribed; for
    // example, a play id 42 already in playFavoriteIds leads to removal and an emitted false. The
    // request runs on the io scheduler and results arrive on the main thread.
    return (isPlayProgramFavorited(playProgram)
        ? removePlayFavorite(playProgram)
        : addPlayFavorite(playProgram)).subscribeOn(Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread());
  }

  /**
   * Toggle program program favorite.
   *
   * @param program The program to add or remove to favorites.
   * @return Observable that emits true if the favorite was added, false if it was removed.
   */
  public Observable<Boolean> toggleProgramFavorite(Program program) {
    // Same as togglePlayFavorite but checks and updates the program id set.
    return (isProgramFavorited(program)
        ? removeProgramFavorite(program)
        : addProgramFavorite(program)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * @return List of program ids that are favorited.
   */
  public List<Integer> getProgramFavoriteIds() {
    // Builds a new list under the lock, so callers can iterate the result without holding it.
    synchronized (favorites) {
      return Streams.toStream(favorites).filter(FavoritesRepository::isProgramFavorite).map(Favorite::getProgramId).collect(Collectors.toList());
    }
  }

  public long getLastFetchTime() {
    return lastFetchTime;
  }

  /**
   * Marks the cached favorites as stale so the next fetch reloads them.
   */
  public void resetFetchTime() {
    // With -1 the difference in isFetchStale is always at least the current time, which is far
    // above five minutes.
    this.lastFetchTime = -1;
  }

  public boolean isFetchStale() {
    // The field starts at 0, so the first check is stale; after a fetch at time t it stays fresh
    // until t plus five minutes.
    return System.currentTimeMillis() - lastFetchTime >= fetchIntervalMillis;
  }

  public Observable<FavoriteEvent> getEvents() {
    // Events are delivered on the main thread, and each subscriber sees only events published
    // after it subscribed.
    return eventSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Empties the list and both id sets together under one lock, so readers that also lock never see
   * them out of step.
   */
  protected void clearCache() {
    synchronized (favorites) {
      favorites.clear();
      programFavoriteIds.clear();
      playFavoriteIds.clear();
    }
  }

  /**
   * The list accepts duplicates, while the id sets keep each id once; play favorites are keyed by
   * play program id, others by program id.
   */
  protected void addToCache(Favorite favorite) {
    synchronized (favorites) {
      favorites.add(favorite);
      if (!favorite.isPlayFavorite()) {
        programFavoriteIds.add(favorite.getProgramId());
      } else {
        playFavoriteIds.add(favorite.getPlayProgramId());
      }
    }
  }

  /**
   * Returns false whenever the session is logged out, even if the cache still holds the id.
   */
  public boolean isProgramIdFavorited(int id, boolean isPlayProgram) {
    // The play flag selects whether the play id set or the program id set is checked.
    return session.isLoggedIn()
        && (isPlayProgram ? playFavoriteIds : programFavoriteIds).contains(id);
  }

  public boolean isStringProgramFavorited(String id) {
    return isProgramFavoritedFromString(id, false);
  }

  /**
   * The string is parsed only when logged in; a non-numeric string then throws
   * NumberFormatException. Only the program id set is checked.
   */
  public boolean isProgramFavoritedFromString(String id, boolean isPlayProgram) {
    return session.isLoggedIn() && programFavoriteIds.contains(Integer.valueOf(id));
  }

  /**
   * A null program gives false rather than failing.
   */
  public boolean isPlayProgramFavorited(PlayProgram program) {
    return program != null && isProgramIdFavorited(program.getId(), true);
  }

  public boolean isProgramFavorited(Program program) {
    return program != null && isProgramIdFavorited(program.getId(), false);
  }
}
