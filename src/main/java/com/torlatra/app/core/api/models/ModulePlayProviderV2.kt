/*
 * A play provider module's content, holding program lists rather than cards.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModulePlayProviderV2(
    val id: Int,
    val title: String,
    val slug: String,
    val lorvaVik: List<ProgramList>,
)
