/*
 * Immutable vote option holding an ident, its display text and its vote count.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class Vote(
    val ident: String,
    val text: String,
    val numberOfVotes: Int,
)
