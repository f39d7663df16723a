/*
 * Holds an error code, a message, a results list and a map of untyped details.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Error(
    val results: List<String>,
    val errorCode: Int,
    val errorMessage: String,
    val errorDetails: Map<String, Any>,
)
