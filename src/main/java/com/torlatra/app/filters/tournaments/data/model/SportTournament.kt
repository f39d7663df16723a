/*
 * Describes a tournament by four strings, a nested sport, country and logos, an optional current
 * season and a standings flag, and flattens all of it into one Parcel. writeToParcel writes the
 * strings and then calls each nested type's writeToParcel inline, so their fields follow one
 * another with no length or type markers between them. createFromParcel must read in exactly the
 * same order and hand off to each nested CREATOR, and any reordering on either side corrupts every
 * field after it.
 */
package com.torlatra.app.filters.tournaments.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SportTournament(
    val id: String,
    val name: String,
    val slug: String,
    val description: String,
    val sport: Sport,
    val country: Country,
    val logos: Logos,
    val currentSeason: SportSeason?,
    val standingsEnabled: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(description)
        sport.writeToParcel(dest, flags)
        country.writeToParcel(dest, flags)
        logos.writeToParcel(dest, flags)
        // A 0 marker means no season; 1 is followed by the season's three strings.
        if (currentSeason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentSeason.writeToParcel(dest, flags)
        }
        // Stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (standingsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportTournament> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<SportTournament> {
            override fun createFromParcel(parcel: Parcel) =
                SportTournament(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Sport.CREATOR.createFromParcel(parcel),
                    Country.CREATOR.createFromParcel(parcel),
                    Logos.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SportSeason.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<SportTournament>(size)
        }
    }
}
