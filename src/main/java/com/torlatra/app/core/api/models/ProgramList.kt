/*
 * Describes one titled collection of ProgramCard entries, with its link, optional call-to-action,
 * tracking link, filters and analytics data.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

/**
 * totalCount is stored apart from programs, so it need not equal programs.size; filters holds
 * untyped values that callers must cast.
 */
@Keep
data class ProgramList(
    val id: Int,
    val title: String,
    val slug: String,
    val type: String,
    val filters: Map<String, Any>?,
    val icon: Image,
    val isSponsored: Boolean,
    val isAdvertisement: Boolean,
    val subtitle: String,
    val description: String,
    @ComposableAnnotation val link: String,
    val linkText: String,
    
    val cta: UniversalLinkFormat?,
    val impressionTrackingLink: String?,
    val programs: List<ProgramCard>,
    val createdAt: String,
    val totalCount: Int?,
    val analyticsData: AnalyticsData?
)
