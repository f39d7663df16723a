/*
 * Holds a list of ResetPassword entries, kept from code shrinking.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Users(
        val resetPassword: List<ResetPassword>
)
