/*
 * Renders sponsored card items, imported under the alias ProgramListHeaderItem, as header rows in
 * a delegate-based list. isForViewType claims a position when its item is of that type, and
 * onCreateViewHolder inflates the header layout. onBindViewHolder then passes the item's fields to
 * the holder's bind, which sets the texts, the advertisement badge and icon, and the link clicks.
 */
package app.ui.composables

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadCroppedImage
import app.promo.SponsoredCardItem as ProgramListHeaderItem
import app.ui.binding.CardTextBinding
import adapter.ListItemDelegateAdapter
import app.ui.items.UiItem
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds

/*
 * Adapter delegate for program list header items.
 */
class ProgramHeaderAdapterDelegate : ListItemDelegateAdapter<List<UiItem>>() {
    
    /**
     * Claims a position only by item type, and onBindViewHolder relies on this when it casts both
     * the item and the holder.
     */
    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return items[position] is ProgramListHeaderItem
    }
    
    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as ProgramListHeaderItem
        (viewHolder as ProgramHeaderViewHolder).bind(
            title = item.title,
            subtitle = item.subtitle,
            description = item.description,
            isAdvertisement = item.isAdvertisement,
            iconUrl = item.iconUrl,
            linkText = item.linkText,
            onLinkClicked = item.onLinkClicked
        )
    }
    
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.programListHeaderItem, parent, false)
        return ProgramHeaderViewHolder(view)
    }
    
    class ProgramHeaderViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = CardTextBinding.bind(itemView)
        
        fun bind(
            title: String,
            subtitle: String,
            description: String,
            isAdvertisement: Boolean,
            iconUrl: String,
            linkText: String,
            onLinkClicked: () -> Unit
        ) {
            // A non-empty subtitle is joined to the title with a dash, so "News" and "Daily" show
            // "News - Daily", while an empty subtitle shows just "News".
            binding.footerText.text = if (subtitle.isNotEmpty()) 
                "$title - $subtitle" 
            else 
                title
            
            binding.bodyText.text = description
            // An empty description hides the body text, and any other description shows it.
            binding.bodyText.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
            
            // adHeader and icon are shown only for advertisements and hidden otherwise.
            if (isAdvertisement) {
                binding.badge.visibility = View.VISIBLE
                binding.icon.visibility = View.VISIBLE
                // The icon size comes from dimension resources in pixels and is appended as float
                // query values.
                val url= "$iconUrl?quality=50&width=${itemView.resources.getDimension(Dimens.headerIconWidth)}&height=${itemView.resources.getDimension(Dimens.headerIconHeight)}"
                binding. icon.loadCroppedImage(url)
                binding.icon.setOnClickListener {
                    onLinkClicked.invoke()
                }
            } else {
                binding.badge.visibility = View.GONE
                binding.icon.visibility = View.GONE
                // Clearing the listener keeps a recycled non-advertisement row from calling an
                // earlier item's link callback.
                binding.icon.setOnClickListener(null)
            }
            
            if (linkText.isNotEmpty()) {
                binding.labelText.text = linkText
            }
            // The label is clickable whatever linkText holds, and it calls the same callback as
            // the icon.
            binding.labelText.setOnClickListener {
                onLinkClicked.invoke()
            }
        }
    }
}
