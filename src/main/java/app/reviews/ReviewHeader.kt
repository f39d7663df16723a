/*
 * Draws the user reviews heading with a row below it that sums up the rating and the review count.
 * Each part of the row appears only when its value is non-zero. A non-zero rating adds a star
 * icon, the score, " av 5" and a bullet separator. A non-zero count adds the count with its label.
 */
package app.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.torlatra.app.R

@Composable
fun ReviewHeaderComposable(count: Int, rating: Float) {
    Column(Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.genericUserReviews),
            style = AppTheme.typography.headline,
            modifier = Modifier.padding(bottom = AppTheme.dimensions.spacing)
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only a rating of exactly 0 hides this group. For example, 4.2 shows the star, "
            // 4.2", " av 5" and the bullet.
            if (rating != 0F) {
                Image(
                    painter = painterResource(id = R.drawable.ic_star),
                    contentDescription = "",
                    modifier = Modifier.size(AppTheme.dimensions.iconSize),
                    alignment = Alignment.Center
                )
                // The Float uses Kotlin's default formatting, so a rating of 4 shows as " 4.0".
                Text(text = " $rating", style = AppTheme.typography.headline, color = AppTheme.colors.text.primary)
                Text(text = " av 5", style = AppTheme.typography.headline)
                // The bullet depends on the rating, not the count, so with count 0 it ends the
                // row.
                Text(text = "•", style = AppTheme.typography.headline, modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacingSmall))
            }
            // For example, count 12 shows "12 " followed by the label string. When both values are
            // 0 the row is empty.
            if (count != 0) {
                Text(
                    text = "$count ${stringResource(R.string.postersReviewsAboutUs)}",
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text.secondary
                )
            }
        }
    }
}
