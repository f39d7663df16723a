/*
 * Wraps a single message string in a model of its own.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Message(
    val message: String
)
