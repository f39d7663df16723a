/*
 * Shows UiProgramCard entries as cards inflated from the relative_card layout. The delegate
 * matches items by type. Each bind writes the title, loads a resized portrait image with Glide
 * when the item has one, and routes a click on the whole card to the item's own onClick.
 */
package app.tableau.delegates

import adapter.ListItemDelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.logTag
import app.ui.binding.RelativeCardBinding
import app.ui.model.UiItem
import com.bumptech.glide.Glide
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.TvLogger
import com.torlatra.app.core.ui.models.UiProgramCard

class ProgramCardDelegate() : ListItemDelegateAdapter<List<UiItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup) =
        ProgramCardViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.relative_card, parent, false
            )
        )

    override fun isForViewType(items: List<UiItem>, position: Int) = items[position] is UiProgramCard

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds only because the adapter sends here just the positions accepted by
        // isForViewType.
        val item = items[position] as UiProgramCard
        (viewHolder as ProgramCardViewHolder).bind(item)
    }

    class ProgramCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RelativeCardBinding.bind(itemView)


        private fun onItemClick(item: UiProgramCard, view: View) {
            item.onClick()
        }

        fun bind(item: UiProgramCard) {
            binding.titleText.text = item.title

            // When portraitImage is null, no URL is built or logged and the artwork view is not
            // touched.
            item.portraitImage?.let {
                // Ask the image service for a version scaled to the card width
                val width = binding.root.resources.getDimensionPixelSize(Dimens.portrait_image_width)
                // For example, if the dimension resolves to 240 px, the request URL is the item
                // URL followed by ?forceFit=1&quality=50&width=240.
                val portraitImageUrl = it.url + "?forceFit=1&quality=50&width=$width"
                TvLogger.logInfo(logTag, "portraitImageUrl = $portraitImageUrl")
                Glide.with(binding.artwork.context).load(portraitImageUrl).c()
                    .f(v6.a_2.a)
                    .into(binding.artwork)
            }

            // The listener is set again on every bind so that a recycled card forwards clicks to
            // the item it now shows.
            binding.root.setOnClickListener {
                onItemClick(item, it)
            }

        }
    }

}
