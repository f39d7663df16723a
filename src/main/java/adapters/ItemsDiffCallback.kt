/*
 * Lets DiffUtil match list items of mixed types: two ProgramCard2 items, or two PlayMetaData
 * items, match on id, and any other pair matches on equals.
 */
package adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.ui.model.ProgramCard2
import com.torlatra.app.api.v2.models.PlayMetaData

/**
 * Tells list items apart by their program id where they have one, else by equality; contents are
 * the same when the items are equal.
 */
class ItemsDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is ProgramCard2 && newItem is ProgramCard2 -> oldItem.id == newItem.id
        oldItem is PlayMetaData && newItem is PlayMetaData -> oldItem.id == newItem.id
        else -> oldItem == newItem
    }

    /**
     * Two items with equal ids but different fields count as the same item with changed contents,
     * so that row is rebound in place.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
