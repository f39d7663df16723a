/*
 * A sport listing filter: name, slug, link, logos, and the slugs of its parent and child filters.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportListingFilter(
    val name: String,
    val slug: String,
    val cta: UniversalLinkFormat,
    val logos: Logos,
    val parents: SportListingFilterRelations,
    val children: SportListingFilterRelations,
)
