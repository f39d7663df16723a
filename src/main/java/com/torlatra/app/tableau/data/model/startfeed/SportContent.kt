/*
 * Groups a sport module's card and button colors, optional button link and sponsor, and its event
 * cards.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * All four ColorSet fields are non-null.
 */
@Keep
data class SportContent(
    val cardBackgroundColor: ColorSet,
    val cardBorderColor: ColorSet,
    val cardItemTextColor: ColorSet,
    val buttonLabel: String,
    val buttonCta: UniversalLinkFormat?,
    val buttonTextColor: ColorSet,
    val sponsor: Sponsor?,
    val events: List<ModuleSportCard>
)
