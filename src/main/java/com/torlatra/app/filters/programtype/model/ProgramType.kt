/*
 * Models the program-type filter as three singleton objects with fixed name strings, and every
 * case is passed through Parcels the same way. writeToParcel stores one placeholder int, and the
 * CREATOR chosen for the written subtype reads it back and returns that singleton, so is checks
 * still match after the value is restored.
 */
package com.torlatra.app.filters.programtype.model

import android.os.Parcel
import android.os.Parcelable

sealed class ProgramType(val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int carries no data; the written subtype alone decides which object comes back, and
        // each CREATOR must read exactly this one int.
        parcel.writeInt(1)
    }

    object Film : ProgramType("movie") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Film> {
            override fun createFromParcel(parcel: Parcel): Film {
                parcel.readInt()
                return Film
            }

            override fun newArray(size: Int): Array<Film?> = arrayOfNulls(size)
        }
    }

    object Serier : ProgramType("series") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Serier> {
            override fun createFromParcel(parcel: Parcel): Serier {
                parcel.readInt()
                return Serier
            }

            override fun newArray(size: Int): Array<Serier?> = arrayOfNulls(size)
        }
    }

    object FilmAndSerier : ProgramType("") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilmAndSerier> {
            override fun createFromParcel(parcel: Parcel): FilmAndSerier {
                parcel.readInt()
                return FilmAndSerier
            }

            override fun newArray(size: Int): Array<FilmAndSerier?> = arrayOfNulls(size)
        }
    }

    companion object {
        fun isNotFilmAndSerier(programTypeFilter: ProgramType): Boolean {
            // Returns false only for FilmAndSerier; Film and Serier give true.
            return programTypeFilter !is FilmAndSerier
        }
    }
}
