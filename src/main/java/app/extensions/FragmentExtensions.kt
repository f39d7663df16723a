/*
 * Fetches the AlarmManager, throwing if the fragment is unattached or the service is unavailable.
 */
package app.extensions

import android.app.AlarmManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.getAlarmManager(): AlarmManager {
    return ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)
        ?: throw IllegalArgumentException("AlarmManager is required")
}
