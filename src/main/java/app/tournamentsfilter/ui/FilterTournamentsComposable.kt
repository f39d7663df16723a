/*
 * Renders a full-height screen that lets the user pick tournaments, grouped under sport groups,
 * from a FilterTournamentsState. FilterTournamentsComposable builds an insertion-ordered map from
 * each sport group to the tournaments whose parent slugs include that group's slug. It then draws
 * one TournamentGroup per entry, each made of a TournamentHeader and a list of TournamentItem
 * rows. Tapping a row sends the tournament and its requested new selection back through
 * state.onTournamentSelected. Two bottom buttons and a close icon forward to the state's
 * onDismiss, onOk and onCancel callbacks.
 */
package app.tournamentsfilter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.tournamentsfilter.FilterTournamentsState
import app.ui.apercu.SportDividerComposable
import app.ui.apercu.plainApercuText
import app.ui.bricks.SportButtonComposable
import coil3.compose.AsyncImage
import com.torlatra.app.ColorIds
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.SportListingFilter
import java.util.LinkedHashMap

/**
 * Turns a row tap into a selection request. The tournament and the opposite of its current
 * selection go to the callback.
 */
private fun invokeTournamentSelected(
    onTournamentSelected: Function2<SportListingFilter, Boolean, Unit>,
    tournament: SportListingFilter,
    selected: Boolean
) {
    // Negating the current flag means a selected row asks to be deselected, and an unselected row
    // asks to be selected.
    onTournamentSelected(tournament, !selected)
}

/**
 * Backs the bottom dismiss button and only forwards to state.onDismiss.
 */
private fun invokeRetry(state: FilterTournamentsState): Unit {
    state.onDismiss()
}

/**
 * Backs the bottom OK button and only forwards to state.onOk.
 */
private fun invokeClearAll(state: FilterTournamentsState): Unit {
    state.onOk()
}

@Composable
fun FilterTournamentsComposable(state: FilterTournamentsState) {
    Column(modifier = Modifier.fillMaxHeight().background(colorResource(ColorIds.screenBackground))) {
        // While loading or after an error, nothing is drawn inside the outer column, leaving only
        // the screen background.
        if (state.error == null && !state.isLoading) {
            // A null filter set also leaves the column empty; the return exits the composable
            // before any bar or list is emitted.
            if (state.filters == null) {
                return
            }
            val background = AppTheme.colors.surface.background
            TopAppBar(
                title = {
                    plainApercuText(
                        stringResource(StringIds.dismissButton),
                        Modifier.fillMaxWidth()
                    )
                },
                actions = {
                    IconButton(onClick = { state.onCancel() }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                },
                backgroundColor = background
            )
            val sportGroups = state.filters!!.sportGroups
            val tournaments = state.filters!!.tournaments
            val selectedFilters = state.selectedFilters
            // Sizes the map's initial capacity: 3 groups give 16, 20 groups give 20.
            val sportGroupsSize: Int = sportGroups.size.coerceAtLeast(16)
            // Each sport group maps to the tournaments that list it as a parent
            val groupedMap = LinkedHashMap<SportListingFilter, MutableList<SportListingFilter>>(
                sportGroupsSize
            )
            // Runs in O(groups × tournaments). A tournament listing several group slugs appears
            // under each of those groups.
            for (element in sportGroups) {
                val filter = element
                val collection = mutableListOf<SportListingFilter>()
                for (element in tournaments) {
                    if (element.parents.sportGroupSlugs.contains(filter.slug)) {
                        collection.add(element)
                    }
                }
                // The outer loop variable is used as the key, which is the same object as filter.
                // If two groups are equal, the later list replaces the earlier one but keeps the
                // first position.
                groupedMap.set(element, collection)
            }
            // The non-filling weight lets the scrolling list shrink to its content or take the
            // leftover height, so the button row below stays on screen.
            Column(
                modifier = Modifier.fillMaxHeight().verticalScroll(rememberScrollState()).weight(
                    1f,
                    false
                )
            ) {
                // Iteration follows LinkedHashMap insertion order, so groups appear in the order
                // of sportGroups.
                for (element in groupedMap) {
                    TournamentGroup(
                        element,
                        selectedFilters,
                        state.onTournamentSelected
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().background(AppTheme.colors.surface.background)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                SportButtonComposable(
                    stringResource(StringIds.dismissButton),
                    onClick = { invokeRetry(state) },
                    selected = false,
                    modifier = Modifier.weight(1f)
                )
                SportButtonComposable(
                    stringResource(StringIds.okButton),
                    onClick = { invokeClearAll(state) },
                    modifier = Modifier.weight(1f),
                    selected = true
                )
            }
        }
    }
}

@Composable
fun TournamentItem(
    tournament: SportListingFilter,
    selected: Boolean,
    onTournamentSelected: Function2<SportListingFilter, Boolean, Unit>,
    modifier: Modifier = Modifier
) {
    // Selected rows use the accent background; others use the surface highlight.
    val background = if (selected) {
        AppTheme.colors.accent.background
    } else {
        AppTheme.colors.surface.highlight
    }
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp).background(background)
            .clickable { invokeTournamentSelected(onTournamentSelected, tournament, selected) }
            .padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing light logo yields a null model, so no image is loaded, but the 28 dp slot
        // still keeps names aligned.
        AsyncImage(
            model = tournament.logos.light?.url,
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp).height(28.dp).width(28.dp)
        )
        val name = tournament.name
        val textColor = AppTheme.colors.surface.onBackground
        // The non-filling weight lets long names take the space left over without pushing the
        // trailing icon off the row.
        plainApercuText(
            name,
            Modifier.fillMaxWidth().weight(1f, false),
            color = textColor,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body1
        )
        Image(
            painterResource(DrawableIds.selectTournament),
            "Select this tournament",
            Modifier.width(15.dp).height(13.dp),
            Alignment.Center
        )
    }
}

@Composable
fun TournamentHeader(
    groupName: String
) {
    // Fixed 48 dp header row with 16 dp side padding, matching the item rows' horizontal inset.
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp).background(AppTheme.colors.surface.background)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        plainApercuText(
            groupName,
            color = AppTheme.colors.surface.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight(500)
        )
    }
}

@Composable
fun TournamentGroup(
    group: Map.Entry<SportListingFilter, List<SportListingFilter>>,
    selectedFilters: Set<SportListingFilter>,
    onTournamentSelected: Function2<SportListingFilter, Boolean, Unit>,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        val name = group.key.name
        val tournaments = group.value
        // Groups with no matching tournaments are skipped entirely, header included.
        if (tournaments.isNotEmpty()) {
            TournamentHeader(name)
            for (element in tournaments) {
                // Selection is matched by slug, not by object equality, so a different instance
                // with the same slug still shows as selected.
                val isSelected = selectedFilters.any { it.slug == element.slug }
                TournamentItem(element, isSelected, onTournamentSelected)
                // A divider follows every item, including the last one in the group.
                SportDividerComposable()
            }
        }
    }
}
