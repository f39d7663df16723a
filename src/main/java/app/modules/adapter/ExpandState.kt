/*
 * Shows a play-provider module row. UiPlayProviderModule items are claimed on tablet-or-phone
 * devices only while expanded is false. ModuleViewHolder then loads the icon, sets the subtitle
 * and wires the title and options clicks to the item's callbacks. It fills the layout's program
 * slots with at most six programs, or with all of them when expanded is passed as true.
 */
package app.modules.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import app.ui.binding.PlayerControlsBinding
import adapter.ListItemDelegateAdapter
import app.ui.item.UiItem
import com.torlatra.app.Dimens
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.core.ui.models.UiPlayProviderModule
import com.torlatra.app.tableau.ui.ProgramItemView

open class ExpandState : ListItemDelegateAdapter<List<UiItem>>() {

    companion object

    /**
     * Read on every view-type check and every bind; while it is true, isForViewType rejects the
     * row, so another delegate must take it.
     */
    var expanded: Boolean = false

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return DeviceUtils.isTabletOrPhone() && items[position] is UiPlayProviderModule && !expanded
    }

    override fun onBindViewHolder(items: List<UiItem>, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        val content = items[position] as UiPlayProviderModule
        val viewHolder = holder as ModuleViewHolder
        // Payloads are ignored, so every bind redraws the whole row.
        viewHolder.bindPlayProvider(content, expanded)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.playProviderModule, parent, false)
        return ModuleViewHolder(view)
    }

    class ModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = PlayerControlsBinding.bind(itemView)

        /**
         * Each child of the container is one program slot. A child that is not a ProgramItemView
         * fails the cast on first access, and the list is kept for the holder's life.
         */
        private val programViews: List<ProgramItemView> by lazy {
            val container = binding.programItemsLayout
            val result = container.children.map { it as ProgramItemView }.toList()
            result
        }

        fun bindPlayProvider(content: UiPlayProviderModule, expanded: Boolean) {
            val iconSize = binding.playProviderImage.resources.getDimensionPixelSize(Dimens.moduleIconSize)
            val playProviderImage = binding.playProviderImage

            // With an icon size of 96 px, the request asks for a 96 by 96 image at quality 50.
            playProviderImage.loadImage(content.icon.url + "?forceFit=1&height=$iconSize&quality=50&width=$iconSize")

            binding.subtitleText.text = content.title
            binding.overlay.setOnClickListener { onTitleClicked(content, it) }

            val maxN = 6
            val allBroadcasts = content.content.programs
            // With 10 programs, a collapsed row keeps the first 6; the zip below drops any that go
            // past the layout's slot count.
            val broadcasts = if (expanded) allBroadcasts else allBroadcasts.take(6)

            programViews.zip(broadcasts).forEach { (itemView, program) ->
                itemView.bindProgram(program)
            }

            programViews.forEachIndexed { index, programItemView ->
                if (index < broadcasts.size) {
                    programItemView.visibility = View.VISIBLE
                } else {
                    // With 8 slots and 4 programs, slots 0-3 show, slots 4-5 stay invisible but
                    // keep their space, and slots 6-7 collapse.
                    programItemView.visibility = if (index < maxN) View.INVISIBLE else View.GONE
                }
            }

            // The thumbnail is the module's options icon.
            binding.thumbnail.setOnClickListener {onOptionsClicked(content, it)}
        }

        private fun onTitleClicked(content: UiPlayProviderModule, view: View) {
            content.onTitleClick()
        }

        private fun onOptionsClicked(content: UiPlayProviderModule, view: View) {
            content.onOptionsClick()
        }
    }
}
