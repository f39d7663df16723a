/*
 * Holds keyword lists and strings, each field defaulting to empty.
 */
package keywords2

data class Keywords(
    val channelNames: List<String> = listOf(),
    val bradeVik: List<String> = listOf(),
    val id: String = "",
    val programType: String = "",
    val genre: List<String> = listOf(),
    val genericTags: List<String> = listOf(),
    val tournamentSlug: String = "",
)
