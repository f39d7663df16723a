/*
 * Names one link with a general URL and optional platform URLs.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class AlternativeLink(val name: String, val url: String, val androidUrl: String?, val iosUrl: String?)
