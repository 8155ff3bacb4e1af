/*
 * Drives MainActivity under Robolectric through its views and checks the effects on the shared
 * map: camera position, style URL, snapshot file and started screens. MapHelper.map and
 * MapManager.map are static, so each test starts a fresh activity and reads the map that activity
 * set. The one test that redirects geocodingBaseUrl restores it in a finally block, so later tests
 * use the default host.
 */
package com.jalnovan.sphaera_map_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.wallpaper.ui.map.MapHelper;
import app.wallpaper.ui.map.MapManager;

import com.mapbox.core.constants.Constants;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import geocoding.GeocodingServer;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs every task now due on the main looper, so work posted during setup, such as the
     * map-ready callback and the style it applies, happens before the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        // setup() carries the activity through create, start, resume and visible in one call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The viewer that the screen started, or null. */
    static Intent viewerStarted(MainActivity activity) {
        // getNextStartedActivity removes each intent it returns, so this loop consumes the queue
        // and a second call sees only screens started afterwards.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Implicit intents have no component, hence the null check before comparing class
            // names.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(NewBackgroundActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void startShowsMapCollapsedSheetAndAsksForStorage() {
        MainActivity activity = start();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheet.getState());
        // Nine popular places, one per place constant, and 21 style thumbnails, fewer than the 27
        // style URLs.
        assertEquals(9, activity.popularList.getAdapter().getItemCount());
        assertEquals(21, activity.styleList.getAdapter().getItemCount());
        assertEquals(MapManager.styleUrls[25], activity.mapHelper.getStyle().getUrl());
        // 786 is the storage request code; the permission test answers with the same code.
        assertEquals(786, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void searchMovesCameraToFoundPlace() throws Exception {
        GeocodingServer server = new GeocodingServer("stubs/geocoding-places.tsv");
        // Points MapHelper's search at a GeocodingServer built from that file; the finally block
        // below resets it.
        MapHelper.geocodingBaseUrl = server.baseUrl();
        try {
            MainActivity activity = start();
            activity.searchField.requestFocus();
            // Also marks the field as the activity's current focus, which the assertion below
            // expects a search to clear.
            shadowOf(activity).setCurrentFocus(activity.searchField);
            activity.searchField.setText("prague");
            activity.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertFalse(activity.searchField.hasFocus());
            // The reply comes from another thread and the 4000 ms camera move follows it. The loop
            // therefore polls up to 100 times, 50 ms apart (about 5 s), idling between sleeps so
            // posted callbacks run; zoom 12 marks the search's move.
            for (int i = 0; i < 100 && MapHelper.map.getCameraPosition().zoom != 12; i++) {
                Thread.sleep(50);
                idle();
            }
            LatLng target = MapHelper.map.getCameraPosition().target;
            assertEquals(50.0755, target.latitude, 1e-6);
            assertEquals(14.4378, target.longitude, 1e-6);
        } finally {
            server.stop();
            MapHelper.geocodingBaseUrl = Constants.BASE_API_URL;
        }
    }

    @Test
    public void searchIgnoresEmptyTextAndOtherActions() {
        MainActivity activity = start();
        activity.searchField.requestFocus();
        // An empty search and a non-search action must both leave the focus in place, which shows
        // that neither started a search.
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        activity.searchField.setText("prague");
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(activity.searchField.hasFocus());
    }

    @Test
    public void northTurnsBearingToZeroAndKeepsTheRest() {
        MainActivity activity = start();
        // Tilt 30 and bearing 90 are set first so the click's effect on the bearing alone can be
        // seen.
        MapHelper.map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(10, 20), 5, 30, 90)));
        click(activity, R.id.north_ll);
        CameraPosition camera = MapHelper.map.getCameraPosition();
        assertEquals(0, camera.bearing, 0);
        assertEquals(5, camera.zoom, 0);
        assertEquals(30, camera.tilt, 0);
        assertEquals(10, camera.target.latitude, 0);
    }

    @Test
    public void surpriseFliesToALocationAndStepsTheStyle() {
        MainActivity activity = start();
        click(activity, R.id.surprise_ll);
        assertEquals(12, MapHelper.map.getCameraPosition().zoom, 0);
        // The destination is any one of the locations, so only membership is checked.
        assertTrue(Arrays.asList(MapManager.locations).contains(MapHelper.map.getCameraPosition().target));
        assertEquals(MapManager.styleUrls[19], activity.mapHelper.getStyle().getUrl());
    }

    @Test
    public void surpriseStyleCycleAndIndexOutsideIt() {
        MainActivity activity = start();
        // From the first-start index 25, each surprise step goes 19, 20, 23, 17, 18, 26 and back
        // to 19. Index 3 lies outside this cycle: it stays 3, and the click still applies style 3.
        int[] cycle = {19, 20, 23, 17, 18, 26, 19};
        for (int index : cycle) {
            click(activity, R.id.surprise_ll);
            assertEquals(index, activity.styleIndex);
        }
        activity.styleIndex = 3;
        click(activity, R.id.surprise_ll);
        assertEquals(3, activity.styleIndex);
        assertEquals(MapManager.styleUrls[3], MapManager.currentStyleUrl);
    }

    @Test
    public void popularPlaceCollapsesSheetAndShowsPlaceInItsStyle() {
        MainActivity activity = start();
        activity.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Position 2 is Prague, paired with style 5. The style and currentStyleUrl change at once,
        // while the sheet collapse and camera move are checked only after idleFor moves the looper
        // clock 2 s ahead.
        activity.popularList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(MapManager.styleUrls[5], activity.mapHelper.getStyle().getUrl());
        assertEquals(MapManager.styleUrls[5], MapManager.currentStyleUrl);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheet.getState());
        CameraPosition camera = MapHelper.map.getCameraPosition();
        assertEquals(10, camera.zoom, 0);
        assertEquals(50.0755, camera.target.latitude, 1e-6);
    }

    @Test
    public void styleThumbnailAppliesItsStyle() {
        MainActivity activity = start();
        // Thumbnail position 0 selects styleUrls[1], so thumbnail positions and style indexes
        // differ.
        activity.styleList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MapManager.styleUrls[1], activity.mapHelper.getStyle().getUrl());
    }

    @Test
    public void snapshotIsSavedCroppedAndOpened() {
        MainActivity activity = start();
        click(activity, R.id.take_ll);
        // The progress bar shows at once and hides after the posted snapshot work has run on idle.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pBar).getVisibility());
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.pBar).getVisibility());
        File file = new File(viewerStarted(activity).getStringExtra("path"));
        // Snapshots are saved in a folder named CameraSphaera.
        assertEquals("CameraSphaera", file.getParentFile().getName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        // Reading only the bounds shows the saved image is as wide as the map view but shorter, so
        // it was cropped vertically.
        assertEquals(activity.mapView.getWidth(), size.outWidth);
        assertTrue(size.outHeight > 0 && size.outHeight < activity.mapView.getHeight());

        // Once style 3 has loaded (the idle below), a new snapshot takes the current style URL.
        MapManager.applyStyle(3);
        idle();
        click(activity, R.id.take_ll);
        assertEquals(MapManager.styleUrls[3], activity.snapshotter.options.styleUrl);
    }

    @Test
    public void snapshotBeforeStyleLoadsSaysStillLoading() {
        MainActivity activity = start();
        // With no idle after applyStyle, the style is still loading when the button is pressed; no
        // snapshotter is made and a toast says so.
        MapManager.applyStyle(3);
        click(activity, R.id.take_ll);
        idle();
        assertEquals("Still loading", ShadowToast.getTextOfLatestToast());
        assertNull(activity.snapshotter);
    }

    @Test
    public void storagePermissionDeniedOrCancelledClosesTheScreen() {
        String[] permission = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MainActivity denied = start();
        denied.onRequestPermissionsResult(786, permission, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        MainActivity cancelled = start();
        // An empty result array, as after a cancelled request, closes the screen just as a denial
        // does.
        cancelled.onRequestPermissionsResult(786, permission, new int[0]);
        assertTrue(cancelled.isFinishing());
        MainActivity granted = start();
        granted.onRequestPermissionsResult(786, permission, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(granted.isFinishing());
    }

    @Test
    public void pauseCancelsPendingSnapshot() {
        // The controller is kept so the test can pause the activity after starting a snapshot.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        click(activity, R.id.take_ll);
        controller.pause();
        idle();
        assertNull(viewerStarted(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.pBar).getVisibility());
        // The map view's state field is read to see that the pause was passed on to it.
        assertEquals("pause", activity.mapView.state);
    }
}
