// Stand-in for play-services-maps' Projection: converts between LatLng and pixel positions in the map
// view with Web Mercator (a world of 256dp * 2^zoom), for the camera at the time it was obtained.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double scale;
    private final double cos;
    private final double sin;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.scale = worldSize(camera.zoom, density);
        double b = Math.toRadians(camera.bearing);
        this.cos = Math.cos(b);
        this.sin = Math.sin(b);
    }

    public Point toScreenLocation(LatLng location) {
        double[] p = toScreen(location);
        return new Point((int) Math.round(p[0]), (int) Math.round(p[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    /**
     * Tilt is ignored here; the real projection applies it.
     */
    double[] toScreen(LatLng location) {
        double du = mercatorX(location.longitude) - mercatorX(camera.target.longitude);
        du -= Math.rint(du); // the copy of the world nearest to the camera
        double wx = du * scale;
        double wy = (mercatorY(location.latitude) - mercatorY(camera.target.latitude)) * scale;
        return new double[]{width / 2.0 + wx * cos + wy * sin, height / 2.0 - wx * sin + wy * cos};
    }

    LatLng fromScreen(double x, double y) {
        double dx = x - width / 2.0;
        double dy = y - height / 2.0;
        double wx = dx * cos - dy * sin;
        double wy = dx * sin + dy * cos;
        double u = mercatorX(camera.target.longitude) + wx / scale;
        double v = mercatorY(camera.target.latitude) + wy / scale;
        return new LatLng(latitudeOf(v), u * 360.0 - 180.0);
    }

    /** Pixels across the whole world at this zoom: 256dp tiles, 2^zoom of them. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top (about 85.05 N). */
    static double mercatorY(double latitude) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double latitudeOf(double mercatorY) {
        double v = Math.max(0.0, Math.min(1.0, mercatorY));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * v))));
    }
}
