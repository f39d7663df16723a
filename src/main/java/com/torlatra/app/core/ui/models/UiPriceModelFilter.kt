/*
 * Defines the price-model filter options as parcelable singletons, each pairing a display title
 * with a name that fromName maps back to its filter.
 */
package com.torlatra.app.core.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class UiPriceModelFilter(val title: String, val name: String) : Parcelable {

    @Parcelize
    object Free : UiPriceModelFilter("Gratis", "free")

    @Parcelize
    object Subscription : UiPriceModelFilter("Prenumeration", "subscription")

    @Parcelize
    object Rental : UiPriceModelFilter("Hyr & köp", "rental")

    @Parcelize
    object None : UiPriceModelFilter("", "")

    companion object {
        /**
         * Any string matching no filter's name returns None instead of throwing.
         */
        fun fromName(name: String): UiPriceModelFilter {
            return when (name) {
                Free.name -> Free
                Rental.name -> Rental
                Subscription.name -> Subscription
                else -> None
            }
        }

        /**
         * Leaves out None, so only the three real price models are listed.
         */
        fun all() = listOf(Free, Rental, Subscription)
    }
}
