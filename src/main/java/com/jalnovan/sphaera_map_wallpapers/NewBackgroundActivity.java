/*
 * Full-screen preview of a saved map image whose file path arrives in the "path" intent extra.
 * onCreate decodes that file into a bitmap and shows it, and keeps the path in a field for the
 * three button handlers. back deletes the file and asks the media scanner to rescan it,
 * setWallpaper shows a confirmation dialog, and shareWallpaper sends the file through a share
 * chooser.
 */
package com.jalnovan.sphaera_map_wallpapers;

import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.wallpaper.ui.BackgroundImmersiveListener;
import app.wallpaper.ui.ExitDialogClickListener;
import app.wallpaper.ui.RateClickListener;

import java.io.File;

public class NewBackgroundActivity extends AppCompatActivity {

    public Bitmap bitmap;
    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_new_background);

        hideSystemUi();

        Intent intent = getIntent();
        // The extra must be present, because new File with a null path throws
        // NullPointerException.
        this.path = intent.getStringExtra("path");
        File file = new File(this.path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null when the file cannot be decoded, and createBitmap below needs a
        // non-null source.
        this.bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        this.bitmap = Bitmap.createBitmap(this.bitmap);

        ImageView myImage = findViewById(R.id.newBackground);
        myImage.setImageBitmap(this.bitmap);
    }

    /**
     * Deletes the file first, then the scan broadcast and scanFile let the gallery index drop the
     * entry. Any exception is ignored, so going back still happens.
     */
    public void back(View view) {
        File file = new File(this.path);
        try{
            file.delete();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            String[] files = {this.path};
            MediaScannerConnection.scanFile(this, files, null, null);
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    /**
     * Only shows a dialog. The positive button goes to ExitDialogClickListener, and the neutral
     * button goes to RateClickListener, which also receives the clicked view.
     */
    public void setWallpaper(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Yuuppiii!");
        builder.setMessage("\nYour new awesome wallpaper was saved in gallery!")
        .setPositiveButton("Great!", new ExitDialogClickListener(NewBackgroundActivity.this))
        .setNeutralButton("Rate Sphaera <3", new RateClickListener(NewBackgroundActivity.this, view));
        builder.show();
    }

    public void shareWallpaper(View view) {
        // Shared as a file Uri with type image/png; FLAG_GRANT_READ_URI_PERMISSION lets the
        // receiving app read it, and createChooser lets the user pick the target app.
        Uri uri = Uri.fromFile(new File(this.path));

        Intent shareIntent = new Intent();
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/png");
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share map image"));
    }

    public void hideSystemUi() {
        // Set the IMMERSIVE_STICKY flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Both this listener and the one in MainActivity receive the decor view whose flags were
        // just set.
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(
                new BackgroundImmersiveListener(NewBackgroundActivity.this, decorView));
    }
}
