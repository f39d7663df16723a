/*
 * Key-value lookup that takes a fallback producer with each getOrPut call.
 */
package util.concurrent

interface Memoizer<K, V> {
    fun getOrPut(key: K, defaultValue: Function0<V>): V
}
