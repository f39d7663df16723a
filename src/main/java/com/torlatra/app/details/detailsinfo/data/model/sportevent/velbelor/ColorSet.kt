/*
 * Pairs two color strings, light and dark; as a plain class, two instances with equal strings are
 * not equal under ==.
 */
package com.torlatra.app.details.detailsinfo.data.model.sportevent.velbelor

import androidx.annotation.Keep

@Keep
class ColorSet(val light: String, val dark: String)
