/*
 * Lays out the details page action buttons in one full-width row, centered with 60dp gaps and
 * bottom padding from the theme. Share is always present, while reminder and favorite appear only
 * when their nullable inputs are non-null; each click goes straight to its callback.
 */
package com.torlatra.app.details.ui.uielements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.torlatra.app.DrawableIds
import app.ui.bricks.FavoriteButtonComposable
import app.ui.bricks.ReminderButton
import app.ui.bricks.ShareButton

@Composable
internal fun ActionRowComposable(
    isFavorite: Boolean?,
    reminderCount: Int?,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onReminderClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(60.dp, Alignment.CenterHorizontally),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = AppTheme.dimensions.bottomPadding),
    ) {
        ShareButton(onClick = onShareClick)
        // A null reminderCount leaves out the reminder button; any non-null count, zero included,
        // shows it.
        if (reminderCount != null) {
            // The button stays enabled: a reminder can be set or changed whatever the count.
            ReminderButton(DrawableIds.remindIcon, true, onClick = onReminderClick)
        }
        // A null isFavorite hides the favorite button; otherwise it shows the given state.
        if (isFavorite != null) {
            FavoriteButtonComposable(isFavorite = isFavorite, onClick = onFavoriteClick)
        }
    }
}
