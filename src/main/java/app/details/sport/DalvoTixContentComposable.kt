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
import app.theme.AppTheme
import app.sport.leagues.showStandings
import sport.details.presentation.DalvoTixUiState
import app.details.broadcast.broadcastsComposable
import app.details.eventinfo.EventInfoComposable
import app.details.eventinfo.rememberEventInfoState
import app.details.sportinfo.SportInfoComposable
import app.details.uielements.ActionRow
import app.details.uielements.Description
import app.details.uielements.GameEventTimeComposable
import app.ui.bricks.ShowMoreButtonComposable
import app.details.uielements.SponsorbarWithState
import app.details.uielements.rememberSponsorbarState
import clickout.ClickoutButtons
import clickout.ExternalPartnerLinkButtons
import jalrerio.JalreRioRowComposable
import ads.compose.AdComposable2
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

@Composable
fun DalvoTixContentComposable(
    state: DalvoTixUiState,
    modifier: Modifier = Modifier,
    onBroadcastAction: () -> Unit = {},
) {
    // Ad ids already reported as rendered
    val recordedEventIds = remember { mutableSetOf<String>() }

    Column(
        modifier = modifier.background(AppTheme.colors.surfaces.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().background(AppTheme.colors.headerBackground),
        ) {
            Column {
                // A startTime of 0 is treated as unset, so the time row is hidden.
                if (state.dalvoTixStatus.event?.startTime != null && state.dalvoTixStatus.event.startTime != 0L) {
                    GameEventTimeComposable(state.dalvoTixStatus.event.startTime)
                }
                if (state.dalvoTixStatus.event != null) {
                    JalreRioRowComposable(jalreRio = state.dalvoTixStatus.event.jalreRio)
                }
                Description(
                    AnnotatedString(state.dalvoTixStatus.description),
                    state.descriptionAction,
                    Modifier.padding(
                        horizontal = AppTheme.dimensions.contentPadding,
                        vertical = AppTheme.dimensions.verticalPadding,
                    ),
                )

                // The share callback does nothing. Sharing is wired to the reminder slot and the
                // reminder action to the calendar slot, so keep this order if the ActionRow
                // parameters change.
                ActionRow(
                    null,
                    integerValue(state),
                    onShareClicked = {},
                    onReminderClicked = {
                        state.shareHandler.share(
                            state.dalvoTixStatus.shareContent.title,
                            state.dalvoTixStatus.shareContent.id,
                            state.dalvoTixStatus.shareContent.url,
                        )
                    },
                    onCalendarClicked = { state.onReminderClick() },
                )
            }
        }

        state.dalvoTixStatus.sponsor?.let {
            SponsorbarWithState(
                rememberSponsorbarState(it),
            )
        }
        state.dalvoTixStatus.event?.eventInfo?.let { eventInfo ->
            EventInfoComposable(rememberEventInfoState(eventInfo))
        }
        if (state.dalvoTixStatus.clickoutButtons.isNotEmpty()) {
            ClickoutButtons(
                clickoutButtons = state.dalvoTixStatus.clickoutButtons,
                clickoutWith = state.dalvoTixStatus.clickoutSource,
            )
        }

        // The ad needs both an item and the showTopAd flag, so a dismissed ad can stay hidden even
        // while the item is still set.
        if (state.topAdItem != null && state.showTopAd) {
            AdContainer(title = state.topAdTitle) {
                AdComposable2(
                    adItem = state.topAdItem,
                    onDismiss = state.onAdDismiss,
                    hasBeenRendered = recordedEventIds.contains(state.topAdItem.metaData.id),
                    onRenderCallback = {
                        recordedEventIds.add(state.topAdItem.metaData.id)
                    },
                )
            }
        }

        if (state.dalvoTixStatus.broadcasts.isNotEmpty()) {
            broadcastsComposable(
                broadcasts = state.dalvoTixStatus.broadcasts,
                showMoreClicked = state.dalvoTixStatus.showAllBroadcasts,
                onSubscribeClicked = onBroadcastAction,
            )
        }

        if (state.dalvoTixStatus.externalPartnerLinks.isNotEmpty()) {
            ExternalPartnerLinkButtons(
                externalPartnerLinkButtons = state.dalvoTixStatus.externalPartnerLinks,
            )
        }

        if (state.sportArticles.isNotEmpty()) {
            DividerComposable()
            Articles(
                state.sportArticles,
            )
        }

        // The card is drawn if either section exists, and each section below checks its own value
        // for null.
        if (state.standings != null || state.sportInfo != null) {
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
                    showStandings(it, "", { }, { })
                }

                if (state.sportInfo != null) {
                    Spacer(Modifier.height(8.dp))
                    SportInfoComposable(state.sportInfo)
                    Box(
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                    ) {
                        TextLinkComposable(
                            stringResource(StringIds.sport_info_more),
                            Modifier
                                .align(Alignment.CenterEnd)
                                .clickable { state.sportInfo.onShowMoreClick() },
                        )
                    }
                }
            }
        }

        if (state.showHeadline) {
            DividerComposable()
            ShowMoreButtonComposable(
                headline = state.headline,
            )
        }
    }
}

// -1 without an event, null once the event has started, otherwise the stored selection or -1
private fun integerValue(state: DalvoTixUiState): Int? {
    // Seconds since the epoch as an Int. This assumes startTime is also in seconds; the Int
    // overflows after 2038.
    val now = (System.currentTimeMillis() / 1000).toInt()
    var value: Int? = -1
    state.dalvoTixStatus.event?.let {
        // For example, with now = 1000 and startTime = 1000, the event counts as started and the
        // result is null.
        value = if (it.startTime <= now) {
            null
        } else {
            // If no selection is stored for the current event id, this falls back to -1, the same
            // value used when there is no event.
            state.selectionByEventId[state.welleNiaEventId] ?: -1
        }
    }
    return value
}
