/*
 * Draws the log-in row of a RecyclerView feed in the shared action item layout and passes taps to
 * the row's item.
 */
package app.ui.state

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import feeditems.LoginAction
import ui.UiItem

/**
 * The log-in row of the start feed: the log-in prompt across the full width; a tap runs the
 * item's onLogin.
 */
class FeedState : AdapterDelegate<List<UiItem>>() {

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean = items[position] is LoginAction

    /**
     * The view is inflated without attaching, because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.actionItem, parent, false)) {}

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType matched a LoginAction at this position.
        val item = items[position] as LoginAction
        val label: TextView = holder.itemView.findViewById(ViewIds.label)
        label.setText(StringIds.logInPrompt)
        // The listener is set on each bind, so a recycled row calls the item it now shows.
        holder.itemView.setOnClickListener { item.onLogin() }
    }
}
