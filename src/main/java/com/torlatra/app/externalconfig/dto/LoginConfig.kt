/*
 * Wraps a single nullable SimplifiedLoginConfig and has no other fields.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class LoginConfig(val simplified: SimplifiedLoginConfig?)
