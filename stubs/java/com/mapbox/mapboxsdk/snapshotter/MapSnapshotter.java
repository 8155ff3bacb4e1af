/*
 * Stand-in for the Mapbox Android SDK's MapSnapshotter (the SDK renders natively from tile and
 * style servers, and is not served here). A snapshot is a bitmap of the asked size in the style's
 * plain colour, handed to the callback by the project's snapshot.SnapshotRunnable on the main
 * looper; cancel and reset clear the callback.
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
    public final Options options;
    public SnapshotReadyCallback callback;

    public MapSnapshotter(Context context, Options options) {
        this.options = options;
    }

    public void setStyleUrl(String styleUrl) {
        options.styleUrl = styleUrl;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        options.cameraPosition = cameraPosition;
    }

    public void setSize(int width, int height) {
        options.width = width;
        options.height = height;
    }

    public void setRegion(LatLngBounds region) {
        options.region = region;
    }

    /** Starts a snapshot. */
    public void start(SnapshotReadyCallback callback, ErrorHandler errorHandler) {
        // The region, camera and error handler are ignored, and no error is ever reported. The SDK
        // renders tiles for the region or camera.
        this.callback = callback;
        Bitmap bitmap = Bitmap.createBitmap(options.width, options.height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Style.color(options.styleUrl));
        new Handler(Looper.getMainLooper()).post(new SnapshotRunnable(this, new MapSnapshot(bitmap)));
    }

    /** Cancels the pending snapshot. */
    public void cancel() {
        callback = null;
    }

    /** Resets after a snapshot was delivered. */
    public void reset() {
        callback = null;
    }

    /** The overlay step: the stand-in adds no attribution to the picture. */
    public void addOverlay(MapSnapshot snapshot) {
    }

    /** Options: the size, the style URL, the region and the camera. */
    public static class Options {
        public int width;
        public int height;
        public String styleUrl;
        public LatLngBounds region;
        public CameraPosition cameraPosition;

        /**
         * No size check is made here, where the SDK rejects a zero width or height.
         * Bitmap.createBitmap in start throws instead.
         */
        public Options(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Options withStyle(String styleUrl) {
            this.styleUrl = styleUrl;
            return this;
        }

        public Options withRegion(LatLngBounds region) {
            this.region = region;
            return this;
        }

        public Options withCameraPosition(CameraPosition cameraPosition) {
            this.cameraPosition = cameraPosition;
            return this;
        }
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(MapSnapshot snapshot);
    }

    public interface ErrorHandler {
    }
}
