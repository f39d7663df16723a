/*
 * Private three-value enum: beginning, middle, or after a dot; visible only here.
 */
package app.classid

private enum class NamePosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT,
}
