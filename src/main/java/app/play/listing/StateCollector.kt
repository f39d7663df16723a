/*
 * Renders each UI state emitted by the listing view model onto the fragment's views. Loading shows
 * only the progress bar, and success shows the list and submits its items. Error shows the error
 * layout with a retry button that asks the view model to refresh.
 */
package app.play.listing

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.ViewIds
import kotlinx.coroutines.flow.FlowCollector
import playstart2.PlayStartListingState
import playstart2.PlayStartListingUiState

internal class StateCollector (
    private val progressBar: ProgressBar,
    private val layout: LinearLayout,
    private val recyclerView: RecyclerView,
    private val fragment: PlayStartListingFragment
) : FlowCollector<PlayStartListingUiState> {

    private fun onRetryClick(fragment: PlayStartListingFragment, view: View) {
        fragment.viewModel.refresh()
    }

    override suspend fun emit(value: PlayStartListingUiState) {
        when (value.playStartListingState) {

            PlayStartListingState.LoadingState -> {
                progressBar.visibility = View.VISIBLE
                layout.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }

            PlayStartListingState.SuccessState -> {
                progressBar.visibility = View.GONE
                layout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE

                // The adapter is null after onDestroyView, and the items are then dropped.
                fragment.adapter?.submitList(value.items)
                // Once endReached is true, the scroll listener stops calling loadMore.
                fragment.loadingMore = value.endReached
            }

            PlayStartListingState.ErrorState -> {
                progressBar.visibility = View.GONE
                layout.visibility = View.VISIBLE

                val button = layout.findViewById<View>(ViewIds.retryButton) as Button
                // Set on each error emission; it replaces the earlier listener rather than adding
                // another.
                button.setOnClickListener { view -> onRetryClick(fragment, view) }

                recyclerView.visibility = View.GONE
            }
            // Leaves every view as it was.
            PlayStartListingState.NoneState -> {

            }
        }
    }
}
