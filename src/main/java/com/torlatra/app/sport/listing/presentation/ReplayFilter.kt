/*
 * Two parcelable singleton choices, so either can travel in Bundles or saved state.
 */
package com.torlatra.app.sport.listing.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ReplayFilter : Parcelable {
    @Parcelize
    object ShowReplays : ReplayFilter()
    @Parcelize
    object NoReplays : ReplayFilter()
}
