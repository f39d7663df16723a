/*
 * Wraps one nullable IntVariants position, so an absent position stays null.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class PlacementConfig(val position: IntVariants?)
