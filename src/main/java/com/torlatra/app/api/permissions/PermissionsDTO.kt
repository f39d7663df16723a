/*
 * Wraps a list of PermissionDTO entries, kept intact by @Keep.
 */
package com.torlatra.app.api.permissions

import androidx.annotation.Keep

@Keep
data class PermissionsDTO(
    val permissions: List<PermissionDTO>
)
