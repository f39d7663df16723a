/*
 * Wraps one non-null text string, marked @Keep against removal by minification.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class Quote(
    val text: String
)
