/*
 * Stand-in for the Mapbox places plugin's PlacePickerActivity (the plugin is not served here). Its
 * plain screen is a map with a close and a select button; it sets the project's picker handlers
 * itself. The selection is the camera target: taken when the style has loaded and whenever
 * the camera is idle, dropped when the camera starts moving. The starter hands options in through
 * EXTRA_OPTIONS and gets the selection back under EXTRA_SELECTION.
 */
package com.mapbox.mapboxsdk.plugins.places.picker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import picker.listener.CloseListener;
import picker.listener.ConfirmClickListener;
import picker.listener.PickerMapCallback;
import picker.model.PickerOptions;

public class PlacePickerActivity extends AppCompatActivity
        implements MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnCameraIdleListener {
    public static final String EXTRA_OPTIONS = "place_picker_options";
    public static final String EXTRA_SELECTION = "place_picker_selection";
    public static final String STYLE_URL = "mapbox://styles/mapbox/streets-v11";

    public View rootView;
    public LatLng selection;
    public PickerOptions options;
    public MapboxMap mapboxMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = getIntent().getParcelableExtra(EXTRA_OPTIONS);

        FrameLayout root = new FrameLayout(this);
        MapView mapView = new MapView(this, null);
        root.addView(mapView);
        LinearLayout buttons = new LinearLayout(this);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new CloseListener(this));
        buttons.addView(close);
        Button confirm = new Button(this);
        confirm.setText("Select");
        confirm.setOnClickListener(new ConfirmClickListener(this));
        buttons.addView(confirm);
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        rootView = root;

        // Only onCreate reaches the map view. The other lifecycle calls are not forwarded, as they
        // are in the plugin.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override public void onMapReady(MapboxMap readyMap) {
                mapboxMap = readyMap;
                Style.Builder style = new Style.Builder();
                style.fromUrl(STYLE_URL);
                mapboxMap.setStyle(style, new PickerMapCallback(PlacePickerActivity.this, mapboxMap));
            }
        });
    }

    @Override
    public void onCameraMoveStarted() {
        selection = null;
    }

    @Override
    public void onCameraIdle() {
        updateSelection(this);
    }

    /** Returns the selection to the starter and closes. */
    public void placeSelected() {
        // The result is the bare camera target, null until a selection is taken, where the plugin
        // returns a reverse-geocoded place.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTION, selection));
        finish();
    }

    public static PickerOptions getOptions(PlacePickerActivity activity) {
        return activity.options;
    }

    public static void updateSelection(PlacePickerActivity activity) {
        activity.selection = activity.mapboxMap.getCameraPosition().target;
    }

    public static MapboxMap getMapboxMap(PlacePickerActivity activity) {
        return activity.mapboxMap;
    }
}
