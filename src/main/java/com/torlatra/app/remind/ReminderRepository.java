/*
 * Keeps an in-memory cache of one account's TV reminders and changes them through the remote API:
 * one-off reminders keyed by broadcast id, recurring reminders keyed by program id, and one sorted
 * list of upcoming broadcasts that both kinds share. Reads come straight from these collections.
 * Writes call the API asynchronously and, on a response, patch the cache or refetch it before
 * handing the shared list to the caller's callback. A full refresh loads upcoming before
 * recurring, because handling the upcoming result clears the list that the recurring result then
 * appends to.
 */
package com.torlatra.app.remind;

import app.util2.Logger;

import com.torlatra.app.AppVersionGuard;
import com.torlatra.app.TvLogger;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.account.AuthResult;
import com.torlatra.app.api.v2.TvApiException;
import com.torlatra.app.api.v2.TvApiInterface;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.api.v2.models.SingleReminder;
import com.torlatra.app.api.v2.requestobjects.CreateNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.CreateRecurringNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.DeleteNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.DeleteRecurringNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.RecurringNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.UpcomingNotificationRequestObject;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.reminders.RemindTimes;
import app.reminders.ReminderSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tags.TagSyncManager;

public class ReminderRepository implements RemindManager {

    /**
     * Five minutes, or 300,000 ms; isCacheStale compares it against lastFetchTime.
     */
    private static final long CACHE_MAX_AGE_MS = TimeUnit.MINUTES.toMillis(5);

    private final AccountManager accountSession;
    private final TvApiInterface api;
    /**
     * Handed out by reference from getBroadcasts and from every success callback, so holders see
     * later changes. The synchronized wrapper makes single calls atomic, but iterating it needs
     * the list's own lock, as disableRemind takes.
     */
    private final List<Broadcast> broadcasts = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled only by handleUpcomingResult, with the first broadcast of each reminder as the key.
     */
    private final Map<String, SingleReminder> singleReminders = Collections.synchronizedMap(new HashMap<>());
    private final Map<Integer, ReminderSettings> recurringReminders = Collections.synchronizedMap(new HashMap<>());
    /**
     * singleFetched and recurringFetched turn true once their result is handled, and only reset
     * clears them; isCacheStale needs both to be true.
     */
    private boolean singleFetched;
    private boolean recurringFetched;
    /**
     * Set by whichever result handler ran last, so it records the later of the two fetches.
     */
    private long lastFetchTime;
    /**
     * Set only inside observeRemind, so a second call made while the blocking requests run returns
     * at once.
     */
    private boolean fetching;

    public ReminderRepository(AccountManager accountManager, TvApiInterface tvApi) {
        accountSession = accountManager;
        api = tvApi;
    }

    /**
     * Stale while either kind is unfetched, or once the age passes five minutes. Example: with
     * lastFetchTime 1,000,000, at 1,300,000 it is fresh (1,300,000 is not below 1,300,000) and at
     * 1,300,001 it is stale.
     */
    private boolean isCacheStale() {
        return !singleFetched || !recurringFetched ||
               lastFetchTime + CACHE_MAX_AGE_MS < System.currentTimeMillis();
    }

    /**
     * Needs an active account, whose access key is read at once. A non-2xx response or an empty
     * body becomes a TvApiException; a transport failure passes its throwable on. On success the
     * result is appended to the list without clearing it.
     */
    private void fetchRecurring(final RemindCallback callback) {
        Call<RecurringNotificationRequestObject> recurringCall = api.getRecurringNotifications(
                accountSession.getActiveAccount().getAccessKey());
        recurringCall.enqueue(new Callback<RecurringNotificationRequestObject>() {
            @Override
            public void onResponse(Call<RecurringNotificationRequestObject> call,
                                   Response<RecurringNotificationRequestObject> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(new TvApiException());
                    return;
                }
                handleRecurringResult(response.body());
                callback.onSuccess(broadcasts);
            }

            @Override
            public void onFailure(Call<RecurringNotificationRequestObject> call, Throwable t) {
                Logger.d(t);
                callback.onError(t);
            }
        });
    }

    private void fetchUpcoming(final RemindCallback callback) {
        // The builder chain names the nested broadcast, channel, episode, program, rating and
        // play-provider data to request, and the indentation follows its nesting.
        UpcomingNotificationRequestObject requestObject =
                new UpcomingNotificationRequestObject.Builder()
                        .getBroadcast()
                            .getChannel().getImageRelation().getImages().up()
                            .getEpisode()
                                .getProgram()
                                    .getRating().getImageRelation("multiRatioImages=1").getImages().up()
                                    .getPlayEpisode()
                                        .getPlayEpisodeProviders().getPlayProviders()
                                            .getImageRelation().getImages().end()
                        .build();
        // The same request object supplies both the body and the query parameters.
        Call<UpcomingNotificationRequestObject> call = api.getUpcomingNotifications(
                accountSession.getActiveAccount().getAccessKey(),
                requestObject,
                requestObject.getParams());
        call.enqueue(new Callback<UpcomingNotificationRequestObject>() {
            @Override
            public void onResponse(Call<UpcomingNotificationRequestObject> call,
                                   Response<UpcomingNotificationRequestObject> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(new TvApiException());
                    return;
                }
                // Replaces the broadcast list and the single-reminder map rather than merging into
                // them.
                handleUpcomingResult(response.body());
                callback.onSuccess(broadcasts);
            }

            @Override
            public void onFailure(Call<UpcomingNotificationRequestObject> call, Throwable t) {
                Logger.d(t);
                callback.onError(t);
            }
        });
    }

    /**
     * Stamps the reminder's program id onto each broadcast so lookups by program (isReminded,
     * disableRemind) find it. Only broadcasts that start later than now are kept, and replays are
     * dropped unless all are selected. Example: a past showing, a future replay and a future first
     * run give one added broadcast with isAllSelected false and two with it true.
     */
    private void addBroadcasts(ReminderSettings reminder, List<Broadcast> response) {
        if (response != null && response.size() > 0) {
            for (int i = 0; i < response.size(); i++) {
                Broadcast broadcast = response.get(i);
                broadcast.setProgramId(reminder.getProgramId());
                if (broadcast.getStartTimeInMillis() > System.currentTimeMillis()) {
                    if (!reminder.isAllSelected()) {
                        if (!broadcast.isReplay()) {
                            broadcasts.add(broadcast);
                        }
                    } else {
                        broadcasts.add(broadcast);
                    }
                }
            }
            // Re-sorts the whole list, including broadcasts added earlier from single reminders.
            Collections.sort(broadcasts, new Broadcast.BroadcastComparator());
        } else {
            TvLogger.logVerbose("remind", "Broadcast == null for favorited program, needs fetch?");
        }
    }

    /**
     * Each DTO becomes a ReminderSettings that overwrites any entry for the same program id. Its
     * broadcasts go through addBroadcasts, so they are filtered and appended rather than replacing
     * the list.
     */
    private void handleRecurringResult(RecurringNotificationRequestObject requestObject) {
        for (RecurringNotificationRequestObject.RecurringNotificationResponseDTO responseDTO :
                requestObject.getResult()) {
            ReminderSettings reminder = new ReminderSettings(responseDTO);
            recurringReminders.put(responseDTO.getProgramId(), reminder);
            addBroadcasts(reminder, responseDTO.getBroadcasts());
        }
        recurringFetched = true;
        lastFetchTime = System.currentTimeMillis();
    }

    /**
     * Clears the list and the single map first, so it must run before handleRecurringResult in a
     * refresh; run after it, it would drop the recurring broadcasts. Reminders without a broadcast
     * are skipped, and only the first broadcast of each is kept.
     */
    private void handleUpcomingResult(UpcomingNotificationRequestObject requestObject) {
        broadcasts.clear();
        singleReminders.clear();
        for (SingleReminder r : requestObject.getResult()) {
            if (r.hasBroadcast()) {
                Broadcast broadcast = r.getBroadcastArray().get(0);
                broadcasts.add(broadcast);
                singleReminders.put(broadcast.getId(), r);
            }
        }
        Collections.sort(broadcasts, new Broadcast.BroadcastComparator());
        singleFetched = true;
        lastFetchTime = System.currentTimeMillis();
    }

    // Package-level access for the sync callbacks.
    static List<Broadcast> getBroadcastList(ReminderRepository repository) {
        // Returns the live field itself, which the sync callbacks report once both fetches finish.
        return repository.broadcasts;
    }

    static void invokeFetchRecurring(ReminderRepository repository, RemindCallback callback) {
        repository.fetchRecurring(callback);
    }

    /**
     * The caller hears success only after upcoming and then recurring have both loaded, through
     * ReminderSyncCallback and its inner callback. A failure at either step goes to the caller's
     * onError.
     */
    private void fetchAll(final RemindCallback callback) {
        fetchUpcoming(new ReminderSyncCallback(this, callback));
    }

    @Override
    public List<Broadcast> getBroadcasts() {
        return broadcasts;
    }

    @Override
    public ReminderSettings loadRemindState(int programId) {
        // Null when the program has no recurring reminder.
        return recurringReminders.get(programId);
    }

    @Override
    public void reset() {
        // Clears only the flags and the timestamp. Cached entries stay readable, but the next
        // observeRemind sees a stale cache and refetches.
        singleFetched = false;
        recurringFetched = false;
        lastFetchTime = 0;
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getRemindType(Broadcast broadcast) {
        // A recurring reminder wins and returns its stored interval index. Otherwise the broadcast
        // must have a single reminder, since its entry is dereferenced without a check.
        ReminderSettings recurring = loadRemindState(broadcast.getProgramId());
        if (recurring != null) {
            return recurring.getIntervalIndex();
        }
        SingleReminder nd = singleReminders.get(broadcast.getId());
        // The stored notification time is in seconds and is scaled to milliseconds, e.g.
        // 1,700,000,000 becomes 1,700,000,000,000, before RemindTimes maps it to an index.
        return RemindTimes.indexOfOffset(broadcast, nd.getNotificationTime() * 1000L);
    }

    @Override
    public boolean isRemindActive(int programId) {
        return recurringReminders.containsKey(programId);
    }

    @Override
    public void applyRemind(final ReminderSettings reminder, final Program program,
                             final RemindCallback callback) {
        // Replaces a recurring reminder by deleting the one now stored for the program and then
        // creating the new one. enableRemind runs only after the delete succeeds, and a delete
        // failure ends the chain with onError.
        disableRemind(recurringReminders.get(reminder.getProgramId()),
                program,
                new RemindCallback() {
                    @Override
                    public void onSuccess(List<Broadcast> broadcasts) {
                        enableRemind(reminder, program, callback);
                    }

                    @Override
                    public void onError(Throwable error) {
                        callback.onError(error);
                    }
                });
        if (program != null) {
            program.getTitle();
        }
    }

    @Override
    public void addRemind(final Broadcast broadcast, final RemindCallback callback) {
        // Deletes the broadcast's one-off notification on the server. With no cached reminder or
        // reminder id it fails at once and sends no request.
        SingleReminder nd = singleReminders.get(broadcast.getId());
        if (nd == null || nd.getId() == null) {
            callback.onError(new TvApiException());
            return;
        }
        String accessKey = accountSession.getActiveAccount().getAccessKey();
        DeleteNotificationRequestObject requestObject;
        requestObject = (DeleteNotificationRequestObject) new DeleteNotificationRequestObject()
                .getBuilder()
                .setAccessKey(accessKey)
                .setNotificationId(nd.getId())
                .build();
        api.deleteNotification(requestObject.getBody())
                .enqueue(new Callback<DeleteNotificationRequestObject>() {
                    @Override
                    public void onResponse(Call<DeleteNotificationRequestObject> call,
                                           Response<DeleteNotificationRequestObject> response) {
                        // Only the HTTP status is checked; the body is not required.
                        if (!response.isSuccessful()) {
                            callback.onError(new TvApiException());
                            return;
                        }
                        // The collections are synchronized; these blocks hold their lock for the
                        // removal.
                        synchronized (broadcasts) {
                            broadcasts.remove(broadcast);
                        }
                        synchronized (singleReminders) {
                            singleReminders.remove(broadcast.getId());
                        }
                        callback.onSuccess(broadcasts);
                    }

                    @Override
                    public void onFailure(Call<DeleteNotificationRequestObject> call, Throwable t) {
                        callback.onError(t);
                    }
                });
    }

    /**
     * Creates a one-off notification for the broadcast. The message comes from RemindDialog and
     * the channel id from TagSyncManager.
     */
    @Override
    public void updateRemind(final Broadcast broadcast, final int reminderIndex,
                              final RemindCallback callback) {
        AuthResult account = accountSession.getActiveAccount();
        String message = RemindDialog.formatReminderMessage(broadcast, reminderIndex);
        // RemindTimes gives milliseconds; integer division makes seconds, the unit getRemindType
        // scales back. Example: 1,700,000,000,500 ms becomes 1,700,000,000 s.
        long time = RemindTimes.getReminderTimeMillis(broadcast, reminderIndex) / 1000L;
        CreateNotificationRequestObject requestObject;
        requestObject = (CreateNotificationRequestObject) new CreateNotificationRequestObject()
                .getBuilder()
                .setAccessKey(account.getAccessKey())
                .setBroadcastId(broadcast.getId())
                .setNotificationTime(time)
                .setNotificationMessage(message)
                .setAirshipChannelId(TagSyncManager.getChannelId())
                .build();
        api.createNotification(requestObject.getBody())
                .enqueue(new Callback<CreateNotificationRequestObject>() {
                    @Override
                    public void onResponse(Call<CreateNotificationRequestObject> call,
                                           Response<CreateNotificationRequestObject> response) {
                        // Any HTTP response, whatever its status, triggers a full refetch, and the
                        // caller's callback gets that refetch's outcome.
                        fetchAll(callback);
                    }

                    @Override
                    public void onFailure(Call<CreateNotificationRequestObject> call, Throwable t) {
                        callback.onError(t);
                    }
                });
    }

    @Override
    public void removeRemind(final Broadcast broadcast, final int reminderIndex,
                              final RemindCallback callback) {
        // Changes a one-off reminder's time: it first deletes the existing notification through
        // addRemind, then creates one at reminderIndex through updateRemind. If no reminder
        // exists, the delete step fails and nothing is created.
        addRemind(broadcast, new RemindCallback() {
            @Override
            public void onSuccess(List<Broadcast> broadcasts) {
                updateRemind(broadcast, reminderIndex, callback);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Runs both requests synchronously with execute(), blocking the calling thread. The emitted
     * boolean says whether cached data is usable. The checks run in order: an app version status
     * of DISABLED resumes the session and gives false; a fresh cache, or a fetch already under
     * way, gives true without calling back; a logged-out account gives false.
     */
    @Override
    public Observable<Boolean> observeRemind(RemindCallback callback) {
        // Check version status
        if (AppVersionGuard.INSTANCE.getCurrentStatus() == AppVersionGuard.VersionStatus.DISABLED) {
            accountSession.resumeSession();
            return Observable.just(false);
        }
        // Return cached data if fresh
        if (!isCacheStale()) {
            return Observable.just(true);
        }
        if (fetching) {
            return Observable.just(true);
        }
        // Check if logged in
        if (!accountSession.isLoggedIn()) {
            return Observable.just(false);
        }
        // Fetch from API
        try {
            // Set before the requests and cleared on each return path below, including the
            // IOException path.
            fetching = true;
            UpcomingNotificationRequestObject upcomingObj =
                    new UpcomingNotificationRequestObject.Builder()
                            .getBroadcast()
                                .getChannel().getImageRelation().getImages().up()
                                .getEpisode()
                                    .getProgram()
                                        .getRating().getImageRelation("multiRatioImages=1")
                                        .getImages().up()
                                    .getPlayEpisode()
                                        .getPlayEpisodeProviders().getPlayProviders()
                                            .getImageRelation().getImages().end()
                            .build();
            Response<UpcomingNotificationRequestObject> r1;
            r1 = api.getUpcomingNotifications(
                    accountSession.getActiveAccount().getAccessKey(),
                    upcomingObj,
                    upcomingObj.getParams()).execute();
            Response<RecurringNotificationRequestObject> r2 =
                    api.getRecurringNotifications(
                            accountSession.getActiveAccount().getAccessKey()).execute();
            // An unsuccessful HTTP response or a missing body is reported as false.
            if (r1 == null || r2 == null || !r1.isSuccessful() || !r2.isSuccessful()
                    || r1.body() == null || r2.body() == null) {
                fetching = false;
                return Observable.just(false);
            }
            // Upcoming must be handled before recurring, because it clears the shared list.
            handleUpcomingResult(r1.body());
            handleRecurringResult(r2.body());
            fetching = false;
            // The callback is optional here and runs only after a successful fetch.
            if (callback != null) {
                callback.onSuccess(broadcasts);
            }
            return Observable.just(true);
        } catch (IOException e) {
            fetching = false;
            return Observable.just(false);
        }
    }

    @Override
    public void refreshRemind(RemindCallback callback) {
        // Fetches nothing and reports the current list as it stands.
        callback.onSuccess(broadcasts);
    }

    @Override
    public boolean isReminded(Broadcast broadcast) {
        // A one-off reminder for the broadcast id wins. Otherwise, with a recurring reminder for
        // the program, it is true if all broadcasts are selected or the broadcast is not a replay.
        // Example: a recurring reminder with isAllSelected false and a replay broadcast gives
        // false.
        if (broadcast == null) {
            return false;
        }
        if (singleReminders.containsKey(broadcast.getId())) {
            return true;
        }
        if (isRemindActive(broadcast.getProgramId())) {
            ReminderSettings r = loadRemindState(broadcast.getProgramId());
            return r.isAllSelected() || !broadcast.isReplay();
        }
        return false;
    }

    @Override
    public void enableRemind(final ReminderSettings reminder, final Program program,
                              final RemindCallback callback) {
        // The payload always holds exactly one program, built from the reminder.
        List<CreateRecurringNotificationRequestObject.RecurringNotificationPayloadDTO> payload =
                new ArrayList<>();
        payload.add(new CreateRecurringNotificationRequestObject
                .RecurringNotificationPayloadDTO(reminder));
        CreateRecurringNotificationRequestObject requestObject =
                (CreateRecurringNotificationRequestObject) new CreateRecurringNotificationRequestObject()
                        .getBuilder()
                        .setAccessKey(accountSession.getActiveAccount().getAccessKey())
                        .setPrograms(payload)
                        .build();
        api.createRecurringNotification(requestObject.getBody())
                .enqueue(new Callback<CreateRecurringNotificationRequestObject>() {
                    @Override
                    public void onResponse(Call<CreateRecurringNotificationRequestObject> call,
                                           Response<CreateRecurringNotificationRequestObject> resp) {
                        if (!resp.isSuccessful()) {
                            callback.onError(new TvApiException());
                            return;
                        }
                        // Runs only after a successful status. program must be non-null here,
                        // because its broadcasts are read directly; they are filtered by
                        // addBroadcasts before they join the list.
                        recurringReminders.put(reminder.getProgramId(), reminder);
                        addBroadcasts(reminder, program.getBroadcasts());
                        callback.onSuccess(broadcasts);
                    }

                    @Override
                    public void onFailure(Call<CreateRecurringNotificationRequestObject> call,
                                          Throwable t) {
                        callback.onError(t);
                    }
                });
        if (program != null) {
            program.getTitle();
        }
    }

    @Override
    public void disableRemind(final ReminderSettings reminder, final Program program,
                               final RemindCallback callback) {
        // The delete request reuses the payload DTO of the create request.
        List<CreateRecurringNotificationRequestObject.RecurringNotificationPayloadDTO> payload =
                new ArrayList<>();
        payload.add(new CreateRecurringNotificationRequestObject
                .RecurringNotificationPayloadDTO(reminder));
        DeleteRecurringNotificationRequestObject requestObject =
                (DeleteRecurringNotificationRequestObject) new DeleteRecurringNotificationRequestObject()
                        .getBuilder()
                        .setAccessKey(accountSession.getActiveAccount().getAccessKey())
                        .setPrograms(payload)
                        .build();
        api.deleteRecurringNotification(requestObject.getBody())
                .enqueue(new Callback<DeleteRecurringNotificationRequestObject>() {
                    @Override
                    public void onResponse(Call<DeleteRecurringNotificationRequestObject> call,
                                           Response<DeleteRecurringNotificationRequestObject> response) {
                        // The handler does not check the status, so any HTTP response clears the
                        // program's reminder from the cache.
                        TvLogger.logDebug("remind", "Recurring remove success! " + response);
                        int programId = reminder.getProgramId();
                        synchronized (recurringReminders) {
                            recurringReminders.remove(programId);
                        }
                        synchronized (broadcasts) {
                            // Iterates under the list's lock and removes through the iterator,
                            // which avoids a ConcurrentModificationException; every broadcast with
                            // the program id goes.
                            for (Iterator<Broadcast> it = broadcasts.iterator(); it.hasNext(); ) {
                                if (it.next().getProgramId() == programId) {
                                    it.remove();
                                }
                            }
                        }
                        callback.onSuccess(broadcasts);
                    }

                    @Override
                    public void onFailure(Call<DeleteRecurringNotificationRequestObject> call,
                                          Throwable t) {
                        callback.onError(t);
                    }
                });
        if (program != null) {
            program.getTitle();
        }
    }
}
