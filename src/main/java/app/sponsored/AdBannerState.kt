/*
 * Shows a sponsored program module as one list row, but only while the adapter's expanded flag is
 * off. isForViewType claims the position, and onCreateViewHolder inflates the collapsed layout.
 * onBindViewHolder then calls bind5 with the current flag. bind5 sets the ad header, loads the
 * sized provider icon, connects the overlay to onMoreClick and fills the program slots.
 * AdCarouselState reuses this holder for the opposite flag value.
 */
package app.sponsored

import adapter.ListItemDelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import app.ui.binding.PlayerControlsBinding
import com.torlatra.app.DeviceUtils
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.core.ui.models.UiSponsoredProgramListModule
import com.torlatra.app.tableau.ui.ProgramItemView
import uimodel.UiItem

open class AdBannerState : ListItemDelegateAdapter<List<UiItem>>() {
    class SponsoredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = PlayerControlsBinding.bind(itemView)   // view holder binding

        /**
         * This is resolved on the first bind5 call and kept for the holder's life, so children
         * added to programItemsLayout later are not seen.
         */
        private val programItemViews by lazy { collectProgramItems() }  // collect program item views of the binding

        private fun collectProgramItems(): List<ProgramItemView> {
            val container = binding.programItemsLayout
            // Every child of the container must be a ProgramItemView, or this cast throws on the
            // first bind.
            return container.children.map { it as ProgramItemView }.toList()
        }

        private fun openLink(item: UiSponsoredProgramListModule, view: View) {
            item.content.onMoreClick.invoke()
        }

        fun bind5(item: UiSponsoredProgramListModule, isExpanded: Boolean) {
            binding.adHeader.visibility = if (item.content.isAdvertisement) View.VISIBLE else View.GONE

            binding.playProviderImage.run {
                // calculate play provider image size
                val size = resources.getDimensionPixelSize(Dimens.playProviderImageSize)
                // load play provider image
                loadImage("${item.icon.url}?forceFit=1&height=$size&quality=50&width=$size")
            }
            binding.subtitleText.text = item.title
            // The listener is set again on every bind, so a recycled holder's overlay always opens
            // the item bound last.
            binding.overlay.setOnClickListener { which -> openLink(item, which) }

            // fill in the program items; a collapsed module shows at most 6
            val items = item.content.programs
            val filteredItems = when (isExpanded) {
                false -> items.take(6)
                true -> items
            }
            // zip stops at the shorter list: 8 slots and 10 programs bind 8, while 8 slots and 3
            // programs bind 3.
            programItemViews.zip(filteredItems)
                .forEach { (view, model) ->
                    view.bindProgram(model)
                    view.visibility = View.VISIBLE
                }

            // This pass covers every slot. With 8 slots and 3 programs, slots 0–2 are visible, 3–5
            // are INVISIBLE so the first six keep their space, and 6–7 are GONE.
            programItemViews.forEachIndexed { index, view ->
                view.visibility =
                    if (index < filteredItems.size)
                        View.VISIBLE
                    else
                        if (index < 6)
                            View.INVISIBLE
                        else
                            View.GONE
            }
        }
    }

    /**
     * One flag for every position: isForViewType routes by it and onBindViewHolder passes it to each holder.
     */
    private var expanded = false

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SponsoredViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.sponsoredProgramList, parent, false)
        )

    /**
     * Only stores the flag. isForViewType and onBindViewHolder read it on their next call.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Lets subclasses read the private flag.
     */
    fun isExpanded(): Boolean {
        return this.expanded
    }

    /**
     * Within one instance, this check and the AdCarouselState override never both match, because
     * they test opposite values of the flag.
     */
    override fun isForViewType(items: List<UiItem>, position: Int): Boolean =
        DeviceUtils.isTabletOrPhone() && items[position] is UiSponsoredProgramListModule && !expanded

    /**
     * The casts rely on isForViewType having matched this position first.
     */
    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as SponsoredViewHolder).bind5(
            item = items[position] as UiSponsoredProgramListModule,
            isExpanded = expanded
        )
    }

    companion object
}
