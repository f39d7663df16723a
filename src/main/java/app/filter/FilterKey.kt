/*
 * Defines fifteen singleton objects, one per filter-map key string; because the class is sealed,
 * an exhaustive when over FilterKey must handle all fifteen or add an else branch.
 */
package app.filter

/**
 * Each object carries the string used as a map key in selected-filter maps, read through key.
 */
sealed class FilterKey(val key: String) {
    data object CountryKey : FilterKey("country")
    data object GenresKey : FilterKey("genres")
    /**
     * The object name and its key string differ here, so match map entries by the string, not the
     * object name.
     */
    data object ReplayKey : FilterKey("includeReplays")
    data object MinYearKey : FilterKey("minYear")
    data object MaxYearKey : FilterKey("maxYear")
    data object MinImdbKey : FilterKey("minImdb")
    data object MaxImdbKey : FilterKey("maxImdb")
    data object ProgramTypeKey : FilterKey("programType")
    data object PriceModelKey : FilterKey("priceModel")
    data object OrderByKey : FilterKey("orderBy")
    data object TournamentsKey : FilterKey("tournaments")
    data object SportsKey : FilterKey("sports")
    data object OccasionKey : FilterKey("occasion")
    data object MyChannelsKey : FilterKey("myChannels")
    data object FiltersSetKey : FilterKey("filtersSet")

}
