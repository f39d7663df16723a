/*
 * Empty interface; every implementer is also a ContentMarker and a Marker.
 */
package app.markers

interface DetailsMarker : ContentMarker
