/*
 * Describes one program list module: identity, display text, advertisement flag, item count,
 * optional filters, landscape image and program cards.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleProgramListV1(
    val id: Int,
    val title: String,
    val slug: String,
    val subtitle: String?,
    val description: String?,
    val isAdvertisement: Boolean,
    val label: String,
    val itemsCount: Int,
    val filters: Map<String, Any>?,
    val landscapeImage: Image,
     val programs: List<ProgramCard>
)
