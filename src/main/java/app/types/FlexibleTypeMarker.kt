/*
 * TypeCheckerSettings subtype produced by asFlexibleType and required by upperBoundIfFlexible.
 */
package app.types

interface FlexibleTypeMarker : TypeCheckerSettings
