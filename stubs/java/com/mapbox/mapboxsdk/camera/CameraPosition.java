/*
 * Stand-in for the Mapbox Android SDK's CameraPosition (the SDK is not served here). As a camera
 * update (CameraUpdateFactory.newCameraPosition), a null target or a value of -1 keeps the
 * camera's current value.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class CameraPosition {
    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
