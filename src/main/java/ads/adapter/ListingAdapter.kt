package ads.adapter

import ads.placement.AdItem
import adapters.ItemsDiffCallback
import app.ui.adapter2.DelegateAdapter
import com.torlatra.tvadtechimpl.placements.PlacementPlay
import listing.ListingFooterDelegate
import listing.ListingItemDelegate
import listing.ListingSectionDelegate

/**
 * Ad items are handled only when their inventory code matches the play placement.
 */
class ListingAdapter(
	onCogwheelClick: (inventoryCode: String) -> Unit,
) : DelegateAdapter(
	ItemsDiffCallback(),
	ListingItemDelegate(),
	ListingSectionDelegate(),
	PanoramaAdDelegate(
		inventoryCode = PlacementPlay().requestInventoryCode,
		onCogwheelClick = onCogwheelClick,
	),
	ListingFooterDelegate()
) {

	/**
	 * Clears the pending-load state of the ad delegates that handle ad items
	 * in the current list, so those ads can load again.
	 */
	fun resetMatchingDelegates() {
		// A delegate matching several ad items is cleared more than once, and repeated clears
		// change nothing.
		currentList.forEachIndexed { _, item ->
			if (item is AdItem) {
				val delegates = delegates.filter { it is PanoramaAdDelegate && it.canHandle(item) }
				delegates.forEach {
					(it as PanoramaAdDelegate).clearPendingLoad()
				}
			}
		}
	}

	companion object
}
