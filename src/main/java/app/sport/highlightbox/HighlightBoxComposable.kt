/*
 * Renders a sports highlight box in Compose: a horizontally scrolling row of highlight items with
 * an optional filler card, an optional clickable sponsor row, and a closing divider, all over a
 * background color taken from the data or the theme. The nullable overload logs and draws nothing
 * when given no data, and the State overload reads the value and delegates to it.
 * rememberUpdateState keeps one MutableState across recompositions and writes each new highlight
 * into it, using sportHighlightComparer to decide whether a write counts as a change. Sponsor
 * impressions go out from a LaunchedEffect keyed on the sponsor, and clicks on the sponsor row
 * call the sponsor's onClick.
 */
package app.sport.highlightbox

import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.ui.apercu.dividerComposable
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiSportHighlights
import app.extensions.parseColorOrDefault
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Nothing happens when either the sponsor or its onClick is null.
 */
private fun onHighlightClick(sportHighlight: UiSportHighlights) {
    sportHighlight.sponsor?.onClick?.invoke()
}

/**
 * The debug log line is written even when the safe-call chain skips the callback.
 */
private fun sendImpression(sportHighlight: UiSportHighlights) {
    sportHighlight.sponsor?.onImpression?.invoke()
    Log.d("####HC", "Impression sent")
}

// Keeps a single state instance and pushes the latest highlight into it;
// the policy decides whether readers see a change.
@Composable
fun UiSportHighlights.rememberUpdateState() = remember {
    mutableStateOf(this, UiSportHighlights::class.sportHighlightComparer())
}.apply { value = this@rememberUpdateState }

/**
 * The KClass receiver is never read, and each call builds a new policy object.
 */
fun KClass<UiSportHighlights>.sportHighlightComparer(): SnapshotMutationPolicy<UiSportHighlights> =
    object : SnapshotMutationPolicy<UiSportHighlights> {
        // Equivalence is plain equals on these six fields only, so a highlight that differs in any
        // other field is treated as unchanged and readers of the state do not recompose.
        override fun equivalent(a: UiSportHighlights, b: UiSportHighlights): Boolean =
            a.title == b.title &&
                    a.backgroundColor == b.backgroundColor &&
                    a.titleTextColor == b.titleTextColor &&
                    a.items == b.items &&
                    a.sponsor == b.sponsor &&
                    a.fillerCard == b.fillerCard
    }

@Composable
fun HighlightBoxComposable(sportHighlight: UiSportHighlights?, modifier: Modifier = Modifier, scrollState: ScrollState = rememberScrollState()) {
    // A null highlight emits no UI at all, so it takes up no space in the parent layout.
    if (sportHighlight == null) {
        Log.e("####HC", "SportHighlight is null")
    } else {
        if (sportHighlight.sponsor != null) {
            // The impression is sent once when this enters composition with a sponsor, and again
            // only when the sponsor changes.
            LaunchedEffect(sportHighlight.sponsor) { sendImpression(sportHighlight) }
        }

        // Only the light variant is read; a null backgroundColor or a null light value falls back
        // to the theme background.
        val backgroundColor: Color = sportHighlight.backgroundColor?.light?.parseColorOrDefault() ?: AppTheme.colors.background.background

        Column(
            modifier = modifier.background(backgroundColor)
        ) {
            // IntrinsicSize.Max makes the row as tall as its tallest child, so cards can fill the
            // same height. Padding placed after horizontalScroll sits inside the scrolled content,
            // and the caller's scrollState can keep the position across recompositions.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
                    .horizontalScroll(scrollState)
                    .padding(
                        start = AppTheme.dimensions.spacingMedium,
                        top = AppTheme.dimensions.spacingMedium,
                        end = AppTheme.dimensions.spacingMedium
                    ),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium)
            ) {

                // Items are drawn in list order, and the filler card, if present, always comes
                // last.
                for (item in sportHighlight.items) {
                    HighlightBoxItem(item)
                }
                sportHighlight.fillerCard?.let { HighlightInfoCard(it) }
            }

            // The whole sponsor row is the click target, not just the text or logo.
            sportHighlight.sponsor?.let { sponsor ->
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimensions.spacingMedium)
                        .padding(top = AppTheme.dimensions.spacingMedium)
                        .clickable {
                            onHighlightClick(sportHighlight)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Locale.ROOT keeps the uppercasing independent of the device language. A
                    // missing text color becomes Color.Unspecified.
                    plainApercuText(
                        text = sponsor.text.uppercase(Locale.ROOT),
                        modifier = Modifier,
                        color = sponsor.textColor?.light?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified,
                        style = AppTheme.typography.headline,
                    )
                    // A missing light logo gives CoilImage an empty URL instead of skipping the
                    // image.
                    CoilImage(url = sponsor.logos.light?.url ?: "", contentDescription = null, modifier = Modifier.padding(start = AppTheme.dimensions.spacingSmall)
                        .height(AppTheme.dimensions.logoHeight)
                        .width(AppTheme.dimensions.logoWidth)
                    )
                }
            }

            // The divider is drawn whether or not a sponsor row is present.
            dividerComposable(
                modifier = Modifier
                    .padding(top = AppTheme.dimensions.spacingLarge),
                color = AppTheme.colors.neutral.divider
            )
        }
    }
}

@Composable
fun HighlightBoxComposable(highlight: State<UiSportHighlights>, modifier: Modifier = Modifier, scrollState: ScrollState = rememberScrollState()) {
    // Reading value here subscribes this call to the state, so it recomposes only when the policy
    // reports a change.
    HighlightBoxComposable(highlight.value, modifier, scrollState)
}
