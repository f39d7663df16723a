/*
 * Draws a filter-pane card with a heading, an integer range slider between min and max, and the
 * lower and upper values printed under its ends. While a thumb moves, the slider writes both
 * MutableState holders through setRange. It calls onValueChangeFinished with the stored pair only
 * once the gesture ends, so the caller gets one update per drag rather than one per frame. The
 * selected flag only changes the colours.
 */
package filtermanager.ui.bricks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun filterPaneSliderItem(
    title: String,
    selected: Boolean,
    min: Int,
    max: Int,
    selectedMin: MutableState<Int>,
    selectedMax: MutableState<Int>,
    onValueChangeFinished: (Int, Int) -> Unit,
) {
    // One step per integer between the ends makes the thumbs snap to whole numbers. For example,
    // min 0 and max 10 give 9 steps, which is 11 positions from 0 to 10. When max is not above
    // min, there are 0 steps.
    val steps = if (max > min) max - min - 1 else 0
    // Stored values are clamped only for display. With min 10, max 20 and selectedMin 5, the thumb
    // sits at 10, the text below still shows 5, and the state stays unchanged until the user
    // drags.
    val range =
        selectedMin.value.toFloat().coerceIn(min.toFloat(), max.toFloat())..selectedMax.value.toFloat().coerceIn(min.toFloat(), max.toFloat())
    val rangeStart = min.toFloat()
    val rangeEnd = max.toFloat()
    Surface(
        modifier =
            Modifier
                .padding(horizontal = AppTheme.dimensions.spacing)
                .padding(bottom = AppTheme.dimensions.itemSpacing),
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
        color = if (selected) AppTheme.colors.highlight.background else AppTheme.colors.neutral.surfaceVariant,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(AppTheme.dimensions.spacing),
        ) {
            plainApercuText(
                text = title,
                color = if (selected) AppTheme.colors.highlight.content else AppTheme.colors.neutral.content,
                style = AppTheme.typography.heading,
            )

            RangeSlider(
                value = range,
                onValueChange = { setRange(selectedMin, selectedMax, it) },
                valueRange = rangeStart..rangeEnd,
                steps = steps,
                onValueChangeFinished = { onValueChangeFinished(selectedMin.value, selectedMax.value) },
                colors =
                    SliderDefaults.colors(
                        inactiveTrackColor = AppTheme.colors.neutral.track,
                        activeTickColor = MaterialTheme.colors.onBackground,
                        inactiveTickColor = AppTheme.colors.neutral.track,
                    ),
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                plainApercuText(text = selectedMin.value.toString(), color = if (selected) AppTheme.colors.highlight.content else AppTheme.colors.neutral.content, style = AppTheme.typography.body)
                plainApercuText(text = selectedMax.value.toString(), color = if (selected) AppTheme.colors.highlight.content else AppTheme.colors.neutral.content, style = AppTheme.typography.body)
            }
        }
    }
}

// Arrondit les bornes du curseur et les enregistre dans l'ordre croissant.
private fun setRange(
    selectedMin: MutableState<Int>,
    selectedMax: MutableState<Int>,
    range: ClosedFloatingPointRange<Float>,
) {
    // roundToInt rounds ties towards positive infinity, so a thumb reported at 2.5 stores 3 and
    // one at 7.4 stores 7.
    val a = range.start.roundToInt()
    val b = range.endInclusive.roundToInt()
    // A reversed pair is swapped, so a = 8 and b = 3 store min 3 and max 8. This keeps selectedMin
    // no greater than selectedMax.
    if (a > b) {
        selectedMin.value = minOf(a, b)
        selectedMax.value = maxOf(a, b)
    } else {
        selectedMin.value = a
        selectedMax.value = b
    }
}
