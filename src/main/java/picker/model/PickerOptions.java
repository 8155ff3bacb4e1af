package picker.model;

import android.os.Parcelable;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import picker.base.PickerItem;

/**
 * Options read by {@link com.mapbox.mapboxsdk.plugins.places.picker.ui.PlacePickerActivity}:
 * a place id and name, the bounds or camera position to show on the map, and a zoom level.
 */
public abstract class PickerOptions implements PickerItem, Parcelable {

  public abstract String getPlaceId();

  public abstract String getPlaceName();

  /**
   * The map callback checks bounds before camera position, so when both are non-null the bounds
   * win.
   */
  public abstract LatLngBounds getBounds();

  public abstract CameraPosition getCameraPosition();

  public abstract Integer getZoom();
}
