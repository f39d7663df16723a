/*
 * Draws a UiProgramListsFeed item as one Compose column inside the app theme: a program list
 * composable for each entry of lorvaVik, in list order, then a show-more button whose click runs
 * the item's onSeeProgramListsClicked. Holders wrap a bare ComposeView, which bind casts to, and
 * any other item type makes bind return early.
 */
package listing

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.composables.programList
import app.theme.TvnuTheme
import app.ui.adapter2.ViewTypeDelegate
import app.ui.bricks.ShowMoreButtonComposable
import app.ui.mapping.UiProgramListsFeed

/**
 * The top section of the play start listing: its program lists, then a link to all play lists.
 */
class ListingSectionDelegate : ViewTypeDelegate<Any, RecyclerView.ViewHolder> {

    override fun getViewType(): Int = VIEW_TYPE

    override fun canHandle(item: Any): Boolean = item is UiProgramListsFeed

    override fun bind(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        if (item !is UiProgramListsFeed) return
        (holder.itemView as ComposeView).setContent {
            TvnuTheme {
                Column {
                    // An empty lorvaVik leaves the button alone in the column.
                    item.lorvaVik.forEach { list -> programList(programList = list) }
                    ShowMoreButtonComposable(modifier = Modifier.clickable(onClick = item.onSeeProgramListsClicked))
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ComposeView(parent.context)) {}

    companion object {
        /**
         * Differs from ListingItemDelegate's 1, so the two kinds of holder are never mixed up.
         */
        private const val VIEW_TYPE = 2
    }
}
