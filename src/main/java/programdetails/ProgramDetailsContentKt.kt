/*
 * Renders the program details screen as one vertical column built from a ProgramDetailsUiState. A
 * header box holds genre tags, the description and an action row, and optional sections follow it,
 * each shown only when its data is non-empty or non-null. The program's own fields are read
 * through a with scope, while callbacks and extra lists come from the state object. A top ad and a
 * bottom ad share one remembered set of inventory codes, which decides the dismissed flag each ad
 * receives. Sections are emitted in a fixed order, and that order is their order on screen.
 */
package programdetails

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
import app.ui.apercu.dividerComposable
import app.ui.bricks.IsVisibleComposable
import app.details.broadcast.BroadcastsComposable
import clickout.ClickoutButtons
import app.composables.GenreTagRow
import app.details.participants.ParticipantsComposable
import com.torlatra.app.details.ui.uielements.premiereinfo.PremiereInfoBoxComposable
import app.programdetails.ProgramDetailsUiState
import app.rating.ui2.RatingComposable
import app.details.relatedTitles
import app.details.reviews.Reviews
import details.seasons.Seasons
import seasonselector.SeasonSelector
import app.theme.AppTheme
import com.torlatra.app.details.ui.uielements.ActionRowComposable
import com.torlatra.app.details.ui.uielements.DescriptionComposable
import app.details.uielements.SportFeedbackButtonComposable
import app.details.uielements.SponsorbarComposable
import app.details.uielements.rememberUpdateState

@Composable
fun ProgramDetailsContent(screenState: ProgramDetailsUiState, modifier: Modifier = Modifier, goBack: () -> Unit = {}) {

    // Shared by the top and bottom ad so an ad already seen is not reported again
    val visibleAdIds = remember { mutableSetOf<String>() }

    Column(
        modifier = modifier.background(color = AppTheme.colors.background.primary),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Inside this scope, unqualified names such as title, reviews and seasonNumbers resolve
        // against the program object first, not against screenState.
        with(screenState.programInfo.program) {
            Box(modifier = Modifier.fillMaxWidth().background(color = AppTheme.colors.headerBackground)) {
                Column {
                    if (genresList.isNotEmpty()) {

                        // Maps the program type to an extra tag. "Serier" becomes "Serie", "Film"
                        // passes through unchanged, and any other type gives null, which selects
                        // no extra tag.
                        val extraGenreTag = when (programType) {
                            "Serier" -> "Serie"
                            "Film" -> programType
                            else -> null
                        }

                        GenreTagRow(genres = genresList, selectedGenre = extraGenreTag, onTypeClick = onProgramTypeClick)
                    }

                    // The country list is joined with ", ", so ["A", "B"] becomes "A, B".
                    DescriptionComposable(
                        AnnotatedString(description),
                        screenState.onExpandDescriptionClicked,
                        Modifier.padding(
                            horizontal = AppTheme.dimensions.horizontalPadding,
                            vertical = AppTheme.dimensions.verticalPadding
                        ),
                        country.joinToString(", ")
                    )

                    //Actions
                    ActionRowComposable(
                        isFavourite, screenState.reminders[id], onFavoriteClick = onFavourite,
                        onShareClick = { with(sharingData) { screenState.onShareClick(title, message, url) } }, onReminderClick = {})
                }
            }

            // The sponsor bar appears only when the program has a partner.
            detailsSectionPartner?.let { SponsorbarComposable(it.rememberUpdateState()) }

            // Clickout buttons take precedence, so the premiere box is shown only when bradeVik is
            // empty and a premiere exists.
            if (bradeVik.isNotEmpty()) {
                ClickoutButtons(bradeVik, emptyList())
            } else {
                upcomingPremiere?.let {
                    PremiereInfoBoxComposable(it)
                }
            }

            // The top ad needs both an item and the enabled flag, and its visibility threshold is
            // converted to Float.
            if (screenState.topAdItem != null && screenState.topAdEnabled) {
                IsVisibleComposable(threshold = screenState.topAdThreshold.toFloat()) {

                    // add returns Boolean, so the explicit Unit makes this lambda () -> Unit.
                    val onVisible = {
                        visibleAdIds.add(screenState.topAdItem.metaData.inventoryCode)
                        Unit
                    }

                    // This is true once this inventory code is in the shared set. A code added by
                    // either ad therefore marks both ads with that code as dismissed.
                    val isVisible = visibleAdIds.contains(screenState.topAdItem.metaData.inventoryCode)
                    AdComposable2(
                        item = screenState.topAdItem,
                        onDismiss = onVisible,
                        dismissed = isVisible,
                        onInfo = screenState.onCogwheelClicked,
                    )
                }
            }

            if (upcomingBroadcasts.isNotEmpty()) {
                // Clicking a broadcast calls goBack rather than opening anything new.
                BroadcastsComposable(broadcasts = upcomingBroadcasts, onClick = goBack)
            }

            // Only the first rating is shown, and none is shown when the list is empty.
            screenState.ratings.firstOrNull()?.let { RatingComposable(title = title, rating = it) }

            if (participants.isNotEmpty()) {
                ParticipantsComposable(personParticipations = participants, onParticipantClick = screenState.onParticipantClick)
            }

            if (reviews.isNotEmpty()) {
                // The average rating is halved, so 8 becomes 4. The result is null when either
                // averageRating or its rating is null.
                Reviews(reviews, averageRating?.rating?.div(2), screenState.onMoreReviewsClick)

                // The bottom ad is nested inside the reviews check, so it never shows for a
                // program without reviews.
                if (screenState.bottomAdItem != null && screenState.bottomAdEnabled) {
                    IsVisibleComposable(threshold = screenState.bottomAdThreshold.toFloat()) {

                        val onVisible = {
                            visibleAdIds.add(screenState.bottomAdItem.metaData.inventoryCode)
                            Unit
                        }

                        val isVisible = visibleAdIds.contains(screenState.bottomAdItem.metaData.inventoryCode)
                        AdComposable2(
                            item = screenState.bottomAdItem,
                            onDismiss = onVisible,
                            dismissed = isVisible,
                            onInfo = screenState.onCogwheelClicked,
                        )
                    }
                }
            }

            // The season list shows for one or more seasons.
            if (seasonNumbers.isNotEmpty()) {
                Seasons(screenState.seasonsEpisodes)
            }

            // The selector appears only with at least two seasons, since a single season needs no
            // choice.
            if (seasonNumbers.size > 1) {
                SeasonSelector(seasons = seasonNumbers, onSeasonSelected = screenState.onSeasonSelected)
            }

            if (screenState.recommendedPrograms.isNotEmpty()) relatedTitles(screenState.recommendedPrograms)

            // The divider separates the feedback button from the sections above it.
            if (screenState.showFeedback) {
                dividerComposable()
                SportFeedbackButtonComposable(onClick = screenState.onFeedbackClick)
            }
        }
    }
}
