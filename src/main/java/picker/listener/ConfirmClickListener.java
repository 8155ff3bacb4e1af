/*
 * Click handler for the picker's confirm control. It reads the activity's public selection field,
 * then either shows a long Snackbar on rootView or calls placeSelected.
 */
package picker.listener;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.mapbox.mapboxsdk.plugins.places.R;
import com.mapbox.mapboxsdk.plugins.places.picker.ui.PlacePickerActivity;

/**
 * Confirms the picked place, or shows a snackbar when there is no valid selection.
 */
public class ConfirmClickListener implements View.OnClickListener {

  public final PlacePickerActivity activity;

  public ConfirmClickListener(PlacePickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // A null selection means no place is chosen yet, so placeSelected is reached only once
    // selection is set.
    if (activity.selection == null) {
      Snackbar snackbar = Snackbar.make(activity.rootView,
          activity.getString(R.string.mapbox_plugins_place_picker_not_valid_selection),
          Snackbar.LENGTH_LONG);
      snackbar.show();
    } else {
      activity.placeSelected();
    }
  }
}
