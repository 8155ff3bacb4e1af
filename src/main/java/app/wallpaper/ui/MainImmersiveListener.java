package app.wallpaper.ui;

import android.view.View;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;

/**
 * Keeps MainActivity in sticky immersive mode: whenever the status bar is reported visible, every
 * bar is hidden again. The activity argument is not stored.
 */
public class MainImmersiveListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    public MainImmersiveListener(MainActivity activity, View decorView) {
        this.decorView = decorView;
    }

    /**
     * Only the FULLSCREEN bit is tested. The full flag set is reapplied, including the layout
     * flags, so content keeps its size when the bars hide.
     */
    @Override public void onSystemUiVisibilityChange(int visibility) {
        // This is where you will be notified of
        // any UI changes to the activity.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The system bars are visible.
            decorView.setSystemUiVisibility(
                    0
                            // Do not let system steal touches for showing the navigation bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );

        }
    }
}
