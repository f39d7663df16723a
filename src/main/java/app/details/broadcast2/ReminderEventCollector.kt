/*
 * Turns reminder add and remove events into state changes and feedback events for the details
 * screen. An added reminder counts as relevant. A removed reminder counts only if it is a
 * broadcast reminder with a shown notification; other events are logged and dropped. A one-off
 * broadcast reminder whose start time is found in the current details gets an in-place bucket
 * update and title tracking. Other relevant events reload reminders through the view model. When
 * no account-triggered replay is running, a ReminderAdd or ReminderRemove event follows.
 */
package app.details.broadcast2

import actions.FavoriteAction
import app.remind.ReminderAdded
import app.remind.ReminderEvent
import app.remind.ReminderRemoved
import app.reminders3.ReminderType
import com.torlatra.app.TvLogger
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class ReminderEventCollector(private val vm: BroadcastDetailsViewModel) : FlowCollector<ReminderEvent> {

    override suspend fun emit(value: ReminderEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: ReminderEvent) {
        TvLogger.logInfo("reminders2", "launch")
        var needsRefresh = true
        // Passed to the reminder reload: for an addition it carries the recurring flag, and for a
        // removal it is always false.
        var existing = false
        when (event) {
            is ReminderAdded -> {
                needsRefresh = true
                existing = event.isRecurring
            }

            is ReminderRemoved -> {
                if (event.type == ReminderType.BroadcastType && event.isShowNotification) {
                    existing = false
                    needsRefresh = true
                } else {
                    needsRefresh = false
                    existing = false
                }
            }
        }

        TvLogger.logInfo("reminders2", "reminderEvent: $event, isRelevant: $needsRefresh")
        if (needsRefresh) {
            val currentInfo = vm.store.state.detailsInfo.getOrNull()
            var startTime: Long? = null
            if (event is ReminderAdded) {
                val ra = event as ReminderAdded
                // Only non-recurring broadcast reminders with a notification time qualify; the
                // main broadcast is checked first, then the broadcasts list.
                if (ra.type == ReminderType.BroadcastType && !ra.isRecurring && ra.notificationTime != null) {
                    // find start time from current info broadcasts
                    currentInfo?.broadcast?.let { bc ->
                        if (bc.id == ra.id) startTime = bc.startTime
                    }
                    if (startTime == null) {
                        currentInfo?.broadcasts?.find { it.id == ra.id }?.let { startTime = it.startTime }
                    }
                }
            }

            // If no start time was found, for example because the id matches neither broadcast,
            // the code falls back to a full reload.
            if (startTime != null && currentInfo != null && event is ReminderAdded && event.notificationTime != null) {
                val bucket = vm.getReminderBucket(startTime!!, event.notificationTime)
                TvLogger.logInfo("reminders2", "optimistic update: ${ (event as ReminderAdded).id} -> $bucket")
                // capture locally for lambda
                val bucketFinal = bucket
                val eventLocal = event
                vm.store.setState {
                    val favs = reminders.getOrNull() ?: emptyMap()
                    // Adds or overwrites this reminder id's bucket, starting from an empty map
                    // when reminders have not loaded yet.
                    copy(reminders = Resource.Success(favs + ((eventLocal as ReminderAdded).id to bucketFinal)))
                }
                vm.analytics.trackTitle(currentInfo.title)
            } else {
                vm.refreshRemindersStatic(existing)
            }
            // Skipped while AccountStateCollector replays a pending action, since that path emits
            // its own AccountChanged and Reload events.
            if (!vm.isActionPending()) {
                vm.eventChannel.emit(if (event is ReminderAdded) FavoriteAction.ReminderAdd() else FavoriteAction.ReminderRemove())
            }
        }
    }
}
