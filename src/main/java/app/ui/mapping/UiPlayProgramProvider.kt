/*
 * Describes one provider where a program can be played, with its platform links and click-out
 * settings for the UI.
 */
package app.ui.mapping

import app.ui.model.UiImage
import app.ui.model.UiLogos

/**
 * All fields have defaults, so UiPlayProgramProvider() gives an empty provider whose onClick does
 * nothing.
 */
data class UiPlayProgramProvider(
    val id: Int = 0,
    val name: String = "",
    val slug: String = "",
    val logo: UiImage = UiImage(),
    val androidUrl: String? = null,
    val iosUrl: String? = null,
    val url: String = "",
    val alternativeLinks: List<UiAlternativeLink>? = null,
    val totalSeasons: Int? = null,
    val seasonNumbers: List<Int>? = null,
    val isAdvertiser: Boolean = false,
    val pricemodel: String? = null,
    val enableClickOut: Boolean = false,
    val clickOutOfferText: String? = null,
    val logos: UiLogos = UiLogos(),
    val onClick: () -> Unit = {},
)
