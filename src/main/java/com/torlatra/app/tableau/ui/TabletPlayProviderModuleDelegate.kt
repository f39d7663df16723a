/*
 * Renders a play provider module row on tablets as a fixed set of program slots inside a
 * LinearLayout rather than a nested list. isForViewType claims rows only while expanded is false,
 * createViewHolder inflates the tablet layout, and bindItem passes the row and the current
 * expanded flag to the holder. The holder loads the logo, sets the name and listeners, and binds
 * the visible programs into the existing ProgramItemView children. It then sets each slot's
 * visibility, so a collapsed row always reserves maxVisiblePrograms slots of space. The expanded
 * flag is the only state shared between delegate and holder, and it is read at bind time.
 */
package com.torlatra.app.tableau.ui

import adapter.AdapterDelegate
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
import com.torlatra.app.tableau.ui.model.ModuleItem
import image.ImageLoader
import listitem.ListItem

open class TabletPlayProviderModuleDelegate : AdapterDelegate<List<ListItem>>() {

    /**
     * While true this delegate claims no positions, so PlayProviderModuleItem rows fall to
     * whichever other delegate accepts them; bind still honours the flag if it changes after
     * isForViewType ran.
     */
    var expanded = false

    override fun isForViewType(items: List<ListItem>, position: Int): Boolean {
        // Matches only on tablets, only PlayProviderModuleItem rows, and only while not expanded.
        return DeviceUtils.isTablet() && items[position] is ModuleItem.PlayProviderModuleItem && !expanded
    }

    /**
     * The view is inflated without attaching, because the RecyclerView attaches item views itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(LayoutIds.playProviderModuleTablet, parent, false)
        return TabletPlayProviderModuleHolder(view)
    }

    override fun bindItem(items: List<ListItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds because isForViewType admitted only PlayProviderModuleItem at this
        // position.
        val moduleItem = items[position] as ModuleItem.PlayProviderModuleItem
        // This cast holds because createViewHolder only ever returns
        // TabletPlayProviderModuleHolder.
        val holder = viewHolder as TabletPlayProviderModuleHolder
        holder.bind(moduleItem, expanded)
    }

    /**
     * The view fields are nullable and bind reads them with !!, so bind throws if it runs before
     * they are set or after the generated binding's unbind has cleared them.
     */
    class TabletPlayProviderModuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(ViewIds.playProviderClickableArea)
        var playProviderClickableArea: View? = null

        @BindView(ViewIds.playProviderImage)
        var playProviderImage: ImageView? = null

        @BindView(ViewIds.playProviderName)
        var nameTextView: TextView? = null

        @BindView(ViewIds.moreOptions)
        var moreOptions: ImageView? = null

        @BindView(ViewIds.programsLayout)
        var programsLayout: LinearLayout? = null

        init {
            // Until this call every view field is null, and programItems must not be read before
            // it.
            ButterKnife.bind(this, itemView)
        }

        fun bind(moduleItem: ModuleItem.PlayProviderModuleItem, expanded: Boolean) {

            // The same measured size is used for both height and width, so the requested image is
            // square at the view's resolved size.
            val dimens = ImageLoader.dimension(playProviderImage!!, Dimens.moduleImageSize)
            // The appended query starts with "?", so imageUrl must not already contain one.
            ImageLoader.load(playProviderImage!!, "${moduleItem.playProvider.imageUrl}?forceFit=1&height=" +
                    "$dimens&quality=50&width=$dimens")
            nameTextView!!.text = moduleItem.playProvider.name

            playProviderClickableArea!!.setOnClickListener {
                moduleItem.onClick()
            }

            // Collapsed shows at most maxVisiblePrograms programs; expanded passes the full list,
            // limited later by the number of child slots.
            val visibleProgramItems = when (expanded) {
                // With 10 programs this gives 6, and with 3 programs it gives all 3.
                false -> moduleItem.playProvider.programs.take(maxVisiblePrograms)
                // With 10 programs and 8 child slots, zip below binds only the first 8.
                true -> moduleItem.playProvider.programs
            }

            // zip stops at the shorter list, so with 8 slots and 3 programs only the first 3 slots
            // are rebound; the others keep old data but are hidden below.
            programItems.zip(visibleProgramItems).forEach { (programItemView, programItem) ->
                programItemView.bind(programItem)
            }

            // Unused slots keep their space up to the limit, the rest are collapsed
            programItems.forEachIndexed { index, programItemView ->
                programItemView.visibility = when (index < visibleProgramItems.size) {
                    true -> View.VISIBLE
                    // With 8 slots and 3 programs, indices 0 to 2 are VISIBLE, 3 to 5 INVISIBLE
                    // and 6 to 7 GONE; this rule does not check expanded, so an expanded row with
                    // few programs also keeps blank slots up to 6.
                    false -> when (index < maxVisiblePrograms) {
                        true -> View.INVISIBLE
                        false -> View.GONE
                    }
                }
            }

            // Listeners are replaced on every bind so a recycled holder never fires the previous
            // item's callbacks.
            moreOptions!!.setOnClickListener {
                moduleItem.onMoreOptionsClick()
            }
        }

        /**
         * Lazy so the children are read only after ButterKnife has set programsLayout; every child
         * must be a ProgramItemView or the cast throws.
         */
        val programItems by lazy {
            // toList copies the children once at first access, so children added to programsLayout
            // later are never bound or hidden by bind.
            programsLayout!!.children.map { it as ProgramItemView }.toList()
        }
    }

    companion object {
        /**
         * This is both the collapsed cap on programs and the number of slots that keep their space
         * when empty.
         */
        private const val maxVisiblePrograms = 6
    }
}
