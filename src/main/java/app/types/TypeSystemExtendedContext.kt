/*
 * Extends TypeCheckingContext with one argument-free query, isFlexibleContext.
 */
package app.types

interface TypeSystemExtendedContext : TypeCheckingContext {
    fun isFlexibleContext(): Boolean
}
