/*
 * Displays play provider items inside a RecyclerView list of UiItem through a delegate adapter.
 * isForViewType claims the positions holding a UiPlayProviderCarouselItem, and onCreateViewHolder
 * inflates the provider layout. onBindViewHolder casts the item and holder back and hands them to
 * bindItem. Each holder loads the provider logo from its URL at the icon dimension's pixel size
 * and sends taps to the item's onItemClick.
 */
package app.ui.carousel

import app.ui.model.UiPlayProviderCarouselItem as PlayProviderCarouselItem
import adapter.ListItemDelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import app.ui.binding.ImageOnlyBinding
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import uimodel.UiItem

class PlayProviderCarouselDelegate : ListItemDelegateAdapter<List<UiItem>>() {

    /**
     * The view is inflated against the parent for its layout params but not attached, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.PLAY_PROVIDER_ITEM, parent, false)
        return ProviderViewHolder(view)
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        // Unlike PlayCarouselBox, this check has no bounds guard, so the position must be in
        // range.
        return items[position] is PlayProviderCarouselItem
    }

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on isForViewType having chosen this delegate and on onCreateViewHolder
        // having built a ProviderViewHolder; any other type throws ClassCastException. payloads
        // are ignored, so every update rebinds fully.
        val payload = items[position] as PlayProviderCarouselItem
        (holder as ProviderViewHolder).bindItem(payload)
    }

    class ProviderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused on every bind.
         */
        private val binding = ImageOnlyBinding.bind(itemView)

        fun bindItem(providerItem: PlayProviderCarouselItem) {
            // Example: a 96 px size produces "...?forceFit=1&height=96&quality=50&width=96". The
            // same value is used for both sides, so the icon is requested square.
            val imageSize = binding.playProviderIcon.resources.getDimensionPixelSize(Dimens.PLAY_PROVIDER_ICON_SIZE)
            binding.playProviderIcon.loadImage("${providerItem.logo.url}?forceFit=1&height=$imageSize&quality=50&width=${imageSize}")
            // The click listener is replaced on every bind, so it always fires the action of the
            // latest item.
            binding.root.setOnClickListener { onClick -> invokeItemAction(providerItem, onClick) }
        }

        companion object {
            private fun invokeItemAction(providerItem: PlayProviderCarouselItem, onClick: View?) {
                // Only the item's own onClick is invoked; the clicked view is ignored.
                providerItem.onItemClick()
            }
        }
    }
}
