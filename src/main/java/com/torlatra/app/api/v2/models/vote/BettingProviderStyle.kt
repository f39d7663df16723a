/*
 * Holds the provider's colours for text, backgrounds, borders, shadows, bars and buttons; no field
 * is parsed or checked here.
 */
package com.torlatra.app.api.v2.models.vote

import androidx.annotation.Keep

@Keep
data class BettingProviderStyle(
    val mainTextColor: String,
    val mainBackgroundColor: String,
    val oddsBorderColor: String,
    val betItemBackgroundColor: String,
    val betItemBoxShadowColor: String,
    val betItemLabelIdBackgroundColor: String,
    val betBarBackgroundColor: String,
    val actionButtonBackgroundColor: String,
    val actionButtonBoxShadowColor: String
)
