/*
 * Supplies a decorator whose decorate leaves the given RecyclerView as it is.
 */
package com.torlatra.app.repository.debugsetting

import androidx.recyclerview.widget.RecyclerView

@Suppress("UNUSED_PARAMETER")
class DefaultDebugSettingsDecorator(
    private val debugSettingsRepository: DebugSettingsRepository
) : DebugSettingsDecorator {

    override fun decorate(recyclerView: RecyclerView) {
        // nothing to do here
    }
}
