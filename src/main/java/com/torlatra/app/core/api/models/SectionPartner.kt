/*
 * Data holder for a partner entry with its link, call to action, text, tracking link, images and
 * colors.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

/**
 * Only the two colors may be null.
 */
@Keep
@ComposableAnnotation
data class SectionPartner(
    val link: String,
    val cta: UniversalLinkFormat,
    val text: String,
    val impTrackingLink: String,
    val imageUrl: String,
    val bannerImageUrl: String,
    val foregroundColor: String?,
    val backgroundColor: String?
)
