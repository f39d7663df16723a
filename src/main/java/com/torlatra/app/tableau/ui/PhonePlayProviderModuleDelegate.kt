/*
 * Renders a play provider module row on phones as a logo, a name, two click targets and a
 * horizontal inner list of programs. The outer adapter asks isForViewType, then onCreateViewHolder
 * inflates the phone layout into a holder, and onBindViewHolder casts the row and hands it to the
 * holder's bind. Each holder owns one inner DelegationAdapter, attached to its RecyclerView once
 * in init. On each bind, that adapter's items are replaced with up to 15 videos plus one trailing
 * item.
 */
package com.torlatra.app.tableau.ui

import adapters.DelegationAdapter
import adapters.FallbackDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.torlatra.app.DeviceUtils
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import imaging.ImageLoader
import items.ListItem
import model.ModuleItem
import model.ProgramItemMapper

class PhonePlayProviderModuleDelegate : AdapterDelegate<List<ListItem>>() {

    companion object

    /**
     * Phone-only; on other devices this item is left for another delegate to claim.
     */
    override fun isForViewType(items: List<ListItem>, position: Int): Boolean =
            DeviceUtils.isPhone && items[position] is ModuleItem.PlayProviderModuleItem

    /**
     * The view is inflated without attaching, because the RecyclerView attaches item views itself;
     * the holder binds its fields in its constructor, so this layout must contain every id the
     * holder names.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.node_playprovider_module_item_phone, parent, false)
        return PhonePlayProviderModuleHolder(view)
    }

    /**
     * Payloads are ignored, so every update triggers a full bind.
     */
    override fun onBindViewHolder(items: List<ListItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // This cast relies on isForViewType having admitted only PlayProviderModuleItem here, and
        // the holder cast relies on onCreateViewHolder returning only
        // PhonePlayProviderModuleHolder.
        val item = items[position] as ModuleItem.PlayProviderModuleItem
        (viewHolder as PhonePlayProviderModuleHolder).bind(item)
    }

    class PhonePlayProviderModuleHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(ViewIds.play_provider_clickable_area)
        lateinit var playProviderClickableArea: View

        @BindView(ViewIds.play_provider_image)
        lateinit var playProviderImage: ImageView

        @BindView(ViewIds.play_provider_name)
        lateinit var nameTextView: TextView

        @BindView(ViewIds.more_options)
        lateinit var moreOptions: ImageView

        @BindView(ViewIds.recycler_view)
        lateinit var recyclerView: RecyclerView

        /**
         * One inner adapter per holder, reused for every module bound to it so the horizontal list
         * is not rebuilt per bind.
         */
        private val adapter = DelegationAdapter(ImageProgramDelegate(), FallbackDelegate())

        init {
            // Must run before the RecyclerView field is read below, because that lateinit field is
            // only set here.
            ButterKnife.bind(this, view)

            // The inner list scrolls horizontally and is not reversed, so the first video sits at
            // the start edge.
            recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        }

        fun bind(playProviderModuleItem: ModuleItem.PlayProviderModuleItem) {
            // At most 15 videos are shown; fewer is fine, and an empty list still leaves the
            // trailing item.
            val videoItems = playProviderModuleItem.playProviderModule.videos.take(15)
            // The size is derived from this view and the logo dimension; the query appended below
            // starts with "?", so the logo URL must not carry a query of its own.
            val height = ImageLoader.getDimension(playProviderImage, Dimens.module_logo_size)
            // Width and height both use the logo size, so the image is requested square.
            ImageLoader.load(playProviderImage, "${playProviderModuleItem.playProviderModule.logoUrl}?forceFit=1&height=$height&quality=50&width=$height")
            nameTextView.text = playProviderModuleItem.playProviderModule.name

            // The videos are followed by one extra trailing item
            adapter.setItems(videoItems + ProgramItemMapper(playProviderModuleItem.viewer))
            // The whole list is replaced on each bind, so a full refresh is used instead of
            // item-level changes.
            adapter.notifyDataSetChanged()

            // Both listeners are set again on every bind, replacing the previous item's lambdas,
            // so a recycled holder always calls the item it now shows.
            playProviderClickableArea.setOnClickListener { playProviderModuleItem.showProvider() }

            moreOptions.setOnClickListener { playProviderModuleItem.showOptions() }
        }
    }
}
