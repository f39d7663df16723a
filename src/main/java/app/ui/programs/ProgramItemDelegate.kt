/*
 * Binds ProgramCard items from an inflated item layout into a ProgramViewHolder, passing on the
 * click callback that takes a channel id, a program id and a title. The layout id serves both
 * getLayoutId and inflation.
 */
package app.ui.programs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.ProgramCard
import com.torlatra.app.LayoutIds
import delegates.AdapterDelegate
import viewholders.ProgramViewHolder

class ProgramItemDelegate(
    private val onProgramClicked: (channelId: String?, programId: String?, title: String?) -> Unit
) : AdapterDelegate<Any, RecyclerView.ViewHolder> {
    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun isForItem(item: Any): Boolean {
        return item is ProgramCard
    }

    override fun bindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // If the item is not a ProgramCard or the holder is not a ProgramViewHolder, the row is
        // left unbound.
        if (item is ProgramCard && holder is ProgramViewHolder) {
            holder.bind(item, onProgramClicked)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ProgramViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
        )
    }

    companion object {
        private val layoutRes = LayoutIds.programItem
        /**
         * Public so that other code can read it; this class itself never uses it.
         */
        const val SPAN_SIZE = 8
    }
}
