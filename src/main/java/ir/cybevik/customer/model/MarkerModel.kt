package ir.cybevik.customer.model

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

/**
 * One nearby car on the map: its last reported position, bearing and speed, and the marker drawn
 * for it (null until drawn) with the icon of its class.
 */
class MarkerModel {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var bearing: Double = 0.0
    var driverId: Int = 0
    var carClass: Int = 0
    var speed: Int = 0
    /**
     * Null until the marker is drawn, so check it before moving or removing it.
     */
    var marker: Marker? = null
    /**
     * Null until an icon is set for the car's class.
     */
    var icon: BitmapDescriptor? = null
}
