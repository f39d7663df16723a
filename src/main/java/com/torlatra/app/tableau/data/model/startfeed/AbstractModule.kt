package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.core.api.models.Placeholder

/**
 * Sealed, so every module kind is a subclass declared in this package.
 */
@Keep
sealed class AbstractModule(
    val id: Int,
    val type: String,
    val shortType: String,
    val title: String,
    val titleCta: UniversalLinkFormat?,
    val icon: Image?,
    val version: Int,
    val requiresLogin: Boolean,
    val options: Options?,
    placeholder: Placeholder?,
    val ttl: Int?
) {
    val placeholder: Placeholder? = placeholder
}
