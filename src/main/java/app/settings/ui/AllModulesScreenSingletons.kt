/*
 * Holds three item-content lambdas typed as LazyItemScope extensions, so they can be handed
 * straight to a lazy list's item call. Each lambda forwards its receiver scope to one spacer
 * object.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object AllModulesScreenSingletons {
    /**
     * The object property is built once, so every composition reuses the same lambda instance.
     */
    val firstItemContent: @Composable LazyItemScope.() -> Unit = {
        AllModulesScreenSingletonFirst.drawSpacer(lazyItemScope = this)
    }
    val secondItemContent: @Composable LazyItemScope.() -> Unit = {
        AllModulesScreenSingletonSecond.drawSpacer(lazyItemScope = this)
    }
    val thirdItemContent: @Composable LazyItemScope.() -> Unit = {
        AllModulesScreenSingletonThird.drawSpacer(lazyItemScope = this)
    }
}
