package crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import ci.CrashReport.Session.Event.Application.ProcessDetails

/**
 * A helper class with methods to get information about processes running on this device.
 */
object ProcessDetector {

    /**
     * Returns the current process name according to the current version of the Android operating
     * system.
     */
    private fun currentProcessName() =
        when {
            // Process.myProcessName is used only from TIRAMISU on; older versions use
            // Application.getProcessName, and a null name becomes an empty string.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            else -> Application.getProcessName() ?: ""
        }

    /**
     * Returns a default [ProcessDetails] instance with the given [processName].
     */
    fun forName(processName: String): ProcessDetails = build(processName)

    /**
     * Returns a default [ProcessDetails] instance with the given [processName] and [pid].
     */
    fun forNamePid(processName: String, pid: Int): ProcessDetails = build(processName, pid)

    /**
     * Returns a default [ProcessDetails] instance with the given [processName], [pid] and
     * [importance].
     */
    fun forNamePidImportance(processName: String, pid: Int, importance: Int): ProcessDetails =
        build(processName, pid, importance)

    /**
     * Returns a [ProcessDetails] instance built from the given values.
     */
    fun build(processName: String, pid: Int = 0, importance: Int = 0, isDefault: Boolean = false): ProcessDetails =
        ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefault)
            .build()

    /**
     * Returns [ProcessDetails] instances for all the processes with the same UID as the [context].
     */
    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        // Only processes with this app's UID are kept, and the one whose name matches the manifest
        // process name is marked default.
        val uid = context.applicationInfo.uid
        val defaultProcess = context.applicationInfo.processName
        // If there is no ActivityManager or no process list, the result is an empty list and
        // nothing is thrown.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager
            ?.runningAppProcesses
            ?.filterNotNull()
            ?.filter { it.uid == uid }
            ?.map {
                ProcessDetails.builder()
                    .setProcessName(it.processName)
                    .setPid(it.pid)
                    .setImportance(it.importance)
                    .setDefaultProcess(it.processName == defaultProcess)
                    .build()
            }
            ?: emptyList()
    }

    /**
     * Returns the [ProcessDetails] instance for the process calling this method.
     */
    fun getCurrentProcess(context: Context): ProcessDetails {
        // If no running process has this pid, details are built from the current process name and
        // pid, with importance 0 and not default.
        val pid = Process.myPid()
        return getRunningProcesses(context)
            .find { it.pid() == pid }
            ?: forNamePid(processName = currentProcessName(), pid = pid)
    }
}
