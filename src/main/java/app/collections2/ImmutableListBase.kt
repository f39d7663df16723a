/*
 * Supplies default ImmutableList operations built on indexOf, listIterator(index), builder,
 * removeAt and removeIf. Iteration starts a list iterator at position 0, and membership checks
 * scan with indexOf.
 */
package app.collections2

import collections.ImmutableList
import collections.ImmutableSubList
import app.util.AbstractImmutableCollection

abstract class ImmutableListBase<T> : ImmutableList<T>, AbstractImmutableCollection<T>() {
    override fun iterator(): Iterator<T> {
        return listIterator()
    }

    override operator fun contains(element: T): Boolean {
        return indexOf(element) != -1
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        // True for an empty collection, and each element costs one indexOf scan.
        return elements.all { contains(it) }
    }

    /** @returns [ImmutableList] which is contents of this and then [elements].
     */
    override fun addAll(elements: Collection<T>): ImmutableList<T> {
        return builder().apply { addAll(elements) }.build()
    }

    override fun listIterator(): ListIterator<T> {
        return listIterator(0)
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableSubList<T> {
        // Delegates to the ImmutableList interface's own subList implementation.
        return super<ImmutableList>.subList(fromIndex, toIndex)
    }

    /** @returns [ImmutableList] without first occurence of [element] or same instance.
     */
    override fun remove(element: T): ImmutableList<T> {
        val index = indexOf(element)
        // An absent element returns this same instance, so callers can detect no change by
        // identity.
        if (index == -1) return this
        return removeAt(index)
    }

    override fun removeAll(elements: Collection<T>): ImmutableList<T> {
        // Uses elements' own contains for each check.
        return removeIf { it in elements }
    }
}
