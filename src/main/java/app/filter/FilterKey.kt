package app.filter

/**
 * Each object carries the string used as a map key in selected-filter maps, read through getKey.
 */
sealed class FilterKey(private val key: String) {
    data object Country : FilterKey("country")
    data object Genres : FilterKey("genres")
    data object Replay : FilterKey("includeReplays")
    data object MinYear : FilterKey("minYear")
    data object MaxYear : FilterKey("maxYear")
    data object MinIMDB : FilterKey("minImdb")
    data object MaxIMDB : FilterKey("maxImdb")
    data object ProgramType : FilterKey("programType")
    data object PriceModel : FilterKey("priceModel")
    data object OrderBy : FilterKey("orderBy")
    data object Tournament : FilterKey("tournaments")
    data object Sport : FilterKey("sports")
    data object Occasion : FilterKey("occasion")
    data object MyChannels : FilterKey("myChannels")
    data object FiltersSet : FilterKey("filtersSet")

    fun getKey() = key
}
