/*
 * Click listener that finishes the PlacePickerActivity it was built with. The activity is kept in
 * a final field, so each instance always closes the same screen.
 */
package picker.listener;

import android.view.View;

import com.mapbox.mapboxsdk.plugins.places.picker.ui.PlacePickerActivity;

/**
 * Closes the {@link PlacePickerActivity} when clicked.
 */
public class CloseListener implements View.OnClickListener {

  public final PlacePickerActivity activity;

  public CloseListener(PlacePickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }

}
