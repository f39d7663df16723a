/*
 * Maps an API UniversalLinkWithText to UiUniversalLinkWithText.
 */
package app.ui.mapping

import app.ui.model.UiUniversalLinkWithText
import com.torlatra.app.core.api.models.UniversalLinkWithText

/**
 * text is copied as is, and cta goes through map().
 */
public fun UniversalLinkWithText.toLinkWithText(): UiUniversalLinkWithText = UiUniversalLinkWithText(
    text = this@toLinkWithText.text,
    cta = this@toLinkWithText.cta.map()
)
