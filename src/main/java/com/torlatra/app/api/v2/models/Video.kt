/*
 * Makes an eleven-field video record Parcelable: writeToParcel writes the fields in constructor
 * order, Creator reads them back in that same order, and CREATOR is the static field the framework
 * looks up.
 */
package com.torlatra.app.api.v2.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Video(val id: Int,
     val duration: Int,
     val language: String,
     val svpId: Int,
     val title: String,
     val slug: String,
     val imageUrl: String,
     val videoType: String,
     val videoProviderId: Int,
     val isReady: Int,
     val isActive: Int): Parcelable {
    /**
     * Parcels carry no field names, so any field added or reordered here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(duration)
        dest.writeString(language)
        dest.writeInt(svpId)
        dest.writeString(title)
        dest.writeString(slug)
        dest.writeString(imageUrl)
        dest.writeString(videoType)
        dest.writeInt(videoProviderId)
        dest.writeInt(isReady)
        dest.writeInt(isActive)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // Each !! throws if the matching string was written as null.
            return Video(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Creator()
    }
}
