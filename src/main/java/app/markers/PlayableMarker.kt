/*
 * Empty DetailsMarker subtype, so implementers are also ContentMarker and Marker.
 */
package app.markers

interface PlayableMarker : DetailsMarker
