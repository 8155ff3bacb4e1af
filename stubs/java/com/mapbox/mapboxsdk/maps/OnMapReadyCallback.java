/*
 * Stand-in for the Mapbox Android SDK's map-ready callback (the SDK is not served here).
 */
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap map);
}
