package ads.adapter

import ads.placement.AdItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.ViewTypeDelegate
import com.torlatra.app.LayoutIds
import com.torlatra.app.ads.simpleframework.AdItemViewHolder

/**
 * Binds ad items whose inventory code matches [inventoryCode] and loads their ads.
 */
class PanoramaAdDelegate(
	private val inventoryCode: String,
	private val onCogwheelClick: (inventoryCode: String) -> Unit,
) : ViewTypeDelegate<Any, RecyclerView.ViewHolder> {

	/**
	 * Tracks if there is an in-flight call to load the ad.
	 * Prevents unnecessary request for each adapter notification.
	 * Cleared when loading finishes or [clearPendingLoad] is called.
	 */
	private var loadingInProgress = false

	override fun getViewType(): Int = layoutResId

	/**
	 * Only ad items for this delegate's inventory code. Other placements fall through to other
	 * delegates.
	 */
	override fun canHandle(item: Any): Boolean =
		item is AdItem && item.metaData.inventoryCode == inventoryCode

	override fun bind(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
		// Other item or holder types are ignored without error.
		if (item !is AdItem) return
		if (holder !is AdItemViewHolder) return
		// Plain rebinds are skipped while a load is in flight. A bind carrying payloads still
		// rebinds and reloads.
		if (loadingInProgress && payloads.isEmpty()) return

		holder.bind(item, onCogwheelClick)
		loadingInProgress = true
		holder.loadAd(
			onSuccess = { loadingInProgress = false },
			onFailure = { loadingInProgress = false },
			creativeId = item.metaData.creativeId
		)
	}

	/**
	 * Lets the next bind start a load even if afterLoading never ran.
	 */
	fun clearPendingLoad() {
		loadingInProgress = false
	}

	/**
	 * measuredWidth is zero if the parent has not been measured yet.
	 */
	override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
		AdItemViewHolder(
			containerWidth = parent.measuredWidth,
			itemView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
		)

	companion object {
		private val layoutResId: Int = LayoutIds.panoramaAdItem
	}

}
