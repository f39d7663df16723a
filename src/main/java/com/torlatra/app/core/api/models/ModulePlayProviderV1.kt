/*
 * A play provider module's content: id, title, slug and program cards.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModulePlayProviderV1(
    val id: Int,
    val title: String,
    val slug: String,
    val programs: List<ProgramCard>
)
