/*
 * Stand-in for the Mapbox Android SDK's LatLng (the SDK is not served here): a latitude and a
 * longitude in degrees. Serializable so that the place picker can return one in its result.
 */
package com.mapbox.mapboxsdk.geometry;

import java.io.Serializable;

public class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    /**
     * Unlike the SDK, there is no NaN or range check on the latitude here.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
