/*
 * Shows an editorial module as one row of a RecyclerView list, and only on tablets. isSupported
 * claims a position when the device is a tablet and the item there is an EditorialModuleItem.
 * onCreateViewHolder inflates the tablet layout into a TabletEditorialModuleHolder, and bindItems
 * casts the item and the holder before passing the item to bind. The holder's views are filled by
 * ButterKnife in its constructor, which is what the !! accesses in bind rely on. bind copies the
 * module's text into the views, requests both images at their view sizes and routes clicks back to
 * the item's callbacks.
 */
package com.torlatra.app.tableau.ui.items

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

import jh.getImageSize
import jh.load

import le.ListItem

import mc.AdapterDelegate

import mo.ModuleItem

class TabletEditorialModuleDelegate : AdapterDelegate<List<ListItem>>() {
    /**
     * The position is not bounds-checked here, so it must be a valid index into items.
     */
    override fun isSupported(items: List<ListItem>, position: Int) =
        DeviceUtils.isTablet() &&
            items[position] is ModuleItem.EditorialModuleItem

    override fun bindItems(
        items: List<ListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts depend on isSupported having matched this position; an item of another type,
        // or a holder made by another delegate, throws ClassCastException.
        val item = items[position] as ModuleItem.EditorialModuleItem
        (holder as TabletEditorialModuleHolder).bind(item)
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; parent is passed only
     * so the layout's params are applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.editorial_module_tablet, parent, false
        ).let { TabletEditorialModuleHolder(it) }

    class TabletEditorialModuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(ViewIds.header_text_view) @JvmField var headerTextView: TextView? = null
        @BindView(ViewIds.editorial_module_image) @JvmField var editorialModuleImage: ImageView? = null
        @BindView(ViewIds.editorial_module_headline) @JvmField var editorialModuleHeadline: TextView? = null
        @BindView(ViewIds.editorial_module_text) @JvmField var editorialModuleText: TextView? = null
        @BindView(ViewIds.editorial_module_click_text) @JvmField var editorialModuleClickText: TextView? = null
        @BindView(ViewIds.editorial_module_clickable_area) @JvmField var editorialModuleClickableArea: View? = null
        @BindView(ViewIds.editorial_module_program_image) @JvmField var editorialModuleProgramImage: ImageView? = null
        @BindView(ViewIds.more_options) @JvmField var moreOptions: ImageView? = null

        init {
            // This must run in the constructor, because bind dereferences every field with !! and
            // would throw if the lookup had not happened.
            ButterKnife.bind(this, itemView)
        }

        /**
         * This only forwards to the item's callback, so a click always acts on the item from the
         * latest bind.
         */
        private fun onClickableAreaClick(
            item: ModuleItem.EditorialModuleItem,
            view: View
        ) {
            item.onClick.invoke()
        }

        private fun onMoreOptionsClick(
            item: ModuleItem.EditorialModuleItem,
            view: View
        ) {
            item.onMoreOptionsClick.invoke()
        }

        /**
         * Recycled holders are bound again for other items; setOnClickListener replaces the
         * previous listener, so an old item's callbacks are never kept.
         */
        fun bind(item: ModuleItem.EditorialModuleItem) {
            headerTextView!!.text = item.module.header

            // One size is used for both height and width, so the request is square; a size of 160
            // gives "?forceFit=1&height=160&quality=50&width=160" appended to imageUrl.
            val editorialImageSize = editorialModuleImage!!.getImageSize(Dimens.module_image_size)

            // Request the image scaled to the size of its view
            editorialModuleImage!!.load(
                    editorialImageSize.let { size ->
                        item.module.imageUrl + "?forceFit=1&height=$size&quality=50&width=$size"
                    }
            )

            // Width and height come from separate dimensions, so a width of 200 and a height of
            // 120 request "...?forceFit=1&height=120&quality=50&width=200".
            val programImageWidth = editorialModuleProgramImage!!.getImageSize(Dimens.program_image_width)
            val programImageHeight = editorialModuleProgramImage!!.getImageSize(Dimens.program_image_height)
            editorialModuleProgramImage!!.load("${item.module.programImage.url}?" +
                    "forceFit=1&height=$programImageHeight&quality=50&width=$programImageWidth")

            editorialModuleHeadline!!.text = item.module.headline
            editorialModuleText!!.text = item.module.text
            editorialModuleClickText!!.text = item.module.clickText

            // Set listeners
            editorialModuleClickableArea!!.setOnClickListener { view ->
                onClickableAreaClick(item, view)
            }
            moreOptions!!.setOnClickListener { view ->
                onMoreOptionsClick(item, view)
            }
        }
    }
}
