/*
 * Stand-in for the Mapbox Android SDK's camera update factory (the SDK is not served here): a
 * move to a camera position, where a null target or -1 keeps the map's current value.
 */
package c.c.a.a.d.b;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;

public final class p {
    public static CameraUpdate a(CameraPosition position) {
        return map -> {
            CameraPosition now = map.a();
            return new CameraPosition(position.target != null ? position.target : now.target,
                    position.zoom != -1 ? position.zoom : now.zoom,
                    position.tilt != -1 ? position.tilt : now.tilt,
                    position.bearing != -1 ? position.bearing : now.bearing);
        };
    }
}
