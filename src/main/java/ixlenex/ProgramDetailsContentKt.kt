package ixlenex

import ads.compose.AdComposable2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import apercu.dividerComposable
import app.ui.bricks.IsVisibleComposable
import app.details.broadcast.BroadcastsComposable
import clickout.ClickoutButtons
import genretags.genreTags
import participantlist.Participants
import app.details.premiereinfo.PremiereInfoBox
import app.programdetails.ProgramDetailsUiState
import app.rating.ui2.RatingComposable
import app.details.relatedTitles
import reviewlist.reviews
import details.seasons.Seasons
import seasonselector.SeasonSelector
import app.theme.AppTheme
import app.details.uielements.ActionRow
import app.details.uielements.Description
import app.details.uielements.FeedbackButtonComposable
import uielements.SponsorbarWithState
import uielements.rememberSponsorbarState

@Composable
fun ProgramDetailsContent(screenState: ProgramDetailsUiState, modifier: Modifier = Modifier, goBack: () -> Unit = {}) {

    // Shared by the top and bottom ad so an ad already seen is not reported again
    val visibleAdIds = remember { mutableSetOf<String>() }

    Column(
        modifier = modifier.background(color = AppTheme.colors.background.primary),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        with(screenState.programInfo.details) {
            Box(modifier = Modifier.fillMaxWidth().background(color = AppTheme.colors.headerBackground)) {
                Column {
                    // Genre tags, including the extra category tag, are skipped entirely when the
                    // genre list is empty.
                    if (genres.isNotEmpty()) {

                        // Only the categories "Serier" and "Film" add an extra tag; "Serier" maps
                        // to the singular "Serie", any other category adds none.
                        val extraGenreTag = when (category) {
                            "Serier" -> "Serie"
                            "Film" -> category
                            else -> null
                        }

                        genreTags(
                            genres = genres, extraGenre = extraGenreTag, maxRows = genresMaxLines, highlightMainGenre = true
                        )
                    }

                    Description(
                        AnnotatedString(description),
                        screenState.onExpandDescriptionClicked,
                        Modifier.padding(
                            horizontal = AppTheme.dimensions.horizontalPadding,
                            vertical = AppTheme.dimensions.verticalPadding
                        ),
                        subtitleItems.joinToString(", ")
                    )

                    //Actions
                    ActionRow(
                        isReminderEnabled, null, onReminderToggled = onReminderClick, onShareClick = {
                            with(analytics) {
                                screenState.shareHandler.onShareClick(title, id, channel)
                            }
                        }, onAddToCalendar = {})
                }
            }

            sponsorBar?.let {

                // State is remembered per sponsorBar value passed in.
                val sponsorbarState = rememberSponsorbarState(it)

                SponsorbarWithState(
                    state = sponsorbarState
                )
            }

            // Clickout buttons and the premiere box are exclusive: the premiere box appears only
            // when there are no clickouts and premiereInfo is non-null.
            if (clickouts.isNotEmpty()) {
                ClickoutButtons(clickouts = clickouts, emptyList())
            } else {
                premiereInfo?.let {
                    PremiereInfoBox(premiereInfo = it)
                }
            }

            // The top ad renders only when an item exists and the flag is on; a null item with the
            // flag on shows nothing.
            if (screenState.topAdItem != null && screenState.topAdEnabled) {
                IsVisibleComposable(visibility = screenState.topAdVisibility) {

                    // Records this placement id in the shared set once the ad reports it is
                    // visible, so later recompositions pass isAlreadyVisible = true.
                    val onVisible = {
                        visibleAdIds.add(screenState.topAdItem.placement.id)
                        Unit
                    }

                    // Read on every recomposition; becomes true only after onVisible has run for
                    // the same placement id, in either ad slot.
                    val isVisible = visibleAdIds.contains(screenState.topAdItem.placement.id)
                    AdComposable2(
                        adItem = screenState.topAdItem,
                        onVisible = onVisible,
                        isAlreadyVisible = isVisible,
                        onPrivacySettings = screenState.onCogwheelClicked,
                    )
                }
            }

            if (broadcasts.isNotEmpty()) {
                BroadcastsComposable(broadcasts = broadcasts, onPremiereAdClick = goBack)
            }

            // Only the first rating is shown; an empty list renders no rating block.
            screenState.uiRatings.firstOrNull()?.let { RatingComposable(ratingLabel = ratingLabel, uiRating = it) }

            if (participants.isNotEmpty()) {
                Participants(participants = participants, onParticipantClick = screenState.onParticipantClick)
            }

            if (reviews.isNotEmpty()) {
                // Halves the rating before passing it on, e.g. a rating of 8 becomes 4; a missing
                // rating passes null.
                reviews(reviews, ratings?.rating?.div(2), screenState.onMoreReviewsClick)

                // The bottom ad sits inside the reviews branch, so a program with no reviews never
                // shows it, whatever bottomAdEnabled says.
                if (screenState.bottomAdItem != null && screenState.bottomAdEnabled) {
                    IsVisibleComposable(visibility = screenState.bottomAdVisibility) {

                        val onVisible = {
                            visibleAdIds.add(screenState.bottomAdItem.placement.id)
                            Unit
                        }

                        val isVisible = visibleAdIds.contains(screenState.bottomAdItem.placement.id)
                        AdComposable2(
                            adItem = screenState.bottomAdItem,
                            onVisible = onVisible,
                            isAlreadyVisible = isVisible,
                            onPrivacySettings = screenState.onCogwheelClicked,
                        )
                    }
                }
            }

            // The emptiness check uses seasonList from the details, but the rendered data comes
            // from screenState.seasonsEpisodes.
            if (seasonList.isNotEmpty()) {
                Seasons(seasonList = screenState.seasonsEpisodes)
            }

            // The selector appears only with two or more seasons, since a single season leaves
            // nothing to choose.
            if (seasonNumbers.size > 1) {
                SeasonSelector(seasons = seasonNumbers, onSeasonSelected = screenState.onSeasonSelected)
            }

            if (screenState.recommendedPrograms.isNotEmpty()) relatedTitles(relatedProgramDtos = screenState.recommendedPrograms)

            // The divider separates the feedback button from the content above and appears only
            // together with it.
            if (screenState.showFeedback) {
                dividerComposable()
                FeedbackButtonComposable(onFeedbackClick = screenState.onFeedbackClick, backgroundColor = AppTheme.colors.background.primary)
            }
        }
    }
}
