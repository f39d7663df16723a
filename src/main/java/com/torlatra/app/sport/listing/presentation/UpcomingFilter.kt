/*
 * Two Parcelable filter choices; as @Parcelize objects, either can be written into a Bundle.
 */
package com.torlatra.app.sport.listing.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UpcomingFilter: Parcelable {

    @Parcelize
    object PreviousAndUpcoming : UpcomingFilter()

    @Parcelize
    object Upcoming : UpcomingFilter()
}
