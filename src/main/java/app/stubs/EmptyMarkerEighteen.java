package app.stubs;

/**
 * Empty final class with no members, usable only as a type.
 */
public final class EmptyMarkerEighteen {
}
