/*
 * Stores notification settings in the private SharedPreferences file named PulseUnicorn, one key
 * per property. Each getter reads the preferences on every access, so a value written under the
 * same key shows up at once. Each setter writes one key with apply.
 */
package com.oblera.pulse.unicorn.android.storage

import android.content.Context
import android.content.SharedPreferences
import com.oblera.pulse.android.unicorn.domain.model.StickyNotificationEnum
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornPersistentStorageProvider

class PulseUnicornPersistentStorageService(context: Context) : PulseUnicornPersistentStorageProvider {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("PulseUnicorn", Context.MODE_PRIVATE)

    /**
     * Reads false when the key has never been written.
     */
    override var stickyNotificationEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_INFO_STICKY_NOTIFICATION, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(KEY_INFO_STICKY_NOTIFICATION, value)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after the set already sees the new value.
            editor.apply()
        }

    /**
     * Falls back to the SIMPLE_NOTIFICATION name when nothing is stored; any string can be
     * written, because the setter does not check it against StickyNotificationEnum.
     */
    override var stickyNotificationType: String
        get() = sharedPreferences.getString(KEY_INFO_STICKY_NOTIFICATION_TYPE,
                StickyNotificationEnum.SIMPLE_NOTIFICATION.name).toString()
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(KEY_INFO_STICKY_NOTIFICATION_TYPE, value)
            editor.apply()
        }

    override var informAboutInvalidEvents: Boolean
        get() = sharedPreferences.getBoolean(KEY_INFO_INVALID_EVENTS, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(KEY_INFO_INVALID_EVENTS, value)
            editor.apply()
        }

    override var informAboutFailedEvents: Boolean
        get() = sharedPreferences.getBoolean(KEY_INFO_FAIL_SEND_EVENTS, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(KEY_INFO_FAIL_SEND_EVENTS, value)
            editor.apply()
        }

    override var popUpNotificationEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_INFO_POP_UP_NOTIFICATIONS, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(KEY_INFO_POP_UP_NOTIFICATIONS, value)
            editor.apply()
        }

    /**
     * These strings are the stored key names; changing one makes existing saved values
     * unreachable, and its getter then returns the default.
     */
    companion object {
        private const val KEY_INFO_STICKY_NOTIFICATION: String = "KeyInfoStickyNotification"
        private const val KEY_INFO_STICKY_NOTIFICATION_TYPE: String = "KeyInfoStickyNotificationType"
        private const val KEY_INFO_INVALID_EVENTS : String = "KeyInfoInvalidEvents"
        private const val KEY_INFO_FAIL_SEND_EVENTS : String = "KeyInfoFailSendEvents"
        private const val KEY_INFO_POP_UP_NOTIFICATIONS : String = "KeyInfoPopUpNotifications"
    }
}
