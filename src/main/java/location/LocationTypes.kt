/*
 * Closed set of location kinds, holding only Unspecified.
 */
package location

sealed interface LocationTypes {
    object Unspecified : LocationTypes
}
