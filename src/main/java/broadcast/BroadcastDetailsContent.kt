/*
 * Lays out the body of a broadcast's detail screen from one BroadcastDetailsUiState. First comes a
 * header block of genre tags, broadcast header, description and action row. Then come the sponsor
 * bar, clickout buttons, a top ad, broadcasts, rating, participants, reviews with a second ad, a
 * link to the program, seasons, videos, related titles and feedback. Almost every section composes
 * only when its data is present, and broadcast and program may each be null, so each use guards
 * them. The column does not scroll by itself; the caller wraps it in a scrolling column and
 * supplies onScrollToTop.
 */
package broadcast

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
import app.details.broadcast2.BroadcastDetailsUiState
import app.ui.apercu.dividerComposable
import app.ui.bricks.ShowMoreButtonComposable
import app.ui.bricks.IsVisibleComposable
import app.details.broadcast.BroadcastsComposable
import app.details.participants.ParticipantsComposable
import details.seasons.Seasons
import app.details.relatedTitles
import app.details.reviews.Reviews
import com.torlatra.app.details.ui.uielements.ActionRowComposable
import com.torlatra.app.details.ui.uielements.DescriptionComposable
import app.details.uielements.SportFeedbackButtonComposable
import app.details.uielements.SponsorbarComposable
import app.details.uielements.rememberUpdateState
import app.details.videos.VideosBlock
import app.composables.GenreTagRow
import app.rating.ui2.RatingComposable
import app.theme.AppTheme
import ads.compose.AdComposable
import clickout.ClickoutButtons
import com.torlatra.app.StringIds

/**
 * Internal, so only this module composes it; onScrollToTop does nothing by default.
 */
@Composable
internal fun BroadcastDetailsContent(
    state: BroadcastDetailsUiState,
    modifier: Modifier = Modifier,
    onScrollToTop: () -> Unit = {},
) {
    // Remembered across recompositions. It holds the placement ids of ads the user has hidden.
    // Adding an id here does not itself trigger recomposition, because a plain mutable set is not
    // observable state.
    val adItemShownIt = remember { mutableSetOf<String>() }
    // Read once per composition; its program and broadcast parts are nullable and are guarded
    // wherever they are used below.
    val details = state.broadcastInfo

    Column(
        modifier
            .background(AppTheme.colors.background.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header block gets headerBackground across the full width, which sets it apart from
        // the primary background of the sections after it.
        Box(
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.headerBackground),
        ) {
            Column {
                // The tag row is shown only when the genre list is non-null and has at least one
                // entry.
                if (details.program?.genresList.isNullOrEmpty().not()) {
                    // selectedGenre maps the program type: "Serier" becomes "Serie", "Film" passes
                    // through, and any other type selects nothing.
                    GenreTagRow(
                        genres = details.program?.genresList.orEmpty(),
                        selectedGenre =
                            when (details.program?.programType) {
                                "Serier" -> "Serie"
                                "Film" -> details.program?.programType
                                else -> null
                            },
                        onTypeClick = details.program?.onProgramTypeClick ?: {},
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
                // The prefix goes before the description, so when there is one it sits at index 0
                // and the bold span lands on it.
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

                // descriptionHint joins the program's countries with a comma and a space, so
                // countries A and B give "A, B". Without a program the hint is null.
                DescriptionComposable(
                    description = formattedDesc,
                    onExpandDescriptionClicked = state.onExpandDescriptionClicked,
                    modifier =
                        Modifier.padding(
                            horizontal = AppTheme.dimensions.contentPadding,
                            vertical = AppTheme.dimensions.itemSpacing,
                        ),
                    descriptionHint = details.program?.country?.joinToString(", "),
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

                // True once the broadcast has started. With start 1000 and end 2000 in seconds,
                // now 1500 is live and now 2500 is ended. Only now 500 leaves both false, so only
                // then is the reminder control shown.
                val isInProgram = isLive || isEnded

                // Without a program, favorite falls back to false and its click does nothing. The
                // reminder click passes "action_bar" to onRemind and does nothing without a
                // broadcast.
                ActionRowComposable(
                    isFavorite = details.program?.isFavourite ?: false,
                    // No reminder for broadcasts that are live or already ended
                    reminderCount =
                        if (isInProgram) {
                            null
                        } else {
                            // A broadcast with no stored reminder passes -1, which tells ActionRow
                            // apart from null. Null means the reminder control is hidden.
                            state.reminders[details.id] ?: -1
                        },
                    onFavoriteClick = details.program?.onFavourite ?: {},
                    onReminderClick = { details.broadcast?.onRemind?.invoke("action_bar") },
                    onShareClick = { details.sharingData.run { state.onShareClick(title, message, url) } },
                )
            }
        }

        // The sponsor bar composes only when sectionPartner is set.
        details.sectionPartner?.let { SponsorbarComposable(it.rememberUpdateState()) }

        // Clickout buttons appear only when bradeVik has entries, and playStreams is passed along
        // with it.
        if (details.bradeVik.isNotEmpty()) {
            ClickoutButtons(
                details.bradeVik,
                details.playStreams,
            )
        }

        // Top ad item
        if (state.topAdItem != null && state.topAdEnabled) {
            // The ad is composed only after the visibility threshold is met.
            IsVisibleComposable(threshold = state.topAdThreshold.toFloat()) {
                // Closing an ad adds its inventoryCode to the shared set, and isHidden looks up
                // the same code. Two ads that share a code therefore hide together.
                AdComposable(
                    item = state.topAdItem,
                    onCloseAd = { adItemShownIt.add(state.topAdItem.metaData.inventoryCode) },
                    isHidden = adItemShownIt.contains(state.topAdItem.metaData.inventoryCode),
                    onCogwheelClicked = state.onCogwheelClicked,
                )
            }
        }

        // Always composed, even with no broadcasts; its onClick is the caller's scroll-to-top
        // callback.
        BroadcastsComposable(
            broadcasts = details.broadcasts,
            channels = details.onlineChannelStreams,
            broadcast = details.broadcast,
            onClick = onScrollToTop,
        )

        // Only the first rating is shown; an empty list shows no rating.
        val firstRating = state.ratings.firstOrNull()
        if (firstRating != null) {
            RatingComposable(
                details.title,
                firstRating,
            )
        }

        // Participants show only when there is at least one, and clicks go to
        // state.onParticipantClick.
        if (details.personParticipations.isNotEmpty()) {
            ParticipantsComposable(details.personParticipations, state.onParticipantClick)
        }

        if (details.program?.reviews?.isNotEmpty() == true) {
            // The average rating is halved before Reviews gets it, so 8.0 is passed as 4.0; with
            // no average rating, null is passed.
            Reviews(
                reviews = details.program.reviews,
                rating = details.program.averageRating?.let { it.rating / 2f },
                onCreateReviewClick = state.onMoreReviewsClick,
            )

            if (state.bottomAdItem != null && state.bottomAdEnabled) {
                // The second ad reuses topAdThreshold. It is shown only inside the reviews block,
                // so it needs at least one review.
                IsVisibleComposable(threshold = state.topAdThreshold.toFloat()) {
                    AdComposable(
                        item = state.bottomAdItem,
                        onCloseAd = { adItemShownIt.add(state.bottomAdItem.metaData.inventoryCode) },
                        isHidden = adItemShownIt.contains(state.bottomAdItem.metaData.inventoryCode),
                        onCogwheelClicked = state.onCogwheelClicked,
                    )
                }
            }
        }

        // Without a program there is neither a divider nor a show-more button.
        details.program?.let { program ->
            dividerComposable(Modifier.padding(top = AppTheme.dimensions.itemSpacing))

            // The button text is the showMoreTitlePrefix string, a space and the program title.
            // Padding comes before clickable in the chain, so the padded margin lies outside the
            // touch area. align(End) puts the button at the column's end.
            ShowMoreButtonComposable(
                text = "${stringResource(StringIds.showMoreTitlePrefix)} ${program.title}",
                modifier =
                    Modifier
                        .padding(end = AppTheme.dimensions.contentPadding)
                        .padding(vertical = AppTheme.dimensions.smallSpacing)
                        .clickable { program.onClick() }
                        .align(Alignment.End),
            )
        }

        // Seasons compose only when the program lists season numbers; the episodes come from
        // state.seasonsEpisodes.
        if (details.program?.seasonNumbers?.isNotEmpty() == true) {
            Seasons(state.seasonsEpisodes)
        }

        // Requires at least two videos; a single video does not show the block.
        if (details.program?.videos != null && details.program.videos.size > 1) {
            VideosBlock(details.program.videos, state.onVideoClick)
        }

        // Related titles show only when there are recommended programs.
        if (state.recommendedPrograms.isNotEmpty()) {
            relatedTitles(state.recommendedPrograms)
        }

        // The feedback button comes with a divider above it, and both appear only when
        // showFeedback is set.
        if (state.showFeedback) {
            dividerComposable()

            SportFeedbackButtonComposable(state.onFeedbackClick)
        }
    }
}
