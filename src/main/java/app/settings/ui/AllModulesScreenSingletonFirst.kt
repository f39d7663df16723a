/*
 * Provides a composable that draws a full-width divider 6dp tall. It is called from a lazy list
 * item lambda, which passes in that item's scope.
 */
package app.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.apercu.dividerComposable

object AllModulesScreenSingletonFirst {
    @Composable
    fun drawSpacer(lazyItemScope: LazyItemScope) {
        dividerComposable(
            modifier = Modifier.fillMaxWidth().height(6.dp)
        )
    }
}
