/*
 * canHandle claims every PlayStartListingItemsState. bind draws the spinner for LoadingItems, the
 * error text for ErrorItems, and an empty padded row for any other state. Each holder wraps a bare
 * ComposeView whose whole content bind replaces, so a recycled footer just recomposes with the new
 * state.
 */
package listing

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import app.theme.AppTheme
import app.theme.TvnuTheme
import app.ui.adapter2.ViewTypeDelegate
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds
import playstart2.PlayStartListingItemsState

/**
 * The end of the play start listing: a spinner while the next page loads, the error message when
 * it failed, as the listing page draws them.
 */
class ListingFooterDelegate : ViewTypeDelegate<Any, RecyclerView.ViewHolder> {

    override fun getViewType(): Int = VIEW_TYPE

    override fun canHandle(item: Any): Boolean = item is PlayStartListingItemsState

    override fun bind(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder.itemView as ComposeView).setContent {
            TvnuTheme {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(AppTheme.dimensions.loadingPadding),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    when (item) {
                        PlayStartListingItemsState.LoadingItems -> CircularProgressIndicator()
                        PlayStartListingItemsState.ErrorItems ->
                            plainApercuText(text = stringResource(StringIds.errorMessage), style = AppTheme.typography.message)
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ComposeView(parent.context)) {}

    companion object {
        /**
         * Returned by getViewType for every footer row, whatever its state.
         */
        private const val VIEW_TYPE = 3
    }
}
