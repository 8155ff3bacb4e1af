/*
 * Flies the shared map to a randomly chosen entry of MapManager.locations and advances a fixed
 * style rotation stored on the activity, then applies the resulting style index. Nothing happens
 * while MapManager.map is null.
 */
package app.wallpaper.ui;

import android.view.View;

import app.wallpaper.ui.map.MapManager;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.Random;

public class RandomCameraClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public RandomCameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (MapManager.map != null) {
            Random rand = new Random();

            // The expression reduces to nextInt(locations.length), giving an index from 0 to
            // length-1; an empty locations array would make nextInt throw
            // IllegalArgumentException.
            int  n = rand.nextInt(MapManager.locations.length - 1 - 0 + 1) + 0;
            MapboxMap cameraController = MapManager.map;
            if (cameraController != null) {
                LatLng latLng = MapManager.locations[n];
                // Zoom 12 is set while tilt and bearing are passed as -1, and the flight takes
                // 4000 ms.
                cameraController.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(latLng, 12.0, -1.0, -1.0)
                    ), 4_000
                );
            }

            // Cycle to the next style in the rotation
            if (MainActivity.getStyleIndex(activity) == 25 ||
                    MainActivity.getStyleIndex(activity) == 26) {
                // The rotation runs 19, 20, 23, 17, 18, 26 and back to 19, with 25 joining it at
                // 19; any other index is left unchanged.
                MainActivity.setStyleIndex(activity, 19);
            } else if (MainActivity.getStyleIndex(activity) == 19) {
                MainActivity.setStyleIndex(activity, 20);
            } else if (MainActivity.getStyleIndex(activity) == 20) {
                MainActivity.setStyleIndex(activity, 23);
            } else if (MainActivity.getStyleIndex(activity) == 23) {
                MainActivity.setStyleIndex(activity, 17);
            } else if (MainActivity.getStyleIndex(activity) == 17) {
                MainActivity.setStyleIndex(activity, 18);
            } else if (MainActivity.getStyleIndex(activity) == 18) {
                MainActivity.setStyleIndex(activity, 26);
            }
            // The style is applied even when the index did not change, so the current style is
            // loaded again.
            MapManager.applyStyle(MainActivity.getStyleIndex(activity));
        }
    }
}
