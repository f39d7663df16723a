/*
 * Holds an enabled flag and an interval, both nullable, so callers must handle null.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class SimplifiedLoginConfig(
        val enabled: Boolean?,
        val interval: Long?
)
