package R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.details.broadcast2.IxriRixUiState
import app.ui.apercu.dividerComposable
import app.ui.bricks.ShowMoreButtonComposable
import app.ui.bricks.IsVisibleComposable
import app.details.broadcast.broadcastsComposable
import app.details.participants.Participants
import details.seasons.Seasons
import app.details.relatedTitles
import app.details.reviews.Reviews
import app.details.uielements.ActionRow
import app.details.uielements.Description
import app.details.uielements.FeedbackButtonComposable
import app.details.uielements.Sponsorbar
import app.details.uielements.rememberSponsorbarState
import app.details.videos.VideosBlock
import app.bramebex.GenreTagRow
import app.rating.ui2.RatingComposable
import app.theme.AppTheme
import ads.compose.AdComposable
import clickout.ClickoutButtons
import com.torlatra.app.StringIds

@Composable
internal fun IxriRixContent(
    state: IxriRixUiState,
    modifier: Modifier = Modifier,
    onScrollToTop: () -> Unit = {},
) {
    // Remembered across recompositions. It holds the placement ids of ads the user has hidden.
    // Adding an id here does not itself trigger recomposition, because a plain mutable set is not
    // observable state.
    val adItemShownIt = remember { mutableSetOf<String>() }
    val details = state.broadcastInfo

    Column(
        modifier
            .background(AppTheme.colors.background.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.headerBackground),
        ) {
            Column {
                // The tag row is shown only when the genre list is non-null and has at least one
                // entry.
                if (details.program?.genresList.isNullOrEmpty().not()) {
                    GenreTagRow(
                        genreTags = details.program?.genresList,
                        tagLabelText =
                            when (details.program?.programType) {
                                "Serier" -> "Serie"
                                "Film" -> details.program?.programType
                                else -> null
                            },
                        programImageUrl = details.program?.squareImage,
                        showTagLabel = true,
                    )
                }

                details.broadcast?.let {
                    BroadcastHeader(it)
                }

                // The prefix is added only when both the season and episode numbers are present.
                val prefix =
                    if (details.broadcast?.seasonNumber != null && details.broadcast.episodeNumber != null) {
                        "S${details.broadcast.seasonNumber}:A${details.broadcast.episodeNumber} - "
                    } else {
                        ""
                    }
                val desc = prefix + details.description
                // When the prefix is empty, indexOf returns 0, so the bold span covers zero
                // characters and nothing is styled.
                val prefixStart = desc.indexOf(prefix)

                // Emphasize the season/episode prefix
                val formattedDesc =
                    buildAnnotatedString {
                        append(desc)
                        // The bold span runs from prefixStart to prefixStart + prefix.length. For
                        // "S2:A5 - ", which has 8 characters, it covers characters 0 to 7 and
                        // leaves the description in normal weight.
                        addStyle(SpanStyle(fontWeight = FontWeight.Bold), prefixStart, prefix.length + prefixStart)
                    }

                Description(
                    description = formattedDesc,
                    onClick = state.onExpandDescriptionClicked,
                    modifier =
                        Modifier.padding(
                            horizontal = AppTheme.dimensions.contentPadding,
                            vertical = AppTheme.dimensions.itemSpacing,
                        ),
                    country = details.program?.country?.joinToString(", "),
                )
                // Converts to whole seconds so the value can be compared with startTime and
                // endTime, which are compared here as seconds.
                val currentTimeSeconds = (System.currentTimeMillis() / 1000).toInt()
                // Live means start <= now <= end, both bounds inclusive. When there is no
                // broadcast, both times default to 0, so this is false.
                val isLive =
                    (details.broadcast?.startTime ?: 0L) <= currentTimeSeconds &&
                        (details.broadcast?.endTime ?: 0L) >= currentTimeSeconds

                // A missing broadcast has endTime 0, so it always counts as ended and never gets a
                // reminder.
                val isEnded = (details.broadcast?.endTime ?: 0L) < currentTimeSeconds

                val isInProgram = isLive || isEnded

                ActionRow(
                    isFavourite = details.program?.isFavourite ?: false,
                    // No reminder for broadcasts that are live or already ended
                    reminderStatus =
                        if (isInProgram) {
                            null
                        } else {
                            // A broadcast with no stored reminder passes -1, which tells ActionRow
                            // apart from null. Null means the reminder control is hidden.
                            state.reminders[details.id] ?: -1
                        },
                    onFavouriteClicked = details.program?.onFavourite ?: {},
                    onReminderClicked = {
                        state.reminderHandler.toggleReminder(
                            details.reminderKey.channel,
                            details.reminderKey.broadcastId,
                            details.reminderKey.startTime,
                        )
                    },
                    onShareClicked = { state.broadcastInfo.broadcast?.onShareClick?.invoke("action_bar") },
                )
            }
        }

        if (details.sponsor != null) {
            Sponsorbar(rememberSponsorbarState(details.sponsor))
        }

        if (details.bradeVik.isNotEmpty()) {
            ClickoutButtons(
                details.bradeVik,
                details.playStreams,
            )
        }

        // Top ad item
        if (state.topAdItem != null && state.isTopAdEnabled) {
            // The ad is composed only after the visibility threshold is met.
            IsVisibleComposable(visibilityThreshold = state.topAdThreshold) {
                AdComposable(
                    adItem = state.topAdItem,
                    toggleHideAd = { adItemShownIt.add(state.topAdItem.placement.id) },
                    isAdHidden = adItemShownIt.contains(state.topAdItem.placement.id),
                    onCogwheelClicked = state.cogwheelClicked,
                )
            }
        }

        broadcastsComposable(
            ixriRixInfo = details.broadcasts,
            onlineChannelStreams = details.onlineChannelStreams,
            broadcastInfo = details.broadcast,
            onBroadcastsClick = onScrollToTop,
        )

        val firstRating = state.ratings.firstOrNull()
        if (firstRating != null) {
            RatingComposable(
                details.ratingInfo,
                firstRating,
            )
        }

        if (details.personParticipations.isNotEmpty()) {
            Participants(details.personParticipations, state.onParticipantClick)
        }

        if (details.program?.reviews?.isNotEmpty() == true) {
            Reviews(
                reviews = details.program.reviews,
                rating = details.program.averageRating?.let { it.rating / 2f },
                onCreateReviewClick = state.onMoreReviewsClick,
            )

            if (state.secondAdItem != null && state.isSecondAdEnabled) {
                // The second ad reuses topAdThreshold. It is shown only inside the reviews block,
                // so it needs at least one review.
                IsVisibleComposable(visibilityThreshold = state.topAdThreshold) {
                    AdComposable(
                        adItem = state.secondAdItem,
                        toggleHideAd = { adItemShownIt.add(state.secondAdItem.placement.id) },
                        isAdHidden = adItemShownIt.contains(state.secondAdItem.placement.id),
                        onCogwheelClicked = state.cogwheelClicked,
                    )
                }
            }
        }

        details.program?.let { program ->
            dividerComposable(Modifier.padding(top = AppTheme.dimensions.itemSpacing))

            ShowMoreButtonComposable(
                title = "${stringResource(StringIds.showMoreTitlePrefix)} ${program.title}",
                modifier =
                    Modifier
                        .padding(end = AppTheme.dimensions.contentPadding)
                        .padding(vertical = AppTheme.dimensions.smallSpacing)
                        .clickable { program.onShowMoreClick() }
                        .align(Alignment.End),
            )
        }

        if (details.program?.seasonNumbers?.isNotEmpty() == true) {
            Seasons(state.seasonsEpisodes)
        }

        // Requires at least two videos; a single video does not show the block.
        if (details.program?.videos != null && details.program.videos.size > 1) {
            VideosBlock(details.program.videos, state.onVideoClick)
        }

        if (state.recommendedPrograms.isNotEmpty()) {
            relatedTitles(state.recommendedPrograms)
        }

        if (state.showFeedback) {
            dividerComposable()

            FeedbackButtonComposable(
                state.onFeedbackClick,
                AppTheme.colors.background.primary,
            )
        }
    }
}
