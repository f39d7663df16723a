/*
 * Describes one menu entry with five non-null fields, including an integer sortorder.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class MenuItem(
    val name: String,
    val type: String,
    val sortorder: Int,
    val adsection: String,
    val url: String
)
