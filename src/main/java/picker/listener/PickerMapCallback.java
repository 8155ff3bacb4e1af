package picker.listener;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.places.picker.ui.PlacePickerActivity;

/**
 * Moves the map to the picker options' bounds or camera position and registers the activity
 * as a listener on the map.
 */
public class PickerMapCallback implements Style.OnStyleLoaded {

  public final PlacePickerActivity pickerActivity;
  public final MapboxMap map;

  public PickerMapCallback(PlacePickerActivity activity, MapboxMap map) {
    pickerActivity = activity;
    this.map = map;
  }

  @Override
  public void onStyleLoaded(Style style) {
    // Bounds take priority over camera position. With no options, or neither value set, the map
    // stays where it is, but the steps below still run.
    if (PlacePickerActivity.a(pickerActivity) != null) {
      if (PlacePickerActivity.a(pickerActivity).getBounds() != null) {
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(PlacePickerActivity.a(pickerActivity).getBounds(), 0, 0, 0, 0));
      } else if (PlacePickerActivity.a(pickerActivity).getCameraPosition() != null) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(PlacePickerActivity.a(pickerActivity).getCameraPosition()));
      }
    }
    PlacePickerActivity.b(pickerActivity);
    // The activity is added to two listener lists each time this callback runs.
    PlacePickerActivity.c(pickerActivity).addOnCameraMoveStartedListener(pickerActivity);
    PlacePickerActivity.c(pickerActivity).addOnCameraIdleListener(pickerActivity);
  }
}
