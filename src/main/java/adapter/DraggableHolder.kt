package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that [DragTouchCallback] lets the user drag to a new position.
 */
abstract class DraggableHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
