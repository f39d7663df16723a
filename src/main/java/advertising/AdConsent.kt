/*
 * Holds a process-wide consent flag: enable sets it, disable clears it, and the volatile field
 * lets every thread read the latest write.
 */
package advertising

import android.content.Context

/**
 * The user's advertising consent from the consent dialog, held for the process so that ad code
 * asking later follows the latest answer.
 */
object AdConsent {
    @Volatile
    var isEnabled: Boolean = false
        private set

    @Suppress("UNUSED_PARAMETER")
    fun enable(context: Context) {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }
}
