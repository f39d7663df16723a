/*
 * Renders a program's details screen as a vertically scrolling column: a header block that drifts
 * down at half the scroll speed and fades as the user scrolls, followed by the remaining details
 * content. The scroll position drives both the header effect and which overlay is shown. Past 80%
 * of the container height, a titled toolbar fades in; before that, compact layouts show a floating
 * back button instead. Favorite-action messages from the optional flow appear as snackbars
 * anchored to the bottom of the screen.
 */
package programdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.programdetails.ProgramDetailsUiState
import app.details.uielements.DetailsGeneralInfoComposable
import app.composables.ToolbarWithIconsComposable
import app.ui.snackbar.SnackbarComposable
import app.theme.AppTheme
import app.ui.bricks.BackButton
import app.ui.bricks.TvOnResumedComposable
import app.ui.action.FavoriteAction
import app.ui.layout.LayoutType
import app.ui.layout.LocalLayoutType

/**
 * All program data and click handlers come from state; when messages is null, no snackbars are
 * ever shown.
 */
@Composable
fun ProgramDetailsScreenComposable(
    state: ProgramDetailsUiState,
    onBackClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    messages: Flow<FavoriteAction>? = null
) {
    val context = LocalContext.current
    // Remembered so the collector below and SnackbarComposable share one host across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Every incoming message is shown as a snackbar
    LaunchedEffect(messages) {
        // Keyed on the flow instance, so collection restarts only when a different flow is passed;
        // showSnackbar suspends until dismissal, so queued messages appear one at a time.
        messages?.collect { message ->
            snackbarHostState.showSnackbar(context.getString(message.messageRes))
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val layoutType = LocalLayoutType.current
            val scrollState = rememberScrollState()
            val coroutineScope = rememberCoroutineScope()
            val expandedHeight = maxHeight
            // Dividing by 1f leaves the value unchanged, so the header height equals the full
            // container height.
            val headerHeight = maxHeight / 1f
            val headerHeightPx = LocalDensity.current.run { headerHeight.toPx() }
            // Opacity falls linearly with scroll, for example a 2000px header scrolled 500px gives
            // (2000 - 500) / 2000 = 0.75, and any scroll of 2000px or more clamps to 0.
            val scaleFraction = ((headerHeightPx - scrollState.value) / headerHeightPx).coerceIn(0f, 1f)
            // With a 2000px header, the toolbar counts as collapsed once the scroll exceeds
            // 1600px.
            val isToolbarCollapsed = (scrollState.value / headerHeightPx).coerceIn(0f, 1f) > 0.8
            // Only this column receives the caller's modifier; the surrounding boxes always fill
            // the screen.
            Column(
                modifier = modifier
                    .background(AppTheme.colors.background.background)
                    .verticalScroll(scrollState),
            ) {
                val program = state.programInfo.program

                DetailsGeneralInfoComposable(
                    expandedHeight,
                    headerHeight,
                    program.landscapeImage?.url,
                    program.title,
                    program.originalTitle,
                    program.imdb?.rating,
                    program.duration ?: 0,
                    program.year,
                    type = program.programType,
                    trailerYoutubeId = program.trailer?.id,
                    onShareClick = { with(program.sharingData) { state.onShareClick(title, message, url) } },
                    onGenreClick = program.onProgramTypeClick,
                    onImdbClick = state.onImdbClick,
                    onTrailerClick = { state.onTrailerClick() },
                    // The header moves at half the scroll speed and fades out
                    modifier = Modifier
                        .wrapContentHeight()
                        .graphicsLayer {
                            // Scrolling 400px shifts the header down 200px, so on screen it rises
                            // only 200px.
                            translationY = scrollState.value / 2f
                            alpha = scaleFraction
                        },
                )
                // Keyed on the title, so onImpression runs again only when the shown program's
                // title changes.
                TvOnResumedComposable { LaunchedEffect(program.title) { state.programInfo.onImpression() } }
                // scrollTo suspends, so going back is launched in the composition-bound scope,
                // returning the column to the top.
                ProgramDetailsContent(
                    state, modifier = Modifier.fillMaxSize(),
                    goBack = {
                        coroutineScope.launch { scrollState.scrollTo(0) }
                    })
            }
            // Declared after the column so it draws on top; this toolbar and the back button below
            // are never visible together.
            AnimatedVisibility(
                visible = isToolbarCollapsed,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                ToolbarWithIconsComposable(
                    state.programInfo.program.title,
                    onBackClick,
                )
            }
            AnimatedVisibility(
                visible = layoutType is LayoutType.Compact && !isToolbarCollapsed,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                BackButton(
                    onClick = onBackClick,
                    modifier = Modifier
                        .padding(AppTheme.dimensions.contentPadding)
                        .padding(start = 4.dp)
                        .align(Alignment.TopStart)
                )
            }
        }
        // Sits in the outer box after everything else, so snackbars overlay both the content and
        // the toolbar.
        SnackbarComposable(
            snackbarHostState,
            Modifier.align(Alignment.BottomCenter),
        )
    }
}
