/*
 * Holds one broadcast reminder: program, channel and image identifiers, start and end times as
 * optional strings and as numbers, and a remind time index.
 */
package app.data.model

data class ReminderEntity (
    val broadcastId: String,
    val programId: String,
    val title: String,
    val startTime: String?,
    val endTime: String?,
    val startTimeTs: Long,
    val date: String,
    val channelName: String,
    val channelId: Int,
    val isReplay: Boolean,
    val imageCollectionId: Int,
    val landscapeImageId: Int,
    val remindTimeIndex: Int,
    val startTimeUnix: Long,
    val endTimeUnix: Long
)
