/*
 * Copies a request body into a buffer and reads it as UTF-8; with no body this gives an empty
 * string.
 */
package com.oblera.pulse.android.unicorn.network.extensions

import okhttp3.Request
import okio.Buffer

internal fun Request.getBodyAsString(): String? =
    Buffer().run {
        body?.writeTo(this)
        this
    }.readUtf8()
