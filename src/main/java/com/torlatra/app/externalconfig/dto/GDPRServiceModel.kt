/*
 * Pairs a name with an ident; @Keep preserves it through shrinking.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
class GDPRServiceModel(
    val name: String,
    val ident: String
)
