/*
 * Closes the activity when any button of the dialog it is attached to is pressed; the button index
 * is ignored, so every choice finishes the activity.
 */
package app.wallpaper.ui;

import android.content.DialogInterface;

import com.jalnovan.sphaera_map_wallpapers.NewBackgroundActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final NewBackgroundActivity activity;

    public ExitDialogClickListener(NewBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
