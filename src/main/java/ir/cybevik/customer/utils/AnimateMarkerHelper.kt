/*
 * Keeps map markers for drivers in step with successive location lists, matched by driverId. anim
 * draws every model on the first call; later calls animate known drivers toward their new point,
 * add markers for new drivers and remove those no longer listed. Two lists are shared: lastMarkers
 * holds the models on the map, and markers holds per-marker "busy until" times that make new moves
 * wait until a running animation ends. Handler() takes the calling thread's looper, so the
 * animating calls must run on a looper thread. animateToLocation moves the camera separately from
 * this marker state.
 */
package ir.cybevik.customer.utils

import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.model.ItemModel
import ir.cybevik.customer.model.MarkerModel
import java.util.Date
import kotlin.math.abs

object AnimateMarkerHelper {

    /**
     * Entries are keyed by Marker id, and each date is the wall-clock time in millis when that
     * marker's move ends.
     */
    private val markers = ArrayList<ItemModel>()
    /**
     * Each later anim call is compared against this list; clearLastMarkers only empties it and
     * leaves the markers on the map.
     */
    var lastMarkers = ArrayList<MarkerModel>()

    private fun animateMarker(marker: Marker, toPosition: LatLng, hideMarker: Boolean, duration: Int, bearing: Int, map: GoogleMap) {
        val handler = Handler()

        // A call made while the marker's previous move is still running returns without moving or
        // rotating it; e.g. a 2000 ms move started at T ignores calls until T+2000. Otherwise the
        // expired entry is removed.
        for (i in 0 until markers.size) {
            if (marker.id == markers[i].ID) {
                val now = Date().time
                if (now < markers[i].date) {
                    return
                } else {
                    markers.removeAt(i)
                    break
                }
            }
        }

        rotateMarker(marker, bearing.toFloat())

        val start = SystemClock.uptimeMillis()
        val proj = map.projection
        // The start is the marker position after a screen-pixel round trip through the projection,
        // so it matches the marker's on-screen spot.
        val startPoint = proj.toScreenLocation(marker.position)
        val startLatLng = proj.fromScreenLocation(startPoint)
        val interpolator = LinearInterpolator()
        handler.post(object : Runnable {
            override fun run() {
                val elapsed = SystemClock.uptimeMillis() - start
                // Linear progress; with duration 1500, at 750 ms t is 0.5 and the marker sits
                // halfway between start and target.
                val t = interpolator.getInterpolation(elapsed.toFloat() / duration)
                val lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude
                val lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude
                marker.position = LatLng(lat, lng)

                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16)
                } else {
                    marker.isVisible = !hideMarker
                }
            }
        })
        val item = ItemModel()
        item.ID = marker.id
        // Set after the first frame is posted; it uses Date time, while the frames above measure
        // SystemClock uptime.
        item.date = Date().time + duration
        markers.add(item)
    }

    /**
     * A change above 120 degrees is applied at once; e.g. 350 to 10 differs by 340 and jumps.
     * Smaller changes run linearly over 3000 ms, so 10 to 100 passes 55 at 1500 ms.
     */
    private fun rotateMarker(marker: Marker, toRotation: Float) {
        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val startRotation = marker.rotation
        val duration: Long = 3000

        val difference = abs(startRotation - toRotation)
        if (difference > 120f)
            marker.rotation = toRotation
        else {
            val interpolator = LinearInterpolator()
            handler.post(object : Runnable {
                override fun run() {
                    val elapsed = SystemClock.uptimeMillis() - start
                    val t = interpolator.getInterpolation(elapsed.toFloat() / duration)
                    val rot = t * toRotation + (1 - t) * startRotation
                    marker.rotation = if (-rot > 180) rot / 2 else rot
                    if (t < 1.0) {
                        handler.postDelayed(this, 16)
                    }
                }
            })
        }
    }

    /**
     * The model's own icon wins, with the shared bitmap as fallback; the drawn marker is tracked
     * in lastMarkers.
     */
    private fun drawMarker(markerModel: MarkerModel, map: GoogleMap, bitmap: BitmapDescriptor?) {
        val marker = map.addMarker(
            MarkerOptions()
                .icon(markerModel.icon ?: bitmap)
                .rotation(markerModel.bearing.toFloat())
                .position(LatLng(markerModel.lat, markerModel.lng))
        )
        markerModel.marker = marker
        lastMarkers.add(markerModel)
    }

    /**
     * An empty new list clears the whole map, but lastMarkers keeps its models; removeLastMarker,
     * which anim calls next, then drops them all.
     */
    private fun findNewMarker(lastLocation: ArrayList<MarkerModel>, newLocation: ArrayList<MarkerModel>, map: GoogleMap, duration: Int, bitmap: BitmapDescriptor?) {

        if (newLocation.size == 0)
            map.clear()


        for (i in 0 until newLocation.size) {
            var hasContain = false
            for (j in 0 until lastLocation.size) {
                if (lastLocation[j].driverId == newLocation[i].driverId) {
                    hasContain = true

                    val endPosition = LatLng(newLocation[i].lat, newLocation[i].lng)
                    // Moves take half the update interval; e.g. duration 4000 gives a 2000 ms
                    // move. The stored model gets the new lat, lng, bearing and speed below even
                    // if animateMarker skipped the move.
                    animateMarker(lastLocation[j].marker!!, endPosition, false, (duration / 2), newLocation[i].bearing.toInt(), map)
                    lastLocation[j].lng = newLocation[i].lng
                    lastLocation[j].lat = newLocation[i].lat
                    lastLocation[j].bearing = newLocation[i].bearing
                    lastLocation[j].speed = newLocation[i].speed
                    break
                }

            }

            if (!hasContain) {
                // drawMarker appends to lastMarkers, the same list anim passes in as lastLocation.
                drawMarker(newLocation[i], map, bitmap)
            }
        }

    }

    /**
     * Drops stored models whose driverId is absent from the new list and removes their markers.
     * The i-- offsets the shift after removeAt: with [A,B,C] and new [A,C], B goes at i=1 and C is
     * then checked at i=1.
     */
    private fun removeLastMarker(lastLocation: ArrayList<MarkerModel>, newLocation: ArrayList<MarkerModel>) {
        var i = 0
        while (i < lastLocation.size) {
            var hasContain = false
            for (j in 0 until newLocation.size) {
                if (lastLocation[i].driverId == newLocation[j].driverId)
                    hasContain = true

            }
            if (!hasContain) {
                lastLocation[i].marker!!.remove()
                lastLocation.removeAt(i)
                i--
            }
            i++
        }
    }

    /**
     * Adds every model without matching any existing marker; only with saveMarkers are they
     * tracked for later anim calls.
     */
    fun drawMarkers(markerModels: ArrayList<MarkerModel>, saveMarkers: Boolean, map: GoogleMap, bitmap: BitmapDescriptor?) {
        for (i in 0 until markerModels.size) {
            markerModels[i].marker = map.addMarker(
                MarkerOptions()
                    .icon(markerModels[i].icon ?: bitmap)
                    .rotation(markerModels[i].bearing.toFloat())
                    .position(
                        LatLng(markerModels[i].lat, markerModels[i].lng)
                    )
            )
            if (saveMarkers)
                lastMarkers.add(markerModels[i])

        }
    }

    /**
     * The camera first flies to the point in 1200 ms. After the same delay, when a view is given,
     * the LatLng reported for that view is used to recenter so the view lands on the requested
     * point.
     */
    fun animateToLocation(latitude: Double, longitude: Double, zoom: Int, map: GoogleMap, view: View?) {
        val latLng = LatLng(latitude, longitude)
        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(zoom.toFloat())
            .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1200, null)
        MyApplication.handler.postDelayed({
            if (view != null) {
                ViewPositionToLatlngHelper(MyApplication.currentActivity, map, view, object : ViewPositionToLatlngHelper.onGetLatLng {
                    override fun LatLng(latLng: LatLng, left: Int, right: Int, top: Int, bottom: Int) {
                        Log.i("HERE", "LatLng: $latitude,$longitude")
                        Log.i("HERE", "LatLng: ${latLng.latitude},${latLng.longitude}")
                        Log.i("HERE", "LatLng: ${(latitude * 2) - latLng.latitude},${(longitude * 2) - latLng.longitude}")
                        // Mirror the view's position around the requested point
                        val center = LatLng((latitude * 2) - latLng.latitude, (longitude * 2) - latLng.longitude)
                        val cameraPosition = CameraPosition.Builder()
                            .target(center)
                            .zoom(zoom.toFloat())
                            .build()
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 200, null)
                    }
                })
            }
        }, 1200)
    }

    /**
     * An empty lastMarkers means a first draw: all models are drawn and saved. Otherwise the list
     * is diffed, first moving and adding, then removing.
     */
    fun anim(markers: ArrayList<MarkerModel>, duration: Int, map: GoogleMap, bitmap: BitmapDescriptor) {
        if (lastMarkers.size == 0)
            drawMarkers(markers, true, map, bitmap)
        else {
            findNewMarker(lastMarkers, markers, map, duration, bitmap)
            removeLastMarker(lastMarkers, markers)
        }
    }

    /**
     * The markers stay on the map, so the next anim call draws a fresh full set on top of them.
     */
    fun clearLastMarkers() {
        lastMarkers.clear()
    }

}
