/*
 * Exposes a serialized filter map from a fragment's arguments as DetailsContent. Each property
 * reads the first string stored under its filter key and falls back to "" or false. Before reset
 * runs, the map is empty, so every property returns its default.
 */
package app.fragment.args

import androidx.fragment.app.Fragment
import app.details.model.DetailsContent
import app.filter.FilterKey

class FragmentArgumentsReader(private val fragment: Fragment) : DetailsContent {

    /**
     * A first element of "true" in any letter case gives true; an empty list, a null element or
     * any other text gives false.
     */
    override val isAvailable: Boolean
        get() = (arguments?.get(FilterKey.MyChannelsKey.key)?.firstOrNull()?.toBoolean() ?: false)

    override val description: String
        get() = arguments?.get(FilterKey.ProgramTypeKey.key)?.firstOrNull() ?: ""

    override val imageUrl: String
        get() = arguments?.get(FilterKey.OrderByKey.key)?.firstOrNull() ?: ""

    override val subtitle: String
        get() = arguments?.get(FilterKey.CountryKey.key)?.firstOrNull() ?: ""

    override val title: String
        get() = arguments?.get(FilterKey.GenresKey.key)?.firstOrNull() ?: ""

    override val id: String
        get() = arguments?.get(FilterKey.MaxImdbKey.key)?.firstOrNull() ?: ""

    override val programId: String
        get() = arguments?.get(FilterKey.PriceModelKey.key)?.firstOrNull() ?: ""

    override val channel: String
        get() = arguments?.get(FilterKey.MaxYearKey.key)?.firstOrNull() ?: ""

    override val slug: String
        get() = arguments?.get(FilterKey.MinImdbKey.key)?.firstOrNull() ?: ""

    override val providerName: String
        get() = arguments?.get(FilterKey.MinYearKey.key)?.firstOrNull() ?: ""

    /**
     * Properties read this map on every access, so a reset changes what they return afterwards.
     */
    private var arguments: HashMap<String, ArrayList<String?>>? = hashMapOf()

    override fun reset() {
        // If the entry is missing or is not a HashMap, the map becomes null and every property
        // falls back to its default. The cast checks only the map type, not the element types.
        @Suppress("UNCHECKED_CAST")
        arguments = fragment.arguments?.getSerializable(FilterKey.FiltersSetKey.key)
                as? HashMap<String, ArrayList<String?>>
    }
}
