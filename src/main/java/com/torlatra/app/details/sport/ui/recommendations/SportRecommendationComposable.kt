/*
 * Maps one UiSlimSportCard onto SportCardItem field by field. playEpisodes is passed positionally
 * after named arguments, which Kotlin accepts only while those named arguments stay in their
 * declared positions, so reordering them breaks compilation.
 */
package com.torlatra.app.details.sport.ui.recommendations

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sport.listing.ui.SportCardItem
import app.ui.mapping.UiSlimSportCard

@Composable
fun SportRecommendationComposable(
    sportEvent: UiSlimSportCard,
    modifier: Modifier = Modifier,
) {
    SportCardItem(
        id = sportEvent.id,
        sportEventTitle = sportEvent.title,
        onClick = sportEvent.onClick,
        eventTime = sportEvent.eventTime,
        subtitle = sportEvent.subtitle,
        onAirInfo = sportEvent.broadcasts,
        sportEvent.playEpisodes,
        modifier = modifier
    )
}
