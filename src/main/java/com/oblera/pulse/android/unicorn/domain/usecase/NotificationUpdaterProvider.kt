/*
 * Callers report a settings change, or pass the current valid, invalid and failed counts for the
 * notification to show.
 */
package com.oblera.pulse.android.unicorn.domain.usecase

/** Keeps the inspector's sticky notification in step with its settings and the event counts. */
interface NotificationUpdaterProvider {
    fun onNotificationSettingsChanged()

    fun updateNotificationCounters(valid: Int, invalid: Int, failed: Int)
}
