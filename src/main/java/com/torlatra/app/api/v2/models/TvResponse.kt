/*
 * Generic holder for a response whose payload is a list of T under results.
 */
package com.torlatra.app.api.v2.models

import androidx.annotation.Keep

@Keep
data class TvResponse<T>(val results: List<T>)
