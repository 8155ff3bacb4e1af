/*
 * Stand-in for the Mapbox Android SDK's MapSnapshotter (the SDK renders natively from tile and
 * style servers, and is not served here). A snapshot is a bitmap of the asked size in the style's
 * plain colour, handed to the callback (b) by the project's snapshot.SnapshotRunnable on the main
 * looper; cancel (a()) and reset (b()) clear the callback.
 */
package com.mapbox.mapboxsdk.snapshotter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Style;

import snapshot.SnapshotRunnable;

public class MapSnapshotter {
    public final b_2 options;
    public SnapshotReadyCallback b;

    public MapSnapshotter(Context context, b_2 options) {
        this.options = options;
    }

    public void setStyleUrl(String styleUrl) {
        options.d = styleUrl;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        options.g = cameraPosition;
    }

    public void setSize(int width, int height) {
        options.width = width;
        options.height = height;
    }

    public void setRegion(LatLngBounds region) {
        options.f = region;
    }

    /** Starts a snapshot. */
    public void a(SnapshotReadyCallback callback, a_2 errorHandler) {
        b = callback;
        Bitmap bitmap = Bitmap.createBitmap(options.width, options.height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Style.color(options.d));
        new Handler(Looper.getMainLooper()).post(new SnapshotRunnable(this, new MapSnapshot(bitmap)));
    }

    /** Cancels the pending snapshot. */
    public void a() {
        b = null;
    }

    /** Resets after a snapshot was delivered. */
    public void b() {
        b = null;
    }

    /** The overlay step: the stand-in adds no attribution to the picture. */
    public void a(MapSnapshot snapshot) {
    }

    /** Options: the size, d the style URL, f the region, g the camera. */
    public static class b_2 {
        public int width;
        public int height;
        public String d;
        public LatLngBounds f;
        public CameraPosition g;

        public b_2(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(MapSnapshot snapshot);
    }

    /** Error handler. */
    public interface a_2 {
    }
}
