/*
 * Holds an opt-in entry's ident, name and description as three non-null strings.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class OptIn(val ident: String, val name: String, val description: String)
