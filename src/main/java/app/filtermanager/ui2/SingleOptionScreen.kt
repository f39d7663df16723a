/*
 * Groups tournaments into titled sections based on the pane's filter state, then renders each
 * section as a heading followed by radio-button rows. Section keys come from the selected
 * occasions first, otherwise from the selected sports, otherwise from every sport group. A section
 * is dropped when its title cannot be found or no tournament matches it. When no sport is
 * selected, sections longer than five items are cut short and get a show-more toggle, and clicks
 * are passed to each item's own onClick.
 */
package app.filtermanager.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.filter.FilterKey
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import filtermanager.ui.bricks.filterPaneRadioButtonItem
import ui.filterpane.FilterPaneUiState

@Composable
internal fun SingleOptionScreenComposable(state: FilterPaneUiState) {
    // A missing key gives an empty list, so the when falls through to the next branch.
    val filteredOccasion =
        state.selectedSportFilters[FilterKey.OccasionKey.key]?.toList() ?: listOf()
    val filteredSports =
        state.selectedSportFilters[FilterKey.SportsKey.key]?.toList() ?: listOf()
    // Occasions take precedence: if both occasions and sports are selected, only the occasion
    // branch runs. Every result pairs a title with a non-empty tournament list.
    val filterSection = when {
        filteredOccasion.isNotEmpty() -> {
            // The title is the name of the first sport whose children list this occasion. The
            // tournaments are those whose parents list it.
            filteredOccasion.mapNotNull { occasion ->
                val sportName =
                    state.sportListingFilters?.sports?.find { it.children.occasionSlugs.contains(occasion) }?.name
                        ?: return@mapNotNull null
                state.sportListingFilters.tournaments
                    .filter { it.parents.occasionSlugs.contains(occasion) }
                    .run {
                        // ifEmpty { null } turns an empty match into null, so mapNotNull drops the
                        // section.
                        ifEmpty { null }?.let { sportName to it }
                    }
            }
        }

        filteredSports.isNotEmpty() -> {
            // Each selected sport slug is matched against sport group slugs for the title and
            // against each tournament's parent sportGroupSlugs.
            filteredSports.mapNotNull { sport ->
                val groupName =
                    state.sportListingFilters?.sportGroups?.find { it.slug == sport }?.name
                        ?: return@mapNotNull null
                state.sportListingFilters?.tournaments
                    ?.filter { it.parents.sportGroupSlugs.contains(sport) }
                    .orEmpty()
                    .run {
                        ifEmpty { null }?.let { groupName to it }
                    }
            }
        }

        else -> {
            // With no selection, each sport group that has a name and at least one tournament
            // becomes a section, in sport group order.
            state.sportListingFilters?.sportGroups?.mapNotNull { sportGroup ->
                state.sportListingFilters.tournaments
                    .filter { it.parents.sportGroupSlugs.contains(sportGroup.slug) }
                    .run {
                        val name = sportGroup.name ?: return@mapNotNull null
                        ifEmpty { null }?.let { name to it }
                    }
            }
                .orEmpty()
        }
    }
    filterSection.forEach { filterSec ->
        val isFullListShown = filteredSports.isNotEmpty()
        // This is remembered at its position inside the loop, so each section keeps its own
        // expanded flag across recompositions.
        var showAllFilters by remember { mutableStateOf(false) }


        // Without a sports selection only the first five items are shown until expanded
        val filteredItems = if (!isFullListShown && !showAllFilters) {
            filterSec.second.take(5)
        } else {
            filterSec.second
        }
        plainApercuText(
            text = filterSec.first,
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                .padding(vertical = AppTheme.dimensions.verticalPadding),
            color = if (state.isSport)
                AppTheme.colors.accent.color else AppTheme.colors.regular.color,
            style = AppTheme.typography.title
        )
        filteredItems.forEach { filterItem ->
            val selectedState = mutableStateOf(filterItem.isSelected)
            val imageUrl = filterItem.logos.light?.url
            filterPaneRadioButtonItem(
                filterItem.name,
                imageUrl,
                selectedState,
                true
            ) { it ->
                filterItem.onClick()
            }
        }
        // For example, with eight tournaments and no sport selected, five rows show under "SHOW
        // MORE". Tapping shows all eight and switches the label to "SHOW LESS".
        if (filterSec.second.size > 5 && !isFullListShown) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                        .padding(bottom = AppTheme.dimensions.verticalPadding)
                        .clickable { showAllFilters = !showAllFilters },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                plainApercuText(
                    stringResource(
                        if (showAllFilters) StringIds.showLess
                        else StringIds.showMore
                    ).uppercase(),
                    color = if (state.isSport)
                        AppTheme.colors.accent.text
                    else AppTheme.colors.regular.textOnBackground,
                    style = AppTheme.typography.label
                )
                // The icon follows the same flag as the label, so expand pairs with show more and
                // collapse pairs with show less.
                Image(
                    painter = painterResource(
                        if (showAllFilters) DrawableIds.collapseIcon
                        else DrawableIds.expandIcon
                    ),
                    contentDescription = null
                )
            }
        }
    }
}
