/*
 * Starts a capture of the visible map area when clicked, showing an indeterminate progress bar
 * while MainActivity.takeSnapshot works and reporting failures with a toast.
 */
package app.wallpaper.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.wallpaper.ui.map.MapManager;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;
import com.jalnovan.sphaera_map_wallpapers.R;
import com.mapbox.mapboxsdk.maps.Style;

public class SnapshotClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SnapshotClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts a snapshot sized to the map view's measured height and width, but only once the style
     * has fully loaded. Before that it shows a toast instead.
     */
    @Override public void onClick(View view) {
        Style style = MainActivity.getMapHelper(activity).getStyle();

        // With no style at all the click is ignored silently; the toast below only covers a style
        // that exists but is still loading.
        if (style != null) {
            if (style.isFullyLoaded()) {
                ProgressBar progressBar = activity.findViewById(R.id.pBar);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                try {
                    // takeSnapshot receives the current visible bounds and the map view's measured
                    // height before its width; the order matters since both are ints.
                    MainActivity.takeSnapshot(
                            activity,
                            progressBar,
                            MapManager.map.getProjection().getVisibleRegion().latLngBounds,
                            MainActivity.getMapView(activity).getMeasuredHeight(),
                            MainActivity.getMapView(activity).getMeasuredWidth()
                    );
                } catch (IllegalStateException e) {
                    // An IllegalStateException from the call hides the progress bar again, so it
                    // does not spin on, and tells the user.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "The map could not be captured.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Still loading", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
