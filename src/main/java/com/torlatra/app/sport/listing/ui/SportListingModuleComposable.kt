/*
 * Draws one listing module as a full-width column: a clickable title, every event card from the
 * module's content, then an optional button. The impression callback is tied to the module id, and
 * each card uses the same card composable as the main listing grid.
 */
package com.torlatra.app.sport.listing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import buttons.PrimaryButton
import com.torlatra.app.DeviceUtils
import com.torlatra.app.core.ui.models.UiSportListingModule

/**
 * A module inside the sport listing: its title, its event cards and, when it links on, its button.
 * The impression is reported once per module shown.
 */
@Composable
fun SportListingModuleComposable(
    module: UiSportListingModule,
    modifier: Modifier = Modifier,
) {
    val content = module.content
    // Because the effect is keyed on the id, it does not rerun on recomposition; it reruns only
    // when a different module id arrives, so new content under the same id reports nothing.
    LaunchedEffect(module.id) { content.onImpression() }

    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = module.title,
            style = AppTheme.typography.heading(),
            modifier = Modifier
                .clickable(onClick = module.onTitleClick)
                .padding(vertical = AppTheme.dimensions.verticalPadding),
        )
        // The cards are composed all at once inside the column, not lazily; each uses its dark
        // icon url, which is null when there is no dark icon.
        content.events.forEach { card ->
            SportCardItemComposable(
                sportEventId = card.id,
                sportEventTitle = card.title,
                onClick = card.onClick,
                startTime = card.eventTime,
                sportEventSubtitle = card.subtitle,
                broadcasts = card.broadcasts,
                playEpisodes = card.playEpisodes,
                modifier = Modifier.padding(vertical = AppTheme.dimensions.cardVerticalPadding),
                isTablet = DeviceUtils.isTablet(),
                imageUrl = card.sportIcons.dark?.url,
                odds = card.odds,
            )
        }
        // Only the presence of buttonCta decides whether the button shows; its label and click
        // come from buttonLabel and onButtonClick.
        if (content.buttonCta != null) {
            PrimaryButton(
                text = content.buttonLabel,
                onClick = content.onButtonClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
