/*
 * Maps an API review quote to its UI form, copying only the text.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ProgramReviewQuote

fun ProgramReviewQuote.toReviewQuote(): UiProgramReviewQuote {
    return UiProgramReviewQuote(
        text = text
    )
}
