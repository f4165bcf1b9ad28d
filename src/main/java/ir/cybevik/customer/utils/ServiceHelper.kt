package ir.cybevik.customer.utils

import android.content.Context
import android.content.Intent

object ServiceHelper {

    /**
     * Stops the given service if it runs; stopping one that is not running does nothing.
     */
    fun stop(context: Context, serviceClass: Class<*>) {
        // A service that is still bound keeps running until it is unbound.
        context.stopService(Intent(context, serviceClass))
    }
}
