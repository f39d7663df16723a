/*
 * Shows a sponsored program entry on phones in a delegate-based RecyclerView list. isForViewType
 * claims SponsoredProgramListModuleItem positions only when DeviceUtils.isPhone() is true, and
 * createViewHolder inflates the sponsored layout into a SponsoredProgramListModuleHolder. bindItem
 * then either fully binds the item or, when the adapter passes payloads, leaves the views as they
 * are. The holder's views are filled by ButterKnife.bind at construction and read with !! in bind.
 */
package com.torlatra.app.tableau.ui.items

import adapter.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import com.torlatra.app.tableau.ui.model.ModuleItem
import image.ImageLoader
import listitem.ListItem

class PhoneSponsoredProgramListModuleDelegate : AdapterDelegate<List<ListItem>>() {
    override fun isForViewType(
        items: List<ListItem>,
        position: Int
    ): Boolean {
        return DeviceUtils.isPhone() && items[position] is ModuleItem.SponsoredProgramListModuleItem
    }

    override fun createViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(LayoutIds.programListModuleSponsored, parent, false)
        return SponsoredProgramListModuleHolder(view)
    }

    override fun bindItem(
        items: List<ListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val sponsoredProgramListModuleItem = items[position] as ModuleItem.SponsoredProgramListModuleItem
        // Any non-empty payload list counts as a partial update and goes to onPartialUpdate, which
        // does nothing, so the views keep the data from the last full bind; only an empty payload
        // list rebinds.
        val partialUpdate = payloads.isNotEmpty()
        if (partialUpdate) {
            (viewHolder as SponsoredProgramListModuleHolder).onPartialUpdate()
        } else if (!partialUpdate) {
            (viewHolder as SponsoredProgramListModuleHolder).bind(sponsoredProgramListModuleItem)
        }
    }

    class SponsoredProgramListModuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(ViewIds.adHeader)
        var adHeader: TextView? = null

        @BindView(ViewIds.image)
        var image: ImageView? = null

        @BindView(ViewIds.label)
        var label: TextView? = null

        @BindView(ViewIds.title)
        var title: TextView? = null

        @BindView(ViewIds.subtitle)
        var subtitle: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(sponsoredProgramListModuleItem: ModuleItem.SponsoredProgramListModuleItem) {
            // Setting the header to VISIBLE or GONE each time resets a recycled holder, just as
            // the subtitle step below does.
            adHeader!!.visibility = if (sponsoredProgramListModuleItem.program.showAdHeader()) View.VISIBLE else View.GONE
            ImageLoader.load(image!!, sponsoredProgramListModuleItem.program.imageUrl)
            // An episode number of 0 shows labelText alone, and any other number is placed in
            // front with a space, so 3 with labelText X shows "3 X".
            label!!.text = when (val episodeNumber = sponsoredProgramListModuleItem.program.episodeNumber) {
                0 -> sponsoredProgramListModuleItem.program.labelText
                else -> "$episodeNumber ${sponsoredProgramListModuleItem.program.labelText}"
            }
            title!!.text = sponsoredProgramListModuleItem.program.title
            subtitle!!.text = sponsoredProgramListModuleItem.program.subtitle
            // Hidden when the text is empty and shown otherwise, so a recycled holder is reset.
            subtitle!!.run { visibility = if (text.isEmpty()) View.GONE else View.VISIBLE }
            // The whole row takes the click, and the listener is replaced on each full bind so
            // that it points at the current item.
            itemView.setOnClickListener { sponsoredProgramListModuleItem.onClick() }
        }

        fun onPartialUpdate() {
            // Payload updates are ignored
        }
    }
}
