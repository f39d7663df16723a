// DropdownMenuPositionProvider is internal to compose-material
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sport.leagues

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenuPositionProvider
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.delay
import app.theme.AppTheme

// =====================================================================
// TOOLTIP COMPOSABLE
// =====================================================================

val tinySpacing = 4.dp

val contentPadding = 16.dp

private val tooltipProperties = PopupProperties(focusable = true)

private val tooltipOffset = DpOffset(x = 350.dp, y = 0.dp)

@Composable
private fun TooltipContent(
    isVisible: MutableTransitionState<Boolean>,
    modifier: Modifier,
    content: @Composable (ColumnScope.() -> Unit)
) {
    val transition = rememberTransition(isVisible, label = "Tooltip")
    // The transition follows the shared MutableTransitionState, so fade-in starts when expanded
    // turns true and fade-out when it turns false.
    val alpha by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                // Fading in (target moving from false to true) takes 64 ms, while fading out takes
                // 240 ms.
                tween(64)
            } else {
                tween(240)
            }
        },
        label = "alpha"
    ) { if (it) 1f else 0f }

    val backgroundColor = AppTheme.colors.background.background
    val contentColor = contentColorFor(backgroundColor)

    // Alpha is applied to the Surface, so the background, elevation and content fade together.
    Surface(
        modifier = Modifier.alpha(alpha),
        color = backgroundColor,
        contentColor = contentColor,
        elevation = tinySpacing
    ) {
        // The caller's modifier is applied to this inner Column rather than to the Surface;
        // IntrinsicSize.Max makes the column as wide as its widest child, and verticalScroll lets
        // tall content scroll.
        Column(
            modifier
                .padding(
                    start = contentPadding,
                    top = contentPadding * 0.5f,
                    end = contentPadding,
                    bottom = contentPadding * 0.7f
                )
                .width(IntrinsicSize.Max)
                .verticalScroll(rememberScrollState())
        ) {
            content()
        }
    }
}

@Composable
public fun TooltipComposable(
    expanded: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    popDuration: Long = 1760,
    offset: DpOffset = tooltipOffset,
    popProperty: PopupProperties = tooltipProperties,
    content: @Composable (ColumnScope.() -> Unit)
){
    // The transition state is created once, and its target is re-synced from expanded on every
    // recomposition.
    val isVisible = remember { MutableTransitionState(false) }.apply { targetState = expanded.value }

    // The composable keeps rendering until the fade-out has finished, because currentState only
    // becomes false after the exit animation ends.
    if (!isVisible.currentState && !isVisible.targetState) return
    // The timer starts only once the transition is idle, for example when the 64 ms fade-in is
    // done; if the transition becomes busy again, the effect leaves composition and is cancelled.
    if (isVisible.isIdle) {
        LaunchedEffect(popDuration, expanded) {
            // With the default of 1760 ms, the tooltip is visible for about 1.8 s before it starts
            // its 240 ms fade-out.
            delay(popDuration)
            expanded.value = false
        }
    }

    // The position provider places the popup relative to its anchor, shifted by offset, which by
    // default is 350 dp along x.
    val positionProvider = DropdownMenuPositionProvider(offset, LocalDensity.current)
    // The dismiss lambda is remembered per expanded state, so it stays stable across
    // recompositions.
    val onDismissRequest = remember(expanded) { { expanded.value = false } }
    Popup(popupPositionProvider = positionProvider, onDismissRequest = onDismissRequest, properties = popProperty) {
        Box(modifier = Modifier.padding(tinySpacing)) {
            TooltipContent(isVisible = isVisible, modifier = modifier,
                content = content)
        }
    }
}
