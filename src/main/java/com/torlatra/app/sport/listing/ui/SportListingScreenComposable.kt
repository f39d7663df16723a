/*
 * Renders the sport listing page as a lazy grid in which every item spans the full column count,
 * so each item fills a whole row whether the grid has one or two columns. Items go top to bottom:
 * a tournament or occasion header, then the tabs or a divider, then the standings body for tab 1
 * or the dated event list for tab 0, then a status row and a bottom spacer. Everything is read
 * from SportListingUiState, user actions go back through its callbacks, and paging goes through
 * onNextPage. The grid state and the seenKeys set are shared across items: the grid state drives
 * the at-top report, the reload scroll reset and the paging trigger, and seenKeys holds the ads'
 * dismissed flags.
 */
package com.torlatra.app.sport.listing.ui

import ads.compose.AdComposable2
import ads.placement.AdItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlatra.app.DeviceUtils
import com.torlatra.app.R
import com.torlatra.app.core.ui.models.UiSportListingModule
import com.torlatra.app.sport.listing.presentation.PageState
import com.torlatra.app.sport.listing.presentation.ReplayFilter
import com.torlatra.app.sport.listing.presentation.ReplayState
import com.torlatra.app.sport.listing.presentation.SportListingUiState
import app.composables.NetworkErrorScreenComposable
import app.ui.mapping.SportCard2
import app.sport.leagues.SportListingTabs
import app.sport.leagues.StandingsScreenComposable
import app.ui.mapping.uniqueKey
import sport.listing.ui.SportListingFooterComposable
import sport.listing.ui.showActiveTournament
import sport.listing.ui.showEmpty
import app.theme.AppTheme
import buttons.PrimaryButton
import java.time.LocalDate

/**
 * cancelOnClickOnNonOverlapping picks two columns when true and one otherwise; onSelectedPage
 * receives whether the grid is scrolled exactly to the top.
 */
@Composable
internal fun SportListingScreenComposable(
    modifier: Modifier = Modifier,
    state: SportListingUiState,
    onNextPage: () -> Unit,
    cancelOnClickOnNonOverlapping: Boolean,
    doNotAnimateHeader: Boolean,
    onSelectedPage: (Boolean) -> Unit = {},
) {
    // This remembered grid state is read by the at-top check, reset on reload and read again by
    // the paging footer for visible item positions.
    val listState = rememberLazyGridState()

    // derivedStateOf limits recomposition to changes of the boolean; raw scroll offset changes
    // alone do not recompose this function.
    val isAtTop by remember {
        // For example, index 0 with an offset of one pixel gives false; only the exact top
        // position gives true.
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }

    // Called on every recomposition, not only when isAtTop changes, so the callback must be cheap
    // and idempotent.
    onSelectedPage(isAtTop)

    // This is a map from date string keys to lists of listing entries, read below both as items
    // and as state.items.
    val items = state.items

    // Ad ids whose timer has finished; kept across recompositions so a finished ad is not
    // restarted when it scrolls back into view, and cleared on reload so a fresh listing starts
    // every ad's timer again.
    val seenKeys = remember { mutableSetOf<String>() }

    // The clear runs on every recomposition while the state is Reloading, not just once per
    // reload.
    if (state.sportListingItemsState == PageState.Reloading) {
        // Clearing happens during composition, before the grid reads seenKeys below, so ads in a
        // reloaded listing never see ids from the previous one.
        seenKeys.clear()
        // Jump back to the top whenever the listing is reloaded
        LaunchedEffect(state) {
            // The effect is keyed on the whole state, so each new state value that arrives while
            // still Reloading restarts it and jumps to the first item again, without animation.
            listState.scrollToItem(0)
        }
    }

    // Every item below passes a span equal to the column count, so the two-column case still lays
    // out one item per row.
    LazyVerticalGrid(
        modifier = modifier
            .background(AppTheme.colors.background.primary)
            .fillMaxSize(),
        state = listState,
        columns = GridCells.Fixed(if (cancelOnClickOnNonOverlapping) 2 else 1),
    ) {
        // Tournament header wins over occasion header; at most one of the two is shown.
        if (state.hasFilteredTournaments() && state.tournament != null) {
            // Both conditions must hold; when hasFilteredTournaments() is true but no tournament
            // is set, control falls through to the occasion check.
            item(
                key = "activeTournament",
                contentType = "activeTournament",
                span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
            ) {
                // Shows the tournament's dark logo url, its name and its current season; the logo
                // url is null when there is no dark logo.
                showActiveTournament(
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.horizontalPadding,
                        end = AppTheme.dimensions.horizontalPadding,
                        bottom = AppTheme.dimensions.horizontalPadding,
                    ),
                    icon = state.tournament.logos.dark?.url,
                    name = state.tournament.name,
                    season = state.tournament.currentSeason,
                )
            }
        } else if (state.occasion != null) {
            // This uses the same span and padding as the tournament header but its own key, so
            // switching headers replaces the item instead of reusing it.
            item(
                key = "occasion",
                contentType = "occasion",
                span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
            ) {
                // Unlike the tournament, the occasion's logos object itself may be null, so both
                // levels are null-checked before reaching the url.
                showActiveTournament(
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.horizontalPadding,
                        end = AppTheme.dimensions.horizontalPadding,
                        bottom = AppTheme.dimensions.horizontalPadding,
                    ),
                    icon = state.occasion.logos?.dark?.url,
                    name = state.occasion.name,
                    season = state.occasion.season,
                )
            }
        }

        // This is false when there is no tournament or its standings are disabled, and the divider
        // is then emitted in place of the tabs.
        val shouldShowTableHeader = state.tournament != null && state.tournament.standingsEnabled

        if (shouldShowTableHeader) {
            // Tab clicks go to onTableItemClick, and the selected index shown here is the same
            // value that chooses the body below.
            item(
                key = "tabs",
                contentType = "tabs",
                span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
            ) {
                SportListingTabs(
                    items = state.tableItems,
                    selectedIndex = state.selectedTableIndex,
                    onItemClick = state.onTableItemClick,
                )
            }
        } else {
            // The divider has a key distinct from the tabs, so the grid treats the two as
            // different items.
            item(
                key = "tabsDivider",
                contentType = "tabsDivider",
                span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
            ) {
                HorizontalDivider()
            }
        }

        // Index 1 is the standings tab and index 0 the event list; any other index shows neither
        // body, only the header and bottom spacer.
        if (state.selectedTableIndex == 1) {
            // This body appears only for index 1, and the event list, paging trigger and status
            // rows are all skipped on this tab.
            item(
                key = "standings",
                contentType = "standings",
                span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
            ) {
                // The standings item is still emitted when standings are null, so it renders empty
                // rather than disappearing from the key set.
                if (state.standings != null) {
                    // The standings are passed with the selected stage and with the stage and
                    // tooltip callbacks from the state.
                    StandingsScreenComposable(
                        standings = state.standings,
                        selectedStage = state.selectedStage,
                        onStageSelected = state.onStageClick,
                        onTooltipClick = state.onTooltipClick,
                    )
                }
            }
        }

        // Everything down to the error row belongs to the event tab; with index 1, only the bottom
        // spacer follows the standings.
        if (state.selectedTableIndex == 0) {
            // Empty here means the map has no date entries at all; a date entry with an empty list
            // is handled in the other branch.
            if (items.isEmpty()) {
                // An empty list while loading or failed shows nothing here; the loading or error
                // row below covers that case.
                if (state.sportListingItemsState is PageState.Success) {
                    // With a tournament selected, the empty state offers the tournaments filter
                    // instead of the plain message.
                    if (state.tournament != null) {
                        // The box centers the empty illustration above the filter button.
                        item(
                            key = "emptyFiltered",
                            contentType = "emptyFiltered",
                            span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    showEmpty()
                                    // Another tournament is chosen in the tournaments sheet.
                                    PrimaryButton(
                                        text = stringResource(R.string.filter_tournaments),
                                        onClick = state.onTournamentsFilterClick,
                                    )
                                }
                            }
                        }
                    } else if (state.sportListingItemsState == PageState.Success &&
                        state.sportListingState == ReplayState.Success
                    ) {
                        // Without a tournament, the plain empty message also needs the replay
                        // state to be Success; in any other replay state, nothing is shown for the
                        // empty list.
                        item(
                            key = "empty",
                            contentType = "empty",
                            span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                        ) {
                            Text(
                                text = stringResource(R.string.sport_listing_empty),
                                modifier = Modifier.padding(AppTheme.dimensions.horizontalPadding),
                            )
                        }
                    }
                }
            } else {
                // While reloading, stale entries are withheld so the old list is not shown under
                // the reset scroll position.
                if (state.sportListingItemsState !is PageState.Reloading) {
                    // This is computed once per pass and used for every date entry, for both the
                    // date headers and the empty-day message.
                    val hasAnyFilters = state.hasAnyFilters()

                    // Entries are walked in the map's own iteration order, which becomes the
                    // on-screen order; the index counts date entries, not cards.
                    state.items.entries.forEachIndexed { index, (key, value) ->
                        if (hasAnyFilters && key != "1970-01-01") {
                            // Date headers appear only with filters active, and never for the one
                            // fixed key in the condition; without filters, the cards of all days
                            // run together with no header.
                            item(
                                key = key,
                                contentType = key,
                                span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                            ) {
                                // The key is parsed as an ISO-8601 local date, so a key in any
                                // other format throws DateTimeParseException here during
                                // composition.
                                SportEventDateItemComposable(
                                    date = LocalDate.parse(key),
                                )
                            }
                        }

                        // Only the first day can show the empty-day message, and only with filters
                        // active; the fixed key "empty day" means at most one per list.
                        if (hasAnyFilters && index == 0 && value.isEmpty()) {
                            // For example, with filters active and an empty first entry, this
                            // message follows that entry's header; an empty list at index 1 or
                            // later shows only its header.
                            item(
                                key = "empty day",
                                contentType = "empty day",
                                span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                            ) {
                                Text(
                                    text = stringResource(R.string.sport_listing_empty_day),
                                    modifier = Modifier.padding(AppTheme.dimensions.horizontalPadding),
                                )
                            }
                        }

                        // Entries of any type other than the three handled below produce no item.
                        value.forEach { listItem ->
                            when (listItem) {
                                is SportCard2 -> {
                                    // Card ids are item keys, so a card id appearing under two
                                    // dates would crash the grid with a duplicate key.
                                    item(
                                        key = listItem.id,
                                        contentType = SportCard2::class,
                                        span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                                    ) {
                                        // This is the same card used inside modules, but with
                                        // horizontal padding added because it sits directly in the
                                        // grid.
                                        SportCardItemComposable(
                                            sportEventId = listItem.id,
                                            sportEventTitle = listItem.title,
                                            onClick = listItem.onClick,
                                            startTime = listItem.eventTime,
                                            sportEventSubtitle = listItem.subtitle,
                                            broadcasts = listItem.broadcasts,
                                            playEpisodes = listItem.playEpisodes,
                                            modifier = Modifier.padding(
                                                horizontal = AppTheme.dimensions.horizontalPadding,
                                                vertical = AppTheme.dimensions.cardVerticalPadding,
                                            ),
                                            isTablet = DeviceUtils.isTablet(),
                                            imageUrl = listItem.sportIcons.dark?.url,
                                            odds = listItem.odds,
                                        )
                                    }
                                }

                                is UiSportListingModule -> {
                                    // The key comes from uniqueKey(), and all modules share one
                                    // content type, so their slots can be reused from one module
                                    // to another.
                                    item(
                                        key = listItem.uniqueKey(),
                                        contentType = UiSportListingModule::class,
                                        span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                                    ) {
                                        // The padding set here wraps the whole module, so the
                                        // cards inside it get only vertical padding.
                                        SportListingModuleComposable(
                                            modifier = Modifier.padding(
                                                horizontal = AppTheme.dimensions.horizontalPadding,
                                                vertical = AppTheme.dimensions.verticalPadding,
                                            ),
                                            module = listItem,
                                        )
                                    }
                                }

                                is AdItem -> {
                                    // Each ad is keyed by its metadata id, which also has to be
                                    // unique across the whole list, and its contentType is unique
                                    // per ad so ad slots are not reused for other ads.
                                    val adKey = "ad-" + listItem.viewData.position
                                    // For example, position 3 gives "ad-3", which serves as the
                                    // key, the content type and the seenKeys entry, so ad
                                    // positions must be unique across the whole list.
                                    item(
                                        key = adKey,
                                        contentType = adKey,
                                        span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                                    ) {
                                        // seenKeys is a plain set, not snapshot state, so adding a
                                        // key in onDismiss does not by itself recompose anything;
                                        // dismissed reads the set whenever this item next
                                        // recomposes.
                                        AdComposable2(
                                            item = listItem,
                                            onInfo = state.onCogwheelClicked,
                                            onDismiss = { seenKeys.add(adKey) },
                                            dismissed = seenKeys.contains(adKey),
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The paging trigger exists only in this non-empty, non-reloading branch and
                    // only until endReached, so an empty first page never asks for more from here.
                    if (!state.endReached) {
                        // No key, so the paging trigger gets a position-based key and is recreated
                        // as items before it change.
                        item(
                            span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                        ) {
                            // This reads layoutInfo during item composition, so the value reflects
                            // the previous layout pass; the footer is itself the last item, so
                            // "last item visible" means this footer is on screen.
                            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                            // This is true only when the grid's final index is visible, and that
                            // count includes the status row and bottom spacer emitted after this
                            // item; with 20 items, a last visible index of 19 gives true and 18
                            // gives false.
                            val isLastItemVisible = lastVisibleItem != null &&
                                lastVisibleItem.index == listState.layoutInfo.totalItemsCount - 1

                            // Requests the next page each time the visibility of the last item changes
                            LaunchedEffect(isLastItemVisible) {
                                // The effect also runs when this item first enters composition,
                                // whatever the value, so onNextPage is called on entry as well as
                                // on every later flip to true or to false.
                                onNextPage()
                            }
                        }
                    }
                }
            }

            // Loading and Success show either the end footer or a spinner depending on endReached;
            // Reloading does the same, so a spinner can appear under an empty list.
            when (state.sportListingItemsState) {
                is PageState.Reloading,
                PageState.Loading,
                PageState.Success,
                -> {
                    // At the end, the status row becomes the filter button and footer; otherwise a
                    // spinner signals that more may follow.
                    if (state.endReached) {
                        item(
                            key = "end",
                            contentType = "end",
                            span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                        ) {
                            // The centered column lines up the fixed-width button and the footer
                            // in the middle of the row.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The filter button is hidden for an empty listing even at the
                                // end, leaving only the replay filter.
                                if (state.showFilterButton && state.items.isNotEmpty()) {
                                    // The button keeps a fixed 220 dp width regardless of column
                                    // count or tablet layout.
                                    PrimaryButton(
                                        text = stringResource(R.string.sport_listing_filter_button),
                                        onClick = state.onFilterPaneClick,
                                        modifier = Modifier.width(220.dp),
                                        iconRes = R.drawable.sport_listing_filter_button_icon,
                                    )
                                }

                                // The toggle shows as on only for ReplayFilter.ShowReplays, and
                                // both callbacks are lambdas that forward to the state.
                                SportListingFooterComposable(
                                    onGoToModulesSettings = { state.onGoToModulesSettingsClick() },
                                    onReplayFilterChange = { option -> state.onReplayFilterChange(option) },
                                    replayFilterOn = state.replayFilter == ReplayFilter.ShowReplays,
                                )
                            }
                        }
                    } else {
                        // The spinner also shows in Success when endReached is false, so it sits
                        // under the loaded cards while the next page is pending.
                        item(
                            key = "loading",
                            contentType = "loading",
                            span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center,
                            ) {
                                // This is an indeterminate spinner with no progress value.
                                CircularProgressIndicator()
                            }
                        }
                    }
                }

                is PageState.Error -> {
                    // The error row takes the status slot, and any items already listed above stay
                    // visible.
                    item(
                        key = "error",
                        contentType = "error",
                        span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(AppTheme.dimensions.verticalPadding),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Refresh goes to state.onRefresh; nothing here resets the scroll or
                            // seenKeys, which happens only once the state becomes Reloading.
                            NetworkErrorScreenComposable(
                                onRefresh = { state.onRefresh() },
                            )
                        }
                    }
                }

                is PageState.None -> Unit
            }
        }

        // Emitted in every state and tab so the list always ends with vertical padding.
        item(
            contentType = "spacerBottom",
            span = { GridItemSpan(if (cancelOnClickOnNonOverlapping) 2 else 1) },
        ) {
            // The spacer is unkeyed, so it gets a position-based key; it is always the grid's last
            // item, the one the paging check compares against.
            Spacer(modifier = Modifier.height(AppTheme.dimensions.verticalPadding))
        }
    }
}
