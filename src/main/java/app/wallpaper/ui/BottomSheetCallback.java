/*
 * Gives the bottom sheet a callback whose two handlers are empty, so the sheet still collapses and
 * expands by itself but nothing here reacts to it.
 */
package app.wallpaper.ui;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;

/**
 * Bottom sheet callback that ignores both state changes and slide progress. The activity argument
 * is not kept.
 */
public class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public BottomSheetCallback(MainActivity activity) {
    }

    @Override public void onStateChanged(View bottomSheet, int newState) {
    }
    @Override public void onSlide(View bottomSheet, float slideOffset) {
    }
}
