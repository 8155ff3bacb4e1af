/*
 * Main screen of the app: a full-screen map with a bottom sheet that holds two horizontal lists,
 * popular places and map styles, plus buttons to reset north, jump to a random camera, search and
 * take a snapshot. onCreate builds MapHelper, inflates the layout and gives each control a
 * listener class built with this activity. Those listeners reach back into the activity through
 * its public fields and static accessors, so those fields must be set in onCreate before any event
 * fires. takeSnapshot renders the current style and camera into an image and keeps one
 * MapSnapshotter across calls. The lifecycle callbacks forward to MapView, and the activity closes
 * if the storage write permission is refused.
 */
package com.jalnovan.sphaera_map_wallpapers;

import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.wallpaper.ui.BottomSheetCallback;
import app.wallpaper.ui.MainImmersiveListener;
import app.wallpaper.ui.PopularAdapter;
import app.wallpaper.ui.RandomCameraClickListener;
import app.wallpaper.ui.ResetCameraClickListener;
import app.wallpaper.ui.SearchEditorActionListener;
import app.wallpaper.ui.SnapshotClickListener;
import app.wallpaper.ui.SnapshotSaver;
import app.wallpaper.ui.SnapshotStartListener;
import app.wallpaper.ui.StyleAdapter;
import app.wallpaper.ui.ThemeItem;
import app.wallpaper.ui.map.MapHelper;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Views and helpers are public because the listener classes receive this activity and read
     * them directly; each is null until onCreate assigns it.
     */
    public EditText searchField;
    public RecyclerView popularList, styleList;

    public BottomSheetBehavior bottomSheet;

    public PopularAdapter popularAdapter;
    public StyleAdapter styleAdapter;

    public List<ThemeItem> popularItems = new ArrayList<>();
    public List<ThemeItem> styleItems = new ArrayList<>();

    public MapHelper mapHelper;

    public MapView mapView;

    /**
     * Created on the first takeSnapshot and reused on later calls; onPause cancels it if it
     * exists.
     */
    public MapSnapshotter snapshotter;

    /**
     * Index of the shown style in MapManager.styleUrls. Other classes read and change it through
     * the static getStyleIndex and setStyleIndex helpers.
     */
    public int styleIndex = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setContentView, so it exists before any view or listener is set up;
        // initMap is called later, once mapView has been found.
        mapHelper = new MapHelper(this);

        // Hides the action bar and requests a full-screen window, so the map can use the whole
        // display.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_main);

        searchField = findViewById(R.id.search_et);

        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Starts collapsed; BottomSheetCallback receives this activity so it can react to changes
        // in the sheet's state.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.setBottomSheetCallback(new BottomSheetCallback(MainActivity.this));

        LinearLayout northButton = findViewById(R.id.north_ll);
        northButton.setOnClickListener(new ResetCameraClickListener(this));

        LinearLayout surpriseButton = findViewById(R.id.surprise_ll);
        surpriseButton.setOnClickListener(new RandomCameraClickListener(this));

        popularList = findViewById(R.id.popular_rv);
        // With nested scrolling off, scrolls in this list are not passed on to the enclosing
        // bottom sheet.
        popularList.setNestedScrollingEnabled(false);
        // Unlike the style adapter, PopularAdapter also receives the bottom sheet behavior.
        popularAdapter = new PopularAdapter(popularItems, getApplicationContext(), bottomSheet);
        RecyclerView.LayoutManager popularLayout = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        popularList.setLayoutManager(popularLayout);
        popularList.setAdapter(popularAdapter);

        // Each popular item pairs a MapHelper place constant with a preview drawable. The list is
        // filled after the adapter is attached, so the notifyDataSetChanged call below is what
        // makes the items appear.
        popularItems.add(new ThemeItem(MapHelper.NEW_YORK, R.drawable.ny));
        popularItems.add(new ThemeItem(MapHelper.AMSTERDAM, R.drawable.ams));
        popularItems.add(new ThemeItem(MapHelper.PRAGUE, R.drawable.prague));
        popularItems.add(new ThemeItem(MapHelper.PLACE_6, R.drawable.p6));
        popularItems.add(new ThemeItem(MapHelper.OSAKA, R.drawable.osaka));
        popularItems.add(new ThemeItem(MapHelper.PLACE_7, R.drawable.p7));
        popularItems.add(new ThemeItem(MapHelper.BARCELONA, R.drawable.barca));
        popularItems.add(new ThemeItem(MapHelper.PLACE_4, R.drawable.p4));
        popularItems.add(new ThemeItem(MapHelper.PLACE_5, R.drawable.p5));

        popularAdapter.notifyDataSetChanged();

        styleList = findViewById(R.id.style_rv);
        styleList.setNestedScrollingEnabled(false);
        styleAdapter = new StyleAdapter(styleItems, getApplicationContext());
        RecyclerView.LayoutManager styleLayout = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        styleList.setLayoutManager(styleLayout);
        styleList.setAdapter(styleAdapter);

        // Each style item holds a number converted to text plus a preview drawable; 25, the
        // default styleIndex, is paired with the bluepastel preview. The numbers are not in order,
        // and 2, 4, 6, 8 and 12 are absent.
        styleItems.add(new ThemeItem(String.valueOf(1),R.drawable.dark));
        styleItems.add(new ThemeItem(String.valueOf(25),R.drawable.bluepastel));
        styleItems.add(new ThemeItem(String.valueOf(17),R.drawable.blueprint));
        styleItems.add(new ThemeItem(String.valueOf(20),R.drawable.roseroads));
        styleItems.add(new ThemeItem(String.valueOf(19),R.drawable.amoledroads));
        styleItems.add(new ThemeItem(String.valueOf(18),R.drawable.blackwhite));
        styleItems.add(new ThemeItem(String.valueOf(5),R.drawable.matrix));
        styleItems.add(new ThemeItem(String.valueOf(9),R.drawable.light_red));
        styleItems.add(new ThemeItem(String.valueOf(11),R.drawable.light_blue));
        styleItems.add(new ThemeItem(String.valueOf(13),R.drawable.lashine));

        styleItems.add(new ThemeItem(String.valueOf(7),R.drawable.streets));
        styleItems.add(new ThemeItem(String.valueOf(16),R.drawable.minimo));
        styleItems.add(new ThemeItem(String.valueOf(21),R.drawable.caramel));
        styleItems.add(new ThemeItem(String.valueOf(3),R.drawable.satelitte));

        styleItems.add(new ThemeItem(String.valueOf(10),R.drawable.traffic_wlabels));
        styleItems.add(new ThemeItem(String.valueOf(14),R.drawable.lashinenolabels));

        styleItems.add(new ThemeItem(String.valueOf(15),R.drawable.navigation));

        styleItems.add(new ThemeItem(String.valueOf(22),R.drawable.brownish));
        styleItems.add(new ThemeItem(String.valueOf(23),R.drawable.marinish));
        styleItems.add(new ThemeItem(String.valueOf(24),R.drawable.classic));
        styleItems.add(new ThemeItem(String.valueOf(26),R.drawable.idk));

        styleAdapter.notifyDataSetChanged();

        mapView = findViewById(R.id.mapView);
        // Runs after setContentView so mapView is not null; the lifecycle methods below also call
        // mapView directly. The saved state is passed to initMap along with the view.
        mapHelper.initMap(mapView,savedInstanceState);

        hideSystemUi();

        searchField.setOnEditorActionListener(new SearchEditorActionListener(MainActivity.this));

        View takeButton = findViewById(R.id.take_ll);
        takeButton.setOnClickListener(new SnapshotClickListener(MainActivity.this));

        // Runtime permission requests exist only from API 23; on older versions the manifest grant
        // applies at install. onRequestPermissionsResult checks for the same request code, 786.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
        }
    }

    /**
     * These static accessors take the activity as an argument, so helper classes read and write
     * its fields through the one instance they were given.
     */
    public static int getStyleIndex(MainActivity mainActivity) {
        return mainActivity.styleIndex;
    }

    /**
     * Returns the value it stored, so a caller can set the index and use it in the same
     * expression.
     */
    public static int setStyleIndex(MainActivity mainActivity, int styleIndex) {
        mainActivity.styleIndex = styleIndex;
        return styleIndex;
    }

    public static MapHelper getMapHelper(MainActivity mainActivity) {
        return mainActivity.mapHelper;
    }

    public static boolean passFlag(MainActivity mainActivity, boolean flag) {
        return flag;
    }

    public static MapView getMapView(MainActivity mainActivity) {
        return mainActivity.mapView;
    }

    public static EditText getSearchField(MainActivity mainActivity) {
        return mainActivity.searchField;
    }

    /**
     * Does nothing unless the current style has fully loaded. Takes height before width, while the
     * snapshotter wants width first: height 1920 and width 1080 become a 1080x1920 image.
     */
    public static void takeSnapshot(final MainActivity mainActivity, final ProgressBar pBar, final LatLngBounds latLngBounds, int imageHeight, int imageWidth) {
        // getStyle() must return a non-null style. While the style is still loading, the method
        // returns without taking a snapshot and without touching pBar.
        if(mainActivity.mapHelper.getStyle().isFullyLoaded()) {
            if (mainActivity.snapshotter == null) {
                // First call: the options carry the size, the region, the current style URL and
                // the camera of the shown map, which is read through the static MapHelper.map.
                MapSnapshotter.Options options = new MapSnapshotter.Options(imageWidth, imageHeight);
                options.withRegion(latLngBounds);
                options.withStyle(mainActivity.mapHelper.getStyle().getUrl());
                options.withCameraPosition(MapHelper.map.getCameraPosition());
                mainActivity.snapshotter = new MapSnapshotter(mainActivity, options);
            }
            else {
                // Later calls reuse the same snapshotter and pass in the current style, camera,
                // size and region, so a new style or view is picked up.
                mainActivity.snapshotter.setStyleUrl(mainActivity.mapHelper.getStyle().getUrl());
                mainActivity.snapshotter.setCameraPosition(MapHelper.map.getCameraPosition());
                mainActivity.snapshotter.setSize(imageWidth, imageHeight);
                mainActivity.snapshotter.setRegion(latLngBounds);
                mainActivity.snapshotter.setRegion(latLngBounds);
            }

            // Start the snapshotter
            mainActivity.snapshotter.start(
                    new SnapshotSaver(mainActivity, pBar),
                    new SnapshotStartListener(mainActivity, pBar)
            );
        }
    }

    public void hideSystemUi() {
        // Set the IMMERSIVE_STICKY flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // setOnSystemUiVisibilityChangeListener fires whenever the system bars change visibility,
        // for example when a swipe briefly reveals them. The listener receives both this activity
        // and the decor view.
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(
                new MainImmersiveListener(MainActivity.this, decorView));
    }

    @Override
    public void onStart() {
        super.onStart();

        // MapView needs each activity lifecycle event passed to it. onStart through
        // onSaveInstanceState each pass theirs on after calling the superclass.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();
        // The progress bar is hidden on resume, pause and stop, so a spinner left from an
        // unfinished snapshot does not stay on screen.
        ProgressBar pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();

        mapView.onPause();
        // Any pending snapshot is cancelled when the activity leaves the foreground; the null
        // check covers the case where no snapshot was ever taken.
        if (this.snapshotter != null) {
            this.snapshotter.cancel();
        }
        ProgressBar pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();

        mapView.onStop();
        ProgressBar pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.GONE);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mapView.onSaveInstanceState(outState);
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 786) {
            // An empty grantResults, which Android delivers when the request is interrupted,
            // counts as a refusal: the toast is shown and the activity finishes.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                Toast.makeText(this,"Sphaera wallpapers need a place to be saved.",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
