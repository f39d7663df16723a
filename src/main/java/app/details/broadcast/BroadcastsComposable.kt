/*
 * Shows a column of broadcasts, paged three at a time, under a header. The header holds an
 * upper-cased title, one click-out button for each channel stream and, when a broadcast is given,
 * that broadcast drawn with the click callback. List rows reuse the same item composable but get
 * no callback.
 */
package app.details.broadcast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.BroadcastItemComposable as BroadcastItem
import app.composables.BroadcastItemComposable as BroadcastItemFromBroadcast
import app.composables.ChannelClickOutButtonComposable
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.TvColumnWithPaging
import app.ui.mapping.UiBroadcast
import app.ui.mapping.UiOnlineChannelStream
import app.ui.model.UiSlimBroadcast
import com.torlatra.app.StringIds
import java.util.Locale

/**
 * A null or empty channels list shows no buttons, and onClick is only passed to the header
 * broadcast, so it has no effect when broadcast is null.
 */
@Composable
fun BroadcastsComposable(
    broadcasts: List<UiSlimBroadcast>,
    channels: List<UiOnlineChannelStream>? = emptyList(),
    broadcast: UiBroadcast? = null,
    onClick: () -> Unit = {}
) {

    // The offset is 3 when broadcast is null and 2 when one is shown. Upper-casing with
    // Locale.ROOT gives the same title whatever the device language.
    TvColumnWithPaging(
        items = broadcasts,
        pageSize = 3,
        modifier = Modifier
            .background(AppTheme.colors.surface.background)
            .padding(
                start = AppTheme.dimensions.medium,
                top = AppTheme.dimensions.large,
                end = AppTheme.dimensions.medium
            )
            .fillMaxWidth(),
        offset = if (broadcast == null) 3 else 2,
        header = {
            val title = stringResource(StringIds.broadcastsTitle).uppercase(Locale.ROOT)
            plainApercuText(
                text = title,
                modifier = Modifier.padding(bottom = AppTheme.dimensions.small),
                style = AppTheme.typography.title,
            )
            channels?.forEach { ChannelClickOutButtonComposable(model = it) }
            broadcast?.let {
                BroadcastItem(broadcast = broadcast, onClick = onClick)
            }
        },
        item = { item: UiSlimBroadcast -> BroadcastItemFromBroadcast(broadcast = item) }
    )
}
