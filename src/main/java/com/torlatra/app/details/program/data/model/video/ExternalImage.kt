/*
 * Holds an image URL together with the name of its provider.
 */
package com.torlatra.app.details.program.data.model.video

import androidx.annotation.Keep

@Keep
class ExternalImage(
    val url: String,
    val providerName: String
)
