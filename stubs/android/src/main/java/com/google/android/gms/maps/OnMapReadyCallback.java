// Stand-in for play-services-maps' OnMapReadyCallback: called by the stand-in MapView once its map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
