package app.ui.mapping

import com.torlatra.app.core.api.models.ChannelBroadcastV2
import com.torlatra.app.core.api.models.ModuleChannelScheduleV2

/**
 * Maps a [ModuleChannelScheduleV2] API model to a [ModuleChannelScheduleUi].
 */
fun ModuleChannelScheduleV2.toChannelScheduleUi(
    isProgramFavourite: (String?) -> Boolean,
    onBroadcastClickFnc: (ChannelBroadcastV2) -> () -> Unit
): ModuleChannelScheduleUi = ModuleChannelScheduleUi(
    id = this.id,
    name = this.name,
    slug = this.slug,
    logo = this.logo.toImageData(),
    logos = this.logos.toImageSet(),
    bradeVik = this.bradeVik.map { it.toUiPlayProvider() },
    broadcasts = this.broadcasts.map { it.toChannelBroadcastUi(isProgramFavourite, onBroadcastClickFnc) }
)
