/*
 * Holds a sport name and slug, and writes them into a Parcel as two strings with the name first.
 */
package com.torlatra.app.filters.tournaments.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Sport(
    val name: String,
    val slug: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * SportTournament places these two strings inline in its own parcel, so changing this layout
     * changes that layout too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(slug)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sport> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<Sport> {
            // Reads name and then slug by position.
            override fun createFromParcel(parcel: Parcel) = Sport(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Sport>(size)
        }
    }
}
