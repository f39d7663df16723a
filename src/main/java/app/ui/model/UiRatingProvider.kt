package app.ui.model

/**
 * Defaults give an empty id and link and a zero rating.
 */
data class UiRatingProvider(
    val id: String = "",
    val rating: Float = 0f,
    val link: String = ""
) {
    companion object
}

// The name that the mappers and screens use for UiRatingProvider
typealias RatingProvider2 = UiRatingProvider
