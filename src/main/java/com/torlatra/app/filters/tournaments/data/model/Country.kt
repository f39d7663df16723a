/*
 * Holds a country name and slug, and writes them into a Parcel as two strings.
 */
package com.torlatra.app.filters.tournaments.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Country(
    val name: String,
    val slug: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order matters: name is written before slug, and createFromParcel reads them back by
        // position in that same order.
        dest.writeString(name)
        dest.writeString(slug)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<Country> {
            // The !! throws a NullPointerException if either string read back is null.
            override fun createFromParcel(parcel: Parcel) = Country(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Country>(size)
        }
    }
}
