/*
 * A dialog button listener that opens the store page of whichever package is running, so the link
 * follows the installed application id.
 */
package app.wallpaper.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnovan.sphaera_map_wallpapers.NewBackgroundActivity;

/**
 * Opens the app's own page in the store. The view argument is not kept.
 */
public class RateClickListener implements DialogInterface.OnClickListener {
    public final NewBackgroundActivity activity;

    public RateClickListener(NewBackgroundActivity activity, View view) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
