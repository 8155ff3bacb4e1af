/*
 * Stand-in for the Mapbox Android SDK's camera update (the SDK is not served here): works out the
 * camera position that the map moves to from the map's current one.
 */
package com.mapbox.mapboxsdk.camera;

import c.e.d.j.y;

public interface CameraUpdate {
    CameraPosition a(y map);
}
