/*
 * Builds Crashlytics process-detail records for the app's processes, either from values passed in
 * or from ActivityManager's running-process list narrowed to the app's uid. In that list, the
 * entry whose name equals applicationInfo.processName is flagged as the default process.
 * getCurrentProcess searches that list for the current pid. If the pid is not there, it builds a
 * record from the platform-reported process name, with importance 0 and not flagged as default.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails as ProcessInfo

/**
 * Provides information about application running processes.
 */
object ProcessInfoProvider {

    /**
     * Passes no flag, so the record is never marked as the default process.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): ProcessInfo =
        buildProcessInfo(processName, pid, importance)

    fun buildProcessInfo(processName: String, pid: Int = 0, importance: Int = 0, isDefaultProcess: Boolean = false): ProcessInfo =
        ProcessInfo.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()

    fun getAppProcesses(context: Context): List<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val processName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list becomes an empty list through orEmpty,
        // so callers get an empty result instead of an error.
        return activityManager?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map { info ->
                ProcessInfo.builder()
                    .setProcessName(info.processName)
                    .setPid(info.pid)
                    .setImportance(info.importance)
                    .setDefaultProcess(info.processName == processName)
                    .build()
            }
    }

    fun getCurrentProcess(context: Context): ProcessInfo {
        val pid = Process.myPid()
        // A pid missing from the running-process list still gets a record, using default
        // importance and flag values.
        return getAppProcesses(context).firstOrNull { it.pid == pid }
            ?: buildProcessInfo(processName = currentProcessName(), pid = pid)
    }

    private fun currentProcessName(): String =
        when {
            // On API 33 and above the name comes straight from Process.myProcessName.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            // From API 28 to 32 a null name becomes an empty string, and below API 28 the name is
            // always empty.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
}
