/*
 * Marker type returned by getCapturedTypeConstructor and accepted by getParameter in
 * TypeCheckingContext.
 */
package app.types

interface CapturedTypeConstructorMarker : TypeMarker
