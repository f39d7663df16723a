/*
 * Memberless TypeMarker subtype, usable wherever TypeCheckingContext expects a TypeMarker.
 */
package app.types

interface TypeParameterMarker : TypeMarker
