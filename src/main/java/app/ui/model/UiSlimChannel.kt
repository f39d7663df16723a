/*
 * The minimal identity of a channel: numeric id, name, slug and logos.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
data class UiSlimChannel(
    val id: Int,
    val name: String,
    val slug: String,
    val logos: UiLogos
) {
    companion object
}
