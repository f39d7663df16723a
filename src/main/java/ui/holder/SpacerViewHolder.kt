/*
 * Row holder whose only behaviour is wiring its secondary label to a log-in callback.
 */
package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding

class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: TwoTextBinding = TwoTextBinding.bind(itemView)

    /**
     * Replaces any earlier click listener on the label.
     */
    fun setOnLogInClick(onLogIn: () -> Unit) {
        binding.secondaryLabel.setOnClickListener { onLogIn() }
    }
}
