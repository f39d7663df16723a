/*
 * Adapter delegate for UiItem lists that claims every position, creates a blank View for each
 * holder and binds nothing to it.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import model.UiItem

class ItemListDelegate : AdapterDelegate<List<UiItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PlaceholderViewHolder(View(parent.context))

    /**
     * Returning true for every position means this delegate accepts any item it is asked about,
     * whatever its type.
     */
    override fun isForViewType(items: List<UiItem>, position: Int): Boolean = true

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    private class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
