/*
 * Keeps two composable lambdas in an object so the same instances are reused: lambda1 draws a
 * themed divider, and lambda2 passes every field of a SportCard on to SportCardItem.render at full
 * width.
 */
package sport.listing.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.DividerComposable
import mapping.SportCard

/**
 * Shared lambdas for the sport listing module, created once.
 */
object SportListingModuleSingletons {

    /**
     * The divider colour is read from AppTheme each time the lambda is composed, so it follows the
     * current theme.
     */
    val lambda1: @Composable () -> Unit = {
        DividerComposable(color = AppTheme.colors.base().divider())
    }
    /**
     * Maps a SportCard onto SportCardItem; imageUrl is null whenever sportIcons.image() returns
     * null.
     */
    val lambda2: @Composable (SportCard) -> Unit = { event ->
        SportCardItem.render(
            id = event.id,
            title = event.title,
            onItemClick = event.onClick,
            eventDate = event.eventTime,
            subtitle = event.subtitle,
            broadcasts = event.broadcasts,
            playEpisodes = event.playEpisodes,
            modifier = Modifier.fillMaxWidth(),
            imageUrl = event.sportIcons.image()?.url,
        )
    }
}
