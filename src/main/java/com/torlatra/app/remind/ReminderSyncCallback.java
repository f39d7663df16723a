/*
 * First step of a full refresh: once single reminders load, it starts the recurring fetch with a
 * ReminderSyncInnerCallback that holds this object. If the single fetch fails, the error is logged
 * and passed to the caller's callback, and the recurring fetch never starts.
 */
package com.torlatra.app.remind;

import app.util2.Logger;

import com.torlatra.app.TvLogger;
import com.torlatra.app.api.v2.models.Broadcast;

import java.util.List;

class ReminderSyncCallback implements RemindManager.RemindCallback {

    final ReminderRepository repository;
    final RemindManager.RemindCallback callback;

    ReminderSyncCallback(ReminderRepository repo, RemindManager.RemindCallback callback) {
        this.repository = repo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Broadcast> broadcasts) {
        ReminderRepository.invokeFetchRecurring(repository, new ReminderSyncInnerCallback(this));
    }

    @Override
    public void onError(Throwable error) {
        TvLogger.logError("remind", "error fetching single reminders", error);
        Logger.d(error);
        callback.onError(error);
    }
}
