/*
 * Gives the starting filters as three lists of slugs: sports, tournaments and occasions.
 */
package sportlisting

/**
 * The filters that the sport listing opens with.
 */
interface SportListingArguments {
    val sportSlugs: List<String>
    val tournamentSlugs: List<String>
    val occasionSlugs: List<String>
}
