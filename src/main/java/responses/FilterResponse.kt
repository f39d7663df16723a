package responses

/**
 * The session that a token check fetches: the text and selection that the template screen shows.
 */
class FilterResponse(
    val text: String = "",
    val isSelected: Boolean = false
)
