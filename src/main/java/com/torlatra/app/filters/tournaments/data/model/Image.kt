/*
 * Describes an image by url, a fallback flag and an Int lastModified, and writes all three into a
 * Parcel in that order.
 */
package com.torlatra.app.filters.tournaments.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Image(
    val url: String,
    val isFallback: Boolean,
    val lastModified: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // The flag is stored as an Int: true becomes 1 and false becomes 0.
        dest.writeInt(if (isFallback) 1 else 0)
        dest.writeInt(lastModified)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<Image> {
            // Reads fields in write order, and any nonzero Int counts as true, so 1 comes back as
            // true and 0 as false.
            override fun createFromParcel(parcel: Parcel) =
                Image(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Image>(size)
        }
    }
}
