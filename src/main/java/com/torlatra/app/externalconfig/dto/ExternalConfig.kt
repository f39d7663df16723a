/*
 * Holds the whole external configuration as one immutable value, one property per section.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class ExternalConfig(
    val config: AppConfig,
    val ads: Ads?,
    val menuItems: MenuItems,
    val sectionPartner: SectionPartner,
    val optIns: List<OptIn>,
    val channelLormeVikPrograms: Url,
    val playListCustomSet: PlayListCustomSet,
    val playListInTvListing: PlayListInTvListing,
    val programFilters: ProgramFilters,
    val playFilters: List<PlayFilter>,
    val editorResponsible: List<EditorResponsible>,
    val bradeVik: PlayProviders,
    val svtPlayLogo: SvtPlayLogo?,
    val liveChannelLinks: LiveChannelLinks?,
    val users: Users,
    val site: Site,
    val sportBetting: SportBetting,
    val tcf: TCF?,
    val settings: Settings,
)
