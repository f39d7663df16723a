/*
 * Draws one play provider's click-out button. The top shows the provider's name and, when both
 * bounds are known, the stream's day and time range; the bottom shows its price model. The title
 * slot receives the logo url, both the highlight and the arrow follow enableClickOut, and every
 * click goes to the provider's onClick.
 */
package com.torlatra.app.core.ui.composables.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composables.ClickOutButtonComposable
import app.composables.DayTimeComposable
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.PlayStream2
import app.ui.mapping.UiPlayProgramProvider

@Composable
fun PlayProviderClickOutButtonComposable(
    playProgramProvider: UiPlayProgramProvider,
    playStream: PlayStream2?,
) {
    // Copying both bounds into locals lets the null check below smart-cast them for
    // DayTimeComposable. Both are null when playStream is null.
    val streamStart = playStream?.streamStart
    val streamEnd = playStream?.streamEnd
    val priceModel = playProgramProvider.pricemodel
    // A provider whose click-out is disabled still shows its logo and name, without the arrow and
    // without reacting to clicks.
    ClickOutButtonComposable(
        title = playProgramProvider.logo.url,
        onClick = { playProgramProvider.onClick() },
        highlighted = playProgramProvider.enableClickOut,
        showIcon = playProgramProvider.enableClickOut,
        topContent = {
            Column(
                Modifier,
            ) {
                plainApercuText(
                    text = playProgramProvider.name,
                    style = AppTheme.typography.body,
                )
                // The time range is shown only when the stream has both a start and an end; a
                // missing stream or either bound hides it.
                if (streamStart != null && streamEnd != null) {
                    DayTimeComposable(start = streamStart, end = streamEnd)
                }
            }
        },
        bottomContent = {
            if (!priceModel.isNullOrEmpty()) {
                // This is skipped for a null or empty price model, which leaves the bottom slot
                // empty.
                PriceModelComposable(playProviderPriceModel = priceModel)
            }
        },
    )
}
