// Stand-in for play-services-maps' GoogleMap: keeps the camera, markers, polylines and listeners of a
// stand-in MapView; camera moves and animations call the camera listeners in the real order
// (move started, move..., idle) on the main looper, and getProjection() works from camera and view size.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_ANIMATION_MS = 500;
    private static final long FRAME_MS = 16;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Runnable redraw;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private int nextMarkerId;
    private int nextPolylineId;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private CameraMove pendingMove;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
        this.redraw = mapView::postInvalidate;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
        redraw.run();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The flag is only stored here, with no permission check and no location dot. The real map
     * throws SecurityException when location permission has not been granted.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Returns false, as the real map does, when the style is not a JSON array of style rules. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mapStyle = style;
        return true;
    }

    /** Not in the real API: the style last set. */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight(), density());
    }

    /**
     * Calls are accepted from any thread here. The real map throws IllegalStateException when
     * called off the main thread.
     */
    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + nextPolylineId++, options, polylines, redraw);
        polylines.add(polyline);
        redraw.run();
        return polyline;
    }

    /** Not in the real API: the markers now on the map, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Not in the real API: the polylines now on the map, oldest first. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        redraw.run();
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** Jumps at once; the listeners hear of it on the main looper. */
    public final void moveCamera(CameraUpdate update) {
        CameraPosition target = resolve(update);
        stopPendingMove();
        setCamera(target);
        startMove(new CameraMove(target, target, 0, null));
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        CameraPosition target = resolve(update);
        stopPendingMove();
        startMove(new CameraMove(camera, target, durationMs, callback));
    }

    // ---- used by the stand-in MapView ----

    void gestureStarted() {
        stopPendingMove();
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    /** Drags the map content by (dx, dy) pixels, as a finger does. */
    void gesturePan(float dx, float dy) {
        LatLng target = getProjection().fromScreen(viewWidth() / 2.0 - dx, viewHeight() / 2.0 - dy);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    void gestureEnded() {
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    void restoreCamera(CameraPosition position) {
        setCamera(position);
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        pendingMove = null;
    }

    /**
     * A view that is not laid out yet falls back to the display size. So a newLatLngBounds(bounds,
     * padding) update made before layout fits the whole screen here, where the real map throws
     * IllegalStateException.
     */
    int viewWidth() {
        int width = mapView.getWidth();
        return width > 0 ? width : displayMetrics().widthPixels;
    }

    int viewHeight() {
        int height = mapView.getHeight();
        return height > 0 ? height : displayMetrics().heightPixels;
    }

    float density() {
        return displayMetrics().density;
    }

    // ---- camera moves ----

    private DisplayMetrics displayMetrics() {
        return mapView.getResources().getDisplayMetrics();
    }

    private CameraPosition resolve(CameraUpdate update) {
        return update.resolver.resolve(camera, viewWidth(), viewHeight(), density());
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        redraw.run();
    }

    private void startMove(CameraMove move) {
        pendingMove = move;
        handler.post(move);
    }

    private void stopPendingMove() {
        CameraMove move = pendingMove;
        if (move == null) return;
        pendingMove = null;
        handler.removeCallbacks(move);
        if (move.callback != null) move.callback.onCancel();
    }

    /** One camera move: started, then a frame each 16 ms until the end, then idle. */
    private final class CameraMove implements Runnable {
        final CameraPosition from;
        final CameraPosition to;
        final int durationMs;
        final CancelableCallback callback;
        long startTime = -1;

        CameraMove(CameraPosition from, CameraPosition to, int durationMs, CancelableCallback callback) {
            this.from = from;
            this.to = to;
            this.durationMs = durationMs;
            this.callback = callback;
        }

        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (startTime < 0) {
                startTime = now;
                if (onCameraMoveStartedListener != null) {
                    onCameraMoveStartedListener.onCameraMoveStarted(
                            OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                }
            }
            float t = durationMs == 0 ? 1f : Math.min(1f, (now - startTime) / (float) durationMs);
            setCamera(t >= 1f ? to : interpolate(t));
            if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
            if (t < 1f) {
                handler.postDelayed(this, FRAME_MS);
                return;
            }
            pendingMove = null;
            if (callback != null) callback.onFinish();
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        }

        private CameraPosition interpolate(float t) {
            double lat = from.target.latitude + (to.target.latitude - from.target.latitude) * t;
            double dLng = to.target.longitude - from.target.longitude;
            dLng -= 360.0 * Math.rint(dLng / 360.0); // the short way round
            double lng = from.target.longitude + dLng * t;
            float dBearing = to.bearing - from.bearing;
            dBearing -= 360f * Math.round(dBearing / 360f);
            return new CameraPosition(new LatLng(lat, lng), from.zoom + (to.zoom - from.zoom) * t,
                    from.tilt + (to.tilt - from.tilt) * t, from.bearing + dBearing * t);
        }
    }
}
