/*
 * Runs a place search from a text field when the keyboard's search action fires, then hides the
 * keyboard and drops the field's focus.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalnovan.sphaera_map_wallpapers.MainActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Empty text is ignored, so no search runs and the keyboard stays open.
            if (!v.getText().toString().isEmpty()) {
                MainActivity.getMapHelper(activity).searchPlace(v.getText().toString());
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                MainActivity.getSearchField(activity).clearFocus();
            }
        }
        // Returning false for every action leaves the event unconsumed, so the editor's default
        // handling still runs.
        return false;
    }
}
