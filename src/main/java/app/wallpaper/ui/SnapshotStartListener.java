package app.wallpaper.ui;

import android.widget.ProgressBar;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter;

/**
 * Holds the activity and progress bar for MapSnapshotter.ErrorHandler and declares no methods of
 * its own.
 */
public class SnapshotStartListener implements MapSnapshotter.ErrorHandler {
    public final MainActivity activity;
    public final ProgressBar progressBar;

    public SnapshotStartListener(MainActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }
}
