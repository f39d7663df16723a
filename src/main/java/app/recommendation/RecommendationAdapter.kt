/*
 * Shows recommendations through a DelegateAdapter with one delegate,
 * RecommendationBoxViewDelegate, which receives both click callbacks unchanged;
 * RecommendationDiffCallback handles list diffing.
 */
package app.recommendation

import com.torlatra.app.core.api.models.UniversalLinkFormat
import app.recommendationbox.RecommendationBoxViewDelegate
import app.ui.adapter2.DelegateAdapter

/**
 * The callbacks are fixed at construction, so changing them needs a new adapter.
 */
class RecommendationAdapter(
    onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit,
    onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit
) : DelegateAdapter(
    diffUtilCallback = RecommendationDiffCallback(),

    RecommendationBoxViewDelegate(
        onRecommendationBoxClick = onRecommendationBoxClick,
        onRecommendationVideoClick = onRecommendationVideoClick
    )
)
