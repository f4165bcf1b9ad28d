/*
 * isOn reports whether device location is switched on, and turnOnGPSDialog offers a button that
 * opens the system location settings. API 28 and above ask LocationManager directly; older
 * versions count location as on when the GPS or network provider is enabled.
 */
package ir.cybevik.customer.utils

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dialog.GeneralDialog

class GPSChecker {

    fun isOn(): Boolean {
        // Reads the service from MyApplication.currentActivity, so an activity must be set there
        // when this runs.
        val lm = MyApplication.currentActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            lm.isLocationEnabled
        } else {
            var enabled = false
            // getProviders(true) lists only enabled providers; one match is enough, and an empty
            // list leaves enabled false.
            val providers = lm.getProviders(true);
            for (provider in providers) {
                if (LocationManager.GPS_PROVIDER == provider || LocationManager.NETWORK_PROVIDER == provider) {
                    enabled = true
                    break
                }
            }
            enabled
        }
    }

    fun turnOnGPSDialog() {
        GeneralDialog().message("\u0644\u0637\u0641\u0627 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u062e\u0648\u062f \u0631\u0627 \u0631\u0648\u0634\u0646 \u0646\u0645\u0627\u06cc\u06cc\u062f")
            .firstButton("\u0641\u0639\u0627\u0644 \u0633\u0627\u0632\u06cc") {
                val viewIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                MyApplication.currentActivity.startActivity(viewIntent)
            }
            .secondButton("\u0627\u0646\u0635\u0631\u0627\u0641") {

            }
            .show()
    }

}
