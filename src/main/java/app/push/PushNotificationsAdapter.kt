/*
 * Holds the push configuration given at construction and returns that same instance on every call.
 */
package app.push

import config.PushConfig

/**
 * The push part of the app's configuration (AppDependencies.pushNotifications).
 */
class PushNotificationsAdapter(private val pushConfig: PushConfig) {
    fun pushConfig(): PushConfig = pushConfig
}
