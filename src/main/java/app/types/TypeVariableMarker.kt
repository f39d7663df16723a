/*
 * TypeMarker subtype that getTypeParameterOf maps to a TypeParameterDescriptor.
 */
package app.types

interface TypeVariableMarker : TypeMarker
