/*
 * Lays out a section heading above a row of articles that scrolls sideways, leaving how each
 * article looks to the caller's item lambda.
 */
package app.details.uielements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.SportArticle2

/** A titled section with the articles side by side in a row that scrolls sideways; each is drawn by [item]. */
@Composable
fun ArticleList(
    title: String,
    articles: List<SportArticle2>,
    item: @Composable (SportArticle2) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().padding(vertical = AppTheme.dimensions.padding)) {
        plainApercuText(
            text = title,
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.contentPadding, vertical = AppTheme.dimensions.padding),
            style = AppTheme.typography.sectionTitle,
        )
        // LazyRow composes only the items near the viewport. The horizontal contentPadding insets
        // the first and last cards while letting scrolled cards pass under the edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppTheme.dimensions.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
        ) {
            // Items are keyed by position only. An empty list leaves the heading above an empty
            // row.
            items(articles) { item(it) }
        }
    }
}
