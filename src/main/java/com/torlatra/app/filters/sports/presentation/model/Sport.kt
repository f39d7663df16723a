/*
 * Pairs a slug with a name and writes both into a Parcel by hand as two strings, with the slug
 * first.
 */
package com.torlatra.app.filters.sports.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class Sport(
    val slug: String,
    val name: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(slug)
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Sport> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<Sport> {
            // Reads slug and then name, in the order writeToParcel wrote them; a null string read
            // back throws through !!.
            override fun createFromParcel(parcel: Parcel) = Sport(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Sport>(size)
        }
    }
}
