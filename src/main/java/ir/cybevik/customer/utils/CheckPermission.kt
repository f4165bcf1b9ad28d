/*
 * Asks the activity, under the given request code, only for the permissions not yet granted.
 * Single checks in isPermissionGranted go through the global MyApplication.context.
 */
package ir.cybevik.customer.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ir.cybevik.customer.app.MyApplication

class CheckPermission {

    fun requestPermission(permissions: Array<String>, requestCode: Int, context: Context, activity: Activity) {
        val remainingPermissions = arrayListOf<String>()

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                remainingPermissions.add(permission)
        }

        // When everything is already granted no request is made, so no permission-result callback
        // arrives for this request code.
        if (remainingPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, remainingPermissions.toTypedArray(), requestCode)
        }
    }

    fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(MyApplication.context, permission) == PackageManager.PERMISSION_GRANTED
    }

}
