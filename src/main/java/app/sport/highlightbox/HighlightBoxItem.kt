/*
 * Draws the sport highlight cards in Compose. HighlightBoxItem shows one highlight with a cropped
 * 16:9 image and up to three text lines. HighlightInfoCard shows the filler card. CoilImage wraps
 * Coil's AsyncImage for images that must fit whole. Both cards take the same width, full height,
 * rounded clip, card background and click handling from AppTheme, so they match in size and shape.
 */
package app.sport.highlightbox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiSportHighlightCard
import app.ui.mapping.UiSportHighlightsFillerCard
import coil3.compose.AsyncImage

/** An image loaded from [url]; an empty url draws nothing. */
@Composable
fun CoilImage(url: String, contentDescription: String?, modifier: Modifier = Modifier) {
    // ContentScale.Fit scales the image to fit inside the bounds without cropping, so the whole
    // image stays visible.
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Fit)
}

/** One highlight card: its landscape image, corner label, headline and title; a tap runs its action. */
@Composable
fun HighlightBoxItem(item: UiSportHighlightCard) {
    // Modifier order matters here: clip comes before background and clickable, so the background
    // and the press ripple are both cut to the rounded corners.
    Column(
        modifier = Modifier
            .width(AppTheme.dimensions.cardWidth)
            .fillMaxHeight()
            .clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius))
            .background(AppTheme.colors.card.background)
            .clickable(onClick = item.onClick)
    ) {
        // A null thumbnail passes a null model and draws no image, but aspectRatio still reserves
        // the 16:9 area. For example, a 320 dp wide card gets a 180 dp tall image area.
        AsyncImage(
            model = item.thumbnail?.url,
            contentDescription = item.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
        )
        // Each text line below is drawn only when its field is non-null, so a missing field takes
        // no space.
        Column(modifier = Modifier.padding(AppTheme.dimensions.spacingSmall)) {
            item.labelText?.let {
                plainApercuText(text = it, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
            }
            item.headline?.let {
                // Headline and title are each capped at two lines and end with an ellipsis when
                // cut.
                plainApercuText(text = it, color = AppTheme.colors.text.primary, style = AppTheme.typography.headline, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            item.title?.let {
                plainApercuText(text = it, color = AppTheme.colors.text.primary, style = AppTheme.typography.body, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** The filler card after the highlight cards: its text and call-to-action; a tap runs its action. */
@Composable
fun HighlightInfoCard(card: UiSportHighlightsFillerCard) {
    // Padding comes after clip and clickable, so the padded edge is still clickable and rounded
    // while the text is inset.
    Column(
        modifier = Modifier
            .width(AppTheme.dimensions.cardWidth)
            .fillMaxHeight()
            .clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius))
            .background(AppTheme.colors.card.background)
            .clickable(onClick = card.onClick)
            .padding(AppTheme.dimensions.spacingSmall)
    ) {
        // Both texts are always drawn, because no field of the filler card is optional here.
        plainApercuText(text = card.text, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
        // The call-to-action uses the link color and button style, which set it apart from the
        // body text above.
        plainApercuText(text = card.ctaText, color = AppTheme.colors.text.link, style = AppTheme.typography.button)
    }
}
