package app.ui.mapping

/**
 * Holds start, end and year as plain strings with no parsing or ordering check.
 */
class UiSeasonRange(
    val start: String,
    val end: String,
    val year: String
) {
    /** The season as shown beside a tournament: its year, or start to end when it has none. */
    val label: String get() = year.ifEmpty { "$start\u2013$end" }
}
