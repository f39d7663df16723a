/*
 * Searches for ads by channel names and content attributes such as id, program type, genre, tags
 * and tournament slug.
 */
package ads.placement

interface AdSearch {
    fun searchAds(
        channelNames: List<String>,
        bradeVik: List<String>,
        id: String,
        programType: String,
        genre: List<String>,
        genericTags: List<String>,
        tournamentSlug: String
    ): List<AdItem>
}
