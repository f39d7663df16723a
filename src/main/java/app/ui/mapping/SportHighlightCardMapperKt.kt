/*
 * Converts a sport highlight card to its UI form, deriving the corner label and building the click
 * action from the source card.
 */
package app.ui.mapping

import app.util2.DateFormatter2
import app.util2.TimeFormatter
import com.torlatra.app.core.api.models.SportHighlightCard
import java.util.concurrent.TimeUnit

fun SportHighlightCard.toUiSportHighlightCard(
    onClickFnc: (SportHighlightCard) -> () -> Unit
): UiSportHighlightCard {
    return UiSportHighlightCard(
        type = this.type,
        labelText = this.cornerLabel.text ?: this.cornerLabel.timestamp?.let {
            // The timestamp is in seconds; 90 becomes 90000 ms before being formatted. Label text,
            // when present, wins; with neither, the label is null.
            val ts = TimeUnit.SECONDS.toMillis(it.toLong())
            "${DateFormatter2.getFriendlyDay(ts)} ${TimeFormatter.formatHourMinute(ts)}"
        },
        headline = this.headline,
        title = this.title,
        cta = this.cta.map(),
        views = this.views,
        thumbnail = this.landscapeImage.toImageData(),
        onClick = onClickFnc(this)
    )
}
