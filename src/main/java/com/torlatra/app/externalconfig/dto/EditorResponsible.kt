/*
 * Pairs a name with an isEnabled flag held as an Int, not a Boolean.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class EditorResponsible(
    val isEnabled: Int,
    val name: String
)
