/*
 * Receives a finished map snapshot, writes it as a JPEG under a CameraSphaera folder on external
 * storage, and opens NewBackgroundActivity with the saved path. The progress bar is hidden and the
 * activity flag reset as soon as the snapshot arrives, before any saving. Two logo bitmaps are
 * scaled, and the second one's scaled height sets how much of the snapshot's bottom is cut off.
 * Any failure while writing is caught and reported with a toast.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;
import com.jalnovan.sphaera_map_wallpapers.NewBackgroundActivity;
import com.jalnovan.sphaera_map_wallpapers.R;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshot;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class SnapshotSaver implements MapSnapshotter.SnapshotReadyCallback {
    public final MainActivity activity;
    public final ProgressBar progressBar;

    public SnapshotSaver(MainActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override public void onSnapshotReady(MapSnapshot snapshot) {
        Bitmap bitmap = snapshot.getBitmap();
        Log.d("SNAPSHOT", ": " + "successful");
        progressBar.setVisibility(View.GONE);
        MainActivity.passFlag(activity, false);

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mapbox_logo_icon, null);
        Bitmap castle = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mapbox_logo_helmet, null);

        // calculate image scale factor
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float heightFactor, widthFactor;

        // Each factor is the screen dimension over the snapshot dimension in whole pixels, e.g. a
        // 1080-pixel-wide screen and a 540-pixel-wide snapshot give 2.
        widthFactor = dm.widthPixels / bitmap.getWidth();
        heightFactor = dm.heightPixels / bitmap.getHeight();

        // Determine the scaleFactor for the logo bitmap.
        float scaledLogoWidth = logo.getWidth() / widthFactor;
        float scaledLogoHeight = logo.getHeight() / heightFactor;
        // Since the logo's own size cancels out, the factor is twice the smaller of 1/widthFactor
        // and 1/heightFactor; factors of 2 give 1.0 and factors of 4 give 0.5 before clamping.
        float scaleFactorLogo = Math.min(scaledLogoWidth / logo.getWidth(),
                scaledLogoHeight / logo.getHeight()) * 2.0f;

        // The scale is kept in the range 0.6 to 1.0, so 0.5 becomes 0.6 and 2.0 becomes 1.0.
        if (scaleFactorLogo > 1.0f) {
            scaleFactorLogo = 1.0f;
        } else if (scaleFactorLogo < 0.6f) {
            scaleFactorLogo = 0.6f;
        }

        // Scale the logo Bitmaps.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactorLogo, scaleFactorLogo);
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, true);
        castle = Bitmap.createBitmap(castle, 0, 0, castle.getWidth(), castle.getHeight(), matrix, true);
        try {
            Log.d("SNAPSHOT", "saving image");
            Date now = new Date();
            android.text.format.DateFormat.format(
                    "yyyy-MM-dd_hh:mm:ss", now);
            File folder = new File(Environment.getExternalStorageDirectory() + "/CameraSphaera");

            if (!folder.exists()) {
                folder.mkdir();
            }
            // The file name is Date.toString() of the current time plus .jpg, so two saves within
            // the same second write to the same path.
            String imagePath = Environment.getExternalStorageDirectory().toString() + "/CameraSphaera/" + now + ".jpg";
            File imageFile = new File(imagePath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // The cast applies to density before multiplying, so density 3.0 gives 3*4*2 = 24
            // pixels.
            int scaleDP = (int) displayMetrics.density * 4 * 2;
            int logoHeight = castle.getHeight();
            int sourceHeight = bitmap.getHeight();
            // crop away the bottom strip holding the logo and its margin
            double percent = ( (scaleDP + logoHeight) * 100) / sourceHeight;
            int height = (int) ((1 - (percent / 100)) * bitmap.getHeight());
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    height
            ).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            outputStream.flush();
            outputStream.close();

            // The new activity is started only after the stream is closed, so the file it reads
            // from the path extra is complete.
            Intent intent = new Intent(activity, NewBackgroundActivity.class);
            intent.putExtra("path", imagePath);
            activity.startActivity(intent);

            // Both the scan broadcast and MediaScannerConnection.scanFile ask the media scanner to
            // index the new file.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));

            MediaScannerConnection.scanFile(
                    activity,
                    new String[]{imageFile.getPath()}, null,
                    null
            );

        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(activity, "The wallpaper could not be saved.", Toast.LENGTH_SHORT).show();
        }

    }
}
