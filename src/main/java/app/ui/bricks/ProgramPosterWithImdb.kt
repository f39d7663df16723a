/*
 * Shows a poster inside a card-sized Surface. For a positive rating it draws ImdbBadgeComposable
 * on top, placed at the bottom-left by wrapContentSize.
 */
package app.ui.bricks

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun ProgramPosterWithImdbComposable(
    imageUrl: String?,
    rating: Float?,
) {
    Surface(
        modifier =
            Modifier.size(AppTheme.dimensions.cardWidth, AppTheme.dimensions.cardHeight),
    ) {
        ProgramPosterComposable(imageUrl)
        // Null, zero and negative ratings show no badge. A rating of 7.5 becomes the text 7.5
        // through Float.toString.
        if (rating != null && rating > 0) {
            ImdbBadgeComposable(rating.toString(), modifier = Modifier.wrapContentSize(Alignment.BottomStart))
        }
    }
}
