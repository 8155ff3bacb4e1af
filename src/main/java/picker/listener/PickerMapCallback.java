package picker.listener;

import c.c.a.a.d.b.p;
import c.e.d.j.J;
import c.e.d.j.y;

import com.mapbox.mapboxsdk.plugins.places.picker.ui.PlacePickerActivity;

/**
 * Moves the map to the picker options' bounds or camera position and registers the activity
 * as a listener on the map.
 */
public class PickerMapCallback implements J.c_2 {

  public final PlacePickerActivity pickerActivity;
  public final y map;

  public PickerMapCallback(PlacePickerActivity activity, y map) {
    pickerActivity = activity;
    this.map = map;
  }

  @Override
  public void a(J mapboxMap) {
    // Bounds take priority over camera position. With no options, or neither value set, the map
    // stays where it is, but the steps below still run.
    if (PlacePickerActivity.a(pickerActivity) != null) {
      if (PlacePickerActivity.a(pickerActivity).getBounds() != null) {
        map.d.a(map, new c.e.d.c.c_2(PlacePickerActivity.a(pickerActivity).getBounds(), 0, 0, 0, 0), null);
      } else if (PlacePickerActivity.a(pickerActivity).getCameraPosition() != null) {
        map.d.a(map, p.a(PlacePickerActivity.a(pickerActivity).getCameraPosition()), null);
      }
    }
    PlacePickerActivity.b(pickerActivity);
    // The activity is added to two listener lists each time this callback runs.
    PlacePickerActivity.c(pickerActivity).e.d.add(pickerActivity);
    PlacePickerActivity.c(pickerActivity).e.g.add(pickerActivity);
  }
}
