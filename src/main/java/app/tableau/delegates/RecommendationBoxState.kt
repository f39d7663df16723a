/*
 * Displays UiEditor entries as one line of text inflated from the editor_item layout. The delegate
 * matches items by type, and its holder formats the item's name into a string resource.
 */
package app.tableau.delegates

import adapter.ListItemDelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextOnlyBinding2
import app.ui.model.UiItem
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.core.ui.models.custom.UiEditor

class RecommendationBoxState() : ListItemDelegateAdapter<List<UiItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup) =
        EditorViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.editor_item, parent, false
            )
        )

    override fun isForViewType(items: List<UiItem>, position: Int) = items[position] is UiEditor

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This cast is valid only for positions that isForViewType accepted.
        val item = items[position] as UiEditor
        (holder as EditorViewHolder).bind(item)
    }

    class EditorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = TextOnlyBinding2.bind(itemView)
        fun bind(item: UiEditor) {
            // The name fills the placeholder in editor_text_format, resolved through the view's
            // current resources so that locale and configuration apply.
            binding.textView.text = itemView.resources.getString(
                StringIds.editor_text_format,
                item.name
            )

        }
    }
}
