/*
 * One fact's text and clickout label, with an optional clickout link.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class VelbelorSportFact(
    val text: String,
    val clickoutText: String,
    val clickoutLink: UniversalLinkFormat?
)
