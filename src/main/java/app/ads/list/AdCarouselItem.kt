/*
 * Renders ad items whose inventory code matches this adapter's in a delegate-based list, inflating
 * the configured layout into an AdItemViewHolder sized by the parent's width. On bind it attaches
 * the cogwheel click handler, loads the creative by id and wires two cogwheel callbacks that set
 * and clear a shared pending flag. While that flag is set, binds without payloads are ignored, so
 * only partial updates reach the holder. Cogwheel clicks open a bottom sheet carrying the ad id.
 */
package app.ads.list

import adapter.ListItemDelegateAdapter
import ads.placement.AdItem
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads4.CogwheelBottomSheetDialogFragment
import com.torlatra.app.LayoutIds
import com.torlatra.app.ads.simpleframework.AdItemViewHolder
import items.UiItem

class AdCarouselItem(
    private val context: Context,
    private val inventoryCode: String,
    private val layoutId: Int = LayoutIds.AD_ITEM,
    private val headerEnabled: Boolean = true,
    private val cogwheelEnabled: Boolean = true,
    private val closeButtonEnabled: Boolean = true
) : ListItemDelegateAdapter<List<UiItem>>() {

    /**
     * Set by the first callback given to bindCogwheel, cleared by the second one or by
     * clearPending; onBindViewHolder reads it to drop full rebinds.
     */
    private var pending = false

    private fun pauseUpdates() {
        pending = true
    }

    private fun resumeUpdates() {
        pending = false
    }

    fun clearPending() {
        pending = false
    }

    /**
     * Several instances with different inventory codes can share one list, since each claims only
     * AdItems carrying its own code; position must be a valid index into items.
     */
    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return items[position].let {
            it is AdItem && it.metaData.inventoryCode == inventoryCode
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Read before inflation and handed to the holder; it is 0 if the parent has not been
        // measured yet.
        val measuredWidth = parent.measuredWidth
        val view = LayoutInflater.from(context)
            .inflate(layoutId, parent, false)
        return AdItemViewHolder(measuredWidth, view, headerEnabled, cogwheelEnabled, closeButtonEnabled)
    }

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts depend on isForViewType having matched this position and on
        // onCreateViewHolder having built the holder.
        val item = items[position] as AdItem
        val adVh = viewHolder as AdItemViewHolder
        // While paused, full rebinds without payloads are skipped
        if (pending && payloads.isEmpty()) return
        adVh.bind(item, onCogwheelClick)
        adVh.loadAd({}, {}, item.metaData.creativeId)
        adVh.bindCogwheel(
            { pauseUpdates() },
            { resumeUpdates() },
            item.metaData.settings
        )
    }

    /**
     * Given to bind, so the holder calls it with the ad id it was bound to.
     */
    private val onCogwheelClick: (String) -> Unit = { adId -> showCogwheelDialog(adId) }

    private fun showCogwheelDialog(adId: String) {
        // Throws ClassCastException unless the context passed to the constructor is an
        // AppCompatActivity.
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        val dialog = CogwheelBottomSheetDialogFragment().apply {
            arguments = Bundle().apply { putString("AD_ID", adId) }
        }
        dialog.show(fragmentManager, "cogwheel")
    }
}
