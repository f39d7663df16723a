/*
 * Content of a sport listing module: header and button colours, a button label with an optional
 * call to action, an optional sponsor, and the event cards.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleSportListingV1(
    val placeholder: Placeholder,
    val headerBackgroundColor: ColorSet,
    val headerTextColor: ColorSet,
    val buttonLabel: String,
    val buttonCta: UniversalLinkFormat?,
    val buttonTextColor: ColorSet,
    val sponsor: Sponsor?,
    val events: List<SportCard>
)
