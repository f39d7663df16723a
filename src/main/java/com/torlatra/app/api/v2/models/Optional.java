/*
 * Wraps a value that may be null in an immutable holder with two factories: of rejects null and
 * ofNullable accepts it.
 */
package com.torlatra.app.api.v2.models;

/**
 * A value of a response that may be absent, for streams that can't carry null.
 */
public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        // Throws at creation and names the parameter, so a null never gets in through of.
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return new Optional<>(value);
    }
}
