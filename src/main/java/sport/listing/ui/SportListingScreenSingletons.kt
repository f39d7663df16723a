/*
 * Collects the lazy-list item lambdas of the sport listing screen and two lambdas that render the
 * screen with a sample state. The item lambdas are an empty item, the empty state, the heading, a
 * loading indicator and a spacer. Because each lambda is a val of an object, it is created once,
 * and every caller and every recomposition receives the same instance.
 */
package sport.listing.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torlatra.app.StringIds
import com.torlatra.app.sport.listing.presentation.SportListingUiState
import app.theme.AppTheme
import app.ui.apercu.PlainApercuText
import app.ui.mapping.UiSportHighlightCard
import app.ui.mapping.UiSportHighlights

/**
 * lambda1 to lambda5 have a LazyItemScope receiver, so they can only run as item content of a lazy
 * list, while lambda6 and lambda7 need no scope.
 */
object SportListingScreenSingletons {

    /**
     * Renders nothing; it serves as a lazy-list item whose content is deliberately empty.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {  }
    /**
     * Shown as a lazy-list item when the listing has nothing to display.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
            SportListingEmpty.showEmpty()
    }
    /**
     * The heading text comes from the sportListingHeading string resource in the theme's heading
     * style. The two padding calls add spacing on both sides and below, and none on top.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
            PlainApercuText(
                text = stringResource(id = StringIds.sportListingHeading), textStyle = AppTheme.typography.heading(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.spacing())
                    .padding(bottom = AppTheme.dimensions.spacing()),
                color = AppTheme.colors.base().text()
            )
    }
    /**
     * Centres the progress indicator across the full width, inset by loadingPadding.
     */
    val lambda4: @Composable LazyItemScope.() -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimensions.loadingPadding()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // No progress value is passed, so the indicator spins indefinitely until the item
                // leaves the list.
                CircularProgressIndicator()
            }
    }
    /**
     * Only a height is set, so the spacer adds vertical space of spacerHeight and takes no width.
     */
    val lambda5: @Composable LazyItemScope.() -> Unit = {
            Spacer(
                Modifier
                    .height(AppTheme.dimensions.spacerHeight())
            )
    }

    // Sample listing with a single highlight card
    val lambda6: @Composable () -> Unit = {
        SportListingScreen(
            uiState = SportListingUiState(
                items = emptyMap(),
                highlight = UiSportHighlights(
                    title = "Title",
                    null,
                    null,
                    items = listOf(
                        UiSportHighlightCard(null, null, headline = "headline", title = "title", null, null, null)
                    ),
                    null,
                    null
                )
            ),
            onBackClick = {},
            isRefreshing = false,
            isLoggedIn = false
        )
    }

    /**
     * Wraps the sample listing in a Surface, so it is drawn with a surface background and content
     * colour instead of bare on the canvas.
     */
    val lambda7: @Composable () -> Unit = {
        Surface(content = lambda6)
    }
}
