/*
 * Final class with an empty body that implements the interface named in its declaration.
 */
package placeholder;

public final class PlaceholderImpl implements c.e.d.s.a_2 {
}
