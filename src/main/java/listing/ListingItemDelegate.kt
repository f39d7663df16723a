/*
 * Draws ProgramList2 items of a RecyclerView through Compose: createViewHolder wraps a new
 * ComposeView in a plain holder, and bind sets that view's content to the program list composable
 * inside the app theme. canHandle accepts only ProgramList2, and bind returns early for anything
 * else, so a mismatched item draws nothing.
 */
package listing

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.composables.programList
import app.theme.TvnuTheme
import app.ui.adapter2.ViewTypeDelegate
import app.ui.model.ProgramList2

/**
 * One program list of the play start listing: its title, show-more link and row of program cards.
 */
class ListingItemDelegate : ViewTypeDelegate<Any, RecyclerView.ViewHolder> {

    override fun getViewType(): Int = VIEW_TYPE

    override fun canHandle(item: Any): Boolean = item is ProgramList2

    override fun bind(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        if (item !is ProgramList2) return
        // setContent replaces the earlier composition, so a recycled holder shows only this list.
        (holder.itemView as ComposeView).setContent {
            TvnuTheme {
                programList(programList = item)
            }
        }
    }

    /**
     * bind casts itemView to ComposeView, and that cast holds only because every holder for this
     * view type is built here.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ComposeView(parent.context)) {}

    companion object {
        private const val VIEW_TYPE = 1
    }
}
