/*
 * A keyword with name, slug and type string.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.program

import androidx.annotation.Keep

/**
 * Its id is nullable.
 */
@Keep
class Keyword(
    val id: Int?,
    val name: String,
    val slug: String,
    val type: String
)
