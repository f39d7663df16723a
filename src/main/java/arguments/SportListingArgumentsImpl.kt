/*
 * Each filter is read again from the fragment's arguments on every access, and all three follow
 * one rule. A string list under the filter sheet key wins, then a comma-separated string under the
 * link key, then an empty list.
 */
package arguments

import sport.listing.integration.SportListingFragment
import sportlisting.SportListingArguments

/**
 * Reads the listing's starting filters from the fragment arguments, under the keys that the filter
 * sheets return them with, else under a link's query keys (comma separated); a missing key is an
 * empty selection.
 */
class SportListingArgumentsImpl(private val fragment: SportListingFragment) : SportListingArguments {

    override val sportSlugs: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_SPORTS_SELECTED")
            ?: fragment.arguments?.getString("sportSlug")?.split(",") ?: arrayListOf()

    override val tournamentSlugs: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_TOURNAMENTS_FILTER_OPTION")
            ?: fragment.arguments?.getString("tournamentSlug")?.split(",") ?: arrayListOf()

    override val occasionSlugs: List<String>
        get() = fragment.arguments?.getStringArrayList("EXTRA_OCCASIONS_SELECTED")
            ?: fragment.arguments?.getString("occasionSlug")?.split(",") ?: arrayListOf()
}
