/*
 * Row holder that binds a text-only layout but sets nothing on it.
 */
package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextOnlyBinding

class UiActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: TextOnlyBinding = TextOnlyBinding.bind(itemView)
}
