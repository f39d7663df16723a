/*
 * Wraps a mutable list of BettingProvider that defaults to an empty list.
 */
package com.torlatra.app.externalconfig.dto

import com.torlatra.app.api.v2.models.vote.BettingProvider
import androidx.annotation.Keep

@Keep
data class SportBetting(
    var providers: List<BettingProvider> = emptyList()
)
