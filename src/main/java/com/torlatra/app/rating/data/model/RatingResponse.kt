/*
 * Wraps the list of per-program rating results for one response.
 */
package com.torlatra.app.rating.data.model

import androidx.annotation.Keep

@Keep
class RatingResponse(val results: List<RatingResult>)
