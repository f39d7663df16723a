/*
 * Two parcelable singleton options, so either can travel in Bundles or saved state.
 */
package com.torlatra.app.sport.listing.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StreamingOption : Parcelable {
    @Parcelize
    object My : StreamingOption()
    @Parcelize
    object Sport : StreamingOption()
}
