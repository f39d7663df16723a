/*
 * Tells DiffUtil to match recommendation items by id and to rebind them when their title changes.
 */
package app.recommendation

import androidx.recyclerview.widget.DiffUtil
import recommendation.RecommendationItem as Recommendation

class RecommendationDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = when {
        // Items of any other type never match, so they are always treated as removed and re-added.
        oldItem is Recommendation && newItem is Recommendation -> oldItem.id() == newItem.id()
        else -> false
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = when {
        oldItem is Recommendation && newItem is Recommendation -> {
            // Only id and title are compared, so an item whose image or link alone changes is not
            // rebound.
            oldItem.id() == newItem.id() && oldItem.title() == newItem.title()
        }
        else -> false
    }

}
