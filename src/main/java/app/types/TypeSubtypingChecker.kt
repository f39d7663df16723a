/*
 * Single-method subtype check, inherited by TypeCheckingContext and therefore by
 * TypeSystemExtendedContext.
 */
package app.types

interface TypeSubtypingChecker {
    fun isSubtypeOf(subType: TypeCheckerSettings, superType: TypeCheckerSettings): Boolean
}
