/*
 * A play provider for an upcoming premiere. Its Image and Logos types come from the program
 * details' common models rather than from this package.
 */
package com.torlatra.app.details.program.data.model.upcomingPremiere

import androidx.annotation.Keep
import com.torlatra.app.details.program.data.model.common.Image
import com.torlatra.app.details.program.data.model.common.Logos

@Keep
class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos
)
