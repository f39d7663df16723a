/*
 * Binds the sport listing module rows of a RecyclerView feed to a simple text layout. The adapter
 * asks isForViewType first, then creates and binds the holder.
 */
package app.ui.state

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import com.torlatra.app.core.ui.models.UiSportListingModule
import ui.UiItem

/**
 * The sport event module row of the start feed: the module title; a tap opens the module, a long
 * press its options.
 */
class ExpandController : AdapterDelegate<List<UiItem>>() {

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean = items[position] is UiSportListingModule

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.actionItem, parent, false)) {}

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType chose this delegate for this position.
        val module = items[position] as UiSportListingModule
        holder.itemView.findViewById<TextView>(ViewIds.label).text = module.title
        // Listeners are set on every bind, so a recycled row calls the module it now shows.
        holder.itemView.setOnClickListener { module.onTitleClick() }
        holder.itemView.setOnLongClickListener {
            module.onOptionsClick()
            // Returning true consumes the long press, so no tap follows it.
            true
        }
    }
}
