/*
 * Holds eight values fixed at construction and returns each from a getter of the same name, with
 * no checks or defaults. Both key pairs are always kept; inProduction() only reports which pair
 * applies, and the caller does the choosing.
 */
package config

/**
 * The Airship keys and notification look that TvAutoPilot takes off with; inProduction picks the
 * production key pair over the development one.
 */
class PushConfig(
    private val developmentAppKey: String,
    private val developmentAppSecret: String,
    private val productionAppKey: String,
    private val productionAppSecret: String,
    private val inProduction: Boolean,
    private val notificationIcon: Int,
    private val notificationAccentColor: Int,
    private val notificationChannel: String
) {
    fun developmentAppKey(): String = developmentAppKey

    fun developmentAppSecret(): String = developmentAppSecret

    fun productionAppKey(): String = productionAppKey

    fun productionAppSecret(): String = productionAppSecret

    fun inProduction(): Boolean = inProduction

    /** Drawable resource id of the small icon. */
    fun notificationIcon(): Int = notificationIcon

    /** Accent colour (ARGB). */
    fun notificationAccentColor(): Int = notificationAccentColor

    /** Id of the notification channel that pushes are posted to. */
    fun notificationChannel(): String = notificationChannel
}
