/*
 * A play provider with an optional link and with separate buy links and button texts for Android,
 * iOS and the web, each of which may be missing.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

@Keep
data class FullPlayProvider(
	val id: Int,
	val name: String,
	val slug: String,
	val logo: Image,
	val logos: Logos,
	@ComposableAnnotation val url: String?,
	val androidBuyLink: String?,
	val androidBuyText: String?,
	val iosBuyLink: String?,
	val iosBuyText: String?,
	val webBuyLink: String?,
	val webBuyText: String?,
)
