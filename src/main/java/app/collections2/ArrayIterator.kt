/*
 * Walks an array both ways: next reads and then advances the cursor, while previous steps back and
 * then reads.
 */
package app.collections2

internal class ArrayIterator<T>(private val buffer: Array<T>, index: Int, size: Int) : ReadOnlyListIterator<T>(index, size) {
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return buffer[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        return buffer[--index]
    }
}
