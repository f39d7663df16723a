/*
 * Holds a single URL string, and @Keep stops code shrinking from removing or renaming it.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class PlayProviders(val url: String)
