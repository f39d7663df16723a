/*
 * Hosts the sport event page as a scrolling column with a parallax header, a toolbar that fades in
 * late in the scroll, a floating back button on compact widths, and a snackbar. The scroll offset
 * in pixels drives the header's alpha and offset and decides which back control is visible, all
 * recomputed on each recomposition. Reminder actions from the optional flow become snackbar
 * messages. The content's broadcast callback scrolls the page back to the top.
 */
package app.details.sport

import app.theme.AppTheme
import app.ui.bricks.BackButton
import app.ui.bricks.TvOnResumedComposable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.action.FavoriteAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.composables.ToolbarWithIconsComposable
import app.details.sport.SportEventContentComposable
import sport.details.presentation.SportEventUiState
import app.ui.snackbar.SnackbarComposable
import windowsize.LocalWindowSizeClass
import windowsize.WindowWidth

@Composable
fun SportEventScreenComposable(
    state: SportEventUiState,
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier,
    remindManager: Flow<FavoriteAction>? = null,
) {
    val context = LocalContext.current

    // Remembered so queued and visible snackbars survive recomposition.
    val snackbarManager = remember { SnackbarHostState() }

    // Keyed on the flow, so a new flow cancels collection of the old one. showSnackbar suspends
    // until the snackbar is dismissed, so each action waits for the previous message to clear.
    LaunchedEffect(remindManager) {
        // A null flow makes the effect finish at once, so no messages are shown.
        remindManager?.collect { action ->
            val message = context.getString(action.messageRes)
            snackbarManager.showSnackbar(message)
        }
    }

    // The outer box exists so the snackbar can align to the bottom of the full screen rather than
    // inside the scrolling column.
    Box(modifier = Modifier.fillMaxSize()) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Read once per recomposition; only the floating back button depends on it.
            val deviceLayout = LocalWindowSizeClass.current
            val scrollState = rememberScrollState()
            val coroutineScope = rememberCoroutineScope()

            // The header keeps a 16:9 aspect ratio of the available width
            val screenWidth = maxWidth
            // For example, a 400dp width gives 400 / 1.777... = 225dp of header height.
            val heroHeight = maxWidth / (16f / 9f)
            // Converted to pixels because scrollState.value is in pixels; comparing it with a dp
            // value would make the fade depend on screen density.
            val heroHeightPx = LocalDensity.current.run { heroHeight.toPx() }
            // Opacity falls linearly from 1 to 0 over the first header height of scroll. With a
            // 360dp width the header is about 202.5dp high, so scrolling half that height gives
            // alpha 0.5. Past the header, the value is clamped at 0.
            val headerAlpha = ((heroHeightPx - scrollState.value) / heroHeightPx).coerceIn(0f, 1f)
            // The toolbar appears once most of the header has been scrolled away
            val showTopBar = (scrollState.value / heroHeightPx).coerceIn(0f, 1f) > 0.8

            val sportInfo = state.sportInfo

            // The caller's modifier goes on the scrolling column, not the outer box, so it does
            // not move the toolbar, back button or snackbar.
            Column(
                modifier = modifier
                    .background(AppTheme.colors.surfaces.primary)
                    .verticalScroll(scrollState)
            ) {
                SportEventHeader(
                    screenWidth,
                    heroHeight,
                    sportInfo.landscapeImage.url,
                    sportInfo.title,
                    Modifier
                        .wrapContentSize()
                        .graphicsLayer {
                            // Parallax: the header moves at half the scroll speed while fading out
                            translationY = scrollState.value / 2f
                            alpha = headerAlpha
                        },
                )
                // The effect is keyed on the title, so within the resumed content the impression
                // is reported again only when the title changes.
                TvOnResumedComposable { LaunchedEffect(sportInfo.title) { sportInfo.onImpression() } }

                // The trailing lambda lets the content ask for a jump back to the top. It is
                // launched on the composition's scope because scrollTo suspends.
                SportEventContentComposable(state, Modifier.fillMaxWidth()) {
                    // This lambda is the content's onBroadcastAction, so a broadcast tap scrolls
                    // the page back to the top.
                    coroutineScope.launch { scrollState.scrollTo(0) }
                }
            }

            // The toolbar fades in once the scroll ratio passes 0.8 and fades out when it drops
            // back to 0.8 or less.
            AnimatedVisibility(
                visible = showTopBar,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                ToolbarWithIconsComposable(
                    title = state.sportInfo.title,
                    onBackClick = onBack,
                )
            }

            // The floating back button shows only on compact layouts and hides once the toolbar
            // takes over, so two back controls are never visible at once.
            AnimatedVisibility(
                visible = deviceLayout == WindowWidth.Compact && !showTopBar,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Aligned to the top-start corner, with an extra 4dp of start padding on top of
                // the screen padding.
                BackButton(
                    onClick = onBack,
                    modifier = Modifier
                        .padding(AppTheme.dimensions.screenPadding)
                        .padding(start = 4.dp)
                        .align(Alignment.TopStart)
                )
            }
        }

        // Placed after the scrolling box so the snackbar is drawn above the content and the
        // toolbar.
        SnackbarComposable(snackbarHostState = snackbarManager, modifier = Modifier.align(Alignment.BottomCenter))
    }
}
