/*
 * Carries a sponsored program list's texts, optional image, programs and advertisement flag.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

/**
 * itemsCount is stored apart from programs, and nothing here keeps the two equal.
 */
@Keep
data class SponsoredProgramListContent(
    val id: Int,
    val title: String,
    val slug: String,
    val subtitle: String,
    val description: String,
    val label: String,
    val itemsCount: Int,
    val landscapeImage: Image?,
    val programs: List<Program>,
    val isAdvertisement: Boolean
)
