package ir.cybevik.customer.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.util.Size
import kotlin.math.sqrt

/**
 * Screen facts sent with the device info of the app-info call.
 */
object ScreenHelper {

    /**
     * The whole display in pixels, system bars included.
     */
    fun getRealDeviceSizeInPixels(activity: Activity): Size {
        val metrics = realMetrics(activity)
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * The display diagonal in inches.
     */
    fun getScreenSize(activity: Activity): Double {
        val metrics = realMetrics(activity)
        // xdpi and ydpi are physical pixels per inch on each axis, e.g. 1080 / 400 = 2.7 in and
        // 2340 / 400 = 5.85 in give a diagonal of about 6.44 in.
        val width = metrics.widthPixels / metrics.xdpi.toDouble()
        val height = metrics.heightPixels / metrics.ydpi.toDouble()
        return sqrt(width * width + height * height)
    }

    private fun realMetrics(activity: Activity): DisplayMetrics {
        val metrics = DisplayMetrics()
        // getRealMetrics counts the system bars, unlike getMetrics.
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }
}
