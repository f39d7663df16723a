/*
 * Shows the header row at the top of a program list, as one delegate of a delegate-based
 * RecyclerView adapter. The delegate claims positions that hold a ProgramListHeaderItem and
 * inflates the header layout. On bind it hands the item's fields to the holder, which sets the
 * title, the description, an optional ad icon and a link; both the icon and the link run
 * onLinkClicked.
 */
package com.torlatra.app.collections.programlist.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import delegates.AdapterDelegate
import images.ImageLoader
import list.ListItem
import programitems.ProgramListHeaderItem

class ProgramListHeaderDelegate : AdapterDelegate<List<ListItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v: View =
            inflater.inflate(LayoutIds.programListHeader, parent, false)
        return ProgramListHeaderHolder(v)
    }

    /**
     * Claims a position only when its item is a ProgramListHeaderItem; every other item type is
     * left to the other delegates.
     */
    override fun isForViewType(items: List<ListItem>, position: Int) = items[position] is ProgramListHeaderItem

    override fun onBindViewHolder(
        items: List<ListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind sets all views from the item; the cast throws if the
        // item at this position is not a header.
        val item: ProgramListHeaderItem = items[position] as ProgramListHeaderItem
        (holder as ProgramListHeaderHolder).bind(item.title, item.subtitle, item.description, item.hasAd, item.iconUrl, item.linkText, item.onLinkClicked)
    }

    class ProgramListHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(ViewIds.title)
        lateinit var title: TextView
        @BindView(ViewIds.icon)
        lateinit var icon: ImageView
        @BindView(ViewIds.description)
        lateinit var description: TextView
        @BindView(ViewIds.adHeader)
        lateinit var adHeader: TextView
        @BindView(ViewIds.link)
        lateinit var link: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(title: String, subtitle: String, description: String, hasAd: Boolean, iconUrl: String, linkText: String, onLinkClicked: () -> Unit) {
            // With title "News" and subtitle "Evening" the text is "News - Evening"; an empty
            // subtitle shows the title alone.
            this.title.text = if (subtitle.isNotEmpty()) "$title - $subtitle" else title
            this.description.text = description
            // An empty description hides the view with GONE, so it takes no space.
            this.description.visibility = if (description.length > 0) View.VISIBLE else View.GONE
            if (hasAd) {
                adHeader.visibility = View.VISIBLE
                icon.visibility = View.VISIBLE
                val width = ImageLoader.getDimension(itemView, Dimens.headerIconWidth)
                val height = ImageLoader.getDimension(itemView, Dimens.headerIconHeight)
                ImageLoader.loadImage(icon, "$iconUrl?quality=50&width=$width&height=$height")
                icon.setOnClickListener { onLinkClicked() }
            } else {
                adHeader.visibility = View.GONE
                icon.visibility = View.GONE
                // Clearing the listener stops a recycled holder from running an earlier item's
                // callback once the icon is hidden.
                icon.setOnClickListener(null)
            }

            // An empty linkText leaves the link's current text as it is, but the click listener
            // below is still set.
            if (linkText.isNotEmpty()) {
                link.text = linkText
            }
            link.setOnClickListener { onLinkClicked() }
        }
    }
}
