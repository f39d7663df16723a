package app.ui.mapping

import app.ui.model.UiLogos

/**
 * The rating defaults to 0f but can be null, so null and zero are different states; onClick is
 * required.
 */
data class UiProgramReview(
    val programId: Int = 0,
    val normalizedRating: Float? = 0f,
    val url: String? = null,
    val providerName: String = "",
    val providerLogos: UiLogos = UiLogos(),
    val quotes: List<UiProgramReviewQuote> = emptyList(),
    val onClick: () -> Unit,
)

// The name that the mappers and screens use for UiProgramReview
typealias ProgramReview2 = UiProgramReview
