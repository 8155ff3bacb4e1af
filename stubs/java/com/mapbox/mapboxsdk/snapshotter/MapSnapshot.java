/*
 * Stand-in for the Mapbox Android SDK's map snapshot (the SDK is not served here): the rendered
 * picture.
 */
package com.mapbox.mapboxsdk.snapshotter;

import android.graphics.Bitmap;

/**
 * Holds only the bitmap, with no pixelForLatLng lookup.
 */
public class MapSnapshot {
    public final Bitmap bitmap;

    public MapSnapshot(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
