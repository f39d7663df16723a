/*
 * One search hit that carries every field shown for it, with event time, logos and rating
 * nullable.
 */
package app.ui.model

/**
 * Data class equality compares every field, including all three lists element by element.
 */
data class UiSearchResult(
    val genres: List<UiGenre>,
    val type: String,
    val id: String,
    val analyticsId: UiAnalyticsDataTag,
    val slug: String,
    val title: String,
    val sportEventTime: Int?,
    val programType: String,
    val image: UiImage,
    val logos: UiLogos?,

    val description: String,
    val year: Int,
    val country: String,
    val sport: String,
    val sportSlug: String,
    val tournament: String,

    val duration: Int,
    val imdb: RatingProvider2?,

    val broadcasts: List<UiSlimBroadcast>,
    val bradeVik: List<UiPlayProvider>,
    val topPrograms: List<UiTopProgram>
) {
    companion object
}
