/*
 * Switches the shared map to a preset style and zoom when a popular-place tile is tapped. The
 * tapped item's value is compared with the place names held by MapManager, each paired with one
 * entry of MapManager.styleUrls and a zoom level. The chosen URL is loaded through a
 * Style.Builder, and PlaceStyleCallback receives the place name and zoom.
 */
package app.wallpaper.ui;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import app.wallpaper.ui.map.MapManager;
import app.wallpaper.ui.map.PlaceStyleCallback;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public class PopularItemClickListener implements View.OnClickListener {
    public final PopularAdapter adapter;
    public final int position;

    public PopularItemClickListener(PopularAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String name = adapter.items.get(position).value;
        adapter.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        String mStyle;
        int zoom;

        // For example, a value equal to placeWithStyle13 selects styleUrls[13] and zoom 13;
        // matching uses equals, so case and spacing must agree exactly.
        if (name.equals(MapManager.placeWithStyle1)) {
            mStyle = MapManager.styleUrls[1];
            zoom = 11;
        } else if (name.equals(MapManager.placeWithStyle10)) {
            mStyle = MapManager.styleUrls[10];
            zoom = 12;
        } else if (name.equals(MapManager.placeWithStyle5)) {
            mStyle = MapManager.styleUrls[5];
            zoom = 10;
        } else if (name.equals(MapManager.placeWithStyle3)) {
            mStyle = MapManager.styleUrls[3];
            zoom = 16;
        } else if (name.equals(MapManager.placeWithStyle13)) {
            mStyle = MapManager.styleUrls[13];
            zoom = 13;
        } else if (name.equals(MapManager.placeWithStyle17)) {
            mStyle = MapManager.styleUrls[17];
            zoom = 12;
        } else if (name.equals(MapManager.placeWithStyle20)) {
            mStyle = MapManager.styleUrls[20];
            zoom = 12;
        } else if (name.equals(MapManager.placeWithStyle25)) {
            mStyle = MapManager.styleUrls[25];
            zoom = 12;
        } else if (name.equals(MapManager.placeWithStyle22)) {
            mStyle = MapManager.styleUrls[22];
            zoom = 14;
        } else {
            // Any unmatched name falls back to the same style and zoom as placeWithStyle1, so an
            // unknown place still loads styleUrls[1] at zoom 11.
            mStyle = MapManager.styleUrls[1];
            zoom = 11;
        }

        MapboxMap map = MapManager.map;
        Style.Builder styleBuilder = new Style.Builder();
        styleBuilder.fromUrl(mStyle);
        map.setStyle(styleBuilder, new PlaceStyleCallback(name, zoom));
        // currentStyleUrl is updated right after the setStyle request, keeping it in step with the
        // style just chosen.
        MapManager.currentStyleUrl = mStyle;
    }
}
