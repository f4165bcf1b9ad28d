// Stand-in for play-services-maps' CameraUpdateFactory: camera moves to a position, to a point and zoom,
// or to fit bounds (Web Mercator fit of the bounds into the view less the padding, bearing 0).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /** Fits the bounds into the map view, once it has a size. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) ->
                fit(bounds, width, height, padding, density));
    }

    /** Fits the bounds into a width x height box, centred on the bounds. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight, density) ->
                fit(bounds, width, height, padding, density));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density) {
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double spanX = east >= west ? east - west : east + 1.0 - west;
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        double spanY = south - north;
        double fitWidth = Math.max(1, width - 2 * padding);
        double fitHeight = Math.max(1, height - 2 * padding);
        double zoom = Math.min(log2(fitWidth / Projection.worldSize(0f, density) / spanX),
                log2(fitHeight / Projection.worldSize(0f, density) / spanY));
        double centerX = west + spanX / 2.0;
        LatLng center = new LatLng(Projection.latitudeOf((north + south) / 2.0), centerX * 360.0 - 180.0);
        return new CameraPosition(center, (float) Math.min(zoom, GoogleMap.MAX_ZOOM), 0f, 0f);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2.0); // +Infinity for a single point, capped by the caller
    }
}
