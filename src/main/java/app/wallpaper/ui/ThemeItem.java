/*
 * Pairs a text value, either a place name or a style index written as text, with the image
 * resource id shown for it.
 */
package app.wallpaper.ui;

public class ThemeItem {
    public String value;
    public int imageResId;

    public ThemeItem(String value, int imageResId) {
        this.value = value;
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
