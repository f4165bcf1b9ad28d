package ir.cybevik.customer.fragment.serviceDetails

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ir.cybevik.customer.app.AppKeys
import ir.cybevik.customer.webServices.GetAppInfo

/**
 * Hears the "serviceStatus" broadcasts that ManagePush sends for pushes while the details screen
 * is shown. Type 2 (trip finished) and 12 (the push service stopped with the trip) end this
 * screen: app info routes to what comes next. Types 1 and 11 only notify, and the location poll
 * keeps the screen current.
 */
class ServiceStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent yields null and a missing extra yields 0; neither matches a branch, so
        // nothing happens.
        when (intent?.getIntExtra(AppKeys.SERVICE_STATUS_TYPE, 0)) {
            // Each matching broadcast starts its own request, so two pushes ask twice.
            2, 12 -> GetAppInfo().callAppInfoAPI()
        }
    }
}
