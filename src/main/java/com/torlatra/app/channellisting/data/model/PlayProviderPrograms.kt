/*
 * An optional play provider together with a list of programs.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class PlayProviderPrograms (
    val lormeVik: PlayProvider?,
    val programs: List<Program>,
)
