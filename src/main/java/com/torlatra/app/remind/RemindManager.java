package com.torlatra.app.remind;

import app.reminders.ReminderSettings;

import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Program;

import io.reactivex.Observable;

import java.util.List;

/**
 * Reminder operations report their result asynchronously through RemindCallback.
 */
public interface RemindManager {

    /**
     * The result of a reminder operation: the broadcasts as they are now, or the error. The views
     * in this package re-enable their switch in both methods, so a request that never calls back
     * leaves the switch disabled.
     */
    interface RemindCallback {
        void onSuccess(List<Broadcast> updatedBroadcasts);

        void onError(Throwable error);
    }

    boolean isRemindActive(int programId);

    /**
     * No-op callback for callers that ignore the outcome.
     */
    class EmptyRemindCallback implements RemindCallback {
        @Override
        public void onSuccess(List<Broadcast> updatedBroadcasts) {
        }

        @Override
        public void onError(Throwable error) {
        }
    }

    ReminderSettings loadRemindState(int programId);

    void applyRemind(ReminderSettings reminder, Program program, RemindCallback remindCallback);

    void reset();

    void destroy();

    int getRemindType(Broadcast broadcast);

    List<Broadcast> getBroadcasts();

    void addRemind(Broadcast broadcast, RemindCallback remindCallback);

    void updateRemind(Broadcast broadcast, int reminderType, RemindCallback remindCallback);

    void removeRemind(Broadcast broadcast, int reminderType, RemindCallback remindCallback);

    Observable<Boolean> observeRemind(RemindCallback remindCallback);

    void refreshRemind(RemindCallback remindCallback);

    boolean isReminded(Broadcast broadcast);

    void enableRemind(ReminderSettings reminder, Program program, RemindCallback remindCallback);

    void disableRemind(ReminderSettings reminder, Program program, RemindCallback remindCallback);
}
