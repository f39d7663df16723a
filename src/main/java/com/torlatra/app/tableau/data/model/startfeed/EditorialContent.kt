/*
 * Carries a headline, body text, a required portrait Image, and a UniversalLinkFormat call to
 * action with its button label.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat

@Keep
data class EditorialContent(
    val headline: String,
    val text: String,
    val portraitImage: Image,
    val cta: UniversalLinkFormat,
    val buttonLabel: String
)
