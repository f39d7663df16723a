/*
 * Presents an enum's entries array as a read-only list and answers lookups through each entry's
 * ordinal instead of scanning the array.
 */
package app.enums

import app.util.AbstractImmutableCollection
import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractImmutableCollection<T>(),
    EnumEntries<T>,
    Serializable {

    override val size: Int
        get() = entries.size

    // An entry belongs to this list only if it sits at its own ordinal.
    override fun contains(element: T): Boolean =
        entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * If an entry has ordinal 2, this returns 2 only when entries[2] is that same entry, and -1
     * otherwise.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * An entry can match only at its own ordinal, so its first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int =
        indexOf(element)
}
