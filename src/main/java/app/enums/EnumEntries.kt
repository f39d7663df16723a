/*
 * Declares the sealed list type that holds an enum's entries.
 */
package app.enums

public sealed interface EnumEntries<E : Enum<E>> : List<E>
