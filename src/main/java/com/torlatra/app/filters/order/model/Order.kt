/*
 * Defines the fixed set of parcelable sort orders, each a singleton object whose name holds the
 * key string passed to its constructor.
 */
package com.torlatra.app.filters.order.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Order(val name: String) : Parcelable {

    @Parcelize
    object None : Order("")

    @Parcelize
    object Imdb : Order("imdb")

    @Parcelize
    object Popularity : Order("views")

    @Parcelize
    object Title : Order("title")

    @Parcelize
    object Year : Order("year")

    companion object
}
