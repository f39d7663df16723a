/*
 * Second step of a full refresh: once recurring reminders load, it reports the repository's shared
 * broadcast list, not its argument, to the caller's callback held by the outer callback. Errors
 * are logged and forwarded, with the same message text as the first step.
 */
package com.torlatra.app.remind;

import com.torlatra.app.TvLogger;
import com.torlatra.app.api.v2.models.Broadcast;

import app.util2.Logger;

import java.util.List;

class ReminderSyncInnerCallback implements RemindManager.RemindCallback {

    final ReminderSyncCallback syncCallback;

    ReminderSyncInnerCallback(ReminderSyncCallback outer) {
        syncCallback = outer;
    }

    @Override
    public void onSuccess(List<Broadcast> broadcasts) {
        TvLogger.logDebug("remind", "Single & recurring reminders fetched!");
        syncCallback.callback.onSuccess(
                ReminderRepository.getBroadcastList(syncCallback.repository));
    }

    @Override
    public void onError(Throwable error) {
        TvLogger.logError("remind", "error fetching single reminders", error);
        Logger.d(error);
        syncCallback.callback.onError(error);
    }
}
