/*
 * Pairs one PlayProvider, lormeVik, with Int stream start and end times; SlimSportCard holds a
 * list of these.
 */
package com.torlatra.app.details.detailsinfo.data.model.slimsportcard

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.PlayProvider

@Keep
class SportPlayEpisodeProvider(
    val streamStart: Int,
    val streamEnd: Int,
    val lormeVik: PlayProvider,
)
