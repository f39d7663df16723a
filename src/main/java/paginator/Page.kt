/*
 * Holds one loaded value with the key stored beside it.
 */
package paginator

data class Page<Key, Item>(
    val key: Key,
    val value: Item
)
