// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.json;

/** A JSON value. */
public class JsonValue {

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** Wraps any value (null included). */
    public static JsonValue wrap(Object value) {
        // Wraps anything unchanged, while Airship's wrap converts collections and may throw.
        return value instanceof JsonValue ? (JsonValue) value : new JsonValue(value);
    }
}
