/*
 * Models one v3 broadcast whose times Gson reads as seconds; they are turned into milliseconds for
 * time checks and clock-time labels. Start and end labels are formatted on first request and
 * cached in fields left out of parcelling, so a copy rebuilt from a parcel formats them again. A
 * nested wrapper exposes the broadcast as a v2 Broadcast, and the companion collects ids.
 */
package com.torlatra.app.api.v3.models

import android.os.Parcelable
import app.ui.selection.Identifiable
import app.util2.DateUtils
import com.google.gson.annotations.SerializedName
import com.torlatra.app.api.v2.models.Broadcast
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelBroadcast(
    @SerializedName("id") val id: String,
    @SerializedName("startTime") val startTime: Long,
    @SerializedName("endTime") val endTime: Long,
    @SerializedName("isLive") val isLive: Boolean?,
    @SerializedName("isMovie") val isMovie: Boolean?,
    @SerializedName("isIntermission") val isIntermission: Boolean?,
    @SerializedName("hasPlay") val hasPlay: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("programId") val programId: Int?
) : Parcelable, Identifiable {

    /**
     * Converts seconds to milliseconds, so an endTime of 90 gives 90000.
     */
    fun endTimeMillis() = endTime * 1000L

    /**
     * Strictly after the end, so at exactly the end millisecond this is false while isInProgress
     * is already false too.
     */
    fun hasEnded(): Boolean = System.currentTimeMillis() > endTimeMillis()

    /**
     * An empty string marks the label as not yet formatted.
     */
    @IgnoredOnParcel
    private var cachedShortStartTime: String = ""

    fun shortEndTime(): String {
        if (cachedShortEndTime.isNotEmpty()) return cachedShortEndTime

        cachedShortEndTime = DateUtils.formatClockTime(endTimeMillis())

        return cachedShortEndTime
    }

    @IgnoredOnParcel
    private var cachedShortEndTime: String = ""

    fun startTimeMillis(): Long = startTime * 1000L

    /**
     * Uses a half-open range: true from the start millisecond up to, but not including, the end
     * millisecond.
     */
    fun isInProgress(): Boolean {
        val now = System.currentTimeMillis()
        return now >= startTimeMillis() && now < endTimeMillis()
    }

    fun shortStartTime(): String {
        if (cachedShortStartTime.isNotEmpty()) return cachedShortStartTime

        cachedShortStartTime = DateUtils.formatClockTime(startTimeMillis())

        return cachedShortStartTime
    }

    // Exposes a v3 broadcast through the v2 Broadcast API
    class NewToOldApiBroadcastWrapper(private val channelBroadcast: ChannelBroadcast) : Broadcast() {
        /**
         * A null flag from the server counts as false.
         */
        override fun isLive(): Boolean = channelBroadcast.isLive == true

        override fun isMovie(): Boolean = channelBroadcast.isMovie == true

        /**
         * A missing program id maps to 0.
         */
        override fun getProgramId(): Int = channelBroadcast.programId ?: 0

        override fun getEndTimeInMillis(): Long = channelBroadcast.endTimeMillis()

        override fun getId(): String = channelBroadcast.id

        override fun getStartTimeInMillis(): Long = channelBroadcast.startTimeMillis()

        override fun getTitle(): String = channelBroadcast.title
    }

    companion object {
        /**
         * Keeps the list order and any duplicate ids; an empty list gives an empty ArrayList.
         */
        fun toIdArray(broadcasts: List<ChannelBroadcast>): ArrayList<String> {
            val array = ArrayList<String>()
            broadcasts.forEach {
                array.add(it.id)
            }
            return array
        }
    }
}
