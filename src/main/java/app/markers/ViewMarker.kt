package app.markers

/**
 * Empty DetailsMarker subtype, a sibling of PlayableMarker with no members.
 */
interface ViewMarker : DetailsMarker
