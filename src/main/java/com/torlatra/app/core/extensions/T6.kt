/*
 * Bundles six values of independent types; equality and hashing cover all six.
 */
package com.torlatra.app.core.extensions

import androidx.annotation.Keep

@Keep
data class T6<A, B, C, D, E, F>(
        val component1: A,
        val component2: B,
        val component3: C,
        val component4: D,
        val component5: E,
        val component6: F
)
