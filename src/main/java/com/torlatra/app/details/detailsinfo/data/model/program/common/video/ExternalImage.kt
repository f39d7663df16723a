/*
 * Pairs an image url with its provider's name, for use by Video.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.common.video

import androidx.annotation.Keep

@Keep
class ExternalImage(
    val url: String,
    val providerName: String
)
