/*
 * Holds a shared boxed true value as a public static constant.
 */
package app.constants;

public final class BooleanConstants {

    public static final Boolean TRUE_VALUE = true;
}
