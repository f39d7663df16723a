/*
 * Pairs a purpose string with a list of data strings, protected from shrinking.
 */
package com.torlatra.app.api.permissions

import androidx.annotation.Keep

@Keep
data class PermissionDTO(
    val purpose: String,
    val data: List<String>
)
