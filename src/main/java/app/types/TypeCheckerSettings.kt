/*
 * TypeMarker2 subtype compared by isSubtypeOf and taken by many TypeCheckingContext operations.
 */
package app.types

interface TypeCheckerSettings : TypeMarker2
