/*
 * Waits for a newly set style to finish loading, then flies the shared map's camera over four
 * seconds to one of the popular places. The place's coordinates come from a fixed table keyed by
 * name, and the zoom comes from whoever builds the callback.
 */
package app.wallpaper.ui.map;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Once a popular place's style has loaded, moves the camera to that place at the given zoom.
 */
public class PlaceStyleCallback implements Style.OnStyleLoaded {
    public final String name;
    public final int zoom;

    public PlaceStyleCallback(String name, int zoom) {
        this.name = name;
        this.zoom = zoom;
    }

    @Override public void onStyleLoaded(Style style) {
        // Tilt and bearing of -1 ask to keep the current ones; after picking Prague, the tests
        // find zoom 10 and latitude 50.0755.
        MapManager.map.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(location(name), zoom, -1.0, -1.0)
                ), 4_000
        );
    }

    /**
     * The coordinates of a popular place. Any other name gives null, which keeps the camera's target.
     */
    private static LatLng location(String name) {
        // A switch on a null String throws NullPointerException, so name must not be null; any
        // other unknown name falls to the default.
        switch (name) {
            case MapHelper.NEW_YORK: return new LatLng(40.7128, -74.0060);
            case MapHelper.AMSTERDAM: return new LatLng(52.3676, 4.9041);
            case MapHelper.PRAGUE: return new LatLng(50.0755, 14.4378);
            case MapHelper.OSAKA: return new LatLng(34.6937, 135.5023);
            case MapHelper.BARCELONA: return new LatLng(41.3874, 2.1686);
            case MapHelper.PLACE_4: return new LatLng(48.8566, 2.3522);
            case MapHelper.PLACE_5: return new LatLng(51.5074, -0.1278);
            case MapHelper.PLACE_6: return new LatLng(45.4408, 12.3155);
            case MapHelper.PLACE_7: return new LatLng(37.7749, -122.4194);
            default: return null;
        }
    }
}
