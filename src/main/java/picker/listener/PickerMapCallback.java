/*
 * Runs once the picker map's style has loaded. It positions the camera from the activity's
 * options, updates the selection, and then registers the activity for camera move-started and
 * camera idle events. Bounds take priority over a camera position; with neither, or with no
 * options at all, the camera is not moved.
 */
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
    if (PlacePickerActivity.getOptions(pickerActivity) != null) {
      if (PlacePickerActivity.getOptions(pickerActivity).getBounds() != null) {
        // Zero padding on all four sides fits the bounds to the whole map view.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(PlacePickerActivity.getOptions(pickerActivity).getBounds(), 0, 0, 0, 0));
      } else if (PlacePickerActivity.getOptions(pickerActivity).getCameraPosition() != null) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(PlacePickerActivity.getOptions(pickerActivity).getCameraPosition()));
      }
    }
    // updateSelection runs before the camera listeners are registered, so this first update is not
    // triggered by a camera event.
    PlacePickerActivity.updateSelection(pickerActivity);
    PlacePickerActivity.getMapboxMap(pickerActivity).addOnCameraMoveStartedListener(pickerActivity);
    PlacePickerActivity.getMapboxMap(pickerActivity).addOnCameraIdleListener(pickerActivity);
  }
}
