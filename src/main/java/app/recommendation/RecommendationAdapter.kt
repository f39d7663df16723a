package app.recommendation

import com.torlatra.app.core.api.models.UniversalLinkFormat
import delegation.DelegationListAdapter
import delegates.RecommendationDelegates

/**
 * List adapter that pairs the recommendation diff callback with delegates that forward box and
 * video clicks.
 */
class RecommendationAdapter(
    onCyveVikClick: (String, UniversalLinkFormat, String) -> Unit,
    onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit
) : DelegationListAdapter<Any>(
    diffUtilItemCallback = RecommendationDiffCallback(),

    RecommendationDelegates(
        onCyveVikClick = onCyveVikClick,
        onRecommendationVideoClick = onRecommendationVideoClick
    )
)
