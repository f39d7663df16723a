/*
 * Holds the provider's display strings: questions, vote labels, action text and footnote.
 */
package com.torlatra.app.api.v2.models.vote

import androidx.annotation.Keep

@Keep
data class BettingProviderText(
    val question: String,
    val voteQuestion: String,
    val vote: String,
    val votes: String,
    val action: String,
    val footnote: String
)
