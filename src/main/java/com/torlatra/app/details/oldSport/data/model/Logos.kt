/*
 * Holds two optional Image values, light and dark; either may be null.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class Logos(val light: Image?, val dark: Image?)
