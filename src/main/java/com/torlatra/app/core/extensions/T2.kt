package com.torlatra.app.core.extensions

import androidx.annotation.Keep

// A little help for pairing-up values

@Keep
data class T2<A, B>(val component1: A, val component2: B)

typealias Tuple2<A, B> = T2<A, B>
