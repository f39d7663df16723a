/*
 * Holds a logged-out header row and binds no data or listeners.
 */
package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoggedOutHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
