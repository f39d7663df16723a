/*
 * Compares with size - 1, so on an empty list only -1 matches.
 */
package app.extensions

fun <T> List<T>.isLastIndex(index: Int): Boolean {
    return index == this.size - 1
}
