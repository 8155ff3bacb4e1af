/*
 * Stand-in for the Mapbox places plugin's string ids (the plugin is not served here); the string
 * itself is in stubs/res.
 */
package c.e.d.n;

import com.jalnovan.sphaera_map_wallpapers.R;

public final class f_2 {
    public static final int mapbox_plugins_place_picker_not_valid_selection =
            R.string.mapbox_plugins_place_picker_not_valid_selection;
}
