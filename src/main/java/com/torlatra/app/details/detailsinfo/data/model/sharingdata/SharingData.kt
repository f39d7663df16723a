/*
 * Bundles three non-null strings: a url, a title and a message.
 */
package com.torlatra.app.details.detailsinfo.data.model.sharingdata

import androidx.annotation.Keep

@Keep
class SharingData(
    val url: String,
    val title: String,
    val message: String,
)
