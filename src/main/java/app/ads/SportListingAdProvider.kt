/*
 * Builds the five ad requests for the sport listing anew on every getAds call. Caller keywords are
 * merged with keywords and placement overrides read from the debug repository. Each of the five
 * placements becomes an AdItem: its metadata comes from the Placement and the keyword builder, and
 * its list position comes from the welleNia section of the external ad config, with a literal
 * fallback per slot. The items are returned top to bottom and can be narrowed to one placement by
 * the debug filter. No state is kept between calls; every input is read fresh from the injected
 * dependencies.
 */
package app.ads

import ads.placement.AdInitBehaviour
import ads.placement.AdItem
import ads.placement.AdKeywordsBuilder
import ads.placement.AdMetaData
import ads.placement.AdProvider
import ads.placement.AdViewData
import ads.placement.PlacementDataFactory
import app.externalconfig.ExternalConfigSettings
import com.torlatra.app.DeviceUtils
import com.torlatra.app.ads.simpleframework.AdUiState
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.placements.Placement
import app.debug.overrides.DebugRepository

/**
 * Supplies the five panorama ad slots for the sport listing in a fixed order. Each slot pairs a
 * placement with a config position and a fallback position.
 */
class SportListingAdProvider(
    private val externalConfig: ExternalConfigSettings,
    private val debugRepository: DebugRepository,
    private val adKeywordsProvider: AdKeywordsBuilder,
    private val sportTopPanoramaPlacement: Placement,
    private val sportPanorama1Placement: Placement,
    private val sportPanorama2Placement: Placement,
    private val sportPanorama3Placement: Placement,
    private val sportPanorama4Placement: Placement,
    private val section: String,
) : AdProvider {

    /**
     * Holds nothing, so the view types and fallback positions are literals inside getAds, and
     * changing one means editing that slot's block.
     */
    companion object {}

    /**
     * The config and debug state are read on every call, so changes to remote config or debug
     * settings apply on the next request without rebuilding the provider.
     */
    override fun getAds(keywords: Map<String, List<String>>): List<AdItem> {

        // If adConfig2 or welleNia is missing, every position falls back to the hard-coded
        // defaults below.
        val config = externalConfig.getAdConfig()
        // Read once per call and shared by all five slots, so each position lookup below is a
        // chain of safe calls that ends in that slot's own literal fallback.
        val sportListingConfig = config?.welleNia

        // Each debug keyword becomes a one-element list to match the keyword map shape. With no
        // debug keywords this is an empty map, so the caller keywords pass through unchanged.
        val keysFromDebugMenu = debugRepository.getKeywords()?.map { (key, value) -> key to listOf(value) }?.toMap() ?: mapOf()

        // Map plus lets debug keywords replace caller keywords with the same key, so a debug entry
        // overrides a value rather than adding to it.
        val combinedKeywords = keywords + keysFromDebugMenu
        // Comparing with true makes a null result count as disabled.
        val isDebugMenuFilterActive = debugRepository.isPlacementEnabled() == true
        // Only the first debug placement key drives the filter. If there are no entries, the
        // filter is null and every ad passes.
        val debugMenuKeywordsFilter = debugRepository.getPlacement()?.keys?.firstOrNull()

        // The debug creative id only applies when the first debug placement entry belongs to this placement
        val sportTopPanorama = AdItem(metaData = AdMetaData(
                inventoryCode = sportTopPanoramaPlacement.requestInventoryCode,
                memberId = TvAdManager.MEMBER_ID,
                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key == sportTopPanoramaPlacement.inventoryCodeAppNexus }?.value?.toInt(),
                keywords = adKeywordsProvider.buildKeywords(
                        section,
                        sportTopPanoramaPlacement.shortPrettyInventoryCode,
                        sportTopPanoramaPlacement.requestAdSizesAsStringList,
                        sportTopPanoramaPlacement.genericAdFormats,
                        "") + combinedKeywords,
                placementData = PlacementDataFactory(sportTopPanoramaPlacement).createPlacementData(),
                adInitBehaviour = AdInitBehaviour.None,
                adFailedBehaviour = AdUiState.Active
        ), viewData = AdViewData(
                position = if (DeviceUtils.hasWideLayout())
                    sportListingConfig?.otherPanoramaTop?.position?.phone ?: 1
                else
                    sportListingConfig?.otherPanoramaTop?.position?.tablet ?: 8,
                viewType = 40001,

        ))

        // Every slot repeats this shape. The creative id is set only when the first debug
        // placement entry's key equals this slot's AppNexus inventory code, and its value must
        // parse as an Int. The debug keywords are appended after the built keywords, so they win
        // on key clashes.
        val secondSportTopPanorama = AdItem(metaData = AdMetaData(
                inventoryCode = sportPanorama1Placement.requestInventoryCode,
                memberId = TvAdManager.MEMBER_ID,
                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key == sportPanorama1Placement.inventoryCodeAppNexus }?.value?.toInt(),
                keywords = adKeywordsProvider.buildKeywords(
                        section,
                        sportPanorama1Placement.shortPrettyInventoryCode,
                        sportPanorama1Placement.requestAdSizesAsStringList,
                        sportPanorama1Placement.genericAdFormats,
                        "") + combinedKeywords,
                placementData = PlacementDataFactory(sportPanorama1Placement).createPlacementData(),
                adInitBehaviour = AdInitBehaviour.None,
                adFailedBehaviour = AdUiState.Active
        ), viewData = AdViewData(
                position = if (DeviceUtils.hasWideLayout()) {
                    // Config values take precedence. Each slot has its own fallback so the
                    // panoramas land at separate list positions, for example 21 and 48 here
                    // against 1 and 8 for the top panorama.
                    sportListingConfig?.otherPanorama1?.position?.phone ?: 21
                } else {
                    // Across the slots the fallbacks in this branch are 8, 48, 60, 72 and 84, so
                    // from the second slot on they step by 12. The other branch uses 1, 21, 22, 23
                    // and 24, which sit almost next to each other.
                    sportListingConfig?.otherPanorama1?.position?.tablet ?: 48
                },
                viewType = 40002,

        ))

        // The third item uses sportPanorama2Placement because the top panorama is not numbered, so
        // placement N ends up in item N+1 with viewType 40001+N, here 40003.
        val thirdSportPanorama = AdItem(metaData = AdMetaData(
                inventoryCode = sportPanorama2Placement.requestInventoryCode,
                memberId = TvAdManager.MEMBER_ID,
                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key == sportPanorama2Placement.inventoryCodeAppNexus }?.value?.toInt(),
                keywords = adKeywordsProvider.buildKeywords(
                        section,
                        sportPanorama2Placement.shortPrettyInventoryCode,
                        sportPanorama2Placement.requestAdSizesAsStringList,
                        sportPanorama2Placement.genericAdFormats,
                        "") + combinedKeywords,
                placementData = PlacementDataFactory(sportPanorama2Placement).createPlacementData(),
                adInitBehaviour = AdInitBehaviour.None,
                adFailedBehaviour = AdUiState.Active
        ), viewData = AdViewData(
                position = if (DeviceUtils.hasWideLayout()) {
                    // With no otherPanorama2 config this is 22, one after panorama1's 21. Each
                    // slot's position is taken on its own with no check against the other slots,
                    // so config can place this slot before another one or at the same spot.
                    sportListingConfig?.otherPanorama2?.position?.phone ?: 22
                } else {
                    // Tablet fallback 60, twelve after panorama1's 48.
                    sportListingConfig?.otherPanorama2?.position?.tablet ?: 60
                },
                viewType = 40003,

        ))

        // The view types run from 40001 to 40005, one per slot, so each panorama keeps its own
        // type.
        val fourthSportPanorama =
                AdItem(
                        metaData = AdMetaData(
                                inventoryCode = sportPanorama3Placement.requestInventoryCode,
                                memberId = TvAdManager.MEMBER_ID,
                                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key == sportPanorama3Placement.inventoryCodeAppNexus }?.value?.toInt(),
                                keywords = adKeywordsProvider.buildKeywords(
                                        section,
                                        sportPanorama3Placement.shortPrettyInventoryCode,
                                        sportPanorama3Placement.requestAdSizesAsStringList,
                                        sportPanorama3Placement.genericAdFormats,
                                        "") + combinedKeywords,
                                placementData = PlacementDataFactory(sportPanorama3Placement).createPlacementData(),
                                adInitBehaviour = AdInitBehaviour.None,
                                adFailedBehaviour = AdUiState.Active
                        ),
                        viewData = AdViewData(
                                position = if (DeviceUtils.hasWideLayout()) {
                                    // Fallback 23 continues the run 21, 22, 23, 24 of the four
                                    // numbered panoramas.
                                    sportListingConfig?.otherPanorama3?.position?.phone ?: 23
                                } else {
                                    // Tablet fallback 72, again 12 further on than the previous
                                    // slot.
                                    sportListingConfig?.otherPanorama3?.position?.tablet ?: 72
                                },
                                viewType = 40004,
                        )
                )

        // Last slot, built from sportPanorama4Placement with viewType 40005. Every slot repeats
        // the same build, so a change to one slot's shape usually has to be copied to all five.
        val fifthSportPanorama =
                AdItem(
                        metaData = AdMetaData(
                                inventoryCode = sportPanorama4Placement.requestInventoryCode,
                                memberId = TvAdManager.MEMBER_ID,
                                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key == sportPanorama4Placement.inventoryCodeAppNexus }?.value?.toInt(),
                                keywords = adKeywordsProvider.buildKeywords(
                                        section,
                                        sportPanorama4Placement.shortPrettyInventoryCode,
                                        sportPanorama4Placement.requestAdSizesAsStringList,
                                        sportPanorama4Placement.genericAdFormats,
                                        "") + combinedKeywords,
                                placementData = PlacementDataFactory(sportPanorama4Placement).createPlacementData(),
                                adInitBehaviour = AdInitBehaviour.None,
                                adFailedBehaviour = AdUiState.Active
                        ),
                        viewData = AdViewData(
                                position = if (DeviceUtils.hasWideLayout()) {
                                    // Fallback 24 when otherPanorama4 or its position is missing,
                                    // the last of this branch's fallbacks.
                                    sportListingConfig?.otherPanorama4?.position?.phone ?: 24
                                } else {
                                    // Tablet fallback 84, which keeps the numbered panoramas 12
                                    // apart together with 48, 60 and 72.
                                    sportListingConfig?.otherPanorama4?.position?.tablet ?: 84
                                },
                                viewType = 40005,
                        )
                )

        // Ads are listed top to bottom. When the debug filter is on and a placement key is set,
        // only ads whose request inventory code contains that key as a substring survive. An empty
        // result is possible.
        return listOf(sportTopPanorama, secondSportTopPanorama, thirdSportPanorama, fourthSportPanorama, fifthSportPanorama)
                .filter { adItem ->
                    !isDebugMenuFilterActive
                            || debugMenuKeywordsFilter == null
                            || adItem.metaData.inventoryCode.contains(debugMenuKeywordsFilter)
                }
    }
}
