/*
 * Binds editorial modules in the start feed through an adapter delegate. It claims a row only when
 * the device has no wide layout and the item is a UiEditorialModule. It inflates layoutId and
 * fills an EditorialHolder with the module's texts, an image and three click targets. Subclasses
 * can swap the layout through layoutId and the picture through imageUrl. onBindViewHolder always
 * gets the image through imageUrl, so an override takes effect without any change to the holder.
 */
package app.ui.state

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import com.torlatra.app.core.ui.models.UiEditorialModule
import ui.UiItem

/**
 * Draws editorial modules on phones and tablets: module title, the portrait image, headline, text
 * and button label. The row opens the module's link, the options icon its options.
 */
open class VideoCarouselState : AdapterDelegate<List<UiItem>>() {

    /**
     * A layout supplied by a subclass must contain every view id that EditorialHolder looks up,
     * because the holder's fields are non-null.
     */
    protected open val layoutId: Int = LayoutIds.editorialModulePhone

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean =
        !DeviceUtils.hasWideLayout() && items[position] is UiEditorialModule

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EditorialHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so every bind, partial or full, rebinds the whole row.
        val module = items[position] as UiEditorialModule
        (holder as EditorialHolder).bind(module, imageUrl(module))
    }

    /** The image to show: the portrait one here. */
    protected open fun imageUrl(module: UiEditorialModule): String = module.content.portraitImage.url

    class EditorialHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val header: TextView = itemView.findViewById(ViewIds.editorialModuleHeader)
        private val image: ImageView = itemView.findViewById(ViewIds.editorialModuleImage)
        private val headline: TextView = itemView.findViewById(ViewIds.editorialModuleHeadline)
        private val text: TextView = itemView.findViewById(ViewIds.editorialModuleText)
        private val clickText: TextView = itemView.findViewById(ViewIds.editorialModuleClickText)
        private val clickableArea: View = itemView.findViewById(ViewIds.editorialModuleClickableArea)
        private val moreOptions: View = itemView.findViewById(ViewIds.moreOptions)

        /**
         * Each bind sets new listeners that replace the old ones, so a recycled holder calls back
         * into the module it now shows.
         */
        fun bind(module: UiEditorialModule, imageUrl: String) {
            header.text = module.title
            image.loadImage(imageUrl)
            headline.text = module.content.headline
            text.text = module.content.text
            clickText.text = module.content.buttonLabel
            header.setOnClickListener { module.onTitleClick() }
            clickableArea.setOnClickListener { module.content.onMoreClick() }
            moreOptions.setOnClickListener { module.onOptionsClick() }
        }
    }
}
