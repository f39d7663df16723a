/*
 * Draws one sport article as a fixed-size clickable card: a cropped image on top, a title of up to
 * three lines, then a row with the provider's colour dot, name and publication date. Article only
 * unpacks a SportArticle2 into ArticleCard's parameters, so ArticleCard can also be used with
 * plain values. Sizes and colours come from AppTheme, and Coil loads the image asynchronously
 * behind a placeholder drawable.
 */
package articles

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.torlatra.app.DrawableIds
import com.torlatra.app.core.api.models.ColorSet
import app.ui.components.ColorDot
import app.ui.mapping.SportArticle2
import app.theme.AppTheme
import app.util2.DateFormatter

@Composable
fun Article(article: SportArticle2, modifier: Modifier = Modifier) {
    // The article's click handler is passed through unchanged, so the card invokes it directly on
    // tap.
    ArticleCard(
        title = article.title,
        imageUrl = article.image.url,
        providerName = article.providerName,
        providerBrandColor = article.providerBrandColor,
        publicationDate = article.publicationDate,
        onClick = article.onClick,
        modifier = modifier
    )
}


@Composable
fun ArticleCard(
    title: String,
    imageUrl: String,
    providerName: String,
    providerBrandColor: ColorSet,
    publicationDate: Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Surface carries the size and the click handling, so a tap anywhere on the card, image
    // included, calls onClick.
    Surface(
        modifier = modifier
            .size(AppTheme.dimensions.horizontal, AppTheme.dimensions.vertical)
            .clickable { onClick() }
    ) {
        Column(
            modifier = modifier
                .background(AppTheme.colors.card.surface)
        ) {
            // Coil loads the URL in the background and shows the placeholder drawable until then.
            // It crops the picture to fill the full width at the theme's image height. No content
            // description is given, so screen readers skip the image.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.dimensions.image)
                    .defaultMinSize(minHeight = 1.dp),
                placeholder = painterResource(DrawableIds.article_placeholder),
                contentScale = ContentScale.Crop
            )
            // weight(1f, fill = false) lets the title use at most the height left after the image
            // and the bottom row, and no more than it needs. Text beyond three lines ends in an
            // ellipsis.
            Text(
                modifier = Modifier
                    .width(AppTheme.dimensions.small)
                    .fillMaxHeight()
                    .weight(1f, fill = false)
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 12.dp),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // parseColor turns the provider's light colour string into an ARGB int for the
                // Compose Color, and throws IllegalArgumentException if it cannot parse it. Only
                // the light variant is used here.
                ColorDot(
                    androidx.compose.ui.graphics.Color(Color.parseColor(providerBrandColor.light)),
                    8.dp
                )
                Spacer(modifier = Modifier.width(3.dp))
                // Kotlin's uppercase() without a locale uses invariant rules, so the provider name
                // comes out the same under any device locale.
                Text(
                    text = providerName.uppercase(),
                    color = AppTheme.colors.card.secondaryText,
                    style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium)
                )
                // The weighted spacer takes all free width, pushing the date to the row's end
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                // The date text comes from DateFormatter, which receives the current context and
                // the raw publicationDate value.
                Text(
                    text = DateFormatter.formatFriendlyDate(LocalContext.current, publicationDate),
                    color = AppTheme.colors.card.secondaryText,
                    style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium)
                )
            }
        }
    }
}
