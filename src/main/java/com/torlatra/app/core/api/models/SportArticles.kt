/*
 * Wraps a list of SportArticle entries, possibly empty, in one object.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportArticles(
    val articles: List<SportArticle>,
)
