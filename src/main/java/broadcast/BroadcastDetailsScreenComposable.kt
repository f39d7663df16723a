/*
 * Builds the full broadcast detail screen around one scroll state. A square header of general info
 * fades and moves at half speed as the column scrolls, with the content below it. A collapsed
 * toolbar fades in once most of the header has scrolled away. A floating back button shows only
 * for standalone hosts, and only while that toolbar is hidden. Favorite actions that arrive on
 * events become snackbar messages. The same scroll state drives the header's alpha and offset, the
 * toolbar threshold and the scroll-to-top callback given to the content.
 */
package broadcast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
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
import app.ui.bricks.BackButton
import app.ui.bricks.TvOnResumedComposable
import app.details.broadcast2.BroadcastDetailsUiState
import app.ui.action.FavoriteAction
import host.LocalScreenHost
import host.ScreenHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.composables.ToolbarWithIconsComposable
import app.ui.snackbar.SnackbarComposable
import app.theme.AppTheme
import app.details.uielements.DetailsGeneralInfoComposable

/**
 * With events null no snackbar is ever shown; onBack does nothing by default.
 */
@Composable
fun BroadcastDetailsScreenComposable(
    state: BroadcastDetailsUiState,
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier,
    events: Flow<FavoriteAction>? = null,
) {
    // Remembered so that the host state, with any snackbar on screen, survives recomposition.
    val snackbarState = remember { SnackbarHostState() }
    val ctx = LocalContext.current

    // Restarts collection whenever a different events flow is passed; a null flow collects
    // nothing.
    LaunchedEffect(events) {
        // Any snackbar still on screen is dismissed first, so the new message does not wait behind
        // it.
        events?.collect { action ->
            snackbarState.currentSnackbarData?.dismiss()
            // The context is captured from composition because the string lookup runs inside the
            // effect coroutine, outside composable scope.
            snackbarState.showSnackbar(ctx.getString(action.messageRes))
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // BoxWithConstraints supplies maxWidth, which sets both the header's width and its height.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val screenHost = LocalScreenHost.current
            val scrollState: ScrollState = rememberScrollState()
            // scrollTo is a suspend function, so the click callback launches it in this
            // composition-bound scope.
            val coroutineScope = rememberCoroutineScope()
            val screenWidth = maxWidth
            val headerHeightDp = maxWidth / 1f
            // Header height equals the full width, so the header is square; on a 360dp-wide screen
            // it is 360dp, converted to pixels for comparison with the scroll offset.
            val headerHeightPx = with(LocalDensity.current) { headerHeightDp.toPx() }
            // Fades the header from 1 at the top to 0 once scrolled by a full header height; at
            // 900px header and 450px scrolled, alpha is 0.5. Clamping keeps overscroll and deep
            // scroll inside 0..1.
            val isTitleAlpha =
                ((headerHeightPx - scrollState.value) / headerHeightPx).coerceIn(0f, 1f)
            // The collapsed toolbar appears only after more than 80% of the header has scrolled
            // away; with a 900px header that means beyond 720px.
            val showStickyHeader = (scrollState.value / headerHeightPx).coerceIn(0f, 1f) > 0.8

            val headerBg = (AppTheme.colors.background.background)
            // The caller's modifier goes to the scrolling column rather than the root box, so the
            // overlays and snackbar are not affected by it.
            val scrollModifier =
                modifier
                    .background(headerBg)
                    .verticalScroll(scrollState)

            Column(modifier = scrollModifier) {
                val title = state.broadcastInfo.title
                // Falls back to the info's own title when there is no broadcast or it has no
                // title, so title and name can be the same.
                val name = state.broadcastInfo.broadcast?.title ?: state.broadcastInfo.title
                // Null when the program or its imdb data is missing.
                val ratings = state.broadcastInfo.program?.imdb?.rating
                // Missing episode or program data falls back to 0 or an empty name, so the info
                // composable always receives non-null values for these fields.
                val episodeNumber = state.broadcastInfo.broadcast?.episodeNumber ?: 0
                val seasonNumber = state.broadcastInfo.broadcast?.seasonNumber ?: 0
                val programName = state.broadcastInfo.program?.title ?: ""
                // The rating shown is IMDb's, so tapping it opens the IMDb page.
                val onRatingClick = state.onImdbClick
                val onTrailer = state.onTrailerClick
                // Null when the program has no trailer.
                val trailerYoutubeId = state.broadcastInfo.program?.trailer?.providerId
                val onImdb = state.onImdbClick
                // Without a broadcast, the remind action does nothing.
                val onRemind = state.broadcastInfo.broadcast?.onRemind ?: {}

                // The width and the header height are both the screen width.
                DetailsGeneralInfoComposable(
                    width = screenWidth,
                    headerHeight = headerHeightDp,
                    title = title,
                    name = name,
                    movieUrl = "",
                    ratingKinopoisk = ratings,
                    episodeNumber = episodeNumber,
                    seasonNumber = seasonNumber,
                    programName = programName,
                    trailerYoutubeId = trailerYoutubeId,
                    onRatingClick = onRatingClick,
                    onImdbClick = onImdb,
                    onTrailerClick = onTrailer,
                    onRemind = onRemind,
                    modifier =
                        Modifier
                            .wrapContentHeight()
                            .graphicsLayer {
                                // Moving the header down by half the scroll distance makes it
                                // scroll at half speed, giving a parallax effect while it fades.
                                translationY = scrollState.value / 2f
                                alpha = isTitleAlpha
                            },
                )
                // Keyed on title, so onImpression runs each time the effect enters composition and
                // again when the title changes, not on every recomposition.
                TvOnResumedComposable { LaunchedEffect(title) { state.broadcastInfo.onImpression() } }

                // The scroll-to-top callback jumps to offset 0 without animation, since it uses
                // scrollTo.
                BroadcastDetailsContent(
                    state = state,
                    modifier = Modifier.fillMaxSize(),
                    onScrollToTop = {
                        coroutineScope.launch { scrollState.scrollTo(0) }
                    },
                )
            }

            // Sticky header (collapsed)
            AnimatedVisibility(
                visible = showStickyHeader,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Uses the same title fallback as name in the header.
                ToolbarWithIconsComposable(
                    title = state.broadcastInfo.broadcast?.title ?: state.broadcastInfo.title,
                    onBackClick = onBack,
                )
            }

            // Floating back button when the header is not collapsed
            AnimatedVisibility(
                visible = screenHost is ScreenHost.Standalone && !showStickyHeader,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Placed at the top start with the bar padding plus 4dp. It needs showStickyHeader
                // to be false, so it and the sticky toolbar are never visible together.
                BackButton(
                    onBack,
                    modifier =
                        Modifier
                            .padding(AppTheme.dimensions.topBarPadding)
                            .padding(start = 4.dp)
                            .align(Alignment.TopStart),
                )
            }
        }
        // Placed after the scrolling content so the snackbar draws above it at the bottom edge.
        SnackbarComposable(snackbarState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}
