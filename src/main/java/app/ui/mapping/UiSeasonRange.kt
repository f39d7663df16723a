package app.ui.mapping

/**
 * Holds start, end and year as plain strings with no parsing or ordering check.
 */
class UiSeasonRange(
    val start: String,
    val end: String,
    val year: String
)
