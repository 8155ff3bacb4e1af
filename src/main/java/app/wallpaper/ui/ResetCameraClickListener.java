/*
 * Turns the shared map back to bearing 0 over 4000 ms when clicked, doing nothing while
 * MapManager.map is null.
 */
package app.wallpaper.ui;

import android.view.View;

import app.wallpaper.ui.map.MapManager;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class ResetCameraClickListener implements View.OnClickListener {
    public ResetCameraClickListener(MainActivity activity) {
    }

    @Override public void onClick(View v) {
        MapboxMap cameraController = MapManager.map;
        // Only the bearing gets a value here; the target is null and zoom and tilt are -1.
        if (cameraController != null) cameraController.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(null, -1.0, -1.0, 0.0)
                ), 4_000
        );
    }
}
