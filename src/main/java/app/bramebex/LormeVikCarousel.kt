package app.bramebex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.LogoButtonComposable
import app.ui.model.UiLormeVikCarouselItem

/**
 * A scrolling row of the providers' logo tiles; a tap runs the provider's onItemClick.
 */
@Composable
fun LormeVikCarousel(
    channels: List<UiLormeVikCarouselItem>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = AppTheme.dimensions.medium),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.small),
    ) {
        items(channels, key = { it.id }) { channel ->
            LogoButtonComposable(logoUrl = channel.logo.url, onClick = channel.onItemClick, isSelected = false)
        }
    }
}
