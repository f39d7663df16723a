/*
 * Three modes that are passed to withMode and returned by getTypeCompatibilityMode.
 */
package app.types

enum class TypeCompatibilityMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
