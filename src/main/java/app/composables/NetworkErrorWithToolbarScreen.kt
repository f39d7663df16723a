/*
 * Puts a toolbar with an empty title above the network error layout. Both sit in one full-width
 * column on the theme background. The toolbar's back action is wired to onToolbarAction, and the
 * error content gets onRefresh.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/**
 * Both callbacks default to empty lambdas, so any tap the caller does not wire up does nothing.
 */
@Composable
fun NetworkErrorWithToolbarScreenComposable(
    onRefresh: () -> Unit = {},
    onToolbarAction: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.palette.background)
    ) {
        ToolbarWithIconsComposable(title = "", onBackClick = onToolbarAction, modifier = Modifier.wrapContentHeight())
        // The xlarge top padding is passed in as the error screen's modifier, so the gap below the
        // toolbar sits outside that screen's own background.
        NetworkErrorScreenComposable(
            onRefresh = onRefresh,
            modifier = Modifier.padding(top= AppTheme.dimensions.xlarge),
        )
    }
}
