/*
 * Draws the sport filter sheet from a FilterSportsUiState and turns every user action into one of
 * the state's callbacks, keeping no state of its own besides the scroll position. A top bar with a
 * close icon sits above a scrollable list that starts with an "all" row, and a fixed bar with
 * Close and Apply buttons sits below the list. Checkbox changes pass through selectSport and
 * onSelectAllChanged, which pick between paired callbacks by the new checked value. Checked marks
 * are read from selectedFilters, so they change only when a new state arrives.
 */
package app.filtersports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.bricks.SportButtonComposable
import app.ui.apercu.SportDividerComposable
import app.ui.mapping.SportListingFilter2
import com.torlatra.app.StringIds
import filtersports.FilterSportsUiState

/**
 * Declared internal, so only code in this module can place the screen.
 */
@Composable
internal fun FilterSportsScreen(
    state: FilterSportsUiState,
) {
    // fillMaxSize, together with the weighted list column below, lets the list take the leftover
    // height while the button bar keeps its own.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.sheet.background)
    ) {
        // The bar uses the surface colour while the body uses the background colour, which keeps
        // the title area visually apart from the list.
        TopAppBar(
            title = {
                Text(text = stringResource(StringIds.filterSportsTitle))
            },
            actions = {
                IconButton(onClick = { state.onDismiss() }) {
                    // The icon has no content description, so accessibility services give it no
                    // spoken label.
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
            backgroundColor = AppTheme.colors.sheet.surface,
        )

        // Scrollable list of sports, shrinks so the button bar below stays visible
        Column(
            modifier = Modifier
                .background(AppTheme.colors.sheet.background)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            // Nothing is shown until sportGroups is available: a null availableFilters or null
            // sportGroups leaves the list empty, and the "all" row and dividers are left out too.
            state.availableFilters?.sportGroups?.let { sportGroups ->
                val hasSelectAll = sportGroups.isNotEmpty() && state.selectedFilters.size == sportGroups.size

                // The "all" row compares sizes only. With three groups and three selected slugs it
                // is checked, and an empty group list never checks it.
                SportFilterAll(
                    name = stringResource(StringIds.filterSportsAll),
                    checked = hasSelectAll,
                    onCheckedChange = { selected -> onSelectAllChanged(state, selected) },
                )

                // Separates the "all" row from the per-sport rows.
                SportDividerComposable()

                // A row is checked when selectedFilters holds an entry equal to its slug. For
                // example, with selectedFilters {"a"}, only the row whose slug is "a" is checked.
                sportGroups.forEach { sportFilter2 ->
                    val selected = state.selectedFilters.any { it == sportFilter2.slug }

                    // The lambda captures this row's sportFilter2, so each row reports its own
                    // slug.
                    SportFilterItem(
                        filter = sportFilter2,
                        checked = selected,
                        onCheckedChange = { select ->
                            selectSport(state, sportFilter2, select)
                        },
                    )

                    // A divider follows every row, the last one included.
                    SportDividerComposable()
                }
            }
        }

        // The action bar sits outside the scrolling column, so Close and Apply stay reachable
        // however long the list is.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The raised surface sets the button bar apart from the list above it.
            Surface(
                color = AppTheme.colors.sheet.surface,
                elevation = 16.dp,
            ) {
                // Both buttons have weight 1f, so they split the row width equally around the
                // spacer.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.dimensions.spacing),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Close and the top-bar icon both call onDismiss, while Apply is the only path
                    // to onSave.
                    SportButtonComposable(
                        text = stringResource(StringIds.filterSportsClose),
                        onClick = { state.onDismiss() },
                        selected = false,
                        modifier = Modifier.weight(1f),
                    )
                    // Padding a zero-size Spacer by spacingSmall on every side leaves a gap of
                    // twice that value between the buttons.
                    Spacer(modifier = Modifier.padding(AppTheme.dimensions.spacingSmall))
                    // selected = true gives Apply the highlighted look, while Close uses false.
                    SportButtonComposable(
                        text = stringResource(StringIds.filterSportsApply),
                        onClick = { state.onSave() },
                        modifier = Modifier.weight(1f),
                        selected = true,
                    )
                }
            }
        }
    }
}

/**
 * The checkbox value is mapped to the matching callback by slug. Repeated calls with the same
 * value go straight through, with no check against the current selection.
 */
private fun selectSport(
    state: FilterSportsUiState,
    sport: SportListingFilter2,
    selected: Boolean
) {
    // A true value means the box was just checked.
    if (selected) {
        // Passes the slug, which is the same key the screen matches against selectedFilters.
        state.onSelect(sport.slug)
    } else {
        // Unchecking sends the same slug, so the state holder can remove exactly the entry it
        // added.
        state.onUnselect(sport.slug)
    }
}

/**
 * Toggling the "all" row hands off to the bulk callbacks, not to per-sport onSelect or onUnselect
 * calls, so the state holder decides what "all" contains.
 */
private fun onSelectAllChanged(
    state: FilterSportsUiState,
    selected: Boolean
) {
    // The new value of the "all" checkbox decides the direction; the current selection count is
    // not consulted here.
    if (selected) {
        state.onSelectAll()
    } else {
        state.unSelectAll()
    }
}
