/*
 * Wraps an access-ordered LinkedHashMap, so both get and put mark a key as most recently used.
 */
package app.collections

import java.util.LinkedHashMap

internal class LruCache<K : Any, V : Any>(
    initialCapacity: Int,
    loadFactor: Float,
) {
    // Access-ordered map, so iteration runs from least to most recently used.
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    fun get(key: K): V? {
        return map[key]
    }

    /**
     * A live view in least-to-most recent order; calling get while iterating it reorders the map.
     */
    val entries: Set<Map.Entry<K, V>>
        get() {
            return map.entries
        }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    fun put(key: K, value: V): V? {
        return map.put(key, value)
    }

    fun remove(key: K): V? {
        return map.remove(key)
    }
}
