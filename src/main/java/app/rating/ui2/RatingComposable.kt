/*
 * Draws a padded column with an uppercased title above one row holding a like button and a dislike
 * button, each built by RatingItemComposable. Each button's selected look depends only on whether
 * its flag equals 1, which switches its fill, border and icon together. Taps are passed straight
 * to rating.onLike and rating.onDislike. Nothing is stored here, so the counts and selection
 * change only when the caller supplies a new UiRating.
 */
package app.rating.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp
import app.rating.ui.UiRating
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

@Composable
fun RatingComposable(title: String, rating: UiRating) {
    Column(
        modifier = Modifier.padding(horizontal = AppTheme.dimensions.contentPadding)
    ) {
        // The rating_title string resource is formatted with title and then uppercased, so the
        // caller's casing of title is not kept.
        plainApercuText(
            text = stringResource(StringIds.rating_title, title).uppercase(),
            style = AppTheme.typography.title,
            modifier = Modifier.padding(top = AppTheme.dimensions.contentPadding, bottom = AppTheme.dimensions.textSpacing)
        )

        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            // The colours, icons and counts come from the nested ratings object, while the click
            // handlers come from the outer rating.
            rating.ratings.let { ratings ->
                RatingItemComposable(
                    color = if (ratings.likes.hasLiked != 1) {
                        AppTheme.colors.brand.background
                    } else {
                        AppTheme.colors.active
                    },
                    border = if (ratings.likes.hasLiked != 1){
                        BorderStroke(1.dp, AppTheme.colors.brand.border) } else null,
                    iconRes = if (ratings.likes.hasLiked !=1) DrawableIds.ic_like else DrawableIds.ic_like_selected,
                    count = ratings.likes.rating,
                    onClick = rating.onLike
                )

                Spacer(Modifier.size(AppTheme.dimensions.itemSpacing))

                // This uses the same switch, keyed on hasDisliked. The two buttons are checked
                // separately, so each one's look depends only on its own flag.
                RatingItemComposable(
                    color = if (ratings.dislikes.hasDisliked != 1) {
                        AppTheme.colors.brand.background
                    } else {
                        AppTheme.colors.active
                    },
                    border = if (ratings.dislikes.hasDisliked != 1){
                        BorderStroke(1.dp, AppTheme.colors.brand.border) } else null,
                    iconRes = if (ratings.dislikes.hasDisliked !=1) DrawableIds.ic_dislike else DrawableIds.ic_dislike_selected,
                    count = ratings.dislikes.rating,
                    onClick = rating.onDislike
                )
            }
        }
    }
}
