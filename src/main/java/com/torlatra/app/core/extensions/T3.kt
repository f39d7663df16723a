/*
 * Bundles three values of independent types into one data object.
 */
package com.torlatra.app.core.extensions

import androidx.annotation.Keep

@Keep
data class T3<A, B, C>(
        val component1: A,
        val component2: B,
        val component3: C,
)

typealias Tuple3<A, B, C> = T3<A, B, C>
