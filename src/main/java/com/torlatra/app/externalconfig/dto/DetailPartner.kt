/*
 * Pairs a Boolean enabled flag with a required, non-null string parameter.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class DetailPartner(
    val enabled: Boolean,
    val param: String
)
