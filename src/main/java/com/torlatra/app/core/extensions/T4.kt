/*
 * Bundles four values of independent types; equality compares all four.
 */
package com.torlatra.app.core.extensions

import androidx.annotation.Keep

@Keep
data class T4<A, B, C, D>(
        val component1: A,
        val component2: B,
        val component3: C,
        val component4: D
)
