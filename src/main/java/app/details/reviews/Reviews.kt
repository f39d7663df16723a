/*
 * Shows an optional average rating above one clickable row per review provider, in list order.
 */
package app.details.reviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.mapping.ProgramReview2

/** The average rating (if any), then one row per review provider; a click opens that review. */
@Composable
fun Reviews(reviews: List<ProgramReview2>, rating: Float?, onCreateReviewClick: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // Formatted with one decimal in the default locale, so 3f shows as "3.0" and may use a
        // comma separator; tapping it calls onCreateReviewClick.
        rating?.let { Text("%.1f".format(it), Modifier.clickable(onClick = onCreateReviewClick)) }
        // Each row calls its own review's onClick; an empty list leaves only the rating, or
        // nothing when the rating is null.
        reviews.forEach { Text(it.providerName, Modifier.clickable(onClick = it.onClick)) }
    }
}
