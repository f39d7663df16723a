/*
 * Supplies fixed pieces of the sport filter screen: a centred uppercase header, a decorative image
 * and a sample screen state. thirdLambda builds a FilterSportsUiState with two sports whose
 * relation lists are all empty and passes it to FilterSportsScreen, and fourthLambda wraps that in
 * a Surface. None of the four composables takes parameters or holds state, so each call draws the
 * same content. The sample marks "slug" as selected, which is the first sport's name field rather
 * than its id, and its onTopClicked callbacks are empty, so taps change nothing.
 */
package app.filtersports

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui.mapping.SportListingFilter2
import app.ui.mapping.SportListingFilterRelations2
import app.ui.mapping.UiFilterOptions
import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import filtersports.FilterSportsUiState
import app.ui.apercu.plainApercuText

/**
 * The composables here are independent of one another except that fourthLambda calls thirdLambda,
 * so they can be placed in any order.
 */
object FilterSportsComposables {

    /**
     * The header text is looked up from resources on every composition and then uppercased.
     * Kotlin's uppercase() uses the invariant locale, so the result does not vary with the device
     * language.
     */
    @Composable
    fun firstLambda(): Unit {
        // Centres the header across the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The size is fixed at 16.sp, so it still scales with the user's font setting, and
            // FontWeight(500) is the medium weight.
            plainApercuText(
                text = stringResource(id = StringIds.filterSportsHeader).uppercase(),
                color = AppTheme.colors.filter.headerText,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
            )
        }
    }

    /**
     * No modifier is passed, so the image is drawn at the painter's intrinsic size.
     */
    @Composable
    fun secondLambda(): Unit {
        // Decorative image, so contentDescription is null and screen readers skip it.
        Image(painter = painterResource(id = DrawableIds.filterSportsImage), contentDescription = null)
    }

    // Sample state with two sports, the first one selected
    @Composable
    fun thirdLambda(): Unit {
        // Two sports with empty relations keep the screen rendering with no network data.
        FilterSportsScreen(
            FilterSportsUiState(
                availableFilters = UiFilterOptions(
                    favorites = emptyList(),
                    sports = listOf(
                        SportListingFilter2(
                            id = "sport",
                            name = "slug",
                            cta = UiUniversalLinkFormat("type", null, null, null, null, null, null),
                            logos = UiLogos(),
                            relationsSports = SportListingFilterRelations2(
                                singleEvents = emptyList(),
                                multiEvents = emptyList(),
                                occasions = emptyList(),
                                sportsgroups = emptyList(),
                            ),
                            relationsSportsGroups = SportListingFilterRelations2(
                                singleEvents = emptyList(),
                                multiEvents = emptyList(),
                                occasions = emptyList(),
                                sportsgroups = emptyList(),
                            ),
                            showToggle = true,
                            onTopClicked = {}
                        ),
                        SportListingFilter2(
                            id = "sport2",
                            name = "slug2",
                            cta = UiUniversalLinkFormat("type", null, null, null, null, null, null),
                            logos = UiLogos(),
                            relationsSports = SportListingFilterRelations2(
                                singleEvents = emptyList(),
                                multiEvents = emptyList(),
                                occasions = emptyList(),
                                sportsgroups = emptyList(),
                            ),
                            relationsSportsGroups = SportListingFilterRelations2(
                                singleEvents = emptyList(),
                                multiEvents = emptyList(),
                                occasions = emptyList(),
                                sportsgroups = emptyList(),
                            ),
                            showToggle = true,
                            onTopClicked = {}
                        )
                    ),
                    sportsGroups = emptyList(),
                    occasions = emptyList(),
                ),
                selectedFilters = setOf(
                    "slug"
                )
            )
        )
    }

    /**
     * Any change to the sample in thirdLambda shows up here as well, because this only adds the
     * surrounding Surface.
     */
    @Composable
    fun fourthLambda(): Unit {
        // Wrapping in Surface gives the sample state the theme background and content colour that
        // FilterSportsScreen expects around it.
        Surface(content = { thirdLambda() })
    }

}
