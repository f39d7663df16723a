/*
 * Describes a titled list of programs with optional filters, icon, link text and call-to-action,
 * plus a sponsored flag and an optional tracking link.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat

@Keep
data class ProgramList(
    val id: Long,
    val title: String,
    val slug: String,
    val type: String,
    val filters: Filters?,
    val icon: Icon?,
    val isSponsored: Boolean,
    val subtitle: String,
    val description: String,
    val linkText: String?,
    val cta: UniversalLinkFormat?,
    val impressionTrackingLink: String?,
    val programs: List<Program>
)
