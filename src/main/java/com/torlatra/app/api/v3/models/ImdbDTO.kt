/*
 * Holds an id, a rating and a link, and carries them through a Parcel in the order writeToParcel
 * sets and Creator reads back.
 */
package com.torlatra.app.api.v3.models

import android.os.Parcel
import android.os.Parcelable

data class ImdbDTO(
    val id: String,
    val rating: Double,
    val link: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImdbDTO> = Creator()
    }

    class Creator : Parcelable.Creator<ImdbDTO> {
        /**
         * Reads id, rating, link in write order; a null string throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel) = ImdbDTO(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ImdbDTO>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeDouble(rating)
        dest.writeString(link)
    }

}
