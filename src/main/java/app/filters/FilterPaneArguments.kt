/*
 * Reads the filter pane's current selection from the fragment's argument bundle and exposes it as
 * FilterSelection properties. Each getter reads the bundle again on every access, so a change to
 * the arguments shows up on the next read. A missing bundle or key falls back to a default: an
 * empty string, an empty list, false, or a fixed range bound.
 */
package app.filters

import app.filter.FilterSelection
import app.filter.NavigationPage
import app.filtermanager.ui.FilterPaneFragment
import com.torlatra.app.Constants

class FilterPaneArguments(private val fragment: FilterPaneFragment) : FilterSelection {

    /**
     * The safe cast means a value of another type gives NONE instead of throwing.
     */
    override val currentPage: NavigationPage
        get() = fragment.arguments?.getSerializable("EXTRA_SCREEN_TYPE") as? NavigationPage ?: NavigationPage.NONE

    /**
     * An absent or empty value becomes the current year from Constants, so "" yields CURRENT_YEAR
     * as text.
     */
    override val maxYear: String
        get() = fragment.arguments?.getString("EXTRA_MAX_YEAR")?.ifEmpty { null } ?: Constants.CurrentYear.CURRENT_YEAR.toString()

    override val title: String
        get() = fragment.arguments?.getString("EXTRA_TITLE") ?: ""

    override val broadcasters: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_BROADCASTERS") ?: arrayListOf()

    override val priceModel: String
        get() = fragment.arguments?.getString("EXTRA_PRICE_MODEL") ?: ""

    override val genres: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_GENRES") ?: arrayListOf()

    override val tournaments: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_TOURNAMENTS_FILTER_OPTION") ?: arrayListOf()

    /**
     * With maxYear, an unset year filter gives the full range from "1900" to the current year.
     */
    override val minYear: String
        get() = fragment.arguments?.getString("EXTRA_MIN_YEAR")?.ifEmpty { null } ?: "1900"

    /**
     * Empty or missing IMDb bounds become "0" and "10", whereas title and programType keep an
     * empty string as it is.
     */
    override val minImdb: String
        get() = fragment.arguments?.getString("EXTRA_MIN_IMDB")?.ifEmpty { null } ?: "0"

    override val programType: String
        get() = fragment.arguments?.getString("EXTRA_PROGRAM_TYPE") ?: ""

    override val maxImdb: String
        get() = fragment.arguments?.getString("EXTRA_MAX_IMDB")?.ifEmpty { null } ?: "10"

    override val sports: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_SPORTS_SELECTED") ?: arrayListOf()

    override val countries: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_COUNTRIES") ?: arrayListOf()

    /**
     * getBoolean already returns false for an absent key, so the elvis only covers a null bundle.
     */
    override val isReplayIncluded: Boolean
        get() = fragment.arguments?.getBoolean("EXTRA_REPLAY") ?: false

    override val isMyChannelsOnly: Boolean
        get() = fragment.arguments?.getBoolean("EXTRA_MY_CHANNELS") ?: false

    override val occasions: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_OCCASIONS_SELECTED") ?: arrayListOf()

}
