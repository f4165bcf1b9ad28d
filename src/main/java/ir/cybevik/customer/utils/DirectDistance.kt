package ir.cybevik.customer.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Straight-line distance between two map points, in metres.
 */
object DirectDistance {
    fun calc(from: LatLng, to: LatLng): Float {
        val results = FloatArray(1)
        // A one-element array receives only the distance; longer arrays also get bearings.
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[0]
    }
}
