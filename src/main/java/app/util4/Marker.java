/*
 * An empty final class with no members, carrying no state or behavior.
 */
package app.util4;

public final class Marker {}
