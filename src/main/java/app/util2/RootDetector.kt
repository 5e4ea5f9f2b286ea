package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * Tells whether the device looks rooted: a build signed with test keys, an `su` binary in one of
 * the places root kits install it, or an installed root manager app.
 */
class RootDetector(private val context: Context) {

    fun isRooted(): Boolean = hasTestKeys() || hasSuBinary() || hasRootManager()

    private fun hasTestKeys(): Boolean = Build.TAGS?.contains("test-keys") == true

    private fun hasSuBinary(): Boolean = SU_PATHS.any { File(it).exists() }

    private fun hasRootManager(): Boolean = ROOT_MANAGERS.any { isInstalled(it) }

    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private val SU_PATHS = listOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
            "/system/app/Superuser.apk"
        )

        private val ROOT_MANAGERS = listOf(
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser"
        )
    }
}
