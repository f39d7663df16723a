/*
 * Builds an ad request for a channel from one fixed placement. If debug mode has picked a
 * different inventory code, it returns nothing. Otherwise it derives keywords, placement data and
 * metadata from the placement and pairs them with view data in an AdItem. The channel name is
 * registered with the shared keyword builder only after the keyword value has been taken from it.
 */
package app.play.ads

import ads.placement.AdInitBehaviour
import ads.placement.AdItem
import ads.placement.AdKeywordsBuilder
import ads.placement.AdMetaData
import ads.placement.AdViewData
import ads.placement.ChannelAdProvider
import ads.placement.PlacementDataFactory
import com.torlatra.app.DeviceUtils
import com.torlatra.app.ads.simpleframework.AdUiState
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.placements.Placement
import debug.DebugRepository

class AdRequestFactory(
    private val debugRepository: DebugRepository,
    private val adKeywordsProvider: AdKeywordsBuilder,
    private val channelPlacement: Placement,
    private val section: String
) : ChannelAdProvider {
    companion object {}

    override fun findAdByChannel(channelName: String): AdItem? {
        val isDebug = debugRepository.isDebugEnabled() == true
        val channelCode: String? = debugRepository.placement?.keys?.firstOrNull()
        // With debug on, the first key of the debug placement map must appear as a substring of
        // this placement's inventory code; if it does not, no ad is returned, so debug limits ads
        // to the chosen placement. When debug is off or there are no keys, the check is skipped.
        if (isDebug && channelCode != null && !channelPlacement.requestInventoryCode.contains(channelCode)) {
            // Don't show ads here!
            return null
        }
        val inventoryCode = channelPlacement.requestInventoryCode
        val memberId = TvAdManager.MEMBER_ID
        // The last argument is always an empty string here, and the section string comes from the
        // constructor.
        val keywords = adKeywordsProvider.buildKeywords(
            section,
            channelPlacement.shortPrettyInventoryCode,
            channelPlacement.requestAdSizesAsStringList,
            channelPlacement.genericAdFormats,
            ""
        )
        adKeywordsProvider.addChannelKeywords(listOf(channelName))
        val placementData =
            PlacementDataFactory(channelPlacement).createPlacementData()
        // The third constructor parameter keeps its default value
        val adMetaData = AdMetaData(
            inventoryCode,
            memberId,
            keywords = keywords,
            placementData = placementData,
            adInitBehaviour = AdInitBehaviour.None,
            adFailedBehaviour = AdUiState.Active
        )
        // The first argument depends only on the layout width check: 2 on wide layouts and 9
        // otherwise. The second argument is fixed.
        val adData = AdViewData(
            if (DeviceUtils.hasWideLayout()) 2 else 9,
            50001
        )

        return AdItem(adMetaData, adData)
    }
}
