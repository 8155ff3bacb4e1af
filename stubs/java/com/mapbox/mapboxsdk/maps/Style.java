/*
 * Stand-in for the Mapbox Android SDK's map style (the SDK is not served here): the style's URL
 * and whether it has fully loaded. The map turns it loaded once the main looper runs.
 */
package com.mapbox.mapboxsdk.maps;

public class Style {
    public final String url;
    public boolean fullyLoaded;

    public Style(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    /** The plain colour that the stand-in map and snapshotter show for a style URL. */
    public static int color(String url) {
        return 0xFF000000 | (String.valueOf(url).hashCode() & 0x7F7F7F) + 0x404040;
    }

    public static class Builder {
        public String url;

        public Builder fromUrl(String url) {
            this.url = url;
            return this;
        }
    }

    /** Called once a style has loaded. */
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
