/*
 * The three flexibility states a TypeUsageAttributes can hold; INFLEXIBLE is the default.
 */
package app.types.attributes

enum class Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND
}
