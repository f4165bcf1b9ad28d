// Stand-in for play-services-location's LocationCallback: receives the fixes the stand-in
// FusedLocationProviderClient gets from Android's LocationManager.
package com.google.android.gms.location;

/**
 * Lacks the real onLocationAvailability.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
