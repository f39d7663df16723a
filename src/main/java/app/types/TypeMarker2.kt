/*
 * Memberless root for RigidTypeMarker and TypeCheckerSettings, kept separate from TypeMarker.
 */
package app.types

interface TypeMarker2
