/*
 * Builds the ad requests for a details page, one for each placement and section pair, each with
 * its own keyword map filled with content and channel targeting. A debug placement override can
 * set the creative id of the matching placement. When that override is enabled, it also drops the
 * items whose inventory code doesn't contain its first key.
 */
package detailsads

import ads.placement.AdInitBehaviour
import ads.placement.AdItem
import ads.placement.AdKeywordsBuilder
import ads.placement.AdMetaData
import ads.placement.AdSearch
import ads.placement.AdViewData
import ads.placement.PlacementDataFactory
import app.debug.overrides.DebugRepository
import com.torlatra.app.ads.simpleframework.AdUiState
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.placements.Placement

/**
 * The two ads of a details page: the top panorama first, then the bottom one, each targeted with
 * the page's content and channels. With the debug placement filter on, only the ads whose
 * inventory code contains the first debug placement key are returned.
 */
class DetailsAdSearch(
    private val debugRepository: DebugRepository,
    private val adKeywordsProvider: AdKeywordsBuilder,
    private val detailsTopPlacement: Placement,
    private val detailsBottomPlacement: Placement,
    private val sectionTop: String,
    private val sectionBottom: String,
) : AdSearch {

    override fun searchAds(
        channelNames: List<String>,
        bradeVik: List<String>,
        id: String,
        programType: String,
        genre: List<String>,
        genericTags: List<String>,
        tournamentSlug: String
    ): List<AdItem> {
        // filterKey is null unless a placement override exists and isPlacementEnabled returns
        // true; a null Boolean counts as off.
        val filterKey = debugRepository.getPlacement()?.keys?.firstOrNull()
            ?.takeIf { debugRepository.isPlacementEnabled() == true }
        // The pair order sets position: the top placement is 0 and the bottom one is 1, giving
        // view types 20001 and 20002. Filtering runs after indexing, so if only the bottom ad
        // remains it keeps position 1.
        return listOf(detailsTopPlacement to sectionTop, detailsBottomPlacement to sectionBottom)
            .mapIndexed { position, (placement, section) ->
                // buildKeywords starts a new map and the add calls fill that same map.
                val keywords = adKeywordsProvider.buildKeywords(
                    section,
                    placement.shortPrettyInventoryCode,
                    placement.requestAdSizesAsStringList,
                    placement.genericAdFormats,
                    ""
                )
                // Runs once for each placement, after buildKeywords, so both maps get the same
                // content and channel targeting.
                adKeywordsProvider.addContentKeywords(bradeVik, id, programType, genre, genericTags, tournamentSlug)
                adKeywordsProvider.addChannelKeywords(channelNames)
                // Only the first override entry counts. Its value becomes the creative id when its
                // key equals this placement's AppNexus inventory code and the value parses as an
                // Int; otherwise creativeId is null.
                AdItem(
                    metaData = AdMetaData(
                        inventoryCode = placement.requestInventoryCode,
                        memberId = TvAdManager.MEMBER_ID,
                        creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()
                            ?.takeIf { it.key == placement.inventoryCodeAppNexus }?.value?.toIntOrNull(),
                        keywords = keywords,
                        placementData = PlacementDataFactory(placement).createPlacementData(),
                        adInitBehaviour = AdInitBehaviour.None,
                        adFailedBehaviour = AdUiState.Active
                    ),
                    viewData = AdViewData(position = position, viewType = 20001 + position)
                )
            }
            .filter { filterKey == null || it.metaData.inventoryCode.contains(filterKey) }
    }
}
