/*
 * Converts one API channel broadcast into its UI model by copying its fields, converting the
 * optional ratings, and resolving the favourite flag and the click action through functions the
 * caller supplies.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ChannelBroadcastV2

/**
 * Maps a [ChannelBroadcastV2] API DTO to a [ChannelBroadcastUi].
 */
fun ChannelBroadcastV2.toChannelBroadcastUi(
    isProgramFavourite: (programId: String) -> Boolean,
    onClickFnc: (ChannelBroadcastV2) -> () -> Unit
): ChannelBroadcastUi {
    // Both functions run once, at mapping time. The favourite flag is a snapshot, and the handler
    // returned by onClickFnc is stored as it is. A null rating stays null.
    return ChannelBroadcastUi(
        welleNiaEventId = this.welleNiaEventId,
        id = this.id,
        startTime = this.startTime,
        endTime = this.endTime,
        title = this.title,
        isLive = this.isLive,
        isMovie = this.isMovie,
        isRerun = this.isRerun,
        isIntermission = this.isIntermission,
        hasPlay = this.hasPlay,
        tags = this.tags,
        programId = this.programId,
        episodeId = this.episodeId,
        imdb = this.imdb?.toUiRating(),
        averageRating = this.averageRating?.toUiRating(),
        isProgramFavorite = isProgramFavourite(this.programId.toString()),
        onClick = onClickFnc(this),
    )
}
