/*
 * Cursor for read-only list iterators: index lies between elements, from 0 to size, and subclasses
 * move it.
 */
package app.collections2

abstract class ReadOnlyListIterator<T>(var index: Int, var size: Int) : ListIterator<T> {
    override fun hasNext(): Boolean {
        return index < size
    }

    fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    override fun nextIndex(): Int {
        return index
    }

    override fun hasPrevious(): Boolean {
        return index > 0
    }

    fun ensureHasPrevious() {
        if (!hasPrevious()) throw NoSuchElementException()
    }

    override fun previousIndex(): Int {
        // At the start this is -1.
        return index - 1
    }
}
