package app.ui.mapping

import app.ui.model.ProgramCard2

/**
 * Groups a provider's program cards with a single handler for the more action.
 */
data class UiModulePlayProviderV1(
    val id: Int,
    val title: String,
    val slug: String,
    val programs: List<ProgramCard2>,
    val onMoreClick: () -> Unit
)

// The name that the mappers and module models use for UiModulePlayProviderV1
typealias PlayProviderModule2 = UiModulePlayProviderV1
