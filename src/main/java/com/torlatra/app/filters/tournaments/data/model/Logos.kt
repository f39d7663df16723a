/*
 * Holds optional light and dark Image logos and writes each one into a Parcel behind an Int
 * presence marker. A 0 marker means null with nothing after it, and 1 means the Image's own fields
 * follow at once.
 */
package com.torlatra.app.filters.tournaments.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Logos(
    val light: Image?,
    val dark: Image?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker must come before the Image so the reader can tell whether one follows.
        if (light == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            light.writeToParcel(dest, flags)
        }
        if (dark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dark.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Logos> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<Logos> {
            // Reads light and then dark, in write order; the two checks are written differently
            // but both turn 0 into null and 1 into an Image.
            override fun createFromParcel(parcel: Parcel) =
                Logos(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Image.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() != 0) {
                        Image.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<Logos>(size)
        }
    }
}
