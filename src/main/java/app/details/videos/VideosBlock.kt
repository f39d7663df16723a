/*
 * Lists videos as plain clickable titles in a Column, so every row is composed at once and an
 * empty list draws nothing.
 */
package app.details.videos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.mapping.UiVideo

/** One row per video title; a click passes the video's id on. */
@Composable
fun VideosBlock(videos: List<UiVideo>, onVideoClick: (String) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // The click reports the video's id, not its title.
        videos.forEach { video -> Text(video.title, Modifier.clickable { onVideoClick(video.id) }) }
    }
}
