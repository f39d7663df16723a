/*
 * Declares one hook that receives a RecyclerView to adjust.
 */
package com.torlatra.app.repository.debugsetting

import androidx.recyclerview.widget.RecyclerView

interface DebugSettingsDecorator {

    fun decorate(recyclerView: RecyclerView)
}
