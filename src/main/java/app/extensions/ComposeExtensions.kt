/*
 * Helpers for Compose screens: read the theme's action bar height, parse colour strings with a
 * fallback, build sized image URLs from dp values, and undo the user's font scale on text sizes.
 * The composable ones read LocalContext or LocalDensity, so they must run inside composition.
 */
package app.extensions

import android.annotation.SuppressLint
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.torlatra.app.TvLogger

@Composable
fun actionBarSizePx(): Int {
    val context = LocalContext.current
    val value = remember { TypedValue() }
    // Resolved once per composition slot, and gives 0 when the theme does not resolve
    // actionBarSize.
    return remember {
        if (context.theme.resolveAttribute(
                android.R.attr.actionBarSize,
                value,
                true
            )
        ) {
            TypedValue.complexToDimensionPixelSize(
                value.data,
                context.resources.displayMetrics
            )
        } else {
            0
        }
    }
}

@Composable
fun actionBarSizeDp() = with(LocalDensity.current) { actionBarSizePx().toDp() }


private fun parseColor(color: String) = Color(android.graphics.Color.parseColor(color))

/**
 * Any string that parseColor rejects, such as an empty or malformed one, yields the fixed fallback
 * colour instead of throwing.
 */
fun String.parseColorOrDefault(): Color =
    runCatching { parseColor(this) }.getOrDefault(parseColor("#ffFFFFFF"))

/** [String.parseColorOrDefault] in the form that takes the colour as an argument. */
@JvmName("parseColorOrDefaultOf")
fun parseColorOrDefault(color: String): Color = color.parseColorOrDefault()

/**
 * Pixel sizes depend on density, so 100.dp tall at density 2 gives height=200. Each built URL is
 * logged.
 */
@SuppressLint("ComposableNaming")
@Composable
fun defineImageUrlBasedOnSize(imageUrl: String, width: Dp, height: Dp): String =
    with(LocalDensity.current) {
        "${imageUrl}?forceFit=1&height=${
            height.roundToPx()
        }&quality=50&width=${
            width.roundToPx()
        }"
    }.apply { TvLogger.logInfo("COMPOSE-TEST", this) }

@SuppressLint("ComposableNaming")
@Composable
fun defineImageUrlBasedOnHeight(imageUrl: String, height: Dp): String =
    "${imageUrl}?forceFit=0&quality=50&height=${
        LocalDensity.current.run { height.roundToPx() }
    }".apply { TvLogger.logInfo("COMPOSE-TEST", this) }

// Divides out the user's font scale so the text keeps a fixed size.
@Composable
fun scaledSp(sp: TextUnit): TextUnit {
    // At fontScale 1.5, 15.sp becomes 10.sp, which the system scales back to 15.
    return with(LocalDensity.current) {
        (sp.value / fontScale).sp
    }
}

@Composable
@JvmName("scaledSpOf")
fun TextUnit.scaledSp(): TextUnit = scaledSp(this)

val TextUnit.scaledSp: TextUnit
    @Composable get() = scaledSp(this)
