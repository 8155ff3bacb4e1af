/*
 * Creates the main screen's Mapbox map and moves its camera to places looked up by name through
 * Mapbox geocoding. initMap must run first: its ready callback fills the static map shared with
 * MapManager and applies the stored style. Only after that can getStyle report a style or a search
 * result move the camera. The search runs asynchronously, and its answer acts on the map later,
 * from the Retrofit callback.
 */
package app.wallpaper.ui.map;

import android.os.Bundle;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;
import com.jalnovan.sphaera_map_wallpapers.R;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets up the main screen's map and searches places by name. The place constants are the names of
 * the popular places.
 */
public class MapHelper {
    /**
     * These names are case labels in PlaceStyleCallback.location, so they must stay compile-time
     * constants spelled exactly as that switch expects; MapManager pairs each one with a style
     * index.
     */
    public static final String NEW_YORK = "New York";
    public static final String AMSTERDAM = "Amsterdam";
    public static final String PRAGUE = "Prague";
    public static final String OSAKA = "Osaka";
    public static final String BARCELONA = "Barcelona";
    public static final String PLACE_4 = "Paris";
    public static final String PLACE_5 = "London";
    public static final String PLACE_6 = "Venice";
    public static final String PLACE_7 = "San Francisco";

    /** The same map as MapManager.map, set together with it once the map is ready. */
    public static MapboxMap map;

    /** Where the search asks for places; a test or a try points it at a server on this machine. */
    public static String geocodingBaseUrl = Constants.BASE_API_URL;

    public final MainActivity activity;

    public MapHelper(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates the map view and, once its map is ready, keeps the map and applies the style at the
     * activity's stored index.
     */
    public void initMap(MapView mapView, Bundle savedInstanceState) {
        // MapView expects the activity's lifecycle calls to be forwarded to it, starting with
        // onCreate and the saved state, before it hands out a map.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override public void onMapReady(MapboxMap readyMap) {
                map = readyMap;
                // Set before applyStyle below, which reads MapManager.map; with the lines swapped,
                // applyStyle would run on a map that is still null. In the tests a first start
                // ends on styleUrls[25].
                MapManager.map = readyMap;
                MapManager.applyStyle(MainActivity.getStyleIndex(activity));
            }
        });
    }

    /**
     * The map's current style, or null before the map has one.
     */
    public Style getStyle() {
        // Checks the field, not the view, so a caller that asks before the ready callback gets
        // null rather than an exception.
        return map == null ? null : map.getStyle();
    }

    /**
     * Looks the place up by name and moves the camera to the first place found. No place, or a
     * failed request, leaves the map as it is.
     */
    public void searchPlace(String placeName) {
        // The token comes from string resources and the host from geocodingBaseUrl, read at each
        // call, so changing that field affects only later searches.
        MapboxGeocoding.builder()
                .accessToken(activity.getString(R.string.mapbox_access_token))
                .baseUrl(geocodingBaseUrl)
                .query(placeName)
                .build()
                .enqueueCall(new Callback<GeocodingResponse>() {
                    @Override public void onResponse(Call<GeocodingResponse> call, Response<GeocodingResponse> response) {
                        // Retrofit gives a null body for a non-2xx status, so an error reply lands
                        // in the same do-nothing branch as an empty result list.
                        if (response.body() != null && !response.body().features().isEmpty()) {
                            // A GeoJSON Point stores longitude before latitude, hence the named
                            // getters when building the LatLng; for example, the tests' search for
                            // prague centres at 50.0755, 14.4378.
                            Point center = response.body().features().get(0).center();
                            // Zoom 12 over a 4000 ms animation, which is why the search test polls
                            // until the zoom reaches 12.
                            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    new LatLng(center.latitude(), center.longitude()), 12.0, -1.0, -1.0)), 4_000);
                        }
                    }

                    @Override public void onFailure(Call<GeocodingResponse> call, Throwable t) {
                    }
                });
    }
}
