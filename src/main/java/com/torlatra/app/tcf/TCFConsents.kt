/*
 * Holds each consent as a nullable Boolean; createEmpty sets all fields to null, which getConsents
 * returns when nothing is stored.
 */
package com.torlatra.app.tcf

import androidx.annotation.Keep

@Keep
data class TCFConsents(
    val consentedAll: Boolean? = null,
    val marketing: Boolean? = null,
    val analytics: Boolean? = null,
    val advertising: Boolean? = null,
    val personalisation: Boolean? = null,
    val essential: Boolean? = null,
) {
    companion object {
        fun createEmpty() = TCFConsents()
    }
}
