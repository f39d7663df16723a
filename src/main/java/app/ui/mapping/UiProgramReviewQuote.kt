/*
 * Holds the text of one review quote.
 */
package app.ui.mapping

/**
 * text defaults to an empty string.
 */
data class UiProgramReviewQuote(
    val text: String = ""
)
