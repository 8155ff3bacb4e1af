/*
 * Stand-in for the Mapbox Android SDK's LatLngBounds (the SDK is not served here): a box in
 * degrees, north and south latitudes, east and west longitudes.
 */
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
    public final double north;
    public final double east;
    public final double south;
    public final double west;

    public LatLngBounds(double north, double east, double south, double west) {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }
}
