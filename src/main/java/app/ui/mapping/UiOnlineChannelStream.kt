/*
 * Holds one online channel stream for display: its identity, start and end times, logos and click
 * callback.
 */
package app.ui.mapping

import app.ui.model.UiLogos

data class UiOnlineChannelStream(
    val id: Int = 0,
    val name: String = "",
    val slug: String = "",
    val url: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val logos: UiLogos = UiLogos(),
    val onClick: () -> Unit = {}
)
