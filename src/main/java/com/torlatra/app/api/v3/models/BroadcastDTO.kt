/*
 * Broadcast record mapped from JSON by Gson field names that also travels between Android
 * components through a hand-written Parcelable implementation. writeToParcel writes every field in
 * a fixed order, and Creator.createFromParcel reads them back in that same order. Booleans are
 * stored as ints. Each nullable nested object is preceded by an int presence flag.
 */
package com.torlatra.app.api.v3.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.ui.selection.Identifiable

data class BroadcastDTO(
    @SerializedName("id") val id: String,
    @SerializedName("startTime") val startTime: Long,
    @SerializedName("endTime") val endTime: Long,
    @SerializedName("isLive") val isLive: Boolean,
    @SerializedName("isMovie") val isMovie: Boolean,
    @SerializedName("isIntermission") val isIntermission: Boolean,
    @SerializedName("hasPlay") val hasPlay: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("programId") val programId: Int,
    @SerializedName("seasonNumber") val seasonNumber: Int,
    @SerializedName("episodeNumber") val episodeNumber: Int,
    @SerializedName("totalEpisodesInSeason") val totalEpisodesInSeason: Int,
    @SerializedName("channel") val channel: ChannelDTO?,
    @SerializedName("imdb") val imdb: ImdbDTO?
) : Identifiable, Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads are positional, so this order must match createFromParcel exactly. A field
     * added here must also be read there at the same point.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeLong(this.startTime)
        dest.writeLong(this.endTime)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (this.isLive) 1 else 0)
        dest.writeInt(if (this.isMovie) 1 else 0)
        dest.writeInt(if (this.isIntermission) 1 else 0)
        dest.writeInt(if (this.hasPlay) 1 else 0)
        dest.writeString(this.title)
        dest.writeInt(this.programId)
        dest.writeInt(this.seasonNumber)
        dest.writeInt(this.episodeNumber)
        dest.writeInt(this.totalEpisodesInSeason)
        // The flag tells the reader whether nested fields follow; for example, a null channel
        // writes only a single 0.
        if (this.channel != null) {
            dest.writeInt(1)
            this.channel.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (this.imdb != null) {
            dest.writeInt(1)
            this.imdb.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BroadcastDTO> = BroadcastDTO.Creator()
    }

    class Creator : Parcelable.Creator<BroadcastDTO> {
        override fun createFromParcel(parcel: Parcel): BroadcastDTO {
            // The !! on the string reads throws if the parcel yields null, so id and title must
            // have been written non-null.
            return BroadcastDTO(
                id = parcel.readString()!!,
                startTime = parcel.readLong(),
                endTime = parcel.readLong(),
                isLive = parcel.readInt() != 0,
                isMovie = parcel.readInt() != 0,
                isIntermission = parcel.readInt() != 0,
                hasPlay = parcel.readInt() != 0,
                title = parcel.readString()!!,
                programId = parcel.readInt(),
                seasonNumber = parcel.readInt(),
                episodeNumber = parcel.readInt(),
                totalEpisodesInSeason = parcel.readInt(),
                channel = if (parcel.readInt() != 0) {
                    // Both nested reads must consume exactly what the matching writeToParcel call
                    // wrote, or every later read shifts.
                    parcelableCreator<ChannelDTO>().createFromParcel(parcel)
                } else null,
                imdb = if (parcel.readInt() != 0) {
                    ImdbDTO.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        /**
         * Returns a null-filled array of the requested size for the framework to populate.
         */
        override fun newArray(size: Int): Array<BroadcastDTO?> {
            return arrayOfNulls(size)
        }
    }
}
