/*
 * Declares GroupMarker and a nested GroupItemMarker, both empty Marker subtypes.
 */
package app.markers

interface GroupMarker : Marker {
    interface GroupItemMarker : Marker
}
