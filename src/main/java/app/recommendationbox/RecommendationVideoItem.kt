/*
 * Adapter delegate that shows a recommendation box entry from a UI item list using the big
 * recommendation layout. The list adapter calls isForViewType for each position. When it matches,
 * onCreateViewHolder inflates the layout and wraps it in a RecommendationListViewHolder that
 * receives both click callbacks. onBindViewHolder then binds the item at that position.
 */
package app.recommendationbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recommendation.RecommendationListViewHolder
import adapter.ListItemDelegateAdapter
import app.ui.model.UiItem
import com.torlatra.app.R
import com.torlatra.app.core.api.models.UniversalLinkFormat
import recommendation.RecommendationList as RecommendationBoxItem

class RecommendationVideoItem(
    private val onRecommendationBoxClick: (providerId: String, linkFormat: UniversalLinkFormat, url: String) -> Unit,
    private val onRecommendationVideoClick: (itemIndex: Int, providerId: String, linkFormat: UniversalLinkFormat, url: String) -> Unit
) : ListItemDelegateAdapter<List<UiItem>>() {

    companion object {
        private val LAYOUT_RES_ID = R.layout.recommendation_layout_big

        fun layoutResId() = LAYOUT_RES_ID
    }

    /** The view type that the start feed registers this delegate under: its layout id. */
    object Type {
        fun viewType() = layoutResId()
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean = items[position] is RecommendationBoxItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(layoutResId(), parent, false)
        // The holder owns both callbacks from creation, so binding passes only the item.
        return RecommendationListViewHolder(view, onRecommendationBoxClick, onRecommendationVideoClick)
    }

    override fun onBindViewHolder(items: List<UiItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast relies on isForViewType having chosen this delegate for the position, since any
        // other item type throws ClassCastException. Payloads are ignored, so a partial update
        // rebinds the whole item.
        val item = items[position] as RecommendationBoxItem
        (viewHolder as RecommendationListViewHolder).bind(item)
    }
}
