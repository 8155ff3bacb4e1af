/*
 * Stand-in for the Mapbox Android SDK's camera update factory (the SDK is not served here): a
 * move to a camera position, where a null target or -1 keeps the map's current value, and a move
 * that centres on bounds at the largest zoom that shows them inside the map view, less the
 * paddings (left, top, right, bottom, in pixels).
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(position.target != null ? position.target : now.target,
                    position.zoom != -1 ? position.zoom : now.zoom,
                    position.tilt != -1 ? position.tilt : now.tilt,
                    position.bearing != -1 ? position.bearing : now.bearing);
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return map -> {
            double north = MapboxMap.mercatorY(bounds.north), south = MapboxMap.mercatorY(bounds.south);
            double zoom = MapboxMap.log2(Math.min(
                    (map.view.getWidth() - left - right) / (MapboxMap.TILE * (bounds.east - bounds.west) / 360),
                    (map.view.getHeight() - top - bottom) / (MapboxMap.TILE * (south - north))));
            LatLng center = new LatLng(MapboxMap.latitude((north + south) / 2), (bounds.east + bounds.west) / 2);
            return new CameraPosition(center, zoom, map.getCameraPosition().tilt, map.getCameraPosition().bearing);
        };
    }
}
