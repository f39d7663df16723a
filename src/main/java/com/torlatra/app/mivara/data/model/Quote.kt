package com.torlatra.app.mivara.data.model

import androidx.annotation.Keep

/**
 * Kept from shrinking so the text field survives minification and still maps when deserialized.
 */
@Keep
data class Quote(
    val text: String
)
