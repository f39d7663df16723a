package app.markers

/**
 * The base marker: declares no members, so only its type is usable.
 */
interface Marker
