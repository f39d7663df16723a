/*
 * Holds the channel ids for the sticky, failed-event and invalid-event notifications.
 */
package com.oblera.pulse.unicorn.android

data class PulseUnicornNotificationChannelConfig(
    var stickyNotificationChannelId: String,
    var failedPopUpNotificationChannelId: String,
    var invalidPopUpNotificationChannelId: String,
)
