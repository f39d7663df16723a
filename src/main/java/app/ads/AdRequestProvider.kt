/*
 * Builds the ad request for one play placement. getAds returns at most one AdItem. Its metadata
 * combines the placement's inventory code, sizes and formats with keywords built for the given
 * section, and its view data fixes its place in the list. A debug setting can then narrow the
 * result by inventory code.
 */
package app.ads

import ads.placement.AdInitBehaviour
import ads.placement.AdItem
import ads.placement.AdKeywordsBuilder
import ads.placement.AdMetaData
import ads.placement.AdProviderWithDefaults
import ads.placement.AdViewData
import ads.placement.PlacementDataFactory
import app.debug.overrides.DebugRepository
import com.torlatra.app.DeviceUtils
import com.torlatra.app.ads.simpleframework.AdUiState
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.placements.Placement

class AdRequestProvider(
    private val debugRepository: DebugRepository,
    private val adKeywordsProvider: AdKeywordsBuilder,
    private val playPlacement: Placement,
    private val section: String,
) : AdProviderWithDefaults {

    override fun getAds(keywords: Map<String, List<String>>): List<AdItem> {
        // isPlacementEnabled is compared with true so that a null result counts as disabled.
        val allowToMatchOnlyCertainInventoryCodes = debugRepository.isPlacementEnabled() == true
        // Takes the first key of the debug placement map, in that map's iteration order. It is
        // null when no placement is stored or the map is empty, and then nothing is filtered.
        val inventoryCodeToMatch = debugRepository.getPlacement()?.keys?.firstOrNull()

        // The list holds a single item, placed at position 1 on a wide layout and at 2 otherwise,
        // so after the filter the caller gets either that item or an empty list.
        return listOf(
            AdItem(
                metaData = AdMetaData(
                    inventoryCode = playPlacement.requestInventoryCode,
                    memberId = TvAdManager.MEMBER_ID,
                    keywords = adKeywordsProvider.buildKeywords(
                        section = section,
                        shortPrettyInventoryCode = playPlacement.shortPrettyInventoryCode,
                        adSizes = playPlacement.requestAdSizesAsStringList,
                        genericAdFormats = playPlacement.genericAdFormats,
                        slug = ""
                    ),
                    placementData = PlacementDataFactory(playPlacement).createPlacementData(),
                    adInitBehaviour = AdInitBehaviour.None,
                    adFailedBehaviour = AdUiState.Idle,
                ),
                viewData = AdViewData(
                    position = if (DeviceUtils.hasWideLayout()) 1 else 2,
                    viewType = 20001
                )
            )
        ).filter {
            // Debug option: only keep ads whose inventory code contains the chosen placement
            if (allowToMatchOnlyCertainInventoryCodes && inventoryCodeToMatch != null) {
                // This is a case-sensitive substring test, so a chosen code that is only part of
                // the request's inventory code still keeps the item.
                it.metaData.inventoryCode.contains(inventoryCodeToMatch)
            } else {
                true
            }
        }
    }

    companion object
}
