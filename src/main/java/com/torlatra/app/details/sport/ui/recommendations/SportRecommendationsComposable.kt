/*
 * Draws a column of sport recommendation cards on the theme background, centred and spaced 4dp
 * apart, with an optional uppercased header in a 45dp box above them.
 */
package com.torlatra.app.details.sport.ui.recommendations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiRecommendedSportEvents
import app.ui.text.FontWeights

@Composable
fun SportRecommendationsComposable(
    recommendations: UiRecommendedSportEvents,
    modifier: Modifier = Modifier
) {
    // Colors are read once from the theme and used only for the column's background.
    val colors = AppTheme.getColors()
    Column(
        modifier = modifier.background(colors.background),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When header is null the box is left out entirely, so the first card sits at the top
        // instead of 45dp plus 4dp of spacing lower.
        if (recommendations.header != null) {
            Box(modifier = Modifier.height(45.dp), contentAlignment = Alignment.Center) {
                plainApercuText(
                    text = recommendations.header.uppercase(),
                    fontWeight = FontWeights.header(),
                )
            }
        }
        // Sport Recommendation Events
        recommendations.sportEvents.forEach { sportEvent ->
            SportRecommendationComposable(sportEvent = sportEvent)
        }
    }
}
