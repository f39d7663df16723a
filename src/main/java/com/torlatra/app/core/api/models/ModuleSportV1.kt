/*
 * Holds a sport module's card and button colours, button label and event cards.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Only buttonCta and sponsor may be null.
 */
@Keep
data class ModuleSportV1(
    val cardBackgroundColor: ColorSet,
    val cardBorderColor: ColorSet,
    val cardItemTextColor: ColorSet,
    val buttonLabel: String,
    val buttonCta: UniversalLinkFormat?,
    val buttonTextColor: ColorSet,
    val sponsor: Sponsor?,
    val events: List<ModuleSportCard>
)
