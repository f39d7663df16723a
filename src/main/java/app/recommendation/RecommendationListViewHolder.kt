/*
 * Hosts a horizontal row of recommendations inside a parent list. The nested RecyclerView gets its
 * own RecommendationAdapter built from the row's callbacks, and bind hands that adapter each new
 * item list.
 */
package app.recommendation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerBinding
import com.torlatra.app.core.api.models.UniversalLinkFormat
import recommendation.RecommendationList

class RecommendationListViewHolder(
    itemView: View,
    onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit,
    onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = RecyclerBinding.bind(itemView)

    private var adapter: RecommendationAdapter = RecommendationAdapter(onRecommendationBoxClick, onRecommendationVideoClick)

    init {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Inside run, adapter refers to the RecyclerView's property, so this qualified
            // assignment stores the attached instance in the field that bind submits to.
            adapter = RecommendationAdapter(onRecommendationBoxClick, onRecommendationVideoClick)
                .also { this@RecommendationListViewHolder.adapter = it }
        }
    }

    fun bind(
        item: RecommendationList
    ) {
        adapter.submitList(item.items)
    }

}
