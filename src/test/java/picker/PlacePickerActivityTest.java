/*
 * Tests the place picker screen under Robolectric. Opened with options through its intent extra,
 * the picker fits the map to the options' bounds and listens for camera movement. It returns a
 * selection only once the camera has come to rest. Buttons are reached by their position in the
 * layout.
 */
package picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.R;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.places.picker.ui.PlacePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import picker.model.PickerOptions;

@RunWith(RobolectricTestRunner.class)
public class PlacePickerActivityTest {

    /** Options as a starter of the picker hands them in. */
    static class Options extends PickerOptions {
        /**
         * Only the bounds are set; every other getter returns null, and writeToParcel writes
         * nothing.
         */
        final LatLngBounds bounds;

        Options(LatLngBounds bounds) {
            this.bounds = bounds;
        }

        @Override public String getPlaceId() { return null; }
        @Override public String getPlaceName() { return null; }
        @Override public LatLngBounds getBounds() { return bounds; }
        @Override public CameraPosition getCameraPosition() { return null; }
        @Override public Integer getZoom() { return null; }
        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    /**
     * Two tests put a null options object as the extra, and the picker still starts.
     */
    static PlacePickerActivity open(PickerOptions options) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacePickerActivity.class)
                .putExtra(PlacePickerActivity.EXTRA_OPTIONS, options);
        return Robolectric.buildActivity(PlacePickerActivity.class, intent).setup().get();
    }

    static void click(PlacePickerActivity activity, int button) {
        ((ViewGroup) ((ViewGroup) activity.rootView).getChildAt(1)).getChildAt(button).performClick();
    }

    @Test
    public void mapShowsTheOptionsBoundsAndListensToTheCamera() {
        // The arguments are north 50.2, east 14.7, south 49.9 and west 14.1, as the visible-region
        // check shows. The longitude centre is exactly (14.7 + 14.1) / 2 = 14.4. The latitude
        // centre is taken in Mercator, slightly off the plain mean 50.05, hence the 0.01
        // tolerance.
        PlacePickerActivity activity = open(new Options(new LatLngBounds(50.2, 14.7, 49.9, 14.1)));
        shadowOf(Looper.getMainLooper()).idle();
        MapboxMap map = PlacePickerActivity.getMapboxMap(activity);
        assertEquals(14.4, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(50.05, map.getCameraPosition().target.latitude, 0.01);
        // The activity registers itself as both the move-started listener and the idle listener.
        assertTrue(map.moveStartedListeners.contains(activity) && map.idleListeners.contains(activity));
        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(visible.west <= 14.1 && visible.east >= 14.7 && visible.north >= 50.2 && visible.south <= 49.9);
    }

    @Test
    public void confirmNeedsASelectionThenReturnsIt() {
        PlacePickerActivity activity = open(null);
        // A camera move start clears the selection, so confirm shows a snackbar and keeps the
        // screen open.
        activity.onCameraMoveStarted();
        click(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // snackbar_text is the design support library's id, hence that R import.
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals("Please select a valid location", snackbar.getText().toString());
        assertFalse(activity.isFinishing());

        // Camera idle sets a selection; confirm then finishes with RESULT_OK and the LatLng as a
        // serializable extra.
        activity.onCameraIdle();
        click(activity, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LatLng selection = (LatLng) shadowOf(activity).getResultIntent().getSerializableExtra(PlacePickerActivity.EXTRA_SELECTION);
        assertNotNull(selection);
    }

    @Test
    public void closeFinishesThePicker() {
        PlacePickerActivity activity = open(null);
        click(activity, 0);
        assertTrue(activity.isFinishing());
    }
}
