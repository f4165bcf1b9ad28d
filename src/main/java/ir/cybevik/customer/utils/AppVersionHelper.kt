package ir.cybevik.customer.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version, read from the package manager once, when constructed.
 */
class AppVersionHelper(context: Context) {
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * toInt keeps the low 32 bits, the plain versionCode, dropping any versionCodeMajor.
     */
    val versionCode: Int = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
    val versionName: String? = packageInfo.versionName
}
