package app.functions;

/** Empty marker interface. */
public interface ThrowingMarker {
}
