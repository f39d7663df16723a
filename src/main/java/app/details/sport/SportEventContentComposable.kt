/*
 * Lays out the body of a sport event page from one SportEventUiState: a header block with time,
 * tags, description and action row, then a run of optional sections, each guarded by its own null
 * or empty check, then a card with standings and sport info, and finally an optional headline.
 * Almost every user action goes to a callback held in the state; only the broadcast click calls
 * the onBroadcastAction parameter. integerValue derives the action row's reminder value from the
 * event time and the stored reminder map.
 */
package app.details.sport

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.bricks.AdContainer
import app.ui.bricks.TextLinkComposable
import app.ui.apercu.DividerComposable
import articles.Articles
import app.ui.mapping.toArticle
import app.theme.AppTheme
import app.sport.leagues.StandingsScreenComposable
import sport.details.presentation.SportEventUiState
import app.details.broadcast.BroadcastsComposable
import app.details.eventinfo.EventInfoComposable
import app.details.eventinfo.rememberEventInfoState
import app.details.sportinfo.SportInfoComposable
import com.torlatra.app.details.ui.uielements.ActionRowComposable
import com.torlatra.app.details.ui.uielements.DescriptionComposable
import app.details.uielements.GameEventTimeComposable
import app.ui.bricks.ShowMoreButtonComposable
import app.details.uielements.SponsorbarComposable
import app.details.uielements.rememberUpdateState
import clickout.ClickoutButtons
import clickout.ExternalPartnerLinkButtons
import sporttag.SportTagRowComposable
import ads.compose.AdComposable2
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

/**
 * Draws nothing itself beyond backgrounds and the logo; every section's data and callbacks come
 * from state, and onBroadcastAction defaults to doing nothing.
 */
@Composable
fun SportEventContentComposable(
    state: SportEventUiState,
    modifier: Modifier = Modifier,
    onBroadcastAction: () -> Unit = {},
) {
    // Ad ids already reported as rendered

    Column(
        modifier = modifier.background(AppTheme.colors.surfaces.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().background(AppTheme.colors.headerBackground),
        ) {
            Column {
                // A startTime of 0 is treated as unset, so the time row is hidden.
                if (state.sportInfo.sportEvent?.eventTime != null && state.sportInfo.sportEvent.eventTime != 0L) {
                    GameEventTimeComposable(state.sportInfo.sportEvent.eventTime)
                }
                // The tag row needs an event; without one the header keeps only the description
                // and the action row.
                if (state.sportInfo.sportEvent != null) {
                    SportTagRowComposable(tags = state.sportInfo.sportEvent.tags)
                }
                // The description is wrapped in a plain AnnotatedString with no styling, and its
                // expand action is forwarded to the state.
                DescriptionComposable(
                    AnnotatedString(state.sportInfo.description),
                    state.onExpandDescriptionClicked,
                    Modifier.padding(
                        horizontal = AppTheme.dimensions.contentPadding,
                        vertical = AppTheme.dimensions.verticalPadding,
                    ),
                )

                // No favourite button here: the favourite callback does nothing.
                ActionRowComposable(
                    null,
                    integerValue(state),
                    onFavoriteClick = {},
                    onShareClick = {
                        state.onShareClick(
                            state.sportInfo.sharingData.title,
                            state.sportInfo.sharingData.message,
                            state.sportInfo.sharingData.url,
                        )
                    },
                    onReminderClick = { state.onReminderClick() },
                )
            }
        }

        // The sponsor bar appears only when a partner section exists, and rememberUpdateState
        // turns that section into the bar's state.
        state.sportInfo.sectionPartner?.let {
            SponsorbarComposable(
                it.rememberUpdateState(),
            )
        }
        // Because rememberEventInfoState is called inside this branch, its remembered state is
        // dropped when the module becomes null and created afresh when one returns.
        state.sportInfo.sportEvent?.velbelorModule?.let { eventInfo ->
            EventInfoComposable(rememberEventInfoState(eventInfo))
        }
        // Buttons need at least one bradeVik entry; playStreams alone never shows them.
        if (state.sportInfo.bradeVik.isNotEmpty()) {
            ClickoutButtons(
                state.sportInfo.bradeVik,
                state.sportInfo.playStreams,
            )
        }

        // The ad needs both an item and the showTopAd flag, so a dismissed ad can stay hidden even
        // while the item is still set.
        if (state.topAdItem != null && state.topAdEnabled) {
            AdContainer(title = state.topAdTitle) {
                // Dismiss and info taps go to the state's callbacks, which decide whether
                // topAdEnabled turns off.
                AdComposable2(
                    item = state.topAdItem,
                    onDismiss = state.onAdDismiss,
                    onInfo = state.onAdInfo,
                )
            }
        }

        if (state.sportInfo.broadcasts.isNotEmpty()) {
            // Every broadcast tap calls the same onBroadcastAction, with no broadcast passed to
            // it.
            BroadcastsComposable(
                broadcasts = state.sportInfo.broadcasts,
                onClick = onBroadcastAction,
            )
        }

        if (state.sportInfo.externalPartnerLinks.isNotEmpty()) {
            ExternalPartnerLinkButtons(
                externalPartnerLinkButtons = state.sportInfo.externalPartnerLinks,
            )
        }

        if (state.sportArticles.isNotEmpty()) {
            DividerComposable()
            // toArticle gets a lambda that returns the click handler; that handler passes the
            // outer lambda's receiver to onArticleClick.
            Articles(
                state.sportArticles.map { it.toArticle { { state.onArticleClick(this) } } },
            )
        }

        // The card is drawn if either section exists, and each section below checks its own value
        // for null.
        if (state.standings != null || state.sportInfo != null) {
            // Clip comes before background so the card colour follows the shape with rounded top
            // corners only, and padding is applied inside the coloured area.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(AppTheme.colors.cardBackground)
                    .padding(
                        horizontal = AppTheme.dimensions.contentPadding,
                        vertical = AppTheme.dimensions.contentPadding,
                    ),
            ) {
                Box(
                    modifier = Modifier.height(AppTheme.dimensions.sportLogoBoxHeight).fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // FillHeight scales the logo to the 16dp height while keeping its aspect
                    // ratio, centred in the fixed-height box.
                    Image(
                        painterResource(DrawableIds.sport_logo),
                        "Contoso Arena",
                        Modifier.height(16.dp),
                        contentScale = ContentScale.FillHeight,
                    )
                }

                state.standings?.let {
                    Spacer(Modifier.height(8.dp))
                    // Standings are shown with an empty title and no-op callbacks, so they cannot
                    // be interacted with here.
                    StandingsScreenComposable(it, "", { }, { })
                }

                if (state.sportInfo != null) {
                    Spacer(Modifier.height(8.dp))
                    // Sport info is followed by a 56dp row whose link sits at the end edge.
                    SportInfoComposable(state.sportInfo)
                    Box(
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                    ) {
                        TextLinkComposable(
                            stringResource(StringIds.sport_info_more),
                            Modifier
                                .align(Alignment.CenterEnd)
                                .clickable { state.onSportInfoMoreClick() },
                        )
                    }
                }
            }
        }

        // The headline is preceded by a divider, and both are hidden together when showHeadline is
        // false.
        if (state.showHeadline) {
            DividerComposable()
            ShowMoreButtonComposable(
                text = state.headline,
            )
        }
    }
}

// -1 without an event, null once the event has started, otherwise the stored selection or -1
private fun integerValue(state: SportEventUiState): Int? {
    // Seconds since the epoch as an Int. This assumes startTime is also in seconds; the Int
    // overflows after 2038.
    val now = (System.currentTimeMillis() / 1000).toInt()
    // Starts at -1, so with no event the let block is skipped and -1 is returned.
    var value: Int? = -1
    // Only an event replaces the starting value, with either null or a stored selection.
    state.sportInfo.sportEvent?.let {
        // For example, with now = 1000 and startTime = 1000, the event counts as started and the
        // result is null.
        value = if (it.eventTime <= now) {
            null
        } else {
            // If no selection is stored for the current event id, this falls back to -1, the same
            // value used when there is no event.
            state.sportEventReminders[state.welleNiaEventId] ?: -1
        }
    }
    return value
}
