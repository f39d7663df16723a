/*
 * Builds the list of ad requests for the main guide screen from seven injected placements. On each
 * call, getAds merges the caller's keywords with debug overrides and turns each placement into an
 * AdItem: request metadata plus a view slot whose list position comes from remote config or a
 * hard-coded default. The calendar and bottom items exist only on a wide layout. A debug filter
 * then trims the list. No state is kept between calls, and every value is read again from the
 * config, debug repository and DeviceUtils each time.
 */
package app.ads.mainguide

import app.externalconfig.ExternalConfigSettings
import ads.placement.AdInitBehaviour
import ads.placement.AdItem
import ads.placement.AdKeywordsBuilder
import ads.placement.AdMetaData
import ads.placement.AdViewData
import ads.placement.KeywordAdProviderWithDefaults
import ads.placement.PlacementDataFactory
import com.torlatra.app.DeviceUtils
import com.torlatra.app.ads.simpleframework.AdUiState
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.placements.Placement
import app.debug.overrides.DebugRepository

/**
 * The section string and the inventory code, sizes and formats of each placement feed the keyword
 * builder. The placement objects themselves are also wrapped by PlacementDataFactory for the
 * per-ad placement data.
 */
class MainGuideAdRequests(
    private val externalConfig: ExternalConfigSettings,
    private val debugRepository: DebugRepository,
    private val adKeywordsProvider: AdKeywordsBuilder,
    private val placementCalendar: Placement,
    private val placementPanoramaTop: Placement,
    private val placementPanorama1:Placement,
    private val placementPanorama2:Placement,
    private val placementPanorama3:Placement,
    private val placementPanorama4:Placement,
    private val placementPanoramaBottom:Placement,
    private val section : String
) : KeywordAdProviderWithDefaults {

    companion object {}

    /**
     * Returns at most seven items, in the order calendar, top, panoramas 1 to 4, bottom. The two
     * items that depend on layout are null on a narrow layout and are dropped by listOfNotNull,
     * which leaves five.
     */
    override fun getAds(keywords: Map<String, List<String>>): List<AdItem> {

        // A null ad config or a missing mainGuide section is not an error. Every position lookup
        // below then falls through to its hard-coded default.
        val displaySettings = externalConfig.getAdConfig()?.mainGuide
        // The comparison with true treats a null result the same as false, so filtering stays off
        // unless the repository explicitly returns true.
        val useDebugConfig = debugRepository.isPlacementEnabled() == true
        // This takes the first key of the debug placement map in its iteration order. An empty or
        // null map gives null, which turns the final filter into a pass-through.
        val debugSlot = debugRepository.getPlacement()?.keys?.firstOrNull()


        // Each debug value becomes a one-element list to match the keyword map's shape. For
        // example, the entry "b" to "9" becomes "b" to ["9"].
        val debugKeywords = debugRepository.getKeywords()?.map { it.key to listOf(it.value) }?.toMap() ?: mapOf() //used to override ad-metadata
        // With Map.plus, the right-hand map wins on duplicate keys. For example,
        // {"a":["1"],"b":["2"]} plus {"b":["9"]} gives {"a":["1"],"b":["9"]}.
        val usedKeywords = keywords +  debugKeywords // debug has priority


        // Built only when DeviceUtils.hasWideLayout() is true. Otherwise the value is null and the
        // item never reaches the returned list.
        val calendarAdItem =
            if (DeviceUtils.hasWideLayout()) {
                // creativeId is set only when the first debug placement entry's key equals this
                // placement's inventoryCodeAppNexus, and that check does not consult
                // isPlacementEnabled. The built keywords come first and usedKeywords are added
                // after them, so caller and debug values replace builder values on the same key.
                val adMetaData = AdMetaData(
                    inventoryCode = placementCalendar.requestInventoryCode,
                    memberId = TvAdManager.MEMBER_ID,
                    creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key == placementCalendar.inventoryCodeAppNexus }?.value?.toInt(),
                    keywords = adKeywordsProvider.buildKeywords(
                        section = section,
                        shortPrettyInventoryCode = placementCalendar.shortPrettyInventoryCode,
                        adSizes = placementCalendar.requestAdSizesAsStringList,
                        genericAdFormats = placementCalendar.genericAdFormats,
                        slug = ""
                    )+usedKeywords,
                    placementData = PlacementDataFactory(placementCalendar).createPlacementData(),
                    adInitBehaviour = AdInitBehaviour.None,
                    adFailedBehaviour = AdUiState.Idle
                )
                // The position comes from frontIntegration1's phone value. If it is missing
                // anywhere along the chain, the default is -1.
                val adSlot = AdViewData(
                    position = displaySettings?.frontIntegration1?.position?.phone
                        ?: -1,
                    viewType = 10001
                )
                AdItem(adMetaData, adSlot)
            } else {
                null
            }

        // run scopes the two locals so each block can reuse the names adMetaData and adSlot. The
        // metadata recipe matches the calendar one, but with this placement's fields.
        val panoramaAdItemTop = run{
            val adMetaData = AdMetaData(
                inventoryCode = placementPanoramaTop.requestInventoryCode,
                memberId = TvAdManager.MEMBER_ID,
                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key ==placementPanoramaTop.inventoryCodeAppNexus }?.value?.toInt(),
                keywords = adKeywordsProvider.buildKeywords(
                    section = section,
                    shortPrettyInventoryCode = placementPanoramaTop.shortPrettyInventoryCode,
                    adSizes = placementPanoramaTop.requestAdSizesAsStringList,
                    genericAdFormats = placementPanoramaTop.genericAdFormats,
                    slug = ""
                )+usedKeywords,
                placementData = PlacementDataFactory(placementPanoramaTop).createPlacementData(),
                adInitBehaviour = AdInitBehaviour.None,
                adFailedBehaviour = AdUiState.Idle
            )
            // On a wide layout the phone position is read, with 5 as the default. Otherwise the
            // tablet position is read, with 2 as the default. With no config at all, a wide layout
            // therefore places this item at 5.
            val adSlot = AdViewData(
                if(DeviceUtils.hasWideLayout()){displaySettings?.frontPanoramaTop?.position?.phone?:5}
                else{displaySettings?.frontPanoramaTop?.position?.tablet?:2} ,
                viewType = 10002
            )
            AdItem(adMetaData, adSlot)
        }

        val panoramaAdItem1 = run{
            val adMetaData = AdMetaData(
                inventoryCode = placementPanorama1.requestInventoryCode,
                memberId = TvAdManager.MEMBER_ID,
                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key ==placementPanorama1.inventoryCodeAppNexus }?.value?.toInt(),
                keywords = adKeywordsProvider.buildKeywords(
                    section = section,
                    shortPrettyInventoryCode = placementPanorama1.shortPrettyInventoryCode,
                    adSizes = placementPanorama1.requestAdSizesAsStringList,
                    genericAdFormats = placementPanorama1.genericAdFormats,
                    slug = ""
                )+usedKeywords,
                placementData = PlacementDataFactory(placementPanorama1).createPlacementData(),
                adInitBehaviour = AdInitBehaviour.None,
                adFailedBehaviour = AdUiState.Idle
            )
            // The defaults are 12 on a wide layout and 6 otherwise, used when frontPanorama1 or
            // its position is absent from the config.
            val adSlot = AdViewData(
                if(DeviceUtils.hasWideLayout()){displaySettings?.frontPanorama1?.position?.phone?:12}
                else{displaySettings?.frontPanorama1?.position?.tablet?:6} ,
                viewType = 10003
            )
            AdItem(adMetaData, adSlot)
        }

        val panoramaAdItem2 =  run{
            val adMetaData = AdMetaData(
                inventoryCode = placementPanorama2.requestInventoryCode,
                memberId = TvAdManager.MEMBER_ID,
                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key ==placementPanorama2.inventoryCodeAppNexus }?.value?.toInt(),
                keywords = adKeywordsProvider.buildKeywords(
                    section = section,
                    shortPrettyInventoryCode = placementPanorama2.shortPrettyInventoryCode,
                    adSizes = placementPanorama2.requestAdSizesAsStringList,
                    genericAdFormats = placementPanorama2.genericAdFormats,
                    slug = ""
                )+usedKeywords,
                placementData = PlacementDataFactory(placementPanorama2).createPlacementData(),
                adInitBehaviour = AdInitBehaviour.None,
                adFailedBehaviour = AdUiState.Idle
            )
            // The defaults are 20 on a wide layout and 10 otherwise. Along with the top and
            // panorama 1 defaults, they step upward in the order the items are listed.
            val adSlot = AdViewData(
                if(DeviceUtils.hasWideLayout()){displaySettings?.frontPanorama2?.position?.phone?:20}
                else{displaySettings?.frontPanorama2?.position?.tablet?:10} ,
                viewType = 10004
            )
            AdItem(adMetaData, adSlot)
        }

        val panoramaAdItem3 =  run{
            val adMetaData = AdMetaData(
                inventoryCode = placementPanorama3.requestInventoryCode,
                memberId = TvAdManager.MEMBER_ID,
                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key ==placementPanorama3.inventoryCodeAppNexus }?.value?.toInt(),
                keywords = adKeywordsProvider.buildKeywords(
                    section = section,
                    shortPrettyInventoryCode = placementPanorama3.shortPrettyInventoryCode,
                    adSizes = placementPanorama3.requestAdSizesAsStringList,
                    genericAdFormats = placementPanorama3.genericAdFormats,
                    slug = ""
                )+usedKeywords,
                placementData = PlacementDataFactory(placementPanorama3).createPlacementData(),
                adInitBehaviour = AdInitBehaviour.None,
                adFailedBehaviour = AdUiState.Idle
            )
            // The defaults are 28 on a wide layout and 14 otherwise.
            val adSlot = AdViewData(
                if(DeviceUtils.hasWideLayout()){displaySettings?.frontPanorama3?.position?.phone?:28}
                else{displaySettings?.frontPanorama3?.position?.tablet?:14} ,
                viewType = 10006
            )
            AdItem(adMetaData, adSlot)
        }

        val panoramaAdItem4 =  run{
            val adMetaData = AdMetaData(
                inventoryCode = placementPanorama4.requestInventoryCode,
                memberId = TvAdManager.MEMBER_ID,
                creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key ==placementPanorama4.inventoryCodeAppNexus }?.value?.toInt(),
                keywords = adKeywordsProvider.buildKeywords(
                    section = section,
                    shortPrettyInventoryCode = placementPanorama4.shortPrettyInventoryCode,
                    adSizes = placementPanorama4.requestAdSizesAsStringList,
                    genericAdFormats = placementPanorama4.genericAdFormats,
                    slug = ""
                )+usedKeywords,
                placementData = PlacementDataFactory(placementPanorama4).createPlacementData(),
                adInitBehaviour = AdInitBehaviour.None,
                adFailedBehaviour = AdUiState.Idle
            )
            // The defaults are 29 on a wide layout and 14 otherwise. On a narrow layout with no
            // config, this default equals panorama 3's default of 14.
            val adSlot = AdViewData(
                if(DeviceUtils.hasWideLayout()){displaySettings?.frontPanorama4?.position?.phone?:29}
                else{displaySettings?.frontPanorama4?.position?.tablet?:14} ,
                viewType = 10006
            )
            AdItem(adMetaData, adSlot)
        }

        // Like the calendar item, this is only created on a wide layout and is null otherwise.
        val panoramaAdItemBottom =
            if(DeviceUtils.hasWideLayout()) {
                val adMetaData = AdMetaData(
                    inventoryCode = placementPanoramaBottom.requestInventoryCode,
                    memberId = TvAdManager.MEMBER_ID,
                    creativeId = debugRepository.getPlacement()?.entries?.firstOrNull()?.takeIf { it.key ==placementPanoramaBottom.inventoryCodeAppNexus }?.value?.toInt(),
                    keywords = adKeywordsProvider.buildKeywords(
                        section = section,
                        shortPrettyInventoryCode = placementPanoramaBottom.shortPrettyInventoryCode,
                        adSizes = placementPanoramaBottom.requestAdSizesAsStringList,
                        genericAdFormats = placementPanoramaBottom.genericAdFormats,
                        slug = ""
                    )+usedKeywords,
                    placementData = PlacementDataFactory(placementPanoramaBottom).createPlacementData(),
                    adInitBehaviour = AdInitBehaviour.None,
                    adFailedBehaviour = AdUiState.Idle
                )
                // Only the phone position is read, since this branch runs only on a wide layout.
                // Falling back to Int.MAX_VALUE gives the largest possible position value when the
                // config has none.
                val adSlot = AdViewData(
                    displaySettings?.frontPanoramaBottom?.position?.phone?:Int.MAX_VALUE,
                    viewType = 10005
                )
                AdItem(adMetaData, adSlot)
            }else{
                null
            }

        // with debugging on and a debug slot set, only ads whose inventory code contains that slot are kept
        return listOfNotNull(calendarAdItem, panoramaAdItemTop,
            panoramaAdItem1,
            panoramaAdItem2,
            panoramaAdItem3,
            panoramaAdItem4,
            panoramaAdItemBottom).filter { adItem ->
                when{
                    // When debug placement mode is off, every item is kept no matter what the
                    // debug slot holds.
                    useDebugConfig.not() ->{
                        true
                    }
                    // When debug mode is on but the placement map gives no key, nothing is
                    // filtered.
                    debugSlot == null -> {
                        true
                    }
                    // This is a substring test, not an equality check. A slot of "abc" keeps any
                    // item whose request inventory code contains "abc" anywhere, so one slot can
                    // match several placements.
                    adItem.metaData.inventoryCode.contains(debugSlot) ->{
                        true
                    }
                    else ->{
                        false
                    }
                }
        }
    }
}
