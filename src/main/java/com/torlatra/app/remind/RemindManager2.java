/*
 * Routes reminder operations to one of two backends chosen by login state: a ReminderRepository
 * built from the account manager and API while logged in, or a LocalRemindRepository otherwise.
 * The backend lives in the handler field, set in the constructor and replaced whenever the account
 * manager emits a login or logout event, with the old one destroyed first. Callbacks for most
 * operations are wrapped so that after a success, observers registered on this
 * java.util.Observable are notified on the main thread. A backend swap notifies them as well, so
 * observers can re-read reminder state after any successful change or account switch.
 */
package com.torlatra.app.remind;

import app.favorites2.FavoritesRepository;
import app.reminders.ReminderSettings;

import android.os.Handler;
import android.os.Looper;

import com.torlatra.app.TvLogger;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.TvApiInterface;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Program;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Observable;

/**
 * Extends java.util.Observable rather than the RxJava type; setChanged must precede each
 * notifyObservers call or observers are not informed.
 */
public class RemindManager2 extends Observable implements RemindManager {

    /**
     * Current backend; every forwarding method reads it at call time, so calls made after an
     * account switch reach the new backend.
     */
    private RemindManager handler;
    private final AccountManager accountManager;
    private final FavoritesRepository store;
    private final TvApiInterface api;

    public RemindManager2(AccountManager accountManager, FavoritesRepository store, TvApiInterface api) {
        this.accountManager = accountManager;
        this.store = store;
        this.api = api;

        // Swap between remote and local reminder handling when the login state changes
        accountManager.getAccountEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<AccountManager.AccountManagerEvent>() {

                    // The Disposable is not kept, so the subscription lasts as long as the account
                    // event stream does.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountManager.AccountManagerEvent event) {
                        // Each event type destroys the previous backend before replacing it, then
                        // flags the change and notifies observers so they can reload reminders
                        // from the new source.
                        if (event instanceof AccountManager.AccountManagerEvent.LoggedIn) {
                            TvLogger.logTrace("remind", "RemindManager is now using RemoteRemindHandler");
                            if (handler != null) {
                                handler.destroy();
                            }
                            handler = new ReminderRepository(RemindManager2.this.accountManager, RemindManager2.this.api);
                            setChanged();
                            notifyObservers();
                        }

                        if (event instanceof AccountManager.AccountManagerEvent.LoggedOut) {
                            TvLogger.logTrace("remind", "RemindManager is now using LocalRemindHandler");
                            if (handler != null) {
                                handler.destroy();
                            }
                            handler = new LocalRemindRepository();
                            setChanged();
                            notifyObservers();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Runs after the subscription is set up; events are observed on the main thread, so later
        // swaps happen there, while this initial choice comes from the login state at
        // construction.
        if (accountManager.isLoggedIn()) {
            TvLogger.logTrace("remind", "Using RemoteRemindHandler");
            handler = new ReminderRepository(accountManager, api);
        } else {
            TvLogger.logTrace("remind", "Using LocalRemindHandler");
            handler = new LocalRemindRepository();
        }
    }

    // Forwards results to the wrapped callback and notifies observers on the main thread after success
    public class CallbackWrapper implements RemindManager.RemindCallback {
        /**
         * May be null; both methods then skip forwarding, but onSuccess still notifies observers.
         */
        private RemindManager.RemindCallback callback;

        public CallbackWrapper(RemindManager.RemindCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<Broadcast> reminders) {
            if (callback != null) {
                callback.onSuccess(reminders);
            }
            // Posting to the main looper makes observers run on the main thread, after the wrapped
            // callback has already returned, whatever thread the backend reported success on;
            // errors never notify observers.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setChanged();
                    notifyObservers();
                }
            });
        }

        @Override
        public void onError(Throwable error) {
            if (callback != null) {
                callback.onError(error);
            }
        }
    }

    /**
     * Called from the deferred block in observeRemind, so it uses whichever backend is current
     * when a subscriber arrives.
     */
    private ObservableSource<Boolean> subscribeCallback(RemindCallback callback) throws Exception {
        return handler.observeRemind(new CallbackWrapper(callback));
    }

    @Override
    public List<Broadcast> getBroadcasts() {
        return handler.getBroadcasts();
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getRemindType(Broadcast broadcast) {
        return handler.getRemindType(broadcast);
    }

    @Override
    public ReminderSettings loadRemindState(int favoriteId) {
        return handler.loadRemindState(favoriteId);
    }

    @Override
    public boolean isRemindActive(int favoriteId) {
        return handler.isRemindActive(favoriteId);
    }

    @Override
    public void applyRemind(ReminderSettings series, Program update, RemindCallback callback) {
        handler.applyRemind(series, update, new CallbackWrapper(callback));
    }

    @Override
    public void addRemind(Broadcast broadcast, RemindCallback callback) {
        // Unlike applyRemind, enableRemind and disableRemind, the add, update and remove methods
        // reject a null broadcast or callback with IllegalArgumentException before touching the
        // backend.
        if (broadcast == null || callback == null) {
            throw new IllegalArgumentException("Broadcast or Callback null");
        }
        handler.addRemind(broadcast, new CallbackWrapper(callback));
    }

    @Override
    public void updateRemind(Broadcast broadcast, int intervalMs, RemindCallback callback) {
        if (broadcast == null || callback == null) {
            throw new IllegalArgumentException("Broadcast or Callback null");
        }
        // intervalMs is passed to the backend unchanged.
        handler.updateRemind(broadcast, intervalMs, new CallbackWrapper(callback));
    }

    @Override
    public void removeRemind(Broadcast broadcast, int intervalMs, RemindCallback callback) {
        if (broadcast == null || callback == null) {
            throw new IllegalArgumentException("Broadcast or Callback null");
        }
        handler.removeRemind(broadcast, intervalMs, new CallbackWrapper(callback));
    }

    @Override
    public io.reactivex.Observable<Boolean> observeRemind(final RemindCallback callback) {
        // defer postpones reading handler until subscription, so an Observable created before a
        // login switch still reaches the backend current at that moment; an exception thrown by
        // subscribeCallback reaches the subscriber as an error.
        return io.reactivex.Observable
                .defer(() -> {
                    return subscribeCallback(callback);
                });
    }

    @Override
    public void refreshRemind(RemindCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null");
        }
        // The callback is passed unwrapped, so a successful refresh does not notify this object's
        // observers.
        handler.refreshRemind(callback);
    }

    @Override
    public boolean isReminded(Broadcast broadcast) {
        return handler.isReminded(broadcast);
    }

    @Override
    public void reset() {
        handler.reset();
    }

    @Override
    public void enableRemind(ReminderSettings series, Program broadcast, RemindCallback callback) {
        // No null checks here; a null callback is tolerated by CallbackWrapper, which still
        // notifies observers on success.
        handler.enableRemind(series, broadcast, new CallbackWrapper(callback));
    }

    @Override
    public void disableRemind(ReminderSettings series, Program broadcast, RemindCallback callback) {
        handler.disableRemind(series, broadcast, new CallbackWrapper(callback));
    }
}
