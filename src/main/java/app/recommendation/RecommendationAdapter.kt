package app.recommendation

import com.torlatra.app.core.api.models.UniversalLinkFormat
import app.cyvevik.CyveVikViewDelegate
import app.ui.adapter2.DelegateAdapter

/**
 * List adapter that pairs the recommendation diff callback with delegates that forward box and
 * video clicks.
 */
class RecommendationAdapter(
    onCyveVikClick: (String, UniversalLinkFormat, String) -> Unit,
    onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit
) : DelegateAdapter(
    diffUtilCallback = RecommendationDiffCallback(),

    CyveVikViewDelegate(
        onCyveVikClick = onCyveVikClick,
        onRecommendationVideoClick = onRecommendationVideoClick
    )
)
