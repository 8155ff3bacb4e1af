/*
 * Opens the image viewer on a small JPEG written to the cache folder and presses its buttons by
 * their words. Each test checks what a button does to the file, the dialogs and the started
 * screens. openViewer gives every test a fresh file and activity.
 */
package com.jalnovan.sphaera_map_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewBackgroundActivityTest {
    File file;
    NewBackgroundActivity activity;

    @Before
    public void openViewer() throws Exception {
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "map.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 image, so a drawable width of 40 shows that the viewer loaded this file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBackgroundActivity.class)
                .putExtra("path", file.getPath());
        activity = Robolectric.buildActivity(NewBackgroundActivity.class, intent).setup().get();
    }

    /** Clicks the viewer's button with this word, as a person would. */
    void press(String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches contained text case-insensitively, so the word should single
        // out one button; the first match is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idles so that work posted by click handlers finishes before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheImageFullScreen() {
        ImageView image = activity.findViewById(R.id.newBackground);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void discardDeletesTheFileAndGoesBack() {
        press("Discard");
        assertFalse(file.exists());
        // The first broadcast the app sent: a media scan of the deleted file's URI.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmDialogClosesOrOpensStorePage() {
        press("Keep");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yuuppiii!", shadowOf(dialog).getTitle());
        // The neutral button opens the store page and leaves the viewer open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jalnovan.sphaera_map_wallpapers", store.getDataString());
        assertFalse(activity.isFinishing());

        // The dialog is opened again because clicking a button of the first one dismissed it.
        press("Keep");
        // The positive button closes the viewer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersTheImageInAChooser() {
        press("Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share map image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share intent grants read access to the file URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
