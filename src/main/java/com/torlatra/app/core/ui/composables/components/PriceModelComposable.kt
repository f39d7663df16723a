/*
 * Shows a price model as a small secondary-coloured caption, turning each of the three known price
 * model strings into its localized label.
 */
package com.torlatra.app.core.ui.composables.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds
import androidx.compose.ui.res.stringResource

/**
 * Matching is exact and case-sensitive, so any other value, such as "Subscription", gives empty
 * text that is still passed to plainApercuText with the top padding.
 */
@Composable
fun PriceModelComposable(playProviderPriceModel: String) {
    plainApercuText(
        text = when (playProviderPriceModel) {
            "subscription" -> stringResource(StringIds.priceModelSubscription)
            "free" -> stringResource(StringIds.priceModelFree)
            "rental" -> stringResource(StringIds.priceModelRental)
            else -> ""
        },
        modifier = Modifier.padding(top = AppTheme.dimensions.itemSpacing),
        style = AppTheme.typography.caption,
        color = AppTheme.colors.palette.textSecondary,
    )
}
