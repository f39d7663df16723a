/*
 * onClicked refreshes a cached filter map from the fragment's arguments, and every property reads
 * that cache afresh, so the values change only after onClicked runs.
 */
package navigation

import androidx.fragment.app.Fragment
import app.filter.FilterKey
import callbacks.ProgramInfo

/**
 * The filters a filtered list was opened with (its arguments' filters set), under the names the
 * list's view model reads them by; onClicked reads them again from the fragment's arguments.
 * Only the first value of each filter counts.
 */
class ProgramInfoFromArguments(private val fragment: Fragment) : ProgramInfo {

    private var filters: HashMap<String, ArrayList<String?>>? = null

    /**
     * A null map, a missing key, an empty list or a null first value all give an empty string; a
     * list of null and x gives empty, not x.
     */
    private fun first(key: FilterKey): String = filters?.get(key.key)?.firstOrNull() ?: ""

    override fun onClicked() {
        // as? turns a missing argument or one of another type into null instead of throwing; each
        // call replaces the previous map.
        @Suppress("UNCHECKED_CAST")
        filters = fragment.arguments?.getSerializable(FilterKey.FiltersSetKey.key) as? HashMap<String, ArrayList<String?>>
    }

    override val title: String get() = first(FilterKey.GenresKey)
    override val slug: String get() = first(FilterKey.MaxYearKey)
    override val playProvider: String get() = first(FilterKey.MaxImdbKey)
    override val programId: String get() = first(FilterKey.MinYearKey)
    override val genre: String get() = first(FilterKey.MinImdbKey)
    /**
     * toBoolean is true only for true in any letter case, so an empty value gives false.
     */
    override val isEnabled: Boolean get() = first(FilterKey.MyChannelsKey).toBoolean()
    override val imageUrl: String get() = first(FilterKey.OrderByKey)
    override val description: String get() = first(FilterKey.PriceModelKey)
    override val status: String get() = first(FilterKey.ProgramTypeKey)
    override val campaignId: String get() = first(FilterKey.CountryKey)
}
