/*
 * Variant of AdBannerState that inflates the expanded layout and claims sponsored modules only
 * while its inherited flag is set. bind5 then receives isExpanded true and fills a slot for every
 * program.
 */
package app.sponsored

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.core.ui.models.UiSponsoredProgramListModule
import uimodel.UiItem

class AdCarouselState : AdBannerState() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SponsoredViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.sponsoredProgramListExpanded, parent, false)
        )

    /**
     * The flag is read through isExpanded() because the parent keeps it private.
     */
    override fun isForViewType(items: List<UiItem>, position: Int): Boolean =
        DeviceUtils.isTabletOrPhone() && items[position] is UiSponsoredProgramListModule && isExpanded()
}
