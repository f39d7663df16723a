/*
 * Serves only as a holder for State; the private constructor keeps the class itself from being
 * instantiated.
 */
package geo;

/**
 * Where the user is, as far as the play providers' geo restrictions are concerned.
 */
public final class GeoLocation {

    private GeoLocation() {
    }

    /** Whether the user is inside the region the providers serve, outside it, or not known yet. */
    public enum State {
        UNKNOWN,
        INSIDE,
        OUTSIDE
    }
}
