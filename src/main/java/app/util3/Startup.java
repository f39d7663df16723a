/*
 * Offers a static prepare method, which returns at once and does nothing.
 */
package app.util3;

public final class Startup {
    public static void prepare() {
    }
}
