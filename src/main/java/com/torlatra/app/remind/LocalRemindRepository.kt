/*
 * Keeps reminders for single broadcasts on the device, using ReminderManager for storage and
 * RemindBroadcastReceiver for alarms. Broadcasts are read lazily from storage into an in-memory
 * list, and each one's remind time index is kept in a map keyed by broadcast id. Reminders already
 * in the past are cancelled during that read. Scheduling sends a copy of the broadcast to the
 * receiver and to storage, then rebuilds the list from storage; cancelling edits the cached list
 * in place. Calls for recurring, program-level reminders throw or return fixed values.
 */
package com.torlatra.app.remind

import com.torlatra.app.remind.RemindManager.RemindCallback
import com.torlatra.app.App
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Channel
import com.torlatra.app.api.v2.models.Image
import com.torlatra.app.api.v2.models.Program
import io.reactivex.Observable
import app.reminder.ReminderManager
import app.reminders.RemindTimes
import app.reminders.ReminderSettings

class LocalRemindRepository : RemindManager {

    /**
     * Cache of upcoming reminded broadcasts, refilled from storage only while it is empty, so an
     * empty storage means every read queries ReminderManager again.
     */
    private var broadcasts: MutableList<Broadcast> = mutableListOf()
    private val remindTimeIndices = HashMap<String, Int>()

    private fun loadBroadcasts(): MutableList<Broadcast> {
        if (broadcasts.isEmpty()) {
            val currentTimeMillis = System.currentTimeMillis()
            ReminderManager.getInstance().getScheduledReminders().forEach {
                // Keeps reminders whose start timestamp is now or later: one starting at the
                // current millisecond is kept, and one a millisecond earlier is cancelled.
                if (it.startTimeTs >= currentTimeMillis) {
                    broadcasts.add(Broadcast().apply {
                        id = it.broadcastId
                        title = it.title
                        startTime = it.startTime
                        scheduleDate = it.date
                        endTime = it.endTime
                        programId = it.programId.toInt()
                        isReplay = it.isReplay
                        startTimeUnix = it.startTimeUnix
                        endTimeUnix = it.endTimeUnix
                        landscapeImage = Image(it.landscapeImageId)
                        channel = Channel(it.channelId).apply {
                            logoId = it.imageCollectionId
                            name = it.channelName
                        }
                    })
                    remindTimeIndices[it.broadcastId] = it.remindTimeIndex
                } else {
                    // Reminders in the past are dropped from storage
                    ReminderManager.getInstance().cancelReminder(it.broadcastId)
                }
            }
        }

        return broadcasts
    }

    override fun getBroadcasts(): List<Broadcast> = loadBroadcasts()

    override fun reset() {
        broadcasts.clear()
    }

    /**
     * Returns the stored remind time index for the broadcast's id, or -1 when that id is still
     * absent from the map after loading.
     */
    override fun getRemindType(broadcast: Broadcast): Int {
        if (broadcasts.isEmpty()) {
            broadcasts = loadBroadcasts()
        }

        if (remindTimeIndices.containsKey(broadcast.id).not()) {
            broadcasts = loadBroadcasts()
        }

        return if (remindTimeIndices.containsKey(broadcast.id)) remindTimeIndices[broadcast.id]!! else -1
    }

    /**
     * Program-level reminders are not tracked here, so this always reports inactive, and
     * loadRemindState always returns null.
     */
    override fun isRemindActive(programId: Int): Boolean {
        return false
    }

    override fun loadRemindState(programId: Int): ReminderSettings? {
        return null
    }

    override fun applyRemind(
        newReminder: ReminderSettings,
        program: Program,
        callback: RemindManager.RemindCallback
    ) {
        throw UnsupportedOperationException("LocalRemindRepository does not support recurring reminders")
    }

    /**
     * Cancels the broadcast's reminder by aborting the pending alarm through the receiver,
     * deleting it from storage, dropping it from the cache and index map, and then reporting the
     * remaining list.
     */
    override fun addRemind(broadcast: Broadcast, cb: RemindCallback) {
        RemindBroadcastReceiver.sendAbort(App.context, broadcast)
        ReminderManager.getInstance().cancelReminder(broadcast.id)
        broadcasts.remove(broadcast)
        remindTimeIndices.remove(broadcast.id)
        cb.onSuccess(broadcasts)
    }

    /**
     * Schedules a reminder at remindTimeIndex, deriving both the alarm time and the message from
     * that index; the receiver and storage get a copy of the broadcast.
     */
    override fun updateRemind(broadcast: Broadcast, remindTimeIndex: Int, cb: RemindCallback) {

        val reminderTime: Long = RemindTimes.getReminderTimeMillis(broadcast, remindTimeIndex)
        val reminderMessage = RemindDialog.formatReminderMessage(
            broadcast,
            remindTimeIndex
        )
        // The copy's channel is a copy without broadcasts, so the caller's channel is left as it
        // is.
        val persistedBroadcast = copyBroadcast(broadcast)
        RemindBroadcastReceiver.sendSchedule(
            App.context,
            persistedBroadcast,
            reminderMessage,
            reminderTime
        )
        ReminderManager.getInstance().scheduleReminder(persistedBroadcast, remindTimeIndex)

        // Clearing first makes loadBroadcasts rebuild the list from storage after the
        // scheduleReminder call; the index is then set directly so getRemindType returns the new
        // value.
        broadcasts.clear()
        broadcasts = loadBroadcasts()
        remindTimeIndices[broadcast.id] = remindTimeIndex

        cb.onSuccess(broadcasts)
    }

    /**
     * Cancels through addRemind and schedules again with the new index through updateRemind, both
     * with empty callbacks, so cb is called only once with the rebuilt list.
     */
    override fun removeRemind(broadcast: Broadcast, remindTimeIndex: Int,  cb: RemindCallback) {
        addRemind(broadcast, RemindManager.EmptyRemindCallback())
        updateRemind(broadcast, remindTimeIndex, RemindManager.EmptyRemindCallback())
        cb.onSuccess(broadcasts)
    }

    /**
     * Fills the cache and emits true at once without calling the callback.
     */
    override fun observeRemind(callback: RemindManager.RemindCallback): Observable<Boolean> {
        loadBroadcasts()
        return Observable.just(true)
    }

    override fun refreshRemind(cb: RemindCallback) {
        cb.onSuccess(loadBroadcasts())
    }

    override fun isReminded(broadcast: Broadcast): Boolean =
        loadBroadcasts().contains(broadcast)

    override fun enableRemind(
        reminder: ReminderSettings,
        program: Program,
        callback: RemindManager.RemindCallback
    ) {
        throw java.lang.UnsupportedOperationException("LocalRemindRepository does not support recurring reminders")
    }

    override fun disableRemind(
        reminder: ReminderSettings,
        program: Program,
        callback: RemindManager.RemindCallback
    ) {

        throw java.lang.UnsupportedOperationException("LocalRemindRepository does not support recurring reminders")
    }

    override fun destroy() {
        // no-op
    }

    /**
     * Uses the Broadcast copy constructor and then copies the fields that reminders need;
     * channelId is copied only when a channel exists.
     */
    private fun copyBroadcast(broadcast: Broadcast) = Broadcast(broadcast).apply {
        landscapeImage = broadcast.landscapeImage
        startTimeUnix = broadcast.startTimeUnix
        endTimeUnix = broadcast.endTimeUnix
        title = broadcast.title
        scheduleDate = broadcast.scheduleDate
        programId = broadcast.programId
        episodeId = broadcast.episodeId

        if (broadcast.channel != null) {
            // A copy of the argument's channel, with its logo and without broadcasts, so the
            // caller's channel keeps its own list.
            channel = Channel(broadcast.channel).apply {
                logoId = broadcast.channel.logoId
            }
            channelId = broadcast.channelId
        }
    }
}
