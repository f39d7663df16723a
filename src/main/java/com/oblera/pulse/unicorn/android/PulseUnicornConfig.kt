/*
 * Options passed to PulseUnicorn.init. Every flag defaults to enabled, but the nullable channel
 * config has no default, so it must always be passed, even as null.
 */
package com.oblera.pulse.unicorn.android

import com.oblera.pulse.android.unicorn.domain.model.StickyNotificationEnum

data class PulseUnicornConfig(
    var enableStickyNotification: Boolean = true,
    var stickyNotificationType: StickyNotificationEnum = StickyNotificationEnum.DETAILED_NOTIFICATION,
    var enablePopupNotification: Boolean = true,
    var enableInvalidEventNotification: Boolean = true,
    var enableFailedEventNotification: Boolean = true,
    var notificationChannelIdConfig: PulseUnicornNotificationChannelConfig?,
)
