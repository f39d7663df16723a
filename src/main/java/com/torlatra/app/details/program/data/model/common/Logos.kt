/*
 * Pairs light and dark image variants, and either one may be null.
 */
package com.torlatra.app.details.program.data.model.common

import androidx.annotation.Keep

@Keep
class Logos(
    val light: Image?,
    val dark: Image?
)
