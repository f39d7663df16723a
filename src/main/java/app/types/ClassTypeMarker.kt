/*
 * TypeCheckerSettings subtype that TypeCheckingContext.asClassTypeMarker produces from a
 * TypeCheckerSettings value.
 */
package app.types

interface ClassTypeMarker : TypeCheckerSettings
