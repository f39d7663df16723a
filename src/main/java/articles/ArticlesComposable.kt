/*
 * Shows the article items as a list under a localized, upper-cased title, drawing each item with
 * the Article card.
 */
package articles

import app.details.uielements.ArticleList
import app.ui.mapping.SportArticle2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torlatra.app.StringIds

@Composable
fun Articles(items: List<SportArticle2>, modifier: Modifier = Modifier) {
    val title = stringResource(StringIds.articles_title).uppercase()
    ArticleList(title, items, { item -> Article(item) }, modifier)
}
