/*
 * Measures a view's on-screen position and reports it to a listener from inside the constructor,
 * so building an instance does the whole job. One constructor turns the view's top-centre point
 * into a map LatLng through the map projection. The other reports the view's bottom edge corrected
 * for the status bar. Both also pass each coordinate's distance to the display's right or bottom
 * edge.
 */
package ir.cybevik.customer.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class ViewPositionToLatlngHelper {

    lateinit var context: Context

    constructor(context: Activity, map: GoogleMap?, view: View, listener: onGetLatLng) {

        this.context = context

        val viewLocation = getViewLocations(view)

        val x = viewLocation[0]
        val y = viewLocation[1]

        val display = context.windowManager.defaultDisplay

        // With a null map the listener is never called.
        if (map == null) return

        val projection = map.projection

        // A view at x=100 that is 200 px wide gives the point (200, y).
        val topCentre = Point(x + view.width / 2, y)

        val latLng = projection.fromScreenLocation(topCentre)

        listener.LatLng(
            latLng,
            x,
            display.width - x,
            y,
            display.height - y
        )

    }

    constructor(context: Activity, view: View, position: onGetPosition) {

        this.context = context

        val viewLocation = getViewLocations(view)

        val x = viewLocation[0]
        // A view at y=300 that is 50 px tall, with a 24 px status bar, gives 326.
        val y = viewLocation[1] + view.height - getStatusBarHeight()

        val display = context.windowManager.defaultDisplay

        position.position(
            x,
            display.width - x,
            y,
            display.height - y
        )

    }

    private fun getViewLocations(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    private fun getStatusBarHeight(): Int {
        var height = 0
        val resourceId: Int =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A result of 0 means the resource was not found, and then no status bar correction is
        // applied.
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    interface onGetLatLng {
        fun LatLng(latLng: LatLng, left: Int, right: Int, top: Int, bottom: Int)
    }

    interface onGetPosition {
        fun position(left: Int, right: Int, top: Int, bottom: Int)
    }
}
