package com.oblera.pulse.android.unicorn.domain.usecase

/**
 * An interface used for managing the [PulseUnicorn] configuration.
 */
interface PulseUnicornPersistentStorageProvider {

    /**
     * The flag to decide to show or not a pop up informing user about incoming events.
     */
    var popUpNotificationEnabled: Boolean

    /**
     * The flag to decide to show or not a sticky notification that client can use for starting
     * [PulseUnicornFloatingView].
     */
    var stickyNotificationEnabled: Boolean

    /**
     * The type of the sticky notification used for clicking. Use [FloatingUnicornNotification] descendants.
     */
    var stickyNotificationType: String

    /**
     * The flag to decide to show or not a pop up informing user about invalid events.
     */
    var informAboutInvalidEvents: Boolean

    /**
     * The flag to decide to show or not a pop up informing user about events invalidated because Pulse status other than ok.
     */
    var informAboutFailedEvents: Boolean
}
