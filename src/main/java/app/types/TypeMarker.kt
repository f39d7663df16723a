/*
 * Memberless root interface extended by the parameter, variable and captured-constructor markers.
 */
package app.types

interface TypeMarker
