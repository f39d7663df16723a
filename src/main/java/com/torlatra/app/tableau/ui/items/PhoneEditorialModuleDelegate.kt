/*
 * Shows an editorial module on phones in a RecyclerView list built from adapter delegates. The
 * adapter asks isForViewType which delegate owns a position, calls createViewHolder to inflate the
 * phone layout into a PhoneEditorialModuleHolder, and then calls bindItem to push the item's
 * content into that holder. The holder's view fields start null and are filled by ButterKnife.bind
 * in its constructor, so bind depends on that having run and on no unbind since.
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
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import com.torlatra.app.tableau.ui.model.ModuleItem
import image.ImageLoader
import listitem.ListItem

class PhoneEditorialModuleDelegate : AdapterDelegate<List<ListItem>>() {
    override fun isForViewType(
        items: List<ListItem>,
        position: Int
    ): Boolean {
        // Both checks must hold, so on a device where DeviceUtils.isPhone() is false this delegate
        // never takes an item.
        return DeviceUtils.isPhone() && items[position] is ModuleItem.EditorialModuleItem
    }

    override fun createViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(LayoutIds.editorialModulePhone, parent, false)
        return PhoneEditorialModuleHolder(view)
    }

    override fun bindItem(
        items: List<ListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts rely on the adapter pairing this call with a position for which isForViewType
        // returned true and a holder from createViewHolder, or they throw ClassCastException;
        // payloads are ignored, so every bind is a full rebind.
        val editorialModuleItem = items[position] as ModuleItem.EditorialModuleItem
        (viewHolder as PhoneEditorialModuleHolder).bind(editorialModuleItem)
    }

    class PhoneEditorialModuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(ViewIds.editorialModuleHeader)
        var headerTextView: TextView? = null

        @BindView(ViewIds.editorialModuleImage)
        var editorialModuleImage: ImageView? = null

        @BindView(ViewIds.editorialModuleHeadline)
        var editorialModuleHeadline: TextView? = null

        @BindView(ViewIds.editorialModuleText)
        var editorialModuleText: TextView? = null

        @BindView(ViewIds.editorialModuleClickText)
        var editorialModuleClickText: TextView? = null

        @BindView(ViewIds.editorialModuleClickableArea)
        var editorialModuleClickableArea: View? = null

        @BindView(ViewIds.editorialModuleProgramImage)
        var editorialModuleProgramImage: ImageView? = null

        @BindView(ViewIds.moreOptions)
        var moreOptions: ImageView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(editorialModuleItem: ModuleItem.EditorialModuleItem) {
            headerTextView!!.text = editorialModuleItem.content.header
            // The loader's dimension for moduleImageSize is used as both the height and the width,
            // so a size of 300 makes the URL end in ?forceFit=1&height=300&quality=50&width=300.
            val imageSize = ImageLoader.dimension(editorialModuleImage!!, Dimens.moduleImageSize)
            ImageLoader.load(editorialModuleImage!!, "${editorialModuleItem.content.imageUrl}?forceFit=1&height=$imageSize&quality=50&width=$imageSize")
            ImageLoader.load(editorialModuleProgramImage!!, editorialModuleItem.content.programImage.url)
            editorialModuleHeadline!!.text = editorialModuleItem.content.headline
            editorialModuleText!!.text = editorialModuleItem.content.text
            editorialModuleClickText!!.text = editorialModuleItem.content.clickText
            // Listeners are replaced on every bind, so a recycled holder calls back into the item
            // it now shows rather than the one it showed before.
            editorialModuleClickableArea!!.setOnClickListener { editorialModuleItem.onClick() }
            moreOptions!!.setOnClickListener { editorialModuleItem.onMoreOptionsClick() }
        }
    }
}
