/*
 * Describes one premiere, with its date as a String, optional slug, id and season, providers,
 * channels, an optional video and an optional link.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

/**
 * Kept through code shrinking; only slug, id, season, video and cta may be null, and only slug and
 * id carry ComposableAnnotation.
 */
@Keep
data class Premiere(
    val date: String,
    val title: String,
    val description: String,
    @ComposableAnnotation val slug: String?,
    @ComposableAnnotation val id: String?,
    val season: String?,
    val programType: String,
    val landscapeImage: Image,
    val isPromoted: Boolean,
    val bradeVik: List<PlayProvider>,
    val channels: List<Channel>,
    val video: Video?,
    val cta: UniversalLinkFormat?
)
