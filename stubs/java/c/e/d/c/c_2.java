/*
 * Stand-in for the Mapbox Android SDK's camera update to bounds (the SDK is not served here): the
 * camera centres on the bounds at the largest zoom that shows them inside the map view, less the
 * paddings (left, top, right, bottom, in pixels).
 */
package c.e.d.c;

import c.e.d.j.y;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class c_2 implements CameraUpdate {
    public final LatLngBounds bounds;
    public final int left, top, right, bottom;

    public c_2(LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public CameraPosition a(y map) {
        double north = y.mercatorY(bounds.north), south = y.mercatorY(bounds.south);
        double zoom = y.log2(Math.min(
                (map.view.getWidth() - left - right) / (y.TILE * (bounds.east - bounds.west) / 360),
                (map.view.getHeight() - top - bottom) / (y.TILE * (south - north))));
        LatLng center = new LatLng(y.latitude((north + south) / 2), (bounds.east + bounds.west) / 2);
        return new CameraPosition(center, zoom, map.a().tilt, map.a().bearing);
    }
}
