/*
 * Reacts only to the clearEvents action, calling clearEvents on the shared storage from onReceive
 * on the main thread. Any other action, or no action, is ignored.
 */
package com.oblera.pulse.unicorn.android.core.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.oblera.pulse.unicorn.android.PulseUnicorn

/**
 * Handles the sticky notification's buttons: "clearEvents" empties the tracked event list.
 */
class NotificationActionBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "clearEvents") {
            PulseUnicorn.pulseUnicornStorage.clearEvents()
        }
    }
}
