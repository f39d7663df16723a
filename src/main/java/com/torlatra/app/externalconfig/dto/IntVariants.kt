/*
 * Pairs a nullable integer for phone with one for tablet.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class IntVariants(val phone: Int?, val tablet: Int?)
