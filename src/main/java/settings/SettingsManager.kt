/*
 * One eagerly created instance holds a volatile flag, so a value written on one thread is seen by
 * reads on any other.
 */
package settings

/** Process-wide switch that TvAutoPilot turns on once Airship is ready. */
class SettingsManager private constructor() {
    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        private val instance = SettingsManager()

        @JvmStatic
        fun getInstance(): SettingsManager = instance
    }
}
