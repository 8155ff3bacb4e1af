/*
 * Stand-in for an empty interface of the Mapbox Android SDK (the SDK is not served here).
 */
package c.e.d.s;

public interface a_2 {
}
