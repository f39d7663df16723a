/*
 * Splits menu entries into guide and play lists, each defaulting to empty.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class MenuItems(
    val guide: List<MenuItem> = emptyList(),
    val play: List<MenuItem> = emptyList()
)
