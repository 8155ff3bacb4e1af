/*
 * Keeps the map's style URLs, the style paired with each popular place and the surprise
 * destinations, all as static data. applyStyle is the one method here that changes the style. It
 * needs the static map that MapHelper's ready callback sets, and it records the requested URL in
 * currentStyleUrl for other code to read.
 */
package app.wallpaper.ui.map;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * The map's styles and places. styleUrls is indexed by the style ids of the style thumbnails;
 * each placeWithStyleN is the popular place shown in style N.
 */
public class MapManager {
    /** The same map as MapHelper.map, set together with it once the map is ready. */
    public static MapboxMap map;

    /**
     * Positions are the contract: stored style indexes, the surprise cycle 19, 20, 23, 17, 18, 26
     * and the first-start index 25 all point into this order, so inserting or moving an entry
     * changes what they show. There are 27 entries, indexes 0 to 26; the style list shows 21
     * thumbnails, the first of which selects index 1.
     */
    public static final String[] styleUrls = {
            "mapbox://styles/mapbox/light-v10",
            "mapbox://styles/mapbox/dark-v10",
            "mapbox://styles/mapbox/outdoors-v11",
            "mapbox://styles/mapbox/satellite-v9",
            "mapbox://styles/mapbox/satellite-streets-v11",
            "mapbox://styles/wallpaper/matrix",
            "mapbox://styles/mapbox/traffic-night-v2",
            "mapbox://styles/mapbox/streets-v11",
            "mapbox://styles/mapbox/navigation-guidance-night-v4",
            "mapbox://styles/wallpaper/light-red",
            "mapbox://styles/mapbox/traffic-day-v2",
            "mapbox://styles/wallpaper/light-blue",
            "mapbox://styles/mapbox/navigation-preview-night-v4",
            "mapbox://styles/wallpaper/lashine",
            "mapbox://styles/wallpaper/lashine-no-labels",
            "mapbox://styles/mapbox/navigation-guidance-day-v4",
            "mapbox://styles/wallpaper/minimo",
            "mapbox://styles/wallpaper/blueprint",
            "mapbox://styles/wallpaper/black-white",
            "mapbox://styles/wallpaper/amoled-roads",
            "mapbox://styles/wallpaper/rose-roads",
            "mapbox://styles/wallpaper/caramel",
            "mapbox://styles/wallpaper/brownish",
            "mapbox://styles/wallpaper/marinish",
            "mapbox://styles/wallpaper/classic",
            "mapbox://styles/wallpaper/blue-pastel",
            "mapbox://styles/wallpaper/idk"
    };

    /**
     * The number in each name is the styleUrls index for that place; Prague, at adapter position 2
     * of the popular list, is shown in styleUrls[5], the wallpaper/matrix style.
     */
    public static final String placeWithStyle1 = MapHelper.NEW_YORK;
    public static final String placeWithStyle3 = MapHelper.AMSTERDAM;
    public static final String placeWithStyle5 = MapHelper.PRAGUE;
    public static final String placeWithStyle10 = MapHelper.OSAKA;
    public static final String placeWithStyle13 = MapHelper.BARCELONA;
    public static final String placeWithStyle17 = MapHelper.PLACE_4;
    public static final String placeWithStyle20 = MapHelper.PLACE_5;
    public static final String placeWithStyle22 = MapHelper.PLACE_6;
    public static final String placeWithStyle25 = MapHelper.PLACE_7;

    /** Where the surprise button may fly: Rome, Tokyo, Sydney, Rio de Janeiro, Cairo, Reykjavik, Cape Town, Istanbul. */
    public static final LatLng[] locations = {
            new LatLng(41.9028, 12.4964),
            new LatLng(35.6762, 139.6503),
            new LatLng(-33.8688, 151.2093),
            new LatLng(-22.9068, -43.1729),
            new LatLng(30.0444, 31.2357),
            new LatLng(64.1466, -21.9426),
            new LatLng(-33.9249, 18.4241),
            new LatLng(41.0082, 28.9784)
    };

    /**
     * Null until the first applyStyle. From the moment setStyle is called it holds the requested
     * URL, before that style has finished loading, so it can name a style the map does not show
     * yet.
     */
    public static String currentStyleUrl;

    /**
     * Sets the style with this index on the map.
     */
    public static void applyStyle(int styleIndex) {
        Style.Builder styleBuilder = new Style.Builder();
        // An index outside 0 to 26 throws ArrayIndexOutOfBoundsException here, before the map or
        // currentStyleUrl change.
        styleBuilder.fromUrl(styleUrls[styleIndex]);
        // The null callback means nothing runs once this style finishes loading.
        map.setStyle(styleBuilder, null);
        currentStyleUrl = styleUrls[styleIndex];
    }
}
