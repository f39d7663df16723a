/*
 * Builds a map from broadcast id to reminder bucket for the main broadcast and each listed
 * broadcast. Each id is looked up in the reminder repository with the remind flag, and broadcasts
 * without a reminder map to -1.
 */
package app.details.broadcast2

import com.torlatra.app.core.api.models.DetailsInfo
import kotlinx.coroutines.CoroutineScope

class RemindersLoader(
    private val info: DetailsInfo,
    private val viewModel: BroadcastDetailsViewModel,
    private val remind: Boolean
) : suspend (CoroutineScope) -> Map<String, Int> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Int> {
        val pairs = mutableListOf<Pair<String, Long>>()
        info.broadcast?.let { bc ->
            pairs.add(Pair(bc.id, bc.startTime))
        }
        info.broadcasts.forEach { bc ->
            pairs.add(Pair(bc.id, bc.startTime))
        }
        // associate keeps the last pair for a duplicate id, so a listed broadcast with the main
        // broadcast's id decides that entry.
        val result = pairs.associate { (id, startTime) ->
            val reminder = viewModel.reminderRepository.getReminderForBroadcast(id, remind)
            val status = if (reminder != null) {
                viewModel.getReminderBucket(startTime, reminder.targetId)
            } else -1
            id to status
        }
        return result
    }
}
