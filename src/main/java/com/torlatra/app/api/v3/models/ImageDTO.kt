/*
 * Holds one image record that Gson fills from JSON keys of the same names and that can travel in a
 * Parcel; writeToParcel and Creator must keep the same field order.
 */
package com.torlatra.app.api.v3.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageDTO(
    @SerializedName(value = "url")
    val url: String,
    @SerializedName(value = "lastModified")
    val lastModified: String,
    @SerializedName(value = "isFallback")
    val isFallback: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageDTO> = Creator()

        fun createTestItem(): ImageDTO = ImageDTO("url", "lastModified", false)
    }

    class Creator : Parcelable.Creator<ImageDTO> {
        /**
         * Reads in write order (url, lastModified, then the flag); a null string here fails at the
         * !!.
         */
        override fun createFromParcel(parcel: Parcel) = ImageDTO(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ImageDTO>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(lastModified)
        // The flag is written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isFallback) 1 else 0)
    }
}
