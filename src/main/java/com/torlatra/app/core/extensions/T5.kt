/*
 * Bundles five values of independent types into one data object.
 */
package com.torlatra.app.core.extensions

import androidx.annotation.Keep

/**
 * Kept intact through code shrinking.
 */
@Keep
data class T5<A, B, C, D, E>(
        val component1: A,
        val component2: B,
        val component3: C,
        val component4: D,
        val component5: E
)
