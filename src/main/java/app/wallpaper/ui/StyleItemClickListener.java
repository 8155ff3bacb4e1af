/*
 * Applies the map style whose index is stored as text in the tapped item's value; a non-numeric
 * value makes parseInt throw NumberFormatException.
 */
package app.wallpaper.ui;

import android.view.View;

import app.wallpaper.ui.map.MapManager;

public class StyleItemClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final int position;

    public StyleItemClickListener(StyleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        int styleIndex = Integer.parseInt(adapter.items.get(position).value);
        MapManager.applyStyle(styleIndex);
    }
}
