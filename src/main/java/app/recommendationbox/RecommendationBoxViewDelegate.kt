/*
 * Plugs recommendation items into a delegate-based RecyclerView adapter. canHandle selects this
 * delegate for an item, and getViewType names the view type. createViewHolder inflates the
 * recommendation row, and bind passes the item and both click callbacks to
 * RecommendationItemViewHolder.
 */
package app.recommendationbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recommendation.RecommendationItemViewHolder
import app.ui.adapter2.ViewTypeDelegate
import com.torlatra.app.R
import com.torlatra.app.core.api.models.UniversalLinkFormat
import recommendation.RecommendationItem

class RecommendationBoxViewDelegate(
    private val onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit,
    private val onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit,
) : ViewTypeDelegate<Any, RecyclerView.ViewHolder> {

    companion object {
        private val LAYOUT_RES_ID = R.layout.recommendation_item
    }

    /**
     * The layout resource id doubles as the view type. Resource ids are distinct, so it cannot
     * collide with another layout-based type.
     */
    override fun getViewType(): Int {
        return LAYOUT_RES_ID
    }

    /**
     * Uses the same type test as bind, so every item claimed here is also bound.
     */
    override fun canHandle(item: Any): Boolean = item is RecommendationItem

    override fun bind(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // If the item or holder has an unexpected type, the holder is left unbound rather than
        // throwing.
        if (item is RecommendationItem && holder is RecommendationItemViewHolder) {
            // The callbacks are handed over on every bind, so a recycled holder always uses the
            // ones given to this delegate.
            holder.bind(item, onRecommendationBoxClick, onRecommendationVideoClick)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // getViewType() returns the layout id, so it is also the layout to inflate.
        val view: View = LayoutInflater.from(parent.context).inflate(getViewType(), parent, false)
        return RecommendationItemViewHolder(view)
    }

}
