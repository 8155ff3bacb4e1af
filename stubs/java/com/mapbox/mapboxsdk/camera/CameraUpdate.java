/*
 * Stand-in for the Mapbox Android SDK's camera update (the SDK is not served here): works out the
 * camera position that the map moves to from the map's current one.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap map);
}
