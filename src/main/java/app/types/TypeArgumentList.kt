/*
 * Growable list of type arguments that doubles as a TypeArgumentListMarker; the capacity only
 * presizes storage.
 */
package app.types

internal class TypeArgumentList(initialCapacity: Int) :
        ArrayList<TypeArgumentMarker>(initialCapacity), TypeArgumentListMarker
