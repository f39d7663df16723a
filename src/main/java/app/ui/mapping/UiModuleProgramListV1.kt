package app.ui.mapping

import app.ui.model.ProgramCard2
import app.ui.model.UiImage

/**
 * Represents a module listing programs.
 */
data class UiModuleProgramListV1(
    val id: Int,
    val title: String,
    val slug: String,
    val subtitle: String?,
    val description: String?,
    val isAdvertisement: Boolean,
    val label: String,
    val itemsCount: Int,
    val filters: Map<String, Any>?,
    val landscapeImage: UiImage,
    val programs: List<ProgramCard2>,
    val onMoreClick: () -> Unit
)

// The name that the mappers and module models use for UiModuleProgramListV1
typealias ProgramListModule = UiModuleProgramListV1
