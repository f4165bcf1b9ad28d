/*
 * Keeps one process-wide fused location subscription that stores each fix in
 * MyApplication.prefManager.lastLocation. startLocationUpdates must run first, because it creates
 * the client and callback that the other two methods use. The isUpdatingLocation flag makes
 * repeated starts do nothing until stopLocationUpdates clears it.
 */
package ir.cybevik.customer.utils

import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

import ir.cybevik.customer.app.MyApplication

object RequestUpdateLocation {

    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    /**
     * Stops a second callback from being registered, and is set only after the request is issued.
     */
    private var isUpdatingLocation = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    fun startLocationUpdates(context: Context) {
        if (isUpdatingLocation) return
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        locationRequest = LocationRequest.create().apply {
            // All three intervals are 2000 ms, so fixes come about every two seconds with no
            // longer batching.
            interval = 2000
            fastestInterval = 2000
            maxWaitTime = 2000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Cache the latest location
                val lastLatLng = LatLng(
                    locationResult.lastLocation.latitude,
                    locationResult.lastLocation.longitude
                )

                MyApplication.prefManager.lastLocation = lastLatLng
            }
        }
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
        isUpdatingLocation = true
    }

    fun getLastLocation(getLastLocation: (location: Location) -> Unit) {

        // When updates are not running, this call only starts them and returns without invoking
        // the lambda, so the caller must ask again to get a location.
        if (!isUpdatingLocation) {
            startLocationUpdates(MyApplication.context)
            return
        }

        // A null last location leaves the cache unchanged and the lambda uncalled.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {

                MyApplication.prefManager.lastLocation = (
                    LatLng(
                        location.latitude,
                        location.longitude
                    )
                )

                getLastLocation(location)

            }

        }.addOnFailureListener {
            it.printStackTrace()
        }
    }

    /**
     * Needs startLocationUpdates to have run, since it uses the lateinit client and callback set
     * there.
     */
    fun stopLocationUpdates() {
        isUpdatingLocation = false
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
