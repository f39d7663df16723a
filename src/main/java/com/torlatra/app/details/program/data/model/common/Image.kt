/*
 * Points to one image by URL and flags whether it is a fallback.
 */
package com.torlatra.app.details.program.data.model.common

import androidx.annotation.Keep

@Keep
class Image(

    val url: String,
    val isFallback: Boolean,
    val lastModified: Int

)
