package app.ui.mapping

import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiPlayProvider

/**
 * Includes both a single logo and a logo set; broadcasts use the V2 broadcast model.
 */
data class UiModuleChannelScheduleV2(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: UiImage,
    val logos: UiLogos,
    val bradeVik: List<UiPlayProvider>,
    val broadcasts: List<UiChannelBroadcastV2>
)

// The names that the mappers and module models use for UiModuleChannelScheduleV2
typealias ModuleChannelScheduleUi = UiModuleChannelScheduleV2
typealias ChannelSchedule = UiModuleChannelScheduleV2
