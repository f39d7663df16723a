/*
 * Reads and writes notification settings through the persistent storage provider; each getter
 * reads storage on every access, with no caching. Each setter first saves the value and then calls
 * onNotificationSettingsChanged on the notification updater. Both services are taken from
 * PulseUnicorn once, when the view model is built.
 */
package com.oblera.pulse.unicorn.android.viewmodel

import androidx.lifecycle.ViewModel

import com.oblera.pulse.android.unicorn.domain.model.StickyNotificationEnum
import com.oblera.pulse.android.unicorn.domain.usecase.NotificationUpdaterProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornPersistentStorageProvider
import com.oblera.pulse.unicorn.android.PulseUnicorn

class ViewModelSettings : ViewModel() {
    private val persistentStorageService: PulseUnicornPersistentStorageProvider =
        PulseUnicorn.unicornPersistentStorageModule.persistentStorageProvider
    private val notificationUpdaterService: NotificationUpdaterProvider =
        PulseUnicorn.unicornNotificationService

    /**
     * Saving before notifying means anything that reads storage during the callback already sees
     * the new value.
     */
    var popUpNotificationEnabled: Boolean
        get() = persistentStorageService.popUpNotificationEnabled
        set(value) {
            persistentStorageService.popUpNotificationEnabled = value
            notificationUpdaterService.onNotificationSettingsChanged()
        }

    var stickyNotificationEnabled: Boolean
        get() = persistentStorageService.stickyNotificationEnabled
        set(value) {
            persistentStorageService.stickyNotificationEnabled = value
            notificationUpdaterService.onNotificationSettingsChanged()
        }

    var stickyNotificationType: StickyNotificationEnum
        get() = StickyNotificationEnum.valueOf(persistentStorageService.stickyNotificationType)
        set(type) {
            // Stores the constant's name rather than its ordinal, so reordering the constants
            // keeps saved values valid, while renaming one breaks reading them back.
            persistentStorageService.stickyNotificationType = type.name
            notificationUpdaterService.onNotificationSettingsChanged()
        }

    var informAboutFailedEvents: Boolean
        get() = persistentStorageService.informAboutFailedEvents
        set(value) {
            persistentStorageService.informAboutFailedEvents = value
            notificationUpdaterService.onNotificationSettingsChanged()
        }

    var informAboutInvalidEvents: Boolean
        get() = persistentStorageService.informAboutInvalidEvents
        set(value) {
            persistentStorageService.informAboutInvalidEvents = value
            notificationUpdaterService.onNotificationSettingsChanged()
        }
}
