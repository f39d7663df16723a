/*
 * Holds a season's year, start and end as strings, and writes all three into a Parcel in that
 * order.
 */
package com.torlatra.app.filters.tournaments.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SportSeason(
    val year: String,
    val start: String,
    val end: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(year)
        dest.writeString(start)
        dest.writeString(end)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportSeason> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<SportSeason> {
            // Reads year, start and end in write order; none may be null, so a null string read
            // back throws through !!.
            override fun createFromParcel(parcel: Parcel) =
                SportSeason(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SportSeason>(size)
        }
    }
}
