/*
 * Pairs one string key with one string value; equality compares both.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class DictionaryItem(
    val key: String,
    val value: String,
)
