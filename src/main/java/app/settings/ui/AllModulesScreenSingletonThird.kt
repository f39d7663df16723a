/*
 * Supplies the third spacer drawing: a divider that fills the width at 6dp tall. Its caller passes
 * in the LazyItemScope of the lazy list item that draws it.
 */
package app.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.apercu.dividerComposable

object AllModulesScreenSingletonThird {
    @Composable
    fun drawSpacer(lazyItemScope: LazyItemScope) {
        dividerComposable(
            modifier = Modifier.fillMaxWidth().height(6.dp)
        )
    }
}
