/*
 * Defines a closed set of price filters as four singleton objects, each carrying a fixed name
 * string, that can be passed through Android Parcels. Writing stores only a placeholder int. When
 * a Parcel is read back, Android picks the subtype's CREATOR, which reads that int and returns the
 * same singleton.
 */
package com.torlatra.app.filters.pricemodel.model

import android.os.Parcel
import android.os.Parcelable

sealed class PriceModel(val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int and no fields, because every subtype is an object whose name is fixed by
        // its type, so restoring it only needs the matching CREATOR.
        parcel.writeInt(1)
    }

    object All : PriceModel("") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<All> {
            override fun createFromParcel(parcel: Parcel): All {
                // Reads back the int that writeToParcel wrote so the parcel's read position lines
                // up with what follows; the value is ignored.
                parcel.readInt()
                return All
            }

            override fun newArray(size: Int): Array<All?> = arrayOfNulls(size)
        }
    }

    object Free : PriceModel("free") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Free> {
            override fun createFromParcel(parcel: Parcel): Free {
                parcel.readInt()
                return Free
            }

            override fun newArray(size: Int): Array<Free?> = arrayOfNulls(size)
        }
    }

    object Rental : PriceModel("rental") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Rental> {
            override fun createFromParcel(parcel: Parcel): Rental {
                parcel.readInt()
                return Rental
            }

            override fun newArray(size: Int): Array<Rental?> = arrayOfNulls(size)
        }
    }

    object Subscription : PriceModel("subscription") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Subscription> {
            override fun createFromParcel(parcel: Parcel): Subscription {
                parcel.readInt()
                return Subscription
            }

            override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
        }
    }

    companion object {
        fun isNotAll(priceModelFilter: PriceModel): Boolean {
            // Returns false only for All; for example, Free, Rental and Subscription all give
            // true.
            return priceModelFilter !is All
        }
    }
}
