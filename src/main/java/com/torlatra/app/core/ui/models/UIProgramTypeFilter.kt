/*
 * Defines the fixed set of program-type filter choices as singleton objects, each with a display
 * title and a lookup name. Every object is Parcelable: it writes one int, and on restore it reads
 * that int back and returns the same singleton, so a filter sent through a Parcel keeps its
 * identity. fromName maps a stored name back to an object, and all lists the choices a user can
 * pick.
 */
package com.torlatra.app.core.ui.models

import android.os.Parcel
import android.os.Parcelable

/**
 * title is the text shown to the user, and name is the key that fromName matches on.
 */
sealed class UIProgramTypeFilter(val title: String, val name: String) : Parcelable {
    object Serier : UIProgramTypeFilter("Series", "series")  {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Serier> {
            override fun createFromParcel(parcel: Parcel): Serier {
                // The marker is read and discarded only so that the parcel position stays in step
                // with what writeToParcel wrote. The existing singleton is returned instead of a
                // new instance.
                parcel.readInt()
                return Serier
            }

            override fun newArray(size: Int): Array<Serier?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int  = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
    object Film : UIProgramTypeFilter("Film", "movie")  {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Film> {
            override fun createFromParcel(parcel: Parcel): Film {
                parcel.readInt()
                return Film
            }

            override fun newArray(size: Int): Array<Film?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int  = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }
    /**
     * Its name, "film and serier", is the exact string that fromName maps back to this object.
     */
    object FilmAndSerier : UIProgramTypeFilter("Film & Serier", "film and serier") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilmAndSerier> {
            override fun createFromParcel(parcel: Parcel): FilmAndSerier {
                parcel.readInt()
                return FilmAndSerier
            }

            override fun newArray(size: Int): Array<FilmAndSerier?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int  = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }

    // set as default filter when in no selected filter mode
    object None : UIProgramTypeFilter("", "") {
        /**
         * None follows the same one-int parcel pattern, so it also survives a round trip as the
         * same singleton.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int  = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    companion object {

        /**
         * Matching is exact and case-sensitive. For example, "movie" gives Film, but "Movie", an
         * empty string or any unknown name falls through to None.
         */
        fun fromName(name: String): UIProgramTypeFilter {
            return when (name) {
                "movie" -> Film
                "series" -> Serier
                "film and serier" -> FilmAndSerier
                else -> None
            }
        }

        /**
         * Leaves out None and puts FilmAndSerier first. A new list is built on every access.
         */
        val all: List<UIProgramTypeFilter>
            get() = listOf(FilmAndSerier, Film, Serier)
    }
}
