/*
 * RigidTypeMarker subtype returned by TypeCheckingContext.makeDefinitelyNotNull for a rigid type.
 */
package app.types

interface DefinitelyNotNullTypeMarker : RigidTypeMarker
