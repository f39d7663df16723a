/*
 * Parcelable two-state streaming filter choice with singleton cases My and All.
 */
package com.torlatra.app.filters.streaming.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Streaming : Parcelable {

    companion object {
        /**
         * True for My; false only for All.
         */
        fun isNotAll(streamingFilter: Streaming): Boolean = streamingFilter !is All
    }

    @Parcelize
    object My : Streaming()

    @Parcelize
    object All : Streaming()
}
