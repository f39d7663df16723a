/*
 * Walks a fragment through two permission steps in order, exact-alarm scheduling and then
 * notification posting, and reports one Granted or Denied to a stored callback. requestPermissions
 * stores the callback and ensurePermissions checks each step. A missing exact-alarm permission
 * leads through a dialog to system settings, and a missing notification permission leads to the
 * runtime request or to the app notification settings. The three launchers route their results
 * back into the on*Result methods, which either continue the chain or invoke and clear
 * pendingResult.
 */
package app.permissions

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.extensions.getAlarmManager
import com.torlatra.app.StringIds
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class ReminderHelper(private val fragment: Fragment) {

    /**
     * All three launchers are registered in property initializers, so the helper must be
     * constructed before the fragment reaches STARTED, as AndroidX requires for
     * registerForActivityResult.
     */
    private val exactAlarmLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onExactAlarmResult)

    private val permissionLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    private val notificationSettingsLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onNotificationResult)

    /**
     * Callback for the current request; it is set by requestPermissions and nulled right after
     * each invoke, so a callback fires at most once.
     */
    private var pendingResult: ((PermissionResult) -> Unit)? = null

    /**
     * A second call before the first finishes replaces the stored callback, so the earlier one is
     * never invoked.
     */
    fun requestPermissions(onResult: (PermissionResult) -> Unit) {
        pendingResult = onResult
        ensurePermissions()
    }

    private fun ensurePermissions() {
        if (!canScheduleExactAlarms()) {
            showExactAlarmRationale()
            return
        }
        if (!hasNotificationPermission()) {
            requestNotificationPermission()
            return
        }
        // Reached only when both checks pass; for example, on API 30 both helpers return true, so
        // Granted is reported at once without any UI.
        pendingResult?.invoke(PermissionResult.Granted)
        pendingResult = null
    }

    private fun canScheduleExactAlarms(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            fragment.getAlarmManager().canScheduleExactAlarms()
        } else {
            true
        }
    }

    private fun showExactAlarmRationale() {
        // If the fragment is not added or is detached, this returns without reporting and leaves
        // pendingResult set.
        if (!isFragmentActive()) return
        // The dialog cannot be dismissed and has only a positive button, so the user can only go
        // on to settings.
        AlertDialog.Builder(fragment.requireContext())
            .setCancelable(false)
            .setMessage(StringIds.exactAlarmPermissionMessage)
            .setPositiveButton(StringIds.positiveButton) { _, _ -> openExactAlarmSettings() }
            .show()
    }

    private fun openExactAlarmSettings() {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
            data = Uri.fromParts("package", fragment.requireContext().packageName, null)
        }
        exactAlarmLauncher.launch(intent)
    }

    /**
     * The result code is ignored, and the alarm permission is read again from AlarmManager after
     * returning from settings.
     */
    private fun onExactAlarmResult(result: ActivityResult) {
        if (!isFragmentActive()) return
        // Below API 31 this branch is skipped, but the settings screen is only opened after
        // canScheduleExactAlarms returned false, which requires API 31 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val canSchedule = fragment.getAlarmManager().canScheduleExactAlarms()
            if (canSchedule) {
                requestNotificationPermission()
            } else {
                pendingResult?.invoke(PermissionResult.Denied)
                pendingResult = null
            }
        }
    }

    private fun requestNotificationPermission() {
        if (!isFragmentActive()) return
        // Re-checked because this is also entered from onExactAlarmResult, where the notification
        // permission may already be held.
        if (hasNotificationPermission()) {
            pendingResult?.invoke(PermissionResult.Granted)
            pendingResult = null
            return
        }
        if (shouldShowRationale()) {
            AlertDialog.Builder(fragment.requireContext())
                .setCancelable(false)
                .setMessage(StringIds.notificationPermissionMessage)
                .setPositiveButton(StringIds.positiveButton) { _, _ -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
                .show()
        } else {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun shouldShowRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            fragment.requireActivity(),
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    private fun onPermissionResult(granted: Boolean) {
        if (!isFragmentActive()) return
        if (granted) {
            pendingResult?.invoke(PermissionResult.Granted)
            pendingResult = null
        } else {
            onPermissionDenied()
        }
    }

    private fun onPermissionDenied() {
        if (!isFragmentActive()) return
        // After a denial, a false rationale flag leads to a dialog that opens app notification
        // settings, while a true flag reports Denied at once.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            AlertDialog.Builder(fragment.requireContext())
                .setCancelable(false)
                .setMessage(StringIds.notificationPermissionMessage)
                .setPositiveButton(StringIds.positiveButton) { _, _ ->
                    openNotificationSettings()
                }
                .show()
        } else {
            pendingResult?.invoke(PermissionResult.Denied)
            pendingResult = null
        }
    }

    private fun isFragmentActive(): Boolean {
        return fragment.isAdded && !fragment.isDetached
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions count it as
     * granted.
     */
    private fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.content.ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun openNotificationSettings() {
        // API 26 and later use the standard package extra; older versions pass the package name
        // and uid under plain string keys.
        val intent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                }
            else ->
                Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra("app_package", fragment.requireContext().packageName)
                    putExtra("app_uid", fragment.requireContext().applicationInfo.uid)
                }
        }
        notificationSettingsLauncher.launch(intent)
    }

    /**
     * Like onExactAlarmResult, the outcome comes from re-checking the permission, not from the
     * result code.
     */
    private fun onNotificationResult(result: ActivityResult) {
        if (!isFragmentActive()) return
        if (hasNotificationPermission()) {
            pendingResult?.invoke(PermissionResult.Granted)
        } else {
            pendingResult?.invoke(PermissionResult.Denied)
        }
        pendingResult = null
    }

    sealed class PermissionResult {
        object Granted : PermissionResult()
        object Denied : PermissionResult()
    }
}
