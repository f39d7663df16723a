package com.torlatra.app.core.ui.composables.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.PlayStream2
import app.ui.mapping.UiPlayProgramProvider

@Composable
fun LormeVikClickOutButtonComposable(
    playProgramProvider: UiPlayProgramProvider,
    playStream: PlayStream2?,
) {
    val streamStart = playStream?.streamStart
    val streamEnd = playStream?.streamEnd
    val priceModel = playProgramProvider.pricemodel
    // The click-out action can be disabled by the provider flag, but the logo and arrow are still
    // drawn.
    ClickOutButtonComposable(
        logoUrl = playProgramProvider.logo.url,
        onClick = { playProgramProvider.onClick() },
        enabled = playProgramProvider.isEnableClickOut,
        showArrow = true,
        centerText = {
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
                    DayTime(timestampStart = streamStart, timestampEnd = streamEnd)
                }
            }
        },
        endText = {
            if (!priceModel.isNullOrEmpty()) {
                PriceModelComposable(lormeVikPriceModel = priceModel)
            }
        },
    )
}
