/*
 * Adapter delegate for LoggedOutHeaderItem rows in a UiItem list. It inflates the logged-out
 * header layout into a SpacerViewHolder and wires that holder's log-in click to the item's
 * goToLoggedIn.
 */
package settings

import ui.holder.SpacerViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mymodules2.LoggedOutHeaderItem
import com.torlatra.app.LayoutIds
import uiitems.UiItem

class LoggedOutHeaderDelegate : AdapterDelegate<List<UiItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.loggedOutHeaderItem, parent, false)
        return SpacerViewHolder(view)
    }

    /**
     * Claims a position only when the item there is a LoggedOutHeaderItem, so both casts in
     * onBindViewHolder hold.
     */
    override fun isForViewType(items: List<UiItem>, position: Int): Boolean =
        items[position] is LoggedOutHeaderItem

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val typedHolder = holder as SpacerViewHolder
        val model = items[position] as LoggedOutHeaderItem
        // Payloads are ignored, and every bind reattaches the handler of the item now shown.
        typedHolder.setOnLogInClick(model.goToLoggedIn)
    }
}
