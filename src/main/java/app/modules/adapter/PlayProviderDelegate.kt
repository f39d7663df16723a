/*
 * Shows a play provider module on wide layouts as one row: the provider's icon and title above a
 * horizontal list of its program cards, closed by a see-all entry. The outer list first asks
 * isForViewType which delegate owns a position. It then calls onCreateViewHolder to inflate the
 * row, and onBindViewHolder hands the module to the holder. Each holder owns one inner
 * DelegateAdapter that it refills on every bind, so a recycled row shows only the module it is
 * bound to.
 */
package app.modules.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import app.ui.binding.HomeListBinding
import app.ui.delegate.ListItemDelegateAdapter
import app.ui.item.UiItem
import app.ui.adapter3.ItemClickListenerHolder
import app.ui.state.DelegateAdapter
import app.tableau.delegates.ProgramCardDelegate
import app.tableau.delegates.SeeAllDelegate
import com.torlatra.app.Dimens
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.core.ui.models.UiPlayProviderModule

/**
 * Wide-layout delegate for play provider modules, which shows programs in a horizontally scrolling
 * list.
 */
class PlayProviderDelegate : ListItemDelegateAdapter() {

    companion object {}

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        // On narrow layouts this delegate claims no position, even one that holds a play provider
        // module.
        return DeviceUtils.hasWideLayout() && items[position] is UiPlayProviderModule
    }

    /**
     * The payload is ignored, so every bind, partial or not, redoes the whole row.
     */
    override fun onBindViewHolder(items: List<UiItem>, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        // The cast holds because isForViewType accepted only a UiPlayProviderModule at this
        // position.
        val item = items[position] as UiPlayProviderModule
        (holder as PlayProviderViewHolder).bindPlayProvider(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        val view = inflater.inflate(LayoutIds.playProviderModuleWide, parent, false)
        return PlayProviderViewHolder(view)
    }

    class PlayProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = HomeListBinding.bind(itemView)
        /**
         * One inner adapter per holder, reused each time the holder is rebound to a different
         * module.
         */
        private val adapter = DelegateAdapter(arrayOf(ProgramCardDelegate(), SeeAllDelegate()))

        init {
            // The layout manager and the adapter are set once, when the holder is made, and not on
            // each bind.
            val context = binding.root.context

            binding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.itemList.adapter = adapter
        }

        private fun onTitleClicked(content: UiPlayProviderModule, view: View) {
            content.onTitleClick()
        }

        private fun onOptionsClicked(content: UiPlayProviderModule, view: View) {
            content.onOptionsClick()
        }

        fun bindPlayProvider(content: UiPlayProviderModule) {
            // At most 15 programs. The see-all entry is appended after them, so the list holds up
            // to 16 items.
            val maxN = 15
            val items = content.content.programs.take(maxN)

            val iconSize = binding.playProviderImage.resources.getDimensionPixelSize(Dimens.moduleIconSize)
            val playProviderImage = binding.playProviderImage
            // The icon is requested square at the module icon size in pixels. With a size of 96,
            // for example, the URL ends in ?forceFit=1&height=96&quality=50&width=96.
            playProviderImage.loadImage(content.icon.url + "?forceFit=1&height=$iconSize&quality=50&width=$iconSize")

            binding.titleText.text = content.title
            // The see-all entry is always last and is present even when programs is empty.
            adapter.items = items + ItemClickListenerHolder(content.content.onMoreClick)
            // The whole list is replaced, so the entire inner list is redrawn.
            adapter.notifyDataSetChanged()

            // Listeners are replaced on each bind so they act on the module currently bound.
            binding.footerDivider.setOnClickListener { onTitleClicked(content, it) }
            binding.headerImage.setOnClickListener { onOptionsClicked(content, it) }

        }
    }

}
