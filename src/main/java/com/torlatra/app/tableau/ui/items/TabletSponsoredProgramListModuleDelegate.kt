/*
 * Shows a sponsored program list module on tablets: a provider image and name, an optional ad
 * header and a fixed set of ProgramItemView children, each filled from one program. isSupported
 * and bindItems both read the sponsoredFilter flag. When the flag is false, at most six programs
 * are shown. When it is true, isSupported declines every position. The holder collects its program
 * views once, on first use, and every bind sets which of them are visible.
 */
package com.torlatra.app.tableau.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.torlatra.app.DeviceUtils
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import com.torlatra.app.tableau.ui.ProgramItemView

import jh.getImageSize
import jh.load

import le.ListItem

import mc.AdapterDelegate

import mo.ModuleItem

open class TabletSponsoredProgramListModuleDelegate : AdapterDelegate<List<ListItem>>() {
    /**
     * A mutable flag read again on every isSupported and bindItems call; changing it affects the
     * items checked or bound after the change.
     */
    var sponsoredFilter = false
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.sponsored_program_list_module_tablet, parent, false
        ).let { TabletSponsoredProgramListModuleHolder(it) }

    /**
     * All three conditions must hold, so a sponsored item on a tablet is declined whenever
     * sponsoredFilter is true.
     */
    override fun isSupported(items: List<ListItem>, position: Int) =
        DeviceUtils.isTablet() &&
            items[position] is ModuleItem.SponsoredProgramListModuleItem &&
            !sponsoredFilter

    override fun bindItems(
        items: List<ListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast depends on isSupported having matched this position; any other item type throws
        // ClassCastException.
        val item = items[position] as ModuleItem.SponsoredProgramListModuleItem
        (holder as TabletSponsoredProgramListModuleHolder).bind(item, sponsoredFilter)
    }

    class TabletSponsoredProgramListModuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(ViewIds.ad_header) @JvmField var adHeader: TextView? = null
        @BindView(ViewIds.play_provider_clickable_area) @JvmField var playProviderClickableArea: View? = null
        @BindView(ViewIds.play_provider_image) @JvmField var playProviderImage: ImageView? = null
        @BindView(ViewIds.name_text_view) @JvmField var nameTextView: TextView? = null
        @BindView(ViewIds.more_options) @JvmField var moreOptions: ImageView? = null
        @BindView(ViewIds.programs_layout) @JvmField var programsLayout: LinearLayout? = null

        /**
         * Built on first access, after init has bound programsLayout. Every child must be a
         * ProgramItemView or the cast throws, and children added after that first access are not
         * in the list.
         */
        val programItems by lazy {
            programsLayout!!.children.map { it as ProgramItemView }.toList()
        }

        init {
            ButterKnife.bind(this, itemView)
        }

        private fun onPlayProviderClick(
            item: ModuleItem.SponsoredProgramListModuleItem,
            view: View
        ) {
            item.onClick.invoke()
        }

        fun bind(item: ModuleItem.SponsoredProgramListModuleItem, sponsoredFilter: Boolean) {
            // GONE, not INVISIBLE, so a hidden header takes up no space in the row.
            adHeader!!.setVisibility(
                if (item.module.showAdHeader) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )

            // One size is used for both height and width, so the provider image is requested
            // square.
            val playProviderImageSize = playProviderImage!!.getImageSize(Dimens.module_image_size)

            // Request the image scaled to the size of its view
            playProviderImage!!.load(
                item.module.imageUrl.let { url ->
                    url + "?forceFit=1&height=$playProviderImageSize&" +
                        "quality=50&width=$playProviderImageSize"
                }
            )

            nameTextView!!.text = item.module.name

            // Set listeners
            playProviderClickableArea!!.setOnClickListener { view ->
                onPlayProviderClick(item, view)
            }

            // Bind the programs
            val programsToShow = item.module.programs.let { if (sponsoredFilter) it else it.take(6) }
            // zip stops at the shorter list: with 8 programs, 10 views and no filter, take(6)
            // leaves 6 programs, so only the first 6 views are bound.
            programItems.zip(programsToShow) { targetView, program ->
                targetView.bind(program)
                targetView.visibility = View.VISIBLE
            }

            // Views without a program stay invisible up to the sixth, the rest are gone
            programItems.forEachIndexed { index, target ->
                target.visibility =
                    if (index < programsToShow.size) {
                        View.VISIBLE
                    } else {
                        // With 4 programs and 8 views: views 0 to 3 are VISIBLE, views 4 and 5 are
                        // INVISIBLE and keep their space so the six-slot layout holds, and views 6
                        // and 7 are GONE.
                        if (index < 6) {
                            View.INVISIBLE
                        } else {
                            View.GONE
                        }
                    }
            }
        }
    }

    companion object
}
