/*
 * Drives a favorites calendar screen. It fetches a calendar model through the interactor, keeps
 * the last one, renders it to the view, forwards favorite-change events and reacts to login and
 * logout. The host calls start and stop in pairs: start subscribes to favorite events and account
 * events, and stop disposes both. needsRefresh survives recreation through saveState and
 * restoreState, lastForceRefresh lets start repeat the last fetch, and fetchInProgress keeps a
 * second fetch from running alongside the first.
 */
package app.favorites;

import app.favorites2.FavoritesRepository;
import calendarview.FavoritesCalendarView;
import favoritesinteractor.FavoritesCalendarInteractor;

import android.os.Bundle;

import com.torlatra.app.Constants;
import com.torlatra.app.TvLogger;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.favorites.v2.calendar.model.FavoritesCalendarModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class FavoritesCalendarPresenter implements Constants {

    private static final String TAG = "a";

    private final FavoritesCalendarView view;
    private final FavoritesCalendarInteractor calendarStore;
    private final FavoritesRepository favoritesRepository;
    private final AccountManager userSession;

    /**
     * Holds the favorite-event subscription and any running fetch; both resubscribeEvents and stop
     * clear it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the account-event subscription, kept apart so that resubscribeEvents on logout
     * does not dispose the stream that delivered the logout.
     */
    private final CompositeDisposable sessionDisposables = new CompositeDisposable();

    /**
     * The last model delivered by a fetch. It is not written to the bundle, so after recreation it
     * stays null until a fetch succeeds.
     */
    private FavoritesCalendarModel calendarModel;
    /**
     * Starts true so the first fetch always goes to the interactor; only a model arriving in
     * onNext clears it.
     */
    private boolean needsRefresh = true;
    private boolean lastForceRefresh = false;
    /**
     * Set just before subscribing and reset in onNext, onError, stop and resubscribeEvents.
     */
    private boolean fetchInProgress;

    public FavoritesCalendarPresenter(
            FavoritesCalendarView view,
            FavoritesCalendarInteractor interactor,
            FavoritesRepository repository,
            AccountManager userSession
    ) {
        this.view = view;
        this.calendarStore = interactor;
        this.favoritesRepository = repository;
        this.userSession = userSession;
    }

    /**
     * Both login and logout mark the data stale and fetch in offline mode, which skips the
     * cached-model shortcut.
     */
    private void onSessionChanged(AccountManager.AccountManagerEvent user) throws Exception {
        // The interactor's cache is cleared before the fetch, so the new account's fetch starts
        // without the previous cache.
        if (user instanceof AccountManager.AccountManagerEvent.LoggedIn) {
            calendarStore.clearCache();
            view.onLoggedIn();
            this.needsRefresh = true;
            this.fetch(false, true);
        }

        // After logout only the favorite event subscription is set up again; fetch then stops
        // early and shows the logged-out state.
        if (user instanceof AccountManager.AccountManagerEvent.LoggedOut) {
            // Reset the favorite event subscription
            resubscribeEvents();
            view.onLoggedOut();
            this.needsRefresh = true;
            this.fetch(false, true);
        }
    }

    private Disposable subscribeToEvents() {
        // Errors carried inside events are logged and then filtered out, so the view only receives
        // successful events.
        return favoritesRepository.getEvents()
                .doOnNext(event -> logEventError(event))
                .filter(event -> isNotError(event))
                .subscribe(view::onFavoriteChanged, error -> logError(error));
    }

    /**
     * Static helpers passed as lambdas into the Rx chains; they declare Exception because RxJava
     * 2's functional interfaces allow checked exceptions.
     */
    private static boolean isNotError(FavoritesRepository.FavoriteEvent event) throws Exception {
        return !event.hasError();
    }

    private static void logEventError(FavoritesRepository.FavoriteEvent event) throws Exception {
        if (event.hasError()) {
            TvLogger.logError(TAG, "Error when receiving favorite event", event.getError());
        }
    }

    private static void logError(Throwable error) throws Exception {
        TvLogger.logError(TAG, "Error when receiving favorite event", error);
    }

    /**
     * Errors on the account stream are swallowed. A terminal error still ends that subscription,
     * and no further login or logout reaches onSessionChanged until the next start.
     */
    private static void ignoreError(Throwable error) throws Exception {
        /* NO-OP */
    }

    /**
     * Clearing the set also disposes any running fetch, so the
     * in-progress flag is reset first to let the next fetch start.
     */
    private void resubscribeEvents() {
        fetchInProgress = false;

        // clear, not dispose, keeps the set usable, so the new subscription can be added right
        // after.
        disposables.clear();
        disposables.add(subscribeToEvents());
    }

    /**
     * No broadcasts and not loaded shows the spinner. Loaded with more pages shows the list plus a
     * load-more control and leaves the loading indicator as it is. Every other case shows the list
     * and hides loading.
     */
    private void renderModel(FavoritesCalendarModel model) {
        if (!model.hasBroadcasts() && !model.isLoaded()) {
            view.showLoading(false);
            return;
        }

        if (model.hasMore() && model.isLoaded()) {
            view.showBroadcasts(model.getBroadcasts());
            view.showContent();
            return;
        }

        view.showBroadcasts(model.getBroadcasts());
        view.showContent();
    }

    /**
     * Restore fragment state from bundle
     */
    public void restoreState(Bundle savedInstanceState) {
        // With a null bundle the screen is starting fresh, and needsRefresh keeps its initial
        // true.
        if (savedInstanceState != null) {
            // A missing key defaults to true, so a bundle saved without it still triggers a fetch.
            needsRefresh = savedInstanceState.getBoolean("KEY_NEED_REFRESH", true);
            calendarStore.restoreModel(calendarModel);
        }
    }

    /**
     * Acts only when the screen is visible to the user and nobody is logged in; otherwise nothing
     * happens.
     */
    public void refreshIfLoggedOut(boolean userVisibleHint) {
        if (userVisibleHint && !userSession.isLoggedIn()) {
            view.onLoggedOut();
        }
    }

    /**
     * Does nothing but show the logged-out state when no one is logged in. A cached model is
     * reused only when it exists, no refresh is pending, and neither flag is set. Only one fetch
     * runs at a time.
     */
    public void fetch(boolean forceRefresh, boolean offline) {

        if (!userSession.isLoggedIn()) {
            TvLogger.logVerbose(TAG, "Aborting fetch, not logged in.");
            view.showReady();
            view.onLoggedOut();
            return;
        }

        // Kept so that start can repeat the last kind of fetch when the interactor asks for a
        // refresh.
        lastForceRefresh = forceRefresh;
        // The busy state comes from forceRefresh and is set before the cache check, so it is set
        // even when the cached model is shown.
        view.setBusy(forceRefresh);

        // Example: after a successful fetch, fetch(false, false) renders the cached model
        // directly, while fetch(true, false) or fetch(false, true) goes to the interactor unless a
        // fetch is already running.
        if (calendarModel != null && !needsRefresh && !forceRefresh && !offline) {
            TvLogger.logDebug(TAG, "Aborting fetch, data still valid.");
            renderModel(calendarModel);
            return;
        }

        // A call made while a fetch is running is dropped rather than queued, so its flags are
        // never applied.
        if (fetchInProgress) {
            TvLogger.logDebug(TAG, "Aborting fetch, fetching in progress already.");
            return;
        } else {
            fetchInProgress = true;
        }

        // safeSubscribe wraps the observer, so an exception thrown inside onNext, for example from
        // renderModel, ends up in onError instead.
        calendarStore.fetchCalendar(forceRefresh, userSession.getActiveAccount(), offline)
                .safeSubscribe(new Observer<FavoritesCalendarModel>() {
                    @Override public void onError(Throwable e) {
                        // A forced fetch reports failure through the refresh-failed state and any
                        // other fetch through the general error state; needsRefresh and the cached
                        // model stay as they were.
                        if (forceRefresh) {
                            view.showRefreshFailed();
                        } else  {
                            view.showError();
                        }
                        fetchInProgress = false;
                    }

                    @Override public void onComplete() {}

                    @Override public void onNext(FavoritesCalendarModel model) {
                        // Stored before rendering, so start and later non-forced fetches can show
                        // it again without the interactor.
                        calendarModel = model;
                        renderModel(model);
                        // Cleared only after a model arrives, so after an error the next fetch
                        // still goes to the interactor.
                        needsRefresh = false;
                        fetchInProgress = false;
                    }

                    @Override public void onSubscribe(Disposable d) {
                        // Added to the shared set so stop and resubscribeEvents dispose the
                        // running fetch as well.
                        disposables.add(d);
                    }
                });
    }

    public void onPause() {

    }

    /**
     * Store the state of the fragment into a bundle.
     *
     * @param outState A bundle to propagate state in.
     */
    public void saveState(Bundle outState) {
        // Only the refresh flag is persisted; the model itself is not saved.
        outState.putBoolean("KEY_NEED_REFRESH", needsRefresh);
    }

    /**
     * Events are subscribed before the account stream so favorite changes reach the view from the
     * start. A pending refresh takes priority over rendering a cached model.
     */
    public void start() {
        resubscribeEvents();

        // Subscribed on the IO scheduler and observed on the main thread, so onSessionChanged
        // updates the view on the main thread.
        sessionDisposables.add(userSession.getAccountEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onSessionChanged(user), error -> ignoreError(error)));

        // When logged out, a fetch below would show the logged-out state again through its own
        // login check.
        if (!userSession.isLoggedIn()) {
            view.onLoggedOut();
        }

        // Example: if the last fetch was forced, the repeat is fetch(true, true). For a logged-in
        // user, fetch then calls setBusy(true), which overrides the setBusy(false) just before it.
        if (calendarStore.shouldRefresh()) {
            view.setBusy(false);
            fetch(lastForceRefresh, true);
        } else if (calendarModel != null) {
            renderModel(calendarModel);
        }
    }

    /**
     * Disposes every subscription, including a running fetch, and resets the flag so the next
     * start can fetch again.
     */
    public void stop() {
        disposables.clear();
        sessionDisposables.clear();
        fetchInProgress = false;
    }
}
