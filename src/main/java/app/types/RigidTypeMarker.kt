/*
 * TypeMarker2 subtype accepted by lowerBound, upperBound and makeDefinitelyNotNull, and returned
 * by getRigidBound.
 */
package app.types

interface RigidTypeMarker : TypeMarker2
