/*
 * A broadcast entry for Compose UI that also carries its own click and remind callbacks.
 */
package app.ui.model

import androidx.compose.runtime.Stable

/**
 * Every field has a default, so UiSlimBroadcast() builds an empty placeholder, and equality also
 * compares the two callback lambdas by reference.
 */
@Stable
data class UiSlimBroadcast(
    val isRerun: Boolean = false,
    val channel: UiChannel = UiChannel(),
    val id: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val title: String = "",
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val totalEpisodesInSeason: Int? = null,
    val totalEpisodes: Int? = null,
    val episodeReleaseYear: Int? = null,
    val programId: Int = 0,
    val reminder: Int = 0,
    val onClick: () -> Unit = { },
    val onRemind: (String) -> Unit = { }
) {
    companion object
}
