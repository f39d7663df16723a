/*
 * Wraps a list of DictionaryItem entries; instances are equal when their lists are equal.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class DictionaryList(
    val items: List<DictionaryItem>,
)
