/*
 * Stand-in for the Mapbox Android SDK's map (the SDK is a native renderer fed by tile and style
 * servers, and is not served here). It keeps the camera, tells the camera listeners of each move,
 * works out the visible bounds from the camera and the map view's size (Web Mercator, 512 px
 * tiles) and loads a style on the main looper. Moves are not animated.
 */
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {
    public static final double TILE = 512;

    public final MapView view;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 1, 0, 0);
    public Style style;
    public final List<OnCameraMoveStartedListener> moveStartedListeners = new ArrayList<>();
    public final List<OnCameraIdleListener> idleListeners = new ArrayList<>();

    public MapboxMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * The duration is ignored and the move is instant, where the SDK animates over durationMs.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** Moves the camera; the move-started listeners hear of it first, the idle ones last. */
    public void moveCamera(CameraUpdate update) {
        // The listeners get no move reason, unlike the SDK, which passes one. Idle also follows at
        // once, not after the move settles.
        for (OnCameraMoveStartedListener listener : new ArrayList<>(moveStartedListeners)) listener.onCameraMoveStarted();
        camera = update.getCameraPosition(this);
        view.invalidate();
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) listener.onCameraIdle();
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    /** Sets a new style from the builder's URL; it loads, then calls back, on the main looper. */
    public void setStyle(Style.Builder builder, final Style.OnStyleLoaded callback) {
        final Style next = new Style(builder.url);
        style = next;
        view.invalidate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                next.fullyLoaded = true;
                if (callback != null) callback.onStyleLoaded(next);
            }
        });
    }

    public Style getStyle() {
        return style;
    }

    public Projection getProjection() {
        return new Projection();
    }

    public static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** Latitude to Web Mercator y, 0 at the north edge of the world and 1 at the south. */
    public static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public class Projection {
        /**
         * Bearing and tilt are ignored, so a rotated or tilted camera gets the same box as an
         * upright one, unlike the SDK.
         */
        public VisibleRegion getVisibleRegion() {
            double world = TILE * Math.pow(2, camera.zoom);
            double x = (camera.target.longitude + 180) / 360 * world;
            double y = mercatorY(camera.target.latitude) * world;
            double halfWidth = view.getWidth() / 2.0, halfHeight = view.getHeight() / 2.0;
            return new VisibleRegion(new LatLngBounds(latitude((y - halfHeight) / world),
                    (x + halfWidth) / world * 360 - 180,
                    latitude((y + halfHeight) / world),
                    (x - halfWidth) / world * 360 - 180));
        }
    }

    public static class VisibleRegion {
        public final LatLngBounds latLngBounds;

        public VisibleRegion(LatLngBounds bounds) {
            latLngBounds = bounds;
        }
    }
}
