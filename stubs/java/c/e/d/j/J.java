/*
 * Stand-in for the Mapbox Android SDK's map style (the SDK is not served here): the style's URL
 * and whether it has loaded (f). The map (y) turns f true once the main looper runs.
 */
package c.e.d.j;

public class J {
    public final String url;
    public boolean f;

    public J(String url) {
        this.url = url;
    }

    public String b() {
        return url;
    }

    /** The plain colour that the stand-in map and snapshotter show for a style URL. */
    public static int color(String url) {
        return 0xFF000000 | (String.valueOf(url).hashCode() & 0x7F7F7F) + 0x404040;
    }

    /** Style builder: e is the style URL. */
    public static class b_2 {
        public String e;
    }

    /** Called once a style has loaded. */
    public interface c_2 {
        void a(J style);
    }
}
