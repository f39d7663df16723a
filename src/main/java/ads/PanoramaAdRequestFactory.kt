/*
 * Builds the one sponsor panorama ad item for a listing section when asked by slug. Each call
 * first checks the debug placement override, then fills metadata from the injected placement and
 * keyword builder, and view data with a list position that depends on layout width. Nothing is
 * kept between calls.
 */
package ads

import ads.placement.AdInitBehaviour
import ads.placement.AdItem
import ads.placement.AdKeywordsBuilder
import ads.placement.AdMetaData
import ads.placement.AdViewData
import ads.placement.PlacementDataFactory
import ads.placement.SlugAdProvider
import app.debug.overrides.DebugRepository
import com.torlatra.app.DeviceUtils
import com.torlatra.app.ads.simpleframework.AdUiState
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.placements.Placement

class PanoramaAdRequestFactory(
	private val debugRepository: DebugRepository,
	private val adKeywordsProvider: AdKeywordsBuilder,
	private val sponsorPanoramaPlacement: Placement,
	private val section: String,
) : SlugAdProvider {

	override fun findAdBySlug(slug: String): AdItem? {

		// Only an explicit true turns the override check on, so a null result counts as disabled.
		val surveyActive = debugRepository.isSurveyEnabled() == true
		// Only the first override key is compared; a null or empty map leaves this null, and the
		// ad is built.
		val surveyId = debugRepository.getPlacement()?.keys?.firstOrNull()

		// With a debug placement override active, skip ads for other placements
		if (surveyActive &&
			surveyId != null &&
			!sponsorPanoramaPlacement.requestInventoryCode.contains(surveyId)
		) {
			return null
		}

		return AdItem(
			metaData = AdMetaData(
				inventoryCode = sponsorPanoramaPlacement.requestInventoryCode,
				memberId = TvAdManager.MEMBER_ID,
				keywords = adKeywordsProvider.buildKeywords(
					section = section,
					shortPrettyInventoryCode = sponsorPanoramaPlacement.shortPrettyInventoryCode,
					adSizes = sponsorPanoramaPlacement.requestAdSizesAsStringList,
					genericAdFormats = sponsorPanoramaPlacement.genericAdFormats,
					slug = slug
				),
				placementData = PlacementDataFactory(sponsorPanoramaPlacement).createPlacementData(),
				adInitBehaviour = AdInitBehaviour.None,
				adFailedBehaviour = AdUiState.Idle
			),
			viewData = AdViewData(
				position = if (!DeviceUtils.hasWideLayout()) {
					4
				} else {
					2
				},
				viewType = 30001
			)
		)
	}

	companion object
}
